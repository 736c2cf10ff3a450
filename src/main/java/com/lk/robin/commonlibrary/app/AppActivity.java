/*
 * Base for the app's activities: each instance is registered with AppManager from onCreate until
 * onDestroy, and subclasses take part through initArgs, getContentLayoutId, initWidget and
 * initData. It also gives access to the shared loading dialog and the empty-view placeholder.
 */
package com.lk.robin.commonlibrary.app;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.tools.empty.IEmptyView;
import com.lk.robin.commonlibrary.views.LoadingDialog;
import com.lk.robin.commonlibrary.tools.AppManager;

import butterknife.ButterKnife;

/**
 * Activity 基类：initArgs 通过后依次 setContentView(getContentLayoutId())、initWidget、initData；
 * initArgs 返回 false 时直接关闭。
 */
public abstract class AppActivity extends AppCompatActivity {

    protected ARouter mRouter = ARouter.getInstance();
    /**
     * 页面的占位视图（加载中、无内容、网络错误），由子类设置。
     */
    protected IEmptyView iemptyView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // Missing extras become an empty Bundle, so initArgs never receives null.
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        if (initArgs(extras == null ? new Bundle() : extras)) {
            setContentView(getContentLayoutId());
            initWidget();
            initData();
        } else {
            // Even on this path the activity stays registered with AppManager until onDestroy
            // removes it.
            finish();
        }
    }

    /**
     * Return false to reject missing or bad extras; the layout is then never set and the activity
     * closes.
     */
    protected boolean initArgs(Bundle bundle) {
        return true;
    }

    protected abstract int getContentLayoutId();

    protected void showDialog(String hint) {
        LoadingDialog.getInstance().show(this, hint);
    }

    protected void hideIsShowingDialog() {
        LoadingDialog.getInstance().closeDialog();
    }

    public void setIemptyView(IEmptyView iemptyView) {
        this.iemptyView = iemptyView;
    }

    protected void initWidget() {
        // Runs after setContentView, which ButterKnife needs to find the views; subclasses that
        // override this must call super to keep their bindings.
        ButterKnife.bind(this);
    }

    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
