/*
 * Hosts the new-user flow in a navigation host on v_f. A destination listener shows the back
 * button only on newAcountCodeFragment, and both the system back key and that button move up the
 * navigation stack. The back key closes the activity only when navigateUp reports there is nowhere
 * to go, while the close button always finishes it. show(Context) launches it.
 */
package com.galmedex.news.appmine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.galmedex.news.appmine.R;
import com.galmedex.news.appmine.R2;

public class AccountNewUserActivity extends AppActivity {

    private NavController navController;

    /**
     * Uses a plain intent with no extras, so the flow starts without any input.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, AccountNewUserActivity.class));
    }

    @BindView(R2.id.btn_back)
    View viewBack;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_account_new_user;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        StatusBarUtil.StatusBarLightMode(this, true);
        navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.v_f)).getNavController();
        // The listener fires for each destination change, including the current destination at the
        // moment it is added, so the back button's visibility is right from the first screen.
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
                if (destination != null) {
                    int id = destination.getId();
                    viewBack.setVisibility(id == R.id.newAcountCodeFragment ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // navigateUp returns false on the start destination, and only then does the default back
        // handling run and finish the activity.
        boolean success = navController.navigateUp();
        if (!success) {
            super.onBackPressed();
        }
    }

    @OnClick({
            R2.id.btn_back,
            R2.id.btn_close
    })
    void onClicks(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            // The result of navigateUp is ignored here, since the button is hidden everywhere
            // except newAcountCodeFragment.
            navController.navigateUp();
        } else if (id == R.id.btn_close) {
            finish();
        }
    }
}
