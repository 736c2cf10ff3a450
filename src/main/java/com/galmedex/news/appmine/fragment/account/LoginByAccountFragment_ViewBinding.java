/*
 * Binds LoginByAccountFragment's four view fields from the source view. Clicks on three views, the
 * submit button and the new-user and forgot-password links, are routed to the fragment's
 * onClicks(View) through debouncing listeners. The clicked views are kept in fields so that
 * unbind() can remove their listeners and null the fragment's fields. unbind() may run only once.
 */
package com.galmedex.news.appmine.fragment.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmedex.news.appmine.R;

public class LoginByAccountFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which marks the bindings as cleared.
   */
  private LoginByAccountFragment target;

  private View view133b;

  private View view1424;

  private View view1421;

  public LoginByAccountFragment_ViewBinding(final LoginByAccountFragment target, View source) {
    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    // txt_btn is both the txtBtn field and a click source, so one lookup serves both. castView
    // throws unless it is a TextView.
    view = Utils.findRequiredView(source, R.id.txt_btn, "field 'txtBtn' and method 'onClicks'");
    target.txtBtn = Utils.castView(view, R.id.txt_btn, "field 'txtBtn'", TextView.class);
    view133b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // The two links have no field on the fragment, only a click handler, so these references exist
    // only here.
    view = Utils.findRequiredView(source, R.id.txt_btn_new_user, "method 'onClicks'");
    view1424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_btn_forget, "method 'onClicks'");
    view1421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByAccountFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editPwd = null;
    target.cb = null;
    target.txtBtn = null;

    // Removing each listener drops the anonymous class that captured the fragment.
    view133b.setOnClickListener(null);
    view133b = null;
    view1424.setOnClickListener(null);
    view1424 = null;
    view1421.setOnClickListener(null);
    view1421 = null;
  }
}
