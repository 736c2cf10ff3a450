/*
 * Runs the sign-in screen. Two tabs switch a navigation host between the SMS and account login
 * fragments while an indicator slides under the chosen tab, and a WeChat icon starts a WeChat
 * authorization. The authorization code returns as a WXCode event on the EventBus and starts a
 * chain of three requests: code to access token, token to WeChat profile, then profile to the
 * app's third-party login endpoint. Each request runs on the io scheduler and hands its result to
 * the next step on the main thread. The event subscription lasts from initWidget to onDestroy, and
 * the screen closes itself once the server answers with a code it handles.
 */
package com.galmedex.news.appmine.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.app.AppApplication;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.support.common.CommonApi;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareBundleTool;
import com.lk.robin.commonlibrary.wxapi.AccessToken;
import com.lk.robin.commonlibrary.wxapi.WXCode;
import com.lk.robin.commonlibrary.wxapi.WXUserInfo;
import com.galmedex.news.appmine.R;
import com.galmedex.news.appmine.R2;
import com.galmedex.news.appmine.bean.UserData;
import com.galmedex.news.appmine.bean.UserInfo;
import com.galmedex.news.appmine.net.MineApi;
import com.galmedex.news.appmine.utils.AccountUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountLoginActivity extends AppActivity {

    /**
     * Resolved in initWidget from the v_f NavHostFragment; both tab clicks navigate through it.
     */
    private NavController navController;

    /**
     * Tab labels: txt_1 leads to the SMS login fragment and txt_2 to the account login fragment,
     * and indicatorAnimator recolors both whichever one is chosen.
     */
    @BindView(R2.id.txt_1)
    TextView txt1;
    @BindView(R2.id.txt_2)
    TextView txt2;
    /**
     * Underline that indicatorAnimator moves and resizes by writing its LayoutParams width
     * directly.
     */
    @BindView(R2.id.v_indicator)
    View indicator;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_account_login;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        StatusBarUtil.StatusBarLightMode(this, true);
        // Pairs with the unregister in onDestroy; without this registration onEvent never receives
        // the WeChat code.
        EventBus.getDefault().register(this);
        // The cast assumes v_f holds a NavHostFragment; any other fragment there throws
        // ClassCastException at startup.
        navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.v_f)).getNavController();
    }

    @OnClick({
            R2.id.txt_1,
            R2.id.txt_2,
            R2.id.ic_back,
            R2.id.icon_wechat
    })
    void onClicks(View view) {
        int id = view.getId();
        // Each tab click navigates and animates every time, with no check for the tab already
        // being selected.
        if (id == R.id.txt_1) {
            navController.navigate(R.id.loginBySmsFragment);
            indicatorAnimator(txt1).start();
        } else if (id == R.id.txt_2) {
            navController.navigate(R.id.loginByAccountFragment);
            indicatorAnimator(txt2).start();
        } else if (id == R.id.ic_back) {
            finish();
        } else if (id == R.id.icon_wechat) {
            IWXAPI iwxapi = ShareBundleTool.getIwxapi();
            SendAuth.Req req = new SendAuth.Req();
            // The request carries the current time as its state; the result does not come back to
            // this method but arrives later as a WXCode event.
            req.scope = "snsapi_userinfo";
            req.state = String.valueOf(System.currentTimeMillis());
            iwxapi.sendReq(req);
        }
    }


    /**
     * Builds the animation but does not start it, so callers call start(). X moves to the tab's X
     * plus half the gap between the tab's measured width and the indicator's current width, while
     * the width runs from the current layout width to the tab's width. For example, with a tab at
     * x 300 that is 200 wide and an indicator 60 wide, X animates to 300 + 140 / 2 = 370 and the
     * width grows from 60 to 200.
     */
    private AnimatorSet indicatorAnimator(TextView tab) {
        int parentWidth = tab.getMeasuredWidth();
        int childWidth = indicator.getWidth();
        int space = parentWidth - childWidth;
        ObjectAnimator set1 = ObjectAnimator.ofFloat(indicator, "X", indicator.getX(),
                tab.getX() + space / 2f);
        // The same params object is changed on every frame and set again with setLayoutParams, so
        // each layout pass picks up the new width.
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(params.width, tab.getMeasuredWidth());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.width = (int) animation.getAnimatedValue();
                indicator.setLayoutParams(params);
            }
        });
        AnimatorSet set = new AnimatorSet();
        // Set on the AnimatorSet, so the interpolator applies to both the move and the resize.
        set.setInterpolator(new FastOutSlowInInterpolator());
        set.playTogether(set1, animator);

        // Colors change at once when the set is built, not over the animation: the tab whose id
        // matches gets #00156A and the other gets #666666.
        txt1.setTextColor(tab.getId() == R.id.txt_1 ? Color.parseColor("#00156A") : Color.parseColor("#666666"));
        txt2.setTextColor(tab.getId() == R.id.txt_2 ? Color.parseColor("#00156A") : Color.parseColor("#666666"));

        return set;
    }

    /**
     * Called on the main thread; a null event is ignored, and the code is exchanged in
     * requestWXToken.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXCode wxCode) {
        if (wxCode != null) {
            requestWXToken(wxCode.getCode());
        }
    }

    /**
     * Puts the code into the query string of the access_token endpoint with grant_type
     * authorization_code. A non-null response passes its access token and openid on to
     * getWXUserInfo, and a null one ends the chain.
     */
    private void requestWXToken(String code) {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token" +
                "?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET" +
                "&code=" + code +
                "&grant_type=authorization_code";
        Request.createApi(CommonApi.class)
                .getWXAccessToken(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<AccessToken>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {
                    }

                    @Override
                    public void onPmNext(AccessToken accessToken) {
                        if (accessToken != null) {
                            getWXUserInfo(accessToken.getAccess_token(), accessToken.getOpenid());
                        }
                    }
                });
    }

    /**
     * Sends the token and openid as a parameter map. A non-null profile has its sex mapped before
     * calling thirdPartyLogin: 1 becomes "男", 2 becomes "女" and any other value an empty string.
     */
    private void getWXUserInfo(String accessToken, String openid) {
        String url = "https://api.weixin.qq.com/sns/userinfo";
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("openid", openid);
        Request.createApi(CommonApi.class)
                .getWXUserInfo(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<WXUserInfo>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {
                    }

                    @Override
                    public void onPmNext(WXUserInfo wxUserInfo) {
                        if (wxUserInfo != null) {
                            thirdPartyLogin(wxUserInfo.getOpenid(), wxUserInfo.getNickname(),
                                    wxUserInfo.getHeadimgurl(),
                                    wxUserInfo.getSex() == 1 ? "男" : wxUserInfo.getSex() == 2 ? "女" : "");
                        }
                    }
                });

    }

    /**
     * Sends type "0" with the WeChat profile fields, then acts on the domain code. "U-200002"
     * opens BindPhoneActivity with appThirdpartyId and closes this screen. "200" stores the
     * session and closes it. Any other code leaves the screen open with no feedback.
     */
    private void thirdPartyLogin(String openId, String nickname, String headPic, String sex) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        params.put("openId", openId);
        params.put("nickname", nickname);
        params.put("headPic", headPic);
        params.put("sex", sex);
        Request.createApi(MineApi.class)
                .thirdPartyLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<UserData>>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {
                    }

                    @Override
                    public void onPmNext(BaseResult<UserData> getnerResult) {
                        if (getnerResult != null) {
                            // The domain UserInfo carries both the outcome code and the user
                            // fields used in each branch below.
                            UserInfo data = getnerResult.getResult().getDomain();
                            if (data != null) {
                                if (data.getCode().equals("U-200002")) {
                                    Intent intent = new Intent(AccountLoginActivity.this, BindPhoneActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("appThirdpartyId", data.getAppThirdpartyId());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    // Closes this screen behind the newly started
                                    // BindPhoneActivity.
                                    onBackPressed();
                                } else if (data.getCode().equals("200")) {
                                    //保存用户导航
                                    AccountUtils.saveUserMenu(data);
                                    //保存登录标识isPassword
                                    Account.setIsPassword(data.getIsPassword());
                                    // Stores the token and profile fields from the same response.
                                    // A success toast follows, then the global loginInterface,
                                    // when one is set, is told the login succeeded before the
                                    // screen closes.
                                    Account.login(data.getToken(), data.getId(),
                                            data.getPhone(), data.getNickname(),
                                            data.getHeadPic(), data.getSex(), data.getArea(),
                                            data.getBirthday(), data.getRealName(),
                                            data.getBpsUserId(), data.getRongToken(),
                                            data.getFlag(), data.getAnchorFlag());
                                    Factory.myToastSuccess(AccountLoginActivity.this, "登录成功");
                                    if (AppApplication.loginInterface != null) {
                                        AppApplication.loginInterface.onLogin(true);
                                    }
                                    onBackPressed();
                                }
                            }
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no WXCode event reaches the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
