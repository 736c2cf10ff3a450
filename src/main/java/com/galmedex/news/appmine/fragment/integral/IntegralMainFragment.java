/*
 * Shows the user's points total and a list of daily tasks, with pull-to-refresh but no load-more.
 * getData first checks for a login token. Without one it shows a toast and routes to the login
 * screen without calling the server. With one it fetches MineApi.taskList and fills both the task
 * adapter and the total text. Tapping a task passes its classId to jump, which always opens the
 * main activity and adds jumpKey 1 for the five mapped task types. Tapping the detail text
 * navigates to IntegralDetailedFragment through the navigation graph.
 */
package com.galmedex.news.appmine.fragment.integral;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.app.AppFragment;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.tools.Factory;
import com.galmedex.news.appmine.R;
import com.galmedex.news.appmine.R2;
import com.galmedex.news.appmine.adapter.JiFenTaskAdapter;
import com.galmedex.news.appmine.bean.JiFenTaskBean;
import com.galmedex.news.appmine.bean.JiFenTaskModel;
import com.galmedex.news.appmine.net.MineApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IntegralMainFragment extends AppFragment {
    @BindView(R2.id.txt_jf_mx)
    TextView txtJfMx;
    @BindView(R2.id.txt_jf_all_count)
    TextView txtJf;
    @BindView(R2.id.rv_day)
    RecyclerView rv_day;
    @BindView(R2.id.sf_layout)
    SmartRefreshLayout sfLayout;


    private JiFenTaskAdapter adapter;

    @OnClick(R2.id.txt_jf_mx)
    void OnClicks(View v){
        int id = v.getId();
        if (id == R.id.txt_jf_mx){
            Navigation.findNavController(txtJfMx).navigate(R.id.action_integralMainFragment_to_integralDetailedFragment);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_integral_main;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);

        // Only pull-to-refresh is offered, and each refresh reloads the whole task list.
        sfLayout.setEnableLoadMore(false);
        sfLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The request starts before the adapter is created below. Its reply is delivered later on
        // the main thread, by which time this method has assigned adapter.
        getData();
        adapter = new JiFenTaskAdapter(getContext());
        rv_day.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_day.setNestedScrollingEnabled(false);
        rv_day.setAdapter(adapter);
        adapter.setOnItemClickListener(new JiFenTaskAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos, JiFenTaskBean data) {
                // Items with no bean are ignored, so tapping them does not navigate.
                if (null != data){
                    jump(data.classId);
                }
            }
        });
    }

    private void getData(){
        // When the token is null or empty, the user is sent to the login route and no request is
        // made.
        if (TextUtils.isEmpty(Account.getToken())){
            Factory.toast("请先登录");
            ARouter.getInstance().build("/appmine/info/login").navigation();
            return;
        }
        Request.createApi(MineApi.class)
                .taskList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<JiFenTaskModel>>() {
                    @Override
                    public void onPmNext(BaseResult<JiFenTaskModel> data) {
                        sfLayout.finishRefresh();
                        // If the result, the domain or the task list is missing, the earlier list
                        // and total stay on screen.
                        if (null == data || null == data.getResult())
                            return;
                        JiFenTaskModel.JiFenTask domain = data.getResult().domain;
                        if (null == domain || null == domain.type0)
                            return;
                        // Replaces the whole list. The points total is read from the same domain
                        // object.
                        adapter.refresh(data.getResult().domain.type0);
                        txtJf.setText(data.getResult().domain.integral);
                    }

                    @Override
                    public void onPmSubScribe(Disposable d) {
                        sfLayout.finishRefresh();
                    }
                });
    }

    /**
     * Opens the main page; known task types pass jumpKey 1 along.
     */
    private void jump(String type){
        // -1 marks a type that is not in the table below. For example, classId "5" maps to 2, so
        // the second switch adds jumpKey 1; classId "3" stays at -1 and opens the main activity
        // with no extra.
        int enterFlag = -1;
        switch (type){
            case "2":
                enterFlag = 0;
                break;
            case "4":
                enterFlag = 1;
                break;
            case "5":
                enterFlag = 2;
                break;
            case "6":
                enterFlag = 3;
                break;
            case "7":
                enterFlag = 4;
                break;
            default: break;
        }
        // All five mapped flags lead to the same route with the same extra; the only thing that
        // changes the navigation is whether a flag was found.
        switch (enterFlag){
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                ARouter.getInstance().build("/app/mainActivity")
                        .withInt("jumpKey",1)
                        .navigation();
                break;
                default:
                    ARouter.getInstance().build("/app/mainActivity").navigation();
        }
    }
}
