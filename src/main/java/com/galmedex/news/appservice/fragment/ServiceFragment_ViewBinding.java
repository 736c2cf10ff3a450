/*
 * Connects ServiceFragment's nine view fields to the views of its inflated layout and later
 * releases them. The constructor finds each view by id in the given root, and unbind clears every
 * field and the stored target, so the fragment no longer holds its views.
 */
package com.galmedex.news.appservice.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.news.appservice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    target.ll_service_banner = Utils.findRequiredViewAsType(source, R.id.ll_service_banner, "field 'll_service_banner'", RelativeLayout.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.iv_weather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'iv_weather'", ImageView.class);
    target.tv_temperature_current = Utils.findRequiredViewAsType(source, R.id.tv_temperature_current, "field 'tv_temperature_current'", TextView.class);
    target.tv_temperature_range = Utils.findRequiredViewAsType(source, R.id.tv_temperature_range, "field 'tv_temperature_range'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
    target.tv_air = Utils.findRequiredViewAsType(source, R.id.tv_air, "field 'tv_air'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_service_banner = null;
    target.ll_container = null;
    target.iv_weather = null;
    target.tv_temperature_current = null;
    target.tv_temperature_range = null;
    target.tv_city = null;
    target.tv_weather = null;
    target.tv_air = null;
    target.refreshLayout = null;
  }
}
