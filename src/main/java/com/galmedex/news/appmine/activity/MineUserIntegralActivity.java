/*
 * Hosts the points screens in a navigation graph and keeps the header in step with the current
 * destination. initWidget gets the NavController from the fragment at R.id.v_f and listens for
 * destination changes to set the title text and show or hide the right-hand title. The back icon
 * and the system back button both go up within the graph first and leave the activity only when
 * there is nothing left to go up to; the right-hand title opens a web page through ARouter.
 */
package com.galmedex.news.appmine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.galmedex.news.appmine.R;
import com.galmedex.news.appmine.R2;

public class MineUserIntegralActivity extends AppActivity {
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.txt_right_title)
    TextView txtRightTitle;
    private NavController navController;

    /**
     * Starts the activity with a plain explicit intent; a context that is not an activity may need
     * a new-task flag, which this method does not add.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, MineUserIntegralActivity.class));
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main_user_integral;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        StatusBarUtil.StatusBarLightMode(this, true);
        // The fragment at R.id.v_f must be a NavHostFragment; otherwise the cast fails or a
        // missing fragment gives a NullPointerException.
        navController = ((NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.v_f)).getNavController();
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
                // The right title is hidden only on the detail destination, and the main-fragment
                // title is used only for the main destination; every other destination gets the
                // detail title.
                int dId = navDestination.getId();
                txtRightTitle.setVisibility(dId == R.id.integralDetailedFragment ? View.INVISIBLE : View.VISIBLE);
                txtTitle.setText(dId == R.id.integralMainFragment ? "我的积分" : "积分明细");
            }
        });

    }

    @OnClick({R2.id.txt_right_title, R2.id.ic_back})
    void OnClicks(View view) {
        int vId = view.getId();
        if (vId == R.id.ic_back) {
            // navigateUp returns false at the start destination, which is when the activity is
            // closed.
            if (!navController.navigateUp()) {
                finish();
            }
        } else if (vId == R.id.txt_right_title) {
            ARouter.getInstance()
                    .build("/appmine/info/webActivity")
                    .withString("title", "积分规则")
                    .withString("url", "http://www.news-portal.example//qgos-html/view/index4.html")
                    .navigation();
        }
    }

    @Override
    public void onBackPressed() {
        // System back uses the same rule, so back steps through the graph before leaving.
        if (!navController.navigateUp()) {
            super.onBackPressed();
        }
    }
}
