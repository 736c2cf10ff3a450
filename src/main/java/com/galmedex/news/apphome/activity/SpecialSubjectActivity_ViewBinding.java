/*
 * Connects SpecialSubjectActivity's six @BindView fields and its @OnClick handler to views found
 * by id in a root view. The share and back buttons each get a debouncing click listener that
 * forwards to onClicks, which tells them apart by view id. Both button views are kept in fields so
 * that unbind can detach their listeners after clearing the activity's view fields.
 */
package com.galmedex.news.apphome.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.galmedex.news.apphome.R;

public class SpecialSubjectActivity_ViewBinding implements Unbinder {
  private SpecialSubjectActivity target;

  private View view6d28;

  private View view6d09;

  @UiThread
  public SpecialSubjectActivity_ViewBinding(SpecialSubjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialSubjectActivity_ViewBinding(final SpecialSubjectActivity target, View source) {
    this.target = target;

    // Reused for each click target; the copies kept in the view fields are what unbind later
    // reads.
    View view;
    target.imHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imHead'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.tab01 = Utils.findRequiredViewAsType(source, R.id.recycler_view_tab, "field 'tab01'", RecyclerView.class);
    target.tab02 = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'tab02'", RecyclerView.class);
    target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'listRecyclerView'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_coll_layout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.im_share, "method 'onClicks'");
    view6d28 = view;
    // DebouncingOnClickListener ignores clicks made in quick succession, so a fast double tap
    // calls onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onClicks'");
    view6d09 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialSubjectActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imHead = null;
    target.txtTitle = null;
    target.tab01 = null;
    target.tab02 = null;
    target.listRecyclerView = null;
    target.appBarLayout = null;

    // Removing the listeners stops the anonymous classes, which capture target, from calling into
    // the activity after unbind.
    view6d28.setOnClickListener(null);
    view6d28 = null;
    view6d09.setOnClickListener(null);
    view6d09 = null;
  }
}
