/*
 * Binds the channel row holder's name text, tip icon and card from the row layout onto the
 * holder's fields, and unbind sets those fields back to null; a binder can be unbound once only.
 */
package com.galmedex.news.appvideo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.news.appvideo.R;

public class TvChannelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TvChannelAdapter.ViewHolder target;

  @UiThread
  public TvChannelAdapter$ViewHolder_ViewBinding(TvChannelAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class, so a wrong row layout fails here, when the holder is created.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    target.cvRoot = Utils.findRequiredViewAsType(source, R.id.cv_root, "field 'cvRoot'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvChannelAdapter.ViewHolder target = this.target;
    // A second unbind fails with this exception instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivTip = null;
    target.cvRoot = null;
  }
}
