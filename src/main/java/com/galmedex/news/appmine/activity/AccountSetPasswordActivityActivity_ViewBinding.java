/*
 * Looks up the set-password screen's views in a source view and assigns them to the activity's
 * fields. Clicks on the get-code button, the main button and the close button go to the activity's
 * OnClicks method through debouncing listeners. The one-argument constructor searches the window's
 * decor view. unbind must run once after binding: it clears the activity's fields and detaches the
 * three click listeners, and a second call throws.
 */
package com.galmedex.news.appmine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmedex.news.appmine.R;

public class AccountSetPasswordActivityActivity_ViewBinding implements Unbinder {
  private AccountSetPasswordActivityActivity target;

  /**
   * Each click-bound view is kept so that unbind can remove its listener later.
   */
  private View view2131296358;

  private View view2131296378;

  /**
   * The close button is bound to OnClicks but to no field of the activity, so this is the only
   * reference held for it.
   */
  private View view2131296267;

  @UiThread
  public AccountSetPasswordActivityActivity_ViewBinding(AccountSetPasswordActivityActivity target) {
    // Binding from the decor view needs the activity's content view to be set already, since every
    // lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSetPasswordActivityActivity_ViewBinding(final AccountSetPasswordActivityActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.txt_btn_get_code, "field 'txtGetCode' and method 'OnClicks'");
    target.txtGetCode = Utils.castView(view, R.id.txt_btn_get_code, "field 'txtGetCode'", TextView.class);
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_btn, "field 'txtBtn' and method 'OnClicks'");
    target.txtBtn = Utils.castView(view, R.id.txt_btn, "field 'txtBtn'", TextView.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    target.editPwd1 = Utils.findRequiredViewAsType(source, R.id.edit_pwd_1, "field 'editPwd1'", EditText.class);
    target.editPwd2 = Utils.findRequiredViewAsType(source, R.id.edit_pwd_2, "field 'editPwd2'", EditText.class);
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb_1, "field 'cb1'", CheckBox.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb_2, "field 'cb2'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'OnClicks'");
    view2131296267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSetPasswordActivityActivity target = this.target;
    // A second call throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes the check above catch a repeated call.
    this.target = null;

    target.txtGetCode = null;
    target.txtBtn = null;
    target.editPhone = null;
    target.editCode = null;
    target.editPwd1 = null;
    target.editPwd2 = null;
    target.cb1 = null;
    target.cb2 = null;

    // Removing the listeners drops the anonymous listeners' captured reference to target.
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296267.setOnClickListener(null);
    view2131296267 = null;
  }
}
