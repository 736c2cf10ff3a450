/*
 * Shows one community's header profile above a tabbed pager with one page per content category.
 * The community id and name come from the fragment arguments. After initArgs reads them, initData
 * starts two independent requests that run on the io scheduler and deliver results on the main
 * thread. One fills the header views from the community record; the other fetches categories for
 * initTabViewPager, which rebuilds tabList, creates a CommunityDynamicFragment per category and
 * links the pager to the TabLayout. The selected category is passed to the host, cast to
 * CommunityActivity, at setup and on every page change.
 */
package com.galmedex.news.appservice.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.lk.robin.STextView;
import com.lk.robin.commonlibrary.app.AppFragment;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.support.BaseFragmentPagerAdapter;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.views.RoundImageView;
import com.galmedex.news.appservice.R;
import com.galmedex.news.appservice.R2;
import com.galmedex.news.appservice.activity.CommunityActivity;
import com.galmedex.news.appservice.bean.CommunityDynamic;
import com.galmedex.news.appservice.bean.CommunityInfo;
import com.galmedex.news.appservice.bean.CommunityTab;
import com.galmedex.news.appservice.bean.CommunityTabData;
import com.galmedex.news.appservice.net.ServiceApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 社区主页面
 */
public class CommunityMainPageFragment extends AppFragment {
    /**
     * Bundle keys: param1 carries the community id and param2 the community name, as read back in
     * initArgs.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Header views, filled in by requestCommunityInfo once the community record arrives.
     */
    @BindView(R2.id.iv_head)
    RoundImageView iv_head;
    @BindView(R2.id.tv_nickname)
    STextView tv_nickname;
    @BindView(R2.id.tv_publish_num)
    STextView tv_publish_num;
    @BindView(R2.id.tv_support_num)
    STextView tv_support_num;
    @BindView(R2.id.tv_desc)
    STextView tv_desc;
    @BindView(R2.id.tv_address)
    STextView tv_address;
    /**
     * The pager and tab strip stay empty until initTabViewPager connects them after the category
     * request succeeds.
     */
    @BindView(R2.id.vp_content)
    ViewPager mViewPager;
    @BindView(R2.id.tab)
    TabLayout tabLayout;

    /**
     * Empty until initArgs replaces it with the argument value, which is sent as the communityId
     * request parameter and passed to every page fragment.
     */
    private String communityId = "";
    private String communityName;
    /**
     * Stays null until the first category response; index i matches pager page i, so
     * setSelectContentClassify can look a category up by page position.
     */
    private List<CommunityTab> tabList;
    /**
     * Kept so onDestroyView can cancel a category request that is still running.
     */
    private Disposable classifyDisposable;


    /**
     * Storing the values in arguments lets them survive fragment recreation; param1 is the
     * community id and param2 the community name.
     */
    public static CommunityMainPageFragment newInstance(String param1, String param2) {
        CommunityMainPageFragment fragment = new CommunityMainPageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_community_main_page;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        // Without arguments, communityId keeps its empty default and communityName stays null.
        if (getArguments() != null) {
            communityId = getArguments().getString(ARG_PARAM1);
            communityName = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both requests run concurrently and their callbacks update separate views, so the order
        // in which they finish does not matter.
        requestCommunityInfo();
        requestCommunityClassify();
    }


    /**
     * 请求社区信息
     */
    private void requestCommunityInfo() {
        // Asks the list endpoint for page 1 with 10 rows and an empty classId; only the community
        // record embedded in the response is used here.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("communityId", communityId);
        paramsMap.put("page", String.valueOf(1));
        paramsMap.put("rows", "10");
        paramsMap.put("classId", "");

        Request.createApi(ServiceApi.class)
                .getCommunityList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<CommunityDynamic>>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {
                    }

                    @Override
                    public void onPmNext(BaseResult<CommunityDynamic> data) {
                        // Each level of the response is null-checked, and any missing level leaves
                        // the header views unchanged.
                        if (data != null && data.isSuccess()) {
                            CommunityDynamic dynamic = data.getResult();
                            if (dynamic != null) {
                                CommunityInfo community = dynamic.getCommunity();
                                if (community != null) {
                                    GlideUtils.loadImage(getContext(), community.getCoverImage(), iv_head);
                                    tv_nickname.setText(community.getName());
                                    tv_publish_num.setText(String.valueOf(community.getReleaseCount()));
                                    tv_support_num.setText(String.valueOf(community.getLikeCount()));
                                    tv_desc.setText("简介：" + community.getRemark());
                                    // When the location is null or empty, the address view is set
                                    // to GONE so it takes no space.
                                    if (!TextUtils.isEmpty(community.getLocation())) {
                                        tv_address.setVisibility(View.VISIBLE);
                                        tv_address.setText(community.getLocation());
                                    } else {
                                        tv_address.setVisibility(View.GONE);
                                    }

                                }
                            }
                        }
                    }
                });
    }

    /**
     * 请求社区分类目录
     */
    private void requestCommunityClassify() {
        // Fixed parent-category id and flag; every category returned becomes one tab.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("fatherClassId", "11");
        paramsMap.put("getAllData", "0");
        Request.createApi(ServiceApi.class)
                .getCommunityClassify(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<CommunityTabData>>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {
                        // Stored so onDestroyView can dispose the request.
                        classifyDisposable = d;
                    }

                    @Override
                    public void onPmNext(BaseResult<CommunityTabData> data) {
                        if (data != null && data.isSuccess()) {
                            CommunityTabData dynamic = data.getResult();
                            if (dynamic != null) {
                                // A null or empty category list is handled in initTabViewPager,
                                // which leaves the pager untouched.
                                initTabViewPager(dynamic.getMapList());
                            }
                        }
                    }
                });
    }

    /**
     * 加载 ViewPager
     */
    private void initTabViewPager(List<CommunityTab> mapList) {
        // Created lazily and then cleared, so a repeated call replaces the categories instead of
        // appending to them.
        if (tabList == null) {
            tabList = new ArrayList<>();
        }
        tabList.clear();
        if (mapList != null && mapList.size() > 0) {
            tabList.addAll(mapList);
        }
        int size = tabList == null ? 0 : tabList.size();
        // With no categories it returns before any adapter is built, so the pager keeps its
        // earlier state and the activity gets no category.
        if (size == 0) {
            return;
        }
        // Titles and fragments are filled in the same loop, so index i means the same category in
        // tabList, the tab titles and the pages; for categories [A, B], page 1 is B with title B.
        List<AppFragment> fragments = new ArrayList<>();
        List<String> tabs = new ArrayList<>();
        CommunityTab tabCategory;
        for (int i = 0; i < size; i++) {
            tabCategory = tabList.get(i);
            tabs.add(tabCategory.getClassName());
            fragments.add(CommunityDynamicFragment.newInstance(communityId, tabCategory.getId(), tabCategory.getClassName()));
        }
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments, tabs);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // setupWithViewPager takes the tab titles from the adapter's page titles.
        tabLayout.setupWithViewPager(mViewPager);
        // The page listener is only registered below, so the initial selection of page 0 is
        // reported to the activity here by hand.
        tabLayout.getTabAt(0).select();
        setSelectContentClassify(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Every page change, from a swipe or a tab tap, reports the category at that
                // index.
                setSelectContentClassify(i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Disposing stops a pending category callback from building tabs after the view is gone;
        // clearing the field leaves a later view creation starting fresh.
        if (classifyDisposable != null) {
            classifyDisposable.dispose();
            classifyDisposable = null;
        }
        super.onDestroyView();
    }

    /**
     * Hands the tabList entry at position to the host activity; position is valid because pages
     * are built one-to-one from tabList.
     */
    private void setSelectContentClassify(int position) {
        if (tabList != null) {
            ((CommunityActivity) getActivity()).setSelectContentClassify(tabList.get(position));
        }
    }
}
