/*
 * Shows a screen with the activity_mine_info_edit layout and switches the status bar to light
 * mode, loading nothing beyond what the base activity does.
 */
package com.galmedex.news.appmine.activity;

import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.galmedex.news.appmine.R;

public class BigDataActivity extends AppActivity {
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mine_info_edit;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        StatusBarUtil.StatusBarLightMode(this,true);
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
