/*
 * Binds ReceiptActivity's fields to views in its layout and sends clicks from twelve views to the
 * activity's single onViewClicked, which tells them apart by view id. The constructor fills
 * seventeen activity fields. Three of the clickable views, the submit button, the scan icon and
 * the date row, are kept only for their listeners. unbind nulls the fields and detaches every
 * listener, and binding must happen after the layout is inflated, with one unbind per binding.
 */
package com.galmedex.news.appservice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmedex.news.appservice.R;
import com.zyyoona7.picker.DatePickerView;

public class ReceiptActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * are already cleared.
   */
  private ReceiptActivity target;

  /**
   * These fields hold each clicked view only so unbind can remove its listener; they are kept here
   * because three of those views have no field in the activity.
   */
  private View titleBackView;

  private View tvAdressView;

  private View tvRecordView;

  private View tvTypeView;

  private View tvTypePersonView;

  private View tvTypeCompanyView;

  private View tvTypeSureView;

  private View tvBirthCancelView;

  private View tvBirthOkView;

  private View tvReceiptShakeView;

  private View ivScanView;

  private View rlDateView;

  /**
   * Searches from the decor view, so ids anywhere in the activity's window are found.
   */
  @UiThread
  public ReceiptActivity_ViewBinding(ReceiptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source parameter lets a caller bind against any root view that contains the layout.
   */
  @UiThread
  public ReceiptActivity_ViewBinding(final ReceiptActivity target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click source, one findRequiredView call feeds both.
    // castView checks the type, and the description string names the field and method, so a
    // missing or mistyped view fails with a readable message.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onViewClicked'");
    target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", ImageView.class);
    titleBackView = view;
    // The debouncing listener drops a tap that follows too closely on the previous one, so a
    // double tap on the submit button does not post the receipt twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display and input views are found and cast in one step with no listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_adress, "field 'tv_adress' and method 'onViewClicked'");
    target.tv_adress = Utils.castView(view, R.id.tv_adress, "field 'tv_adress'", TextView.class);
    tvAdressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tv_record' and method 'onViewClicked'");
    target.tv_record = Utils.castView(view, R.id.tv_record, "field 'tv_record'", TextView.class);
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_type_pop = Utils.findRequiredViewAsType(source, R.id.rl_type_pop, "field 'rl_type_pop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onViewClicked'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_person, "field 'tv_type_person' and method 'onViewClicked'");
    target.tv_type_person = Utils.castView(view, R.id.tv_type_person, "field 'tv_type_person'", TextView.class);
    tvTypePersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_company, "field 'tv_type_company' and method 'onViewClicked'");
    target.tv_type_company = Utils.castView(view, R.id.tv_type_company, "field 'tv_type_company'", TextView.class);
    tvTypeCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_sure, "field 'tv_type_sure' and method 'onViewClicked'");
    target.tv_type_sure = Utils.castView(view, R.id.tv_type_sure, "field 'tv_type_sure'", TextView.class);
    tvTypeSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birth_cancel, "field 'tv_birth_cancel' and method 'onViewClicked'");
    target.tv_birth_cancel = Utils.castView(view, R.id.tv_birth_cancel, "field 'tv_birth_cancel'", TextView.class);
    tvBirthCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birth_ok, "field 'tv_birth_ok' and method 'onViewClicked'");
    target.tv_birth_ok = Utils.castView(view, R.id.tv_birth_ok, "field 'tv_birth_ok'", TextView.class);
    tvBirthOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_datepicker_pop = Utils.findRequiredViewAsType(source, R.id.rl_datepicker_pop, "field 'rl_datepicker_pop'", RelativeLayout.class);
    target.date_picker_view = Utils.findRequiredViewAsType(source, R.id.date_picker_view, "field 'date_picker_view'", DatePickerView.class);
    // The submit button has no activity field, so only its listener is set and the view is kept in
    // this class; the scan icon and date row below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.tv_receipt_shake, "method 'onViewClicked'");
    tvReceiptShakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_date, "method 'onViewClicked'");
    rlDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Runs on the main thread before the activity goes away. CallSuper means any override must call
   * this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReceiptActivity target = this.target;
    // Copying target into a local first lets the null check and the clearing work on one value.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back = null;
    target.title = null;
    target.et_code = null;
    target.et_num = null;
    target.et_money = null;
    target.tv_date = null;
    target.tv_adress = null;
    target.tv_record = null;
    target.rl_type_pop = null;
    target.tv_type = null;
    target.tv_type_person = null;
    target.tv_type_company = null;
    target.tv_type_sure = null;
    target.tv_birth_cancel = null;
    target.tv_birth_ok = null;
    target.rl_datepicker_pop = null;
    target.date_picker_view = null;

    // Each listener captured the activity, so clearing it breaks the view-to-activity reference
    // before the view field itself is dropped.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tvAdressView.setOnClickListener(null);
    tvAdressView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvTypePersonView.setOnClickListener(null);
    tvTypePersonView = null;
    tvTypeCompanyView.setOnClickListener(null);
    tvTypeCompanyView = null;
    tvTypeSureView.setOnClickListener(null);
    tvTypeSureView = null;
    tvBirthCancelView.setOnClickListener(null);
    tvBirthCancelView = null;
    tvBirthOkView.setOnClickListener(null);
    tvBirthOkView = null;
    tvReceiptShakeView.setOnClickListener(null);
    tvReceiptShakeView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    rlDateView.setOnClickListener(null);
    rlDateView = null;
  }
}
