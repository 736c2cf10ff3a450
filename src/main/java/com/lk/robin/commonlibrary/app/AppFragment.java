/*
 * Base for the app's fragments. It keeps one root view for the fragment's whole life, so the
 * layout is inflated and widgets are bound only once, even when the view is created again.
 * Subclasses supply the layout and use initArgs, initWidget and initData; onBackPressed lets the
 * host offer the back key.
 */
package com.lk.robin.commonlibrary.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.tools.empty.IEmptyView;

import butterknife.ButterKnife;

/**
 * Fragment 基类：onAttach 时 initArgs，首次创建视图时 inflate getContentLayoutId() 并 initWidget，
 * 视图创建后 initData。
 */
public abstract class AppFragment extends Fragment {

    protected View mRoot;
    protected Context mContext;
    protected ARouter mRouter = ARouter.getInstance();
    /**
     * 页面的占位视图（加载中、无内容、网络错误），由子类设置。
     */
    protected IEmptyView iemptyView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set before initArgs, so subclasses can already use mContext there.
        mContext = context;
        Bundle arguments = getArguments();
        // Missing arguments become an empty Bundle, so initArgs never receives null.
        initArgs(arguments == null ? new Bundle() : arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated and bound only once per fragment instance. When it is reused, it
        // may still be attached to its old container, so it is detached first; adding a view that
        // still has a parent would throw.
        if (mRoot == null) {
            mRoot = inflater.inflate(getContentLayoutId(), container, false);
            initWidget(mRoot);
        } else if (mRoot.getParent() != null) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
        return mRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, including when the root is reused, so initData must cope
        // with being called more than once.
        initData();
    }

    protected void initArgs(Bundle bundle) {
    }

    protected abstract int getContentLayoutId();

    public void setIemptyView(IEmptyView iemptyView) {
        this.iemptyView = iemptyView;
    }

    protected void initWidget(View root) {
        ButterKnife.bind(this, root);
    }

    protected void initData() {
    }

    /**
     * 返回键交给 Fragment 时调用；返回 true 表示已处理，默认不处理。
     */
    public boolean onBackPressed() {
        return false;
    }
}
