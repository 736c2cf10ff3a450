/*
 * Binds the view fields of JiFenTaskAdapter.ViewHolder from a row view and clears them again. The
 * constructor looks up each required view by id and casts it to the field's type. unbind nulls the
 * fields and can run only once per binding.
 */
package com.galmedex.news.appmine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.news.appmine.R;

public class JiFenTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JiFenTaskAdapter.ViewHolder target;

  public JiFenTaskAdapter$ViewHolder_ViewBinding(JiFenTaskAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // The ImageView field ivFinish is looked up under the id tv_finish.
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'ivFinish'", ImageView.class);
    target.tvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tvPrize'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    JiFenTaskAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.ivFinish = null;
    target.tvPrize = null;
    target.tvName = null;
    target.tvInfo = null;
  }
}
