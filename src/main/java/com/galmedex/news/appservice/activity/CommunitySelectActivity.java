/*
 * Shows the list of communities fetched from the server and hands the one the user taps back to
 * the caller as the activity result. initData starts the request on an IO thread and handles the
 * response on the main thread. A successful, non-empty result stores its list and builds the
 * vertical RecyclerView. Tapping a row puts the chosen CommunityTab in the result under
 * "community" with RESULT_OK and closes the page; the back arrow leaves without setting a result.
 */
package com.galmedex.news.appservice.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.galmedex.news.appservice.R;
import com.galmedex.news.appservice.adapter.CommunitySelectAdapter;
import com.galmedex.news.appservice.bean.CommunityTab;
import com.galmedex.news.appservice.bean.CommunityTabData;
import com.galmedex.news.appservice.net.ServiceApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CommunitySelectActivity extends AppActivity {

    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_community_classify)
    RecyclerView rv_community_classify;

    /**
     * Last list received from the server; null until the first successful response.
     */
    private List<CommunityTab> classifyList;
    /**
     * Created lazily on the first response and reused on later ones.
     */
    private CommunitySelectAdapter selectAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_community_select;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        StatusBarUtil.StatusBarLightMode(this, true);
        title.setText("选择社区");
    }

    @Override
    protected void initData() {
        super.initData();
        // 获取社区列表
        requestUserCommunity();
    }

    /**
     * Nothing is shown until this response arrives; a null response, a failure flag or a null
     * payload leaves the list empty. The subscription handle is not kept.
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
                    public void onPmNext(BaseResult<CommunityTabData> tabList) {
                        if (tabList != null) {
                            if (tabList.isSuccess()) {
                                CommunityTabData tabData = tabList.getResult();
                                if (tabData != null) {
                                    classifyList = tabData.getMapList();
                                    initRecyclerView();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Runs on each successful response; it attaches a layout manager and the adapter again, then
     * replaces the adapter's data.
     */
    private void initRecyclerView() {
        if (selectAdapter == null) {
            selectAdapter = new CommunitySelectAdapter(this);
        }

        rv_community_classify.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_community_classify.setAdapter(selectAdapter);

        // If getMapList returns null, the adapter keeps whatever data it held before.
        if (classifyList != null) {
            selectAdapter.setData(classifyList);
        }

        // 点击item
        selectAdapter.setOnItemClickListener(communityTab -> {
            // The caller started this page for a result and reads the chosen tab from the
            // "community" extra; setResult followed by finish delivers it.
            Intent intent = new Intent();
            intent.putExtra("community", communityTab);  // 传回数据
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the back arrow is wired to this handler, so any other id falls through.
            case R.id.title_back:   // 返回
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
