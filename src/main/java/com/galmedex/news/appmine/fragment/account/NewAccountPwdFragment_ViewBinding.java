/*
 * Connects the set-password fragment's fields to its layout and routes clicks on two ids to the
 * fragment's onClicks. Each lookup is required, so a layout missing one of these ids fails at bind
 * time. unbind nulls the fragment's fields and detaches both listeners, and it may run only once.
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

/**
 * 设置密码
 */
public class NewAccountPwdFragment_ViewBinding implements Unbinder {
  private NewAccountPwdFragment target;

  private View view7f0a06e7;

  private View view7f0a06bb;

  public NewAccountPwdFragment_ViewBinding(final NewAccountPwdFragment target, View source) {
    this.target = target;

    View view;
    // The next button is bound both as a field, which changeBtnState enables and disables, and as
    // a click source.
    view = Utils.findRequiredView(source, R.id.txt_btn_next, "field 'txtNext' and method 'onClicks'");
    target.txtNext = Utils.castView(view, R.id.txt_btn_next, "field 'txtNext'", TextView.class);
    view7f0a06e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // These views are only looked up and cast; the fragment attaches its own listeners to them in
    // initWidget.
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.edit_pwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'edit_pwd'", EditText.class);
    target.txtAgreement = Utils.findRequiredViewAsType(source, R.id.txt_info_agreement, "field 'txtAgreement'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb'", CheckBox.class);
    target.cbPwd = Utils.findRequiredViewAsType(source, R.id.cb_view_pwd, "field 'cbPwd'", CheckBox.class);
    // The back-to-password-login view is stored only so its listener can be removed; the fragment
    // holds no field for it.
    view = Utils.findRequiredView(source, R.id.txt_btn_login_by_pwd, "method 'onClicks'");
    view7f0a06bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewAccountPwdFragment target = this.target;
    // After the first unbind the target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNext = null;
    target.edit_phone = null;
    target.edit_pwd = null;
    target.txtAgreement = null;
    target.cb = null;
    target.cbPwd = null;

    view7f0a06e7.setOnClickListener(null);
    view7f0a06e7 = null;
    view7f0a06bb.setOnClickListener(null);
    view7f0a06bb = null;
  }
}
