/*
 * Test host that shows a MineFragment in the content frame, adding it only when no fragment is
 * already there.
 */
package com.galmedex.news.appmine.activity;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.galmedex.news.appmine.R;
import com.galmedex.news.appmine.R2;
import com.galmedex.news.appmine.fragment.MineFragment;

public class TestMineActvity extends AppActivity {
    @BindView(R2.id.content)
    FrameLayout content;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mine_test;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        StatusBarUtil.StatusBarLightMode(this,true);
        // After recreation, the fragment manager restores the earlier fragment, so this check
        // prevents adding a second MineFragment on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.content, new MineFragment());
            transaction.commit();
        }
    }
}
