/*
 * Binds the verification-code fragment's views and sends clicks on the resend text and the
 * register button to the fragment's onClicks. All lookups are required, so a layout missing an id
 * fails when binding runs. unbind clears the fragment's fields and both listeners exactly once.
 */
package com.galmedex.news.appmine.fragment.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmedex.news.appmine.R;

/**
 * 设置验证码
 */
public class NewAcountCodeFragment_ViewBinding implements Unbinder {
  private NewAcountCodeFragment target;

  private View view7f0a06db;

  private View view7f0a069b;

  public NewAcountCodeFragment_ViewBinding(final NewAcountCodeFragment target, View source) {
    this.target = target;

    View view;
    target.txtPhoneInfo = Utils.findRequiredViewAsType(source, R.id.txt_phone_info, "field 'txtPhoneInfo'", TextView.class);
    // The field is named txtGetCode but it binds the txt_re_get_code view; the countdown writes
    // its text into this view.
    view = Utils.findRequiredView(source, R.id.txt_re_get_code, "field 'txtGetCode' and method 'onClicks'");
    target.txtGetCode = Utils.castView(view, R.id.txt_re_get_code, "field 'txtGetCode'", TextView.class);
    view7f0a06db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_btn, "field 'txtBtn' and method 'onClicks'");
    target.txtBtn = Utils.castView(view, R.id.txt_btn, "field 'txtBtn'", TextView.class);
    view7f0a069b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // The code field is only looked up here; the fragment adds its text watcher in initWidget.
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
  }

  @Override
  public void unbind() {
    NewAcountCodeFragment target = this.target;
    // Any call after the first unbind throws, because the target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPhoneInfo = null;
    target.txtGetCode = null;
    target.txtBtn = null;
    target.editCode = null;

    view7f0a06db.setOnClickListener(null);
    view7f0a06db = null;
    view7f0a069b.setOnClickListener(null);
    view7f0a069b = null;
  }
}
