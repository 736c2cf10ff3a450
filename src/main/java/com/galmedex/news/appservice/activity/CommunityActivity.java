/*
 * Shows the user's communities as a row of tabs and hosts the selected one's page in a fragment
 * container. Tabs come from a server request made in initData and again whenever a CommunityUpdate
 * event with its flag set arrives; selecting a tab replaces the fragment and records the
 * community. The fragment reports its chosen content classify through setSelectContentClassify,
 * and both values go to the add screen, reached directly when logged in or after login through the
 * shared loginInterface callback. A successful add reloads the current page.
 */
package com.galmedex.news.appservice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.app.AppApplication;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.support.OnLoginInterface;
import com.lk.robin.commonlibrary.tools.ScreenUtils;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.galmedex.news.appservice.R;
import com.galmedex.news.appservice.R2;
import com.galmedex.news.appservice.bean.CommunityTab;
import com.galmedex.news.appservice.bean.CommunityTabData;
import com.galmedex.news.appservice.bean.CommunityUpdate;
import com.galmedex.news.appservice.fragment.CommunityMainPageFragment;
import com.galmedex.news.appservice.net.ServiceApi;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 社区页面：用户的社区排成一行标签，选中的社区由 CommunityMainPageFragment 显示；可编辑我的社区，
 * 登录后可在当前社区、当前内容分类下发布动态。
 */
public class CommunityActivity extends AppActivity {

    @BindView(R2.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R2.id.tab_community)
    TabLayout tab_community;
    @BindView(R2.id.iv_community_edit)
    ImageView iv_community_edit;
    @BindView(R2.id.iv_community_add)
    ImageView iv_community_add;

    /**
     * 跳转发布动态请求码
     */
    private int REQUEST_ADD_COMMUNITY = 101;
    /**
     * 当前显示的社区
     */
    private CommunityTab selectCommunity;
    /**
     * 当前社区页里选中的内容分类，由 CommunityMainPageFragment 告知
     */
    private CommunityTab selectContentClassify;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_community;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        //沉浸式状态栏
        ScreenUtils.setFitSystemWindow(this);
        StatusBarUtil.setStatusBarHeight(this, rl_title);
        // Must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Every selection, by touch or by select() in initCommunityTabs, reaches showCommunity
        // through the tab's tag.
        tab_community.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showCommunity((CommunityTab) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The tabs appear only after this request succeeds.
        requestUserCommunity();
    }

    /**
     * 社区页里选中的内容分类，发布动态时作为默认分类
     */
    public void setSelectContentClassify(CommunityTab contentClassify) {
        selectContentClassify = contentClassify;
    }

    /**
     * 获取我的社区
     */
    private void requestUserCommunity() {
        Request.createApi(ServiceApi.class)
                .getUserCommunityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<CommunityTabData>>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {

                    }

                    @Override
                    public void onPmNext(BaseResult<CommunityTabData> result) {
                        // On failure or a missing payload the existing tabs are left as they are.
                        if (result != null && result.isSuccess() && result.getResult() != null) {
                            initCommunityTabs(result.getResult().getMapList());
                        }
                    }
                });
    }

    /**
     * 社区标签；原先选中的社区仍在时保持选中，否则选中第一个
     */
    private void initCommunityTabs(List<CommunityTab> communities) {
        // Example: B was selected and the reply is [A, B, C]; selected becomes A on the first
        // pass, then B when its id matches, so B stays selected. If B is gone, A, the first tab,
        // is selected.
        String selectedId = selectCommunity == null ? null : selectCommunity.getId();
        // Cleared before rebuilding so that, if the new list is empty, no removed community stays
        // recorded.
        selectCommunity = null;
        tab_community.removeAllTabs();
        int size = communities == null ? 0 : communities.size();
        // An empty or null list leaves no tabs and removes the current page.
        if (size == 0) {
            showCommunity(null);
            return;
        }
        TabLayout.Tab selected = null;
        for (int i = 0; i < size; i++) {
            CommunityTab community = communities.get(i);
            // Adding a tab to an empty layout selects it, so each tab is added unselected and one is
            // selected below.
            TabLayout.Tab tab = tab_community.newTab().setText(community.getName()).setTag(community);
            tab_community.addTab(tab, false);
            if (selected == null || community.getId().equals(selectedId)) {
                selected = tab;
            }
        }
        // Selecting reaches onTabSelected, which shows the community.
        selected.select();
    }

    /**
     * 在内容区显示一个社区的页面；null 时清空内容区
     */
    private void showCommunity(CommunityTab community) {
        selectCommunity = community;
        // The classify belonged to the old page, so it is dropped until the new fragment reports
        // its own.
        selectContentClassify = null;
        if (community == null) {
            // Removes whatever fragment occupies the container, if any.
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.fl_community_container);
            if (current != null) {
                getSupportFragmentManager().beginTransaction().remove(current).commitAllowingStateLoss();
            }
            return;
        }
        // A new fragment instance is made each time, so showing the same community again reloads
        // its page; commitAllowingStateLoss lets this run after the state has been saved, e.g.
        // when a reply arrives late, at the cost that the change can be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_community_container, CommunityMainPageFragment.newInstance(community.getId(), community.getName()))
                .commitAllowingStateLoss();
    }

    /**
     * Delivered on the main thread, where the tab layout may be changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommunityUpdate update) {
        // 我的社区编辑后重新加载社区标签
        if (update != null && update.isUpdate()) {
            requestUserCommunity();
        }
    }

    @OnClick({R2.id.title_back, R2.id.iv_community_edit, R2.id.iv_community_add})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.title_back) {
            onBackPressed();
        } else if (id == R.id.iv_community_edit) {
            // The edit screen's changes come back through the CommunityUpdate event, not through a
            // result here.
            startActivity(new Intent(this, EditCommunityClassifyActivity.class));
        } else if (id == R.id.iv_community_add) {
            //发布需要登录
            if (Account.isLogin()) {
                toAddCommunity();
            } else {
                // The callback sits in a static field on the application, so only one pending
                // login action exists at a time and a later one replaces it.
                AppApplication.loginInterface = new OnLoginInterface() {
                    @Override
                    public void onLogin(boolean logStatus) {
                        // Cleared before acting so it runs only once; the add screen opens only
                        // after a successful login.
                        AppApplication.loginInterface = null;
                        if (logStatus) {
                            toAddCommunity();
                        }
                    }
                };
                ARouter.getInstance().build("/appmine/info/login").navigation();
            }
        }
    }

    private void toAddCommunity() {
        Intent intent = new Intent(this, CommunityAddActivity.class);
        // Either extra may be null when no community is shown or the page has not yet reported a
        // classify.
        intent.putExtra("community", selectCommunity);
        intent.putExtra("communityContentClassify", selectContentClassify);
        startActivityForResult(intent, REQUEST_ADD_COMMUNITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 发布成功后重新加载当前社区
        if (requestCode == REQUEST_ADD_COMMUNITY && resultCode == RESULT_OK) {
            // Shows the same community again, which builds a fresh fragment and so reloads its
            // content.
            showCommunity(selectCommunity);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Releases any playing video so playback does not continue after leaving the screen.
        if (GSYVideoManager.instance().isPlaying()) {
            GSYVideoManager.releaseAllVideos();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops event delivery before the activity is torn down, so onEvent cannot reach a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
