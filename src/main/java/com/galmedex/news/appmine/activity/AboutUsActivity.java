/*
 * Shows a plain about screen: a light status bar, a back button that closes it, the app's label
 * read from the package manager, and the installed version name.
 */
package com.galmedex.news.appmine.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.galmedex.news.appmine.R;

/**
 * 关于我们：应用名称与版本。
 */
public class AboutUsActivity extends AppActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        StatusBarUtil.StatusBarLightMode(this, true);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText("关于我们");
        ((TextView) findViewById(R.id.txt_app_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        // If the package lookup throws, the error is only printed and the version view keeps
        // whatever text the layout gave it.
        try {
            // Flag 0 asks for the basic PackageInfo only, which is enough for versionName.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.txt_version_name)).setText("版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
