/*
 * Links MainActivity's bound fields to views found under a root view and sends clicks on the four
 * bar entries to onClicks through debouncing listeners. unbind undoes every binding and listener
 * and can run only once per instance.
 */
package com.galmedex.news.wenshui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings were already released.
   */
  private MainActivity target;

  /**
   * Kept only so that unbind can remove the click listeners later.
   */
  private View barHomeClickView;
  private View barRadioClickView;
  private View barLiveClickView;
  private View barMineClickView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the text names the field and method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.root_bar_home, "field 'barHome' and method 'onClicks'");
    target.barHome = view;
    barHomeClickView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, then passes the view on to onClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_bar_radio, "field 'barVideo' and method 'onClicks'");
    target.barVideo = view;
    barRadioClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_bar_live, "field 'barFuWu' and method 'onClicks'");
    target.barFuWu = view;
    barLiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_bar_mine, "field 'barMine' and method 'onClicks'");
    target.barMine = view;
    barMineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // The bar container is looked up and checked as a LinearLayout.
    target.rootGroupBar = Utils.findRequiredViewAsType(source, R.id.root_group_bar, "field 'rootGroupBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barHome = null;
    target.barVideo = null;
    target.barFuWu = null;
    target.barMine = null;
    target.rootGroupBar = null;

    barHomeClickView.setOnClickListener(null);
    barHomeClickView = null;
    barRadioClickView.setOnClickListener(null);
    barRadioClickView = null;
    barLiveClickView.setOnClickListener(null);
    barLiveClickView = null;
    barMineClickView.setOnClickListener(null);
    barMineClickView = null;
  }
}
