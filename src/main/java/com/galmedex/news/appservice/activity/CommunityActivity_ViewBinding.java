/*
 * Looks up the activity's required views in the given root, stores them on the activity, and wires
 * the three clickable ones to onViewClicked through debouncing listeners. unbind reverses both and
 * can run only once.
 */
package com.galmedex.news.appservice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galmedex.news.appservice.R;

/**
 * Binds CommunityActivity's title bar, community tabs and the edit and add buttons; the back, edit
 * and add clicks go to onViewClicked. unbind releases them again.
 */
public class CommunityActivity_ViewBinding implements Unbinder {
  private CommunityActivity target;

  private View titleBackView;

  private View ivCommunityEditView;

  private View ivCommunityAddView;

  /**
   * Binds against the window's decor view, so ids resolve across the whole layout.
   */
  public CommunityActivity_ViewBinding(CommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityActivity_ViewBinding(final CommunityActivity target, View source) {
    this.target = target;

    View view;
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tab_community = Utils.findRequiredViewAsType(source, R.id.tab_community, "field 'tab_community'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_community_edit, "field 'iv_community_edit' and method 'onViewClicked'");
    target.iv_community_edit = Utils.castView(view, R.id.iv_community_edit, "field 'iv_community_edit'", ImageView.class);
    ivCommunityEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_community_add, "field 'iv_community_add' and method 'onViewClicked'");
    target.iv_community_add = Utils.castView(view, R.id.iv_community_add, "field 'iv_community_add'", ImageView.class);
    ivCommunityAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title_back is looked up only for its click; the activity has no field for it, so nothing is
    // cast or stored on the target.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four stored fields are nulled; the back button was never stored on the activity.
    target.rl_title = null;
    target.tab_community = null;
    target.iv_community_edit = null;
    target.iv_community_add = null;

    // The kept view references let each listener be removed after the activity's fields are gone.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    ivCommunityEditView.setOnClickListener(null);
    ivCommunityEditView = null;
    ivCommunityAddView.setOnClickListener(null);
    ivCommunityAddView = null;
  }
}
