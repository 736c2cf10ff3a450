/*
 * Switches an inflated placeholder between empty, error, loading and content states, hiding or
 * showing a set of bound content views to match. Callers bind the content views first and then
 * call one trigger for each state change. Each message state hides the bound views, shows the
 * placeholder root, and sets an icon and title. triggerLoading shows the spinner over the
 * placeholder. triggerOk reverses all this by showing the bound views and hiding the placeholder.
 */
package com.lk.robin.commonlibrary.tools.empty;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lk.robin.commonlibrary.R;
import com.lk.robin.commonlibrary.tools.ScreenUtils;

public class EmptyView extends FrameLayout implements IEmptyView {

    private ImageView icBcEmpty;
    private TextView txtTitle;
    private TextView txtContent;
    private ProgressBar progressBar;
    private View rootEmptyLayout;
    public EmptyView(Context context) {
        super(context);
        initLayout();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Content views that take the placeholder's place; each bind call replaces the whole set
     * instead of adding to it.
     */
    private  View[] mBindViews;

    public void bind(View ... views){
        mBindViews = views;
    }

    private void viewVisibility(int value){
        // With no bound views, the triggers change only the placeholder itself.
        if (mBindViews == null || mBindViews.length == 0){
            return;
        }
        for (View view: mBindViews) {
            view.setVisibility(value);
        }
    }

    /**
     * Every constructor calls this, so the child fields are set before any trigger runs; inflate
     * attaches the layout as children of this FrameLayout.
     */
    private void initLayout(){
        inflate(getContext(), R.layout.empty_layout,this);
        icBcEmpty = findViewById(R.id.ic_bc_empty);
        txtTitle = findViewById(R.id.txt_bc_empty_content);
        txtContent = findViewById(R.id.txt_bc_empty_txt);
        progressBar = findViewById(R.id.foot_progress);
        rootEmptyLayout = findViewById(R.id.root_empty);
    }

    @Override
    public void triggerNoCollect() {
        viewVisibility(GONE);
        rootEmptyLayout.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        icBcEmpty.setImageResource(R.mipmap.ic_empty_not_collect);
        icBcEmpty.setVisibility(VISIBLE);
        txtTitle.setText("暂无收藏");
        txtContent.setText("");
    }

    @Override
    public void triggerLoadingFailed() {
        viewVisibility(GONE);
        rootEmptyLayout.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        icBcEmpty.setImageResource(R.mipmap.ic_empty_feailed_loading);
        icBcEmpty.setVisibility(VISIBLE);
        txtTitle.setText("加载失败！");
        txtContent.setText("");
    }

    @Override
    public void triggerBuilding() {
        viewVisibility(GONE);
        rootEmptyLayout.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        icBcEmpty.setImageResource(R.mipmap.ic_empty_building);
        icBcEmpty.setVisibility(VISIBLE);
        txtTitle.setText("卡法中！");
        txtContent.setText("");
    }

    @Override
    public void triggerQiangShafa() {
        viewVisibility(GONE);
        rootEmptyLayout.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        icBcEmpty.setImageResource(R.mipmap.ic_empty_qiang_shafa);
        icBcEmpty.setVisibility(VISIBLE);
        txtTitle.setText("暂无观点 快来发表观点");
        // No other trigger resets this color and size, so a state shown later keeps the grey 14sp
        // title.
        txtTitle.setTextColor(Color.parseColor("#ABB3B9"));
        txtTitle.setTextSize(14);
        txtContent.setText("");
    }

    @Override
    public void triggerNoContent() {
        viewVisibility(GONE);
        rootEmptyLayout.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        icBcEmpty.setImageResource(R.mipmap.ic_empty_not_info);
        icBcEmpty.setVisibility(VISIBLE);
        // No other trigger resets this 60dp top padding either, so later states keep it.
        txtTitle.setPadding(0, ScreenUtils.dip2px(getContext(),60),0,0);
        txtTitle.setText("暂无内容");
        txtContent.setText("");
    }

    @Override
    public void triggerNoComment() {
        viewVisibility(GONE);
        rootEmptyLayout.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        icBcEmpty.setImageResource(R.mipmap.ic_empty_not_info);
        // The image is set, but the icon stays hidden, so only the title shows.
        icBcEmpty.setVisibility(GONE);
        txtTitle.setText("暂无评论");
        txtContent.setText("");
    }

    @Override
    public void triggerNetError() {
        viewVisibility(GONE);
        rootEmptyLayout.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        icBcEmpty.setImageResource(R.mipmap.ic_empty_net_error);
        txtTitle.setText("暂无网络");
        txtContent.setText("");
        icBcEmpty.setVisibility(VISIBLE);
    }

    @Override
    public void triggerLoading() {
        // The title text and bound views keep whatever the previous state left.
        icBcEmpty.setVisibility(GONE);
        rootEmptyLayout.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void triggerOk() {
        // Makes every bound view VISIBLE, even one that was GONE or INVISIBLE before the
        // placeholder hid it.
        viewVisibility(VISIBLE);
        rootEmptyLayout.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }
}
