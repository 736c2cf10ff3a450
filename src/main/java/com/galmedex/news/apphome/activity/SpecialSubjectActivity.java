/*
 * Shows one special subject, loaded by the nativeId Intent extra: a header image and title, two
 * horizontal tab strips and a vertical list, all built from the subject's cmsSpecialSubjectList.
 * tab01 sits in the collapsing header and fades as the AppBarLayout collapses; tab02 replaces it
 * once the bar is fully collapsed. Tapping a tab scrolls the list to the item at the same
 * position. A tab01 tap may first collapse the bar, and the offset listener then finishes the jump
 * through the shared tabPosition and isClickTab fields. The presenter's reply also fills the
 * ShareInfo used by the share dialog.
 */
package com.galmedex.news.apphome.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.lk.robin.commonlibrary.app.ActivityPresenter;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.tools.ScreenUtils;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareBundleTool;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareDialog;
import com.lk.robin.commonlibrary.tools.sharedialog.ShareInfo;
import com.galmedex.news.apphome.R;
import com.galmedex.news.apphome.R2;
import com.galmedex.news.apphome.adapter.SpecialSubjectListAdapter;
import com.galmedex.news.apphome.adapter.SpecialSubjectTabAdapter;
import com.galmedex.news.apphome.module.SpecialDetailModule;
import com.galmedex.news.apphome.presenter.SpecialSubjectContract;
import com.galmedex.news.apphome.presenter.SpecialSubjectPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/apphome/SpecialSubjectActivity")
public class SpecialSubjectActivity extends ActivityPresenter<SpecialSubjectContract.Presenter> implements SpecialSubjectContract.SsView {
    private int page = 1;
    private String rows = "10";
    /**
     * listTab feeds both tab adapters and list feeds the content list. showView fills both from
     * the same source, so tab position n matches list position n.
     */
    private final List<SpecialDetailModule.CmsSpecialSubject> listTab = new ArrayList<>();
    private final List<SpecialDetailModule.CmsSpecialSubject> list = new ArrayList<>();
    private SpecialSubjectTabAdapter tabAdapter;
    private SpecialSubjectListAdapter listAdapter;
    /**
     * The tab tapped in tab01, held until the app bar finishes collapsing when the jump has to
     * wait.
     */
    private int tabPosition;
    /**
     * Set when a tab01 tap had to collapse the bar first; the offset listener consumes it once the
     * bar is fully collapsed.
     */
    private boolean isClickTab;
    private boolean isAutoScroll;
    private String id_2;
    private ShareInfo shareInfo = new ShareInfo();
    private ShareDialog dialog;
    private boolean isCollect = false;
    @BindView(R2.id.image_head)
    ImageView imHead;
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.recycler_view_tab)
    RecyclerView tab01;
    @BindView(R2.id.rv_tab)
    RecyclerView tab02;
    @BindView(R2.id.recycler_view_list)
    RecyclerView listRecyclerView;
    @BindView(R2.id.app_coll_layout)
    AppBarLayout appBarLayout;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_special_subject;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ScreenUtils.setFitSystemWindow(this);
        Intent intent = getIntent();
        if (intent != null) {
            id_2 = intent.getStringExtra("nativeId");
        }
        // Without a nativeId no request is sent and the screen stays empty.
        if (TextUtils.isEmpty(id_2)) {
            return;
        }
        onGet();
    }


    @Override
    protected void initData() {
        super.initData();
        initToolbarLayout();
        StatusBarUtil.StatusBarLightMode(this, false);
        // Kept in a local so the tab02 click handler below can position the list through the same
        // manager that is set on listRecyclerView.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        tabAdapter = new SpecialSubjectTabAdapter(listTab);
        tab02.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tab02.setAdapter(tabAdapter);
        tab01.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tab01Adapter = new Tab01Adapter();
        tab01Adapter.setTabClickListener(position -> runOnUiThread(() -> {
            tabPosition = position;
            // appBarOffset is the last absolute offset seen by the listener. At or beyond the
            // total scroll range the bar is already collapsed, so the tab and the list move at
            // once.
            if (appBarOffset >= appBarLayout.getTotalScrollRange()) {
                tabAdapter.setOnSelectPosition(position);
                tab02.scrollToPosition(position);
                listRecyclerView.scrollToPosition(tabPosition);
                isAutoScroll = true;
                // isAutoScroll is cleared again one second later on the main thread.
                new Handler(Looper.getMainLooper()).postDelayed(() -> isAutoScroll = false, 1000);
            } else {
                isClickTab = true;
                // Otherwise the bar collapses with animation, and the listener performs the scroll
                // when it reaches the end.
                appBarLayout.setExpanded(false, true);
            }

        }));
        tab01.setAdapter(tab01Adapter);
        tabAdapter.setOnTabClick(position -> {
            tabAdapter.setOnSelectPosition(position);
            tab02.scrollToPosition(position);
            // scrollToPositionWithOffset with 0 puts the chosen item at the top of the list, not
            // just anywhere on screen.
            manager.scrollToPositionWithOffset(position, 0);
        });

        listAdapter = new SpecialSubjectListAdapter(list);
        listRecyclerView.setLayoutManager(manager);
        listRecyclerView.setAdapter(listAdapter);
    }

    @Override
    protected SpecialSubjectContract.Presenter initPresenter() {
        return new SpecialSubjectPresenter(this);
    }

    private void onGet() {
        Map<String, String> map = new ArrayMap<>();
        map.put("listStyleId", id_2);
        map.put("subjectId", id_2);
        // The single id is sent as both listStyleId and subjectId; rows asks for 5.
        map.put("isCollect", "1");
        map.put("isThumbsup", "1");
        map.put("rows", "5");
        mPersenter.onGet(map);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showView(SpecialDetailModule.Domain t) {
        if (t == null) {
            return;
        }
        GlideUtils.loadImage(this, t.subjectPicture, imHead);
        txtTitle.setText(String.valueOf(t.subjectName));
        // Items are appended without clearing, so a repeated reply would add the subject items
        // again.
        listTab.addAll(t.cmsSpecialSubjectList);
        tabAdapter.notifyDataSetChanged();
        list.addAll(t.cmsSpecialSubjectList);
        listAdapter.notifyDataSetChanged();
        tab01Adapter.notifyDataSetChanged();
        initShare(t);
    }


    @Override
    public void onError(int code, String msg) {
        Factory.toast(msg);
        // Any error is shown as a toast; only code 500 also closes the screen.
        if (code == 500) {
            finish();
        }
    }

    private void initShare(SpecialDetailModule.Domain t) {
        // Any nonzero isCollect counts as collected.
        if (t.isCollect == 0) {
            isCollect = false;
        } else {
            isCollect = true;
        }
        String subjectPicture = t.subjectPicture;
        // A picture that is empty or shorter than 5 characters is replaced by a fixed default
        // image address.
        if (TextUtils.isEmpty(subjectPicture) || subjectPicture.length() < 5) {
            subjectPicture = "http://static.media.example/public/image/20210111/1635141929881820.png";
        }
        String finalSubjectPicture = subjectPicture;
        // The image is fetched off the main thread and written into shareInfo.image when done; the
        // other share fields are set immediately.
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                shareInfo.image = ShareBundleTool.getImg(finalSubjectPicture);
            }
        });
        shareInfo.type = ShareInfo.S_T_URL;
        shareInfo.imageUrl = subjectPicture;
        shareInfo.textContent = t.subjectRemark;
        shareInfo.title = t.subjectName;
        shareInfo.url = "http://www.media.example/qgos-html/view/appShareHtml/subject/subject.html?id=" + id_2;
        shareInfo.classId = "1";
        shareInfo.userId = Account.getId();
        shareInfo.productCode = "";
        shareInfo.domainId = t.id;
    }

    @OnClick({R2.id.im_share, R2.id.im_back})
    void onClicks(View view) {
        if (view.getId() == R.id.im_share) {
            //分享
            if (dialog == null) {
                // The dialog is built once with the isCollect value of that moment and reused on
                // later taps.
                dialog = new ShareDialog(shareInfo, isCollect);
            }
            dialog.show(getSupportFragmentManager(), "pis_shaaar");
        } else {
            finish();
        }
    }


    /**
     * Adapter for the header tab strip. It reads the activity's listTab directly, and showView
     * notifies it after adding items.
     */
    class Tab01Adapter extends RecyclerView.Adapter<Tab01Adapter.Vh> {
        public OnTabClickListener tabClickListener;

        @NonNull
        @Override
        public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab_special_01_layout, parent, false);
            return new Vh(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Vh holder, int position) {
            holder.txt.setText(listTab.get(position).subjectName);
        }

        @Override
        public int getItemCount() {
            return listTab.size();
        }

        public void setTabClickListener(OnTabClickListener tabClickListener) {
            this.tabClickListener = tabClickListener;
        }

        class Vh extends RecyclerView.ViewHolder {
            private TextView txt;

            public Vh(@NonNull View itemView) {
                super(itemView);
                txt = itemView.findViewById(R.id.txt_special);
                // Reports the holder's current adapter position, so the tapped tab maps to the
                // list item at the same index.
                txt.setOnClickListener(view -> tabClickListener.onClick(getAdapterPosition()));
            }
        }
    }

    public interface OnTabClickListener {
        void onClick(int position);
    }

    private Tab01Adapter tab01Adapter;
    private int appBarOffset;

    /**
     * 根据折叠比例，切换顶部标签栏的显示与透明度
     */
    private void initToolbarLayout() {

        // i is the AppBarLayout vertical offset: 0 when fully expanded and -totalScrollRange when
        // fully collapsed. So offset is the distance still left to collapse.
        AppBarLayout.OnOffsetChangedListener listener = (appBarLayout, i) -> {//监听位移的前进度，也就是总距离-位移距离
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            int offset = totalScrollRange + i;
            // Example: a total range of 600 with i = -600 gives offset 0 and shows tab02; i = -150
            // gives offset 450 and a tab01 alpha of 0.75.
            if (offset == 0) {
                tab02.setVisibility(View.VISIBLE);
                tab01.setVisibility(View.GONE);
            } else {
                tab02.setVisibility(View.GONE);
                tab01.setVisibility(View.VISIBLE);
            }
            //可滑动总距离的百分比
            float alpha = (float) offset / (float) totalScrollRange;
            tab01.setAlpha(alpha);
            appBarOffset = Math.abs(i);
            // Completes a pending tab01 tap once the collapse is done, and clears the flag so
            // later offset changes do not repeat the jump.
            if (appBarOffset >= totalScrollRange && isClickTab) {
                isClickTab = false;
                tabAdapter.setOnSelectPosition(tabPosition);
                tab02.scrollToPosition(tabPosition);
                listRecyclerView.scrollToPosition(tabPosition);
                isAutoScroll = true;
                new Handler(Looper.getMainLooper()).postDelayed(() -> isAutoScroll = false, 1000);
            }
        };
        appBarLayout.addOnOffsetChangedListener(listener);
    }
}
