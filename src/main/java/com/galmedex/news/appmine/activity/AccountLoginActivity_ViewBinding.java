/*
 * Connects AccountLoginActivity's layout to its fields and click handler. The constructor looks up
 * each view by id, stores the views into txt1, txt2 and indicator, and routes clicks on both tabs,
 * the back icon and the WeChat icon to onClicks. It keeps its own references to the clicked views
 * so that unbind can detach their listeners. unbind works once, and a second call throws.
 */
package com.galmedex.news.appmine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmedex.news.appmine.R;

public class AccountLoginActivity_ViewBinding implements Unbinder {
  private AccountLoginActivity target;

  private View txt1View;

  private View txt2View;

  private View backView;

  private View wechatView;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's layout
   * are found.
   */
  public AccountLoginActivity_ViewBinding(AccountLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountLoginActivity_ViewBinding(final AccountLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent from the layout, so the
    // layout and the bound ids must stay in step.
    view = Utils.findRequiredView(source, R.id.txt_1, "field 'txt1' and method 'onClicks'");
    target.txt1 = Utils.castView(view, R.id.txt_1, "field 'txt1'", TextView.class);
    txt1View = view;
    // A debounced listener drops a second click that arrives before the first has been handled on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_2, "field 'txt2' and method 'onClicks'");
    target.txt2 = Utils.castView(view, R.id.txt_2, "field 'txt2'", TextView.class);
    txt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // indicator is bound as a field only and gets no click listener.
    target.indicator = Utils.findRequiredView(source, R.id.v_indicator, "field 'indicator'");
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClicks'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_wechat, "method 'onClicks'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call fails at the check above.
    this.target = null;

    target.txt1 = null;
    target.txt2 = null;
    target.indicator = null;

    // Detaching the listeners lets the views stop holding the callbacks into the activity.
    txt1View.setOnClickListener(null);
    txt1View = null;
    txt2View.setOnClickListener(null);
    txt2View = null;
    backView.setOnClickListener(null);
    backView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
  }
}
