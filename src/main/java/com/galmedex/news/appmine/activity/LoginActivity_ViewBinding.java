/*
 * Connects LoginActivity's view fields and its click handler to the laid-out views, and implements
 * ButterKnife's Unbinder to undo that. The constructor looks up each id under a source view, casts
 * and assigns seven fields, and gives six views a debouncing listener that forwards to
 * onViewClicked. unbind reverses this by nulling the fields and detaching the listeners. The saved
 * click views let unbind reach the views that have no field, rl_wechat and txt_user_xy.
 */
package com.galmedex.news.appmine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmedex.news.appmine.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null target marks the bindings as cleared and makes a second unbind
   * throw.
   */
  private LoginActivity target;

  /**
   * The six clickable views, kept so that unbind can remove their listeners.
   */
  private View titleBackClick;
  private View tvCodeGetClick;
  private View tvLoginClick;
  private View ivCheckClick;
  private View rlWechatClick;
  private View txtUserXyClick;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup. The description string names the field and method that need this id, and
    // is used in the error when the id is absent.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onViewClicked'");
    target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", ImageView.class);
    titleBackClick = view;
    // ButterKnife's debouncing listener ignores a click that comes right after one it has just
    // handled, so a quick double tap on send or login runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_get, "field 'tv_code_get' and method 'onViewClicked'");
    target.tv_code_get = Utils.castView(view, R.id.tv_code_get, "field 'tv_code_get'", TextView.class);
    tvCodeGetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClicked'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'iv_check' and method 'onViewClicked'");
    target.iv_check = Utils.castView(view, R.id.iv_check, "field 'iv_check'", ImageView.class);
    ivCheckClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_wechat has no field on the activity, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'onViewClicked'");
    rlWechatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_user_xy, "method 'onViewClicked'");
    txtUserXyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back = null;
    target.title = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_code_get = null;
    target.tv_login = null;
    target.iv_check = null;

    // Removing the listeners stops these views from holding the activity through them after
    // unbind.
    titleBackClick.setOnClickListener(null);
    titleBackClick = null;
    tvCodeGetClick.setOnClickListener(null);
    tvCodeGetClick = null;
    tvLoginClick.setOnClickListener(null);
    tvLoginClick = null;
    ivCheckClick.setOnClickListener(null);
    ivCheckClick = null;
    rlWechatClick.setOnClickListener(null);
    rlWechatClick = null;
    txtUserXyClick.setOnClickListener(null);
    txtUserXyClick = null;
  }
}
