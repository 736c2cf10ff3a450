/*
 * Test host activity that places a HomeFragment over the content area, asks for fine and coarse
 * location permissions, and creates the MapHelper once they are granted.
 */
package com.galmedex.news.apphome;

import android.Manifest;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galmedex.news.maplibrary.MapHelper;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class TestHomeActivity extends AppCompatActivity {
    public static int RC_CAMERA_AND_LOCATION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_home);
        // Replacing android.R.id.content makes the fragment cover the layout set just above.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content,new HomeFragment()).commit();
        initPermissions();
    }

    @AfterPermissionGranted(1)
    public void initPermissions() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            MapHelper.init(this, 0);
        } else {
            EasyPermissions.requestPermissions(this, "获取位置", RC_CAMERA_AND_LOCATION, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what lets it call initPermissions again
        // after the user grants.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
