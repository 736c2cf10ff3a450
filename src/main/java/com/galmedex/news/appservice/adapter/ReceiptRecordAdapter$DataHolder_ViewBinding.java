/*
 * Binds the invoice code, invoice number and state text views of a ReceiptRecordAdapter.DataHolder
 * by id and clears them on unbind. Each lookup requires a TextView under its id. unbind forgets
 * the held holder before nulling its fields, so a second call throws IllegalStateException.
 */
package com.galmedex.news.appservice.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.news.appservice.R;

public class ReceiptRecordAdapter$DataHolder_ViewBinding implements Unbinder {
  private ReceiptRecordAdapter.DataHolder target;

  public ReceiptRecordAdapter$DataHolder_ViewBinding(ReceiptRecordAdapter.DataHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears in the failure if the id is missing.
    target.iv_receipt_code = Utils.findRequiredViewAsType(source, R.id.iv_receipt_code, "field 'iv_receipt_code'", TextView.class);
    target.iv_receipt_num = Utils.findRequiredViewAsType(source, R.id.iv_receipt_num, "field 'iv_receipt_num'", TextView.class);
    target.tv_receipt_state = Utils.findRequiredViewAsType(source, R.id.tv_receipt_state, "field 'tv_receipt_state'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiptRecordAdapter.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_receipt_code = null;
    target.iv_receipt_num = null;
    target.tv_receipt_state = null;
  }
}
