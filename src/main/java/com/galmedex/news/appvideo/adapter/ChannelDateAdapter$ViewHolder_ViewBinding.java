/*
 * Butter Knife binding for ChannelDateAdapter's row holder: the constructor finds the tv_date
 * TextView in the row view and stores it in the holder, and unbind sets it back to null. Calling
 * unbind a second time throws IllegalStateException.
 */
package com.galmedex.news.appvideo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.news.appvideo.R;

public class ChannelDateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChannelDateAdapter.ViewHolder target;

  public ChannelDateAdapter$ViewHolder_ViewBinding(ChannelDateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelDateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
  }
}
