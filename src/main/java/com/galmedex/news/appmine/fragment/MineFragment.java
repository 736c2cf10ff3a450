/*
 * Shows the account page: avatar, nickname, cache size and app version, and routes each menu row
 * to its screen. Login state comes from whether Account holds a token. setUserInfo renders it on
 * creation and again whenever Account reports a change through the listener registered in
 * initWidget and removed in onDestroy. When logged in, it also fetches the user record by phone
 * and shows the anchor row only for users flagged as anchors. Rows that need an account send
 * logged-out users to the login screen. A scan result that starts with http opens in
 * VideoWebActivity.
 */
package com.galmedex.news.appmine.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;
import butterknife.OnClick;

import com.lk.robin.commonlibrary.app.AppFragment;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.support.callkit.IMManager;
import com.lk.robin.commonlibrary.support.common.CommonApi;
import com.lk.robin.commonlibrary.support.common.UpdateInfo;
import com.lk.robin.commonlibrary.support.video.VideoUser;
import com.lk.robin.commonlibrary.support.video.VideoWebActivity;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.tools.update.UpdateTool;
import com.lk.robin.commonlibrary.views.RoundImageView;
import com.galmedex.news.appmine.R;
import com.galmedex.news.appmine.activity.AboutUsActivity;
import com.galmedex.news.appmine.activity.AccountLoginActivity;
import com.galmedex.news.appmine.activity.AccountResetPasswordActivity;
import com.galmedex.news.appmine.activity.AccountSetPasswordActivityActivity;
import com.galmedex.news.appmine.activity.MineAnchorActivity;
import com.galmedex.news.appmine.activity.MineBrokeActivity;
import com.galmedex.news.appmine.activity.MineCollectActivity;
import com.galmedex.news.appmine.activity.MineInfoActivity;
import com.galmedex.news.appmine.activity.MineTextSettingActivity;
import com.galmedex.news.appmine.activity.MineUserIntegralActivity;
import com.galmedex.news.appmine.utils.CacheToast;
import com.galmedex.news.appmine.utils.DataCleanManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Registered with ARouter under this path, so the fragment can be obtained by path through
 * ARouter.
 */
@Route(path = "/appmine/mineFragment")
public class MineFragment extends AppFragment {

    /**
     * Recomputed from the token on every setUserInfo call. onViewClicked reads it to choose
     * between a feature screen and the login screen.
     */
    private boolean isLogin = false;
    /**
     * onActivityResult treats only results with this request code and RESULT_OK as scanned
     * content.
     */
    private final int REQUEST_CODE_SCAN = 1000;
    private File fileCache;
    private Activity mActivity;
    private String versionName = "";
    /**
     * Cache size text as shown before the last clear. The clear toast reports it as the amount
     * removed, and then it is replaced with the new size.
     */
    private String cacheTxt;

    @BindView(R.id.head)
    RoundImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.txt_user_pwd)
    TextView txt_user_pwd;
    @BindView(R.id.txt_version_name)
    TextView txt_version_name;
    @BindView(R.id.ll_pwd)
    FrameLayout ll_pwd;
    @BindView(R.id.ll_wd_jf)
    FrameLayout llJiFen;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Renders once now and then on each account change. The listener registered here is
        // removed in onDestroy.
        setUserInfo();
        Account.setOnUpdateUsers(onUpdateUsers);
    }

    private Account.OnUpdateUsers onUpdateUsers = new Account.OnUpdateUsers() {
        @Override
        public void onChanged() {
            setUserInfo();
        }
    };

    private void setUserInfo() {
        isLogin = !TextUtils.isEmpty(Account.getToken());
        if (isLogin) {
            // An empty avatar skips loading, so the head keeps whatever image it already shows.
            if (!TextUtils.isEmpty(Account.getAvatar())) {
                GlideUtils.loadImage(getActivity(), Account.getAvatar(), head);
            }
            if (!TextUtils.isEmpty(Account.getNickname())) {
                name.setText(Account.getNickname());
            } else {
                name.setText("游客");
            }
            // Runs on every render, including each account change, so the user lookup and the IM
            // connection repeat each time.
            getAppUserInfo(Account.getUserPhone());
            IMManager.getInstance().connectIM();
            // An isPassword of 1 means a password exists. The same test picks the target screen
            // for ll_pwd in onViewClicked.
            txt_user_pwd.setText(Account.getIsPassword() == 1 ? "修改密码" : "设置密码");
            ll_pwd.setVisibility(View.VISIBLE);
            llJiFen.setVisibility(View.VISIBLE);
        } else {
            head.setImageResource(R.drawable.icon_mine_head_default);
            name.setText("未登录");
            // The anchor row is made visible only by the getAppUserInfo response, so the
            // logged-out branch hides it here.
            ll_video.setVisibility(View.GONE);
            ll_pwd.setVisibility(View.GONE);
            llJiFen.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initWidget, so Account stops calling back into a
        // destroyed fragment.
        Account.removeUpdateListener(onUpdateUsers);
    }

    @Override
    protected void initData() {
        super.initData();
        // mActivity is set here and used by click handling, the clear dialog and the update check,
        // so all of those depend on initData having run.
        this.mActivity = getActivity();
        fileCache = mActivity.getCacheDir();
        // Everything sits in one try block. If the package lookup throws, the cache size and
        // version label are skipped and versionName stays empty.
        try {
            versionName = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
            tv_cache.setText(DataCleanManager.getCacheSize(fileCache));
            cacheTxt = tv_cache.getText().toString();
            txt_version_name.setText(String.valueOf("版本 " + versionName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rl_head, R.id.ll_modify_info, R.id.ll_video, R.id.ll_update, R.id.ll_broke, R.id.ll_text_setting, R.id.ll_about_us, R.id.ll_my_collect, R.id.ll_clear_cache, R.id.ll_pwd, R.id.ll_wd_jf})
    public void onViewClicked(View view) {
        // Clear cache and update are handled in place and return. Every other bound id sets a
        // target class below, so startActivity always gets an explicit component.
        int i = view.getId();
        if (i == R.id.ll_clear_cache) {
            showClearCacheDialog(fileCache);
            return;
        } else if (i == R.id.ll_update) {
            // Only when versionName equals the forced version does this show the up-to-date toast.
            // A null info or a different version does nothing here.
            UpdateTool.create(getActivity()).checkVersion(new UpdateTool.OnVersionInfo() {
                @Override
                public void onVersion(UpdateInfo updateInfo) {
                    if (updateInfo != null) {
                        String appVersion = updateInfo.getForceAppVersion();
                        if (versionName.equals(appVersion)) {
                            Factory.myToastSuccess(mActivity, "已是最新版本");
                        }
                    }
                }
            });
            return;
        }
        Intent intent = new Intent();
        if (i == R.id.rl_head || i == R.id.ll_modify_info) {
            intent.setClass(mActivity, isLogin ? MineInfoActivity.class : AccountLoginActivity.class);
        } else if (i == R.id.ll_broke) {
            intent.setClass(mActivity, isLogin ? MineBrokeActivity.class : AccountLoginActivity.class);
        } else if (i == R.id.ll_my_collect) {// 我的收藏
            intent.setClass(mActivity, isLogin ? MineCollectActivity.class : AccountLoginActivity.class);
        } else if (i == R.id.ll_video) {
            intent.setClass(mActivity, isLogin ? MineAnchorActivity.class : AccountLoginActivity.class);
        } else if (i == R.id.ll_text_setting) {
            // Text settings and about us open without a login check.
            intent.setClass(mActivity, MineTextSettingActivity.class);
        } else if (i == R.id.ll_about_us) {
            intent.setClass(mActivity, AboutUsActivity.class);
        } else if (i == R.id.ll_wd_jf) {
            // The integral row opens without checking isLogin. setUserInfo hides it while logged
            // out.
            intent.setClass(mActivity, MineUserIntegralActivity.class);
        } else if (i == R.id.ll_pwd) {
            // The two tests cover every value, so one of the two password screens is always
            // chosen.
            if (Account.getIsPassword() != 1) {// 设置密码
                intent.setClass(mActivity, AccountSetPasswordActivityActivity.class);
            } else if (Account.getIsPassword() == 1) {// 修改密码
                intent.setClass(mActivity, AccountResetPasswordActivity.class);
            }
        }
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan request code with RESULT_OK is handled. Other results get just the
        // superclass handling.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                if (!TextUtils.isEmpty(content)) {
                    // The text is lowercased first, so the prefix test ignores case, and the
                    // lowercased text is what is passed on. Anything starting with http, https
                    // included, opens the web screen; anything else is ignored.
                    content = content.toLowerCase();
                    if (content.startsWith("http") || content.startsWith("https")) {
                        Intent intent = new Intent(mActivity, VideoWebActivity.class);
                        Bundle bundle = new Bundle();
                        // VideoWebActivity receives the address, with isRefreshTitle and isPush
                        // both false.
                        bundle.putString("url", content);
                        bundle.putBoolean("isRefreshTitle", false);
                        bundle.putBoolean("isPush", false);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * 弹窗提示是否清除
     *
     * @param file 缓存目录
     */
    private void showClearCacheDialog(final File file) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("");
        builder.setMessage("确定要清除缓存数据吗？");
        // Not cancelable, so only the two buttons close it, and Cancel does nothing else.
        builder.setCancelable(false);
        builder.setNegativeButton("取消", (dialog, which) -> {

        });
        builder.setPositiveButton("确定", (dialog, which) -> {
            // Deletes first, then recomputes the size from the same directory. The toast must use
            // cacheTxt before it is overwritten: it shows the pre-clear size, after which cacheTxt
            // holds the post-clear size for the next clear.
            DataCleanManager.deleteFolderFile(file.getAbsolutePath(), false);
            try {
                tv_cache.setText(DataCleanManager.getCacheSize(file));
                new CacheToast.Builder(getContext()).setMessage("已清理" + cacheTxt + "缓存!")
                        .showIcon(false).build().show();
                cacheTxt = tv_cache.getText().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        builder.show();
    }

    /**
     * Fetches the user record by phone on the io scheduler and handles the reply on the main
     * thread, where views may be touched. ll_video becomes visible only when anchorFlag is 1 and
     * is hidden for any other flag. A failed response, or a null result or domain, leaves it
     * unchanged.
     */
    private void getAppUserInfo(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        Request.createApi(CommonApi.class).getUserInfoByPhone(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseResult<VideoUser>>() {
            @Override
            public void onPmNext(BaseResult<VideoUser> response) {
                if (response != null && response.isSuccess()) {
                    VideoUser model = response.getResult();
                    if (model != null) {
                        VideoUser.UserInfo userInfo = model.getDomain();
                        if (userInfo != null) {
                            ll_video.setVisibility(userInfo.getAnchorFlag() == 1 ? View.VISIBLE : View.GONE);
                        }
                    }
                }
            }

            // The Disposable is not kept, so the request is not cancelled when the fragment goes
            // away.
            @Override
            public void onPmSubScribe(Disposable d) {

            }
        });
    }
}
