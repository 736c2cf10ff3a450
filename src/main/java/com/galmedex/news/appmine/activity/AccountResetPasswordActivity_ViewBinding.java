/*
 * Connects AccountResetPasswordActivity's fields to views in its layout and routes clicks on the
 * get-code, submit and close views to OnClicks, which tells them apart by id. The one-argument
 * constructor searches from the window's decor view. Each lookup fails, with the given
 * description, if a required view is missing or of the wrong type. The three clickable views are
 * kept in fields so that unbind can detach their listeners.
 */
package com.galmedex.news.appmine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmedex.news.appmine.R;

public class AccountResetPasswordActivity_ViewBinding implements Unbinder {
  private AccountResetPasswordActivity target;

  private View viewTxtBtn;

  private View viewTxtGetCode;

  private View viewBtnClose;

  public AccountResetPasswordActivity_ViewBinding(AccountResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountResetPasswordActivity_ViewBinding(final AccountResetPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_btn_get_code, "field 'txtGetCode' and method 'OnClicks'");
    target.txtGetCode = Utils.castView(view, R.id.txt_btn_get_code, "field 'txtGetCode'", TextView.class);
    viewTxtGetCode = view;
    // DebouncingOnClickListener ignores a repeat click until the first click has been handled,
    // then forwards the view to OnClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_btn, "field 'txtBtn' and method 'OnClicks'");
    target.txtBtn = Utils.castView(view, R.id.txt_btn, "field 'txtBtn'", TextView.class);
    viewTxtBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    target.editPwd1 = Utils.findRequiredViewAsType(source, R.id.edit_old_pwd, "field 'editPwd1'", EditText.class);
    target.editPwd2 = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd, "field 'editPwd2'", EditText.class);
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb_old, "field 'cb1'", CheckBox.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb_new, "field 'cb2'", CheckBox.class);
    // btn_close has a click binding but no field, so this view is held only in viewBtnClose.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'OnClicks'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountResetPasswordActivity target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtGetCode = null;
    target.txtBtn = null;
    target.editPhone = null;
    target.editCode = null;
    target.editPwd1 = null;
    target.editPwd2 = null;
    target.cb1 = null;
    target.cb2 = null;

    // Removing the listeners means these views can no longer reach the activity through OnClicks
    // once bindings are cleared.
    viewTxtGetCode.setOnClickListener(null);
    viewTxtGetCode = null;
    viewTxtBtn.setOnClickListener(null);
    viewTxtBtn = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
