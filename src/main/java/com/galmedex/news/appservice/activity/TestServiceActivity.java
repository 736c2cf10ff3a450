/*
 * Hosts a ServiceFragment in the content container of its layout under a light status bar. The
 * fragment is added in initWidget through a single transaction that is committed straight away.
 */
package com.galmedex.news.appservice.activity;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.galmedex.news.appservice.R;
import com.galmedex.news.appservice.fragment.ServiceFragment;

public class TestServiceActivity extends AppActivity {

    @BindView(R.id.content)
    FrameLayout content;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_service_test;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        StatusBarUtil.StatusBarLightMode(this,true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // add places the fragment in the container without removing any fragment already there.
        fragmentTransaction.add(R.id.content, new ServiceFragment());
        fragmentTransaction.commit();
    }
}
