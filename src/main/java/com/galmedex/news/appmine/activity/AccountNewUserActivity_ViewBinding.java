/*
 * Binds AccountNewUserActivity's btn_back to viewBack and routes clicks on btn_back and btn_close
 * to onClicks through debounced listeners. unbind clears the field and detaches both listeners,
 * and it throws if called a second time.
 */
package com.galmedex.news.appmine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmedex.news.appmine.R;

public class AccountNewUserActivity_ViewBinding implements Unbinder {
  private AccountNewUserActivity target;

  private View backView;

  private View closeView;

  public AccountNewUserActivity_ViewBinding(AccountNewUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountNewUserActivity_ViewBinding(final AccountNewUserActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'viewBack' and method 'onClicks'");
    // backView holds the same view as target.viewBack, kept so that unbind can still detach the
    // listener after it nulls the field.
    target.viewBack = view;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClicks'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountNewUserActivity target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBack = null;

    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
