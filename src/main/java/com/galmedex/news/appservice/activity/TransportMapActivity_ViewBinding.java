/*
 * Binds TransportMapActivity's title, map, railway chooser and guide text views to its layout.
 * Clicks on the back view and on all four guide views go to the one onViewClicked method. The
 * one-argument constructor uses the activity's decor view as the root to search. Every view is
 * required, so a missing id or a wrong type throws when binding. Each clickable view is kept in
 * its own field so unbind can detach the listener set on it, after nulling all target fields.
 * unbind clears the target reference first, so a repeat call throws.
 */
package com.galmedex.news.appservice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galmedex.news.appservice.R;

public class TransportMapActivity_ViewBinding implements Unbinder {
  private TransportMapActivity target;

  /**
   * view2b8, view369, view382, view383 and view384 hold the back view and the four guide views so
   * that their listeners can be removed in unbind.
   */
  private View view2b8;

  private View view369;

  private View view382;

  private View view383;

  private View view384;

  public TransportMapActivity_ViewBinding(TransportMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransportMapActivity_ViewBinding(final TransportMapActivity target, View source) {
    this.target = target;

    View view;
    target.title_back = Utils.castView(view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onViewClicked'"), R.id.title_back, "field 'title_back'", ImageView.class);
    view2b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.railway_choice = Utils.findRequiredViewAsType(source, R.id.railway_choice, "field 'railway_choice'", LinearLayout.class);
    // For the guide views, the lookup and the cast are separate steps: the raw view is kept for
    // the listener, and the cast one is stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_guide_1, "field 'tv_guide_1' and method 'onViewClicked'");
    target.tv_guide_1 = Utils.castView(view, R.id.tv_guide_1, "field 'tv_guide_1'", TextView.class);
    view369 = view;
    // All five clickable views share onViewClicked, which tells them apart by the clicked view
    // passed as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guide_2, "field 'tv_guide_2' and method 'onViewClicked'");
    target.tv_guide_2 = Utils.castView(view, R.id.tv_guide_2, "field 'tv_guide_2'", TextView.class);
    view382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guide_3, "field 'tv_guide_3' and method 'onViewClicked'");
    target.tv_guide_3 = Utils.castView(view, R.id.tv_guide_3, "field 'tv_guide_3'", TextView.class);
    view383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guide_4, "field 'tv_guide_4' and method 'onViewClicked'");
    target.tv_guide_4 = Utils.castView(view, R.id.tv_guide_4, "field 'tv_guide_4'", TextView.class);
    view384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransportMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back = null;
    target.title = null;
    target.mapView = null;
    target.railway_choice = null;
    target.tv_guide_1 = null;
    target.tv_guide_2 = null;
    target.tv_guide_3 = null;
    target.tv_guide_4 = null;

    // The listeners are removed after the activity fields are nulled; this order works because the
    // stored views are separate references from those fields.
    view2b8.setOnClickListener(null);
    view2b8 = null;
    view369.setOnClickListener(null);
    view369 = null;
    view382.setOnClickListener(null);
    view382 = null;
    view383.setOnClickListener(null);
    view383 = null;
    view384.setOnClickListener(null);
    view384 = null;
  }
}
