/*
 * Butterknife binding for HomeFragment: the constructor finds each annotated view in the inflated
 * layout, assigns it to the fragment's fields and wires the two clickable ids to onClicks. unbind
 * reverses this by clearing the fields and detaching the click listeners, and it may run only once
 * per binding.
 */
package com.galmedex.news.apphome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.lk.robin.commonlibrary.views.RecyclerTabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind call is detected.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View view2287;

  private View view2233;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // These are required lookups, so the layout must contain every id with a compatible view type.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'mEmptyView'", EmptyView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.rt_tab, "field 'tabLayout'", RecyclerTabLayout.class);
    target.txtTemperature = Utils.findRequiredViewAsType(source, R.id.txt_temperature, "field 'txtTemperature'", TextView.class);
    target.txtCityWeather = Utils.findRequiredViewAsType(source, R.id.txt_city_weather, "field 'txtCityWeather'", TextView.class);
    target.txtAirQuality = Utils.findRequiredViewAsType(source, R.id.txt_air_quality, "field 'txtAirQuality'", TextView.class);
    target.imWeather = Utils.findRequiredViewAsType(source, R.id.ic_weather, "field 'imWeather'", ImageView.class);
    target.mAction = Utils.findRequiredView(source, R.id.ic_to_top, "field 'mAction'");
    target.rootTopBar = Utils.findRequiredViewAsType(source, R.id.root_home_top_bar, "field 'rootTopBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.im_fen_lei, "method 'onClicks'");
    view2287 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_search, "method 'onClicks'");
    view2233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mViewPager = null;
    target.tabLayout = null;
    target.txtTemperature = null;
    target.txtCityWeather = null;
    target.txtAirQuality = null;
    target.imWeather = null;
    target.mAction = null;
    target.rootTopBar = null;

    // Detaching the listeners releases the anonymous classes that hold the fragment.
    view2287.setOnClickListener(null);
    view2287 = null;
    view2233.setOnClickListener(null);
    view2233 = null;
  }
}
