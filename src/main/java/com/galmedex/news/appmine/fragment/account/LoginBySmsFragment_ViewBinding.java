/*
 * Binds the SMS-login fragment's views to its fields and sends every click on the clean icon, the
 * get-code text and the main button to the fragment's onClicks. The constructor must run after the
 * layout is inflated, because each lookup is required and fails if the id is missing. unbind then
 * reverses the work once: it clears the fields and detaches the listeners.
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
 * <p>手机验证码登录
 */
public class LoginBySmsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as already cleared.
   */
  private LoginBySmsFragment target;

  /**
   * The clickable views are kept here only so that unbind can detach their listeners after the
   * fragment's fields are nulled.
   */
  private View view7f0a06ee;

  private View view7f0a06c2;

  private View view7f0a0473;

  public LoginBySmsFragment_ViewBinding(final LoginBySmsFragment target, View source) {
    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    // The clean icon stays a plain View with no cast, but the lookup is still required and the
    // view still gets the shared click handler.
    view = Utils.findRequiredView(source, R.id.icon_btn_clean, "field 'iconClean' and method 'onClicks'");
    target.iconClean = view;
    view7f0a06ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_btn_get_code, "field 'txtGetCode' and method 'onClicks'");
    target.txtGetCode = Utils.castView(view, R.id.txt_btn_get_code, "field 'txtGetCode'", TextView.class);
    view7f0a06c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_btn, "field 'txtBtn' and method 'onClicks'");
    target.txtBtn = Utils.castView(view, R.id.txt_btn, "field 'txtBtn'", TextView.class);
    view7f0a0473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginBySmsFragment target = this.target;
    // A second call to unbind throws instead of failing later on the null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editCode = null;
    target.iconClean = null;
    target.txtGetCode = null;
    target.txtBtn = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer reach it.
    view7f0a06ee.setOnClickListener(null);
    view7f0a06ee = null;
    view7f0a06c2.setOnClickListener(null);
    view7f0a06c2 = null;
    view7f0a0473.setOnClickListener(null);
    view7f0a0473 = null;
  }
}
