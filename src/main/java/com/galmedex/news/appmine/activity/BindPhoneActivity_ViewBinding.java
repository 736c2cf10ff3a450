/*
 * Looks up the bind-phone screen's views in a source view and assigns them to the activity's
 * fields. Clicks on the back, get-code and bind views go to onViewClicked through debouncing
 * listeners. The one-argument constructor searches the window's decor view. unbind clears the
 * fields and detaches the three listeners, and it throws if called again.
 */
package com.galmedex.news.appmine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmedex.news.appmine.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * The three click-bound views are held here so that unbind can remove their listeners.
   */
  private View view2131296609;

  private View view2131296897;

  private View view2131296906;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onViewClicked'");
    target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", ImageView.class);
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click views report to the same onViewClicked, which tells them apart by id.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_get, "field 'tv_code_get' and method 'onViewClicked'");
    target.tv_code_get = Utils.castView(view, R.id.tv_code_get, "field 'tv_code_get'", TextView.class);
    view2131296897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tv_bind' and method 'onViewClicked'");
    target.tv_bind = Utils.castView(view, R.id.tv_bind, "field 'tv_bind'", TextView.class);
    view2131296906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Nulling target right after this check makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back = null;
    target.title = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_code_get = null;
    target.tv_bind = null;

    // Detaching the listeners releases their captured reference to the activity.
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
  }
}
