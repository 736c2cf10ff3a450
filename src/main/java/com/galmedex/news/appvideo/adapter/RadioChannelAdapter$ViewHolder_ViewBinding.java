/*
 * Butter Knife binding for RadioChannelAdapter's row holder. The constructor finds the name
 * TextView, the tip ImageView, the GifImageView and the CardView root in the row and stores them
 * in the holder. unbind sets all four back to null. Each lookup fails when its id is missing or
 * has another view type, and a second unbind throws IllegalStateException.
 */
package com.galmedex.news.appvideo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.news.appvideo.R;

import pl.droidsonroids.gif.GifImageView;

public class RadioChannelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RadioChannelAdapter.ViewHolder target;

  public RadioChannelAdapter$ViewHolder_ViewBinding(RadioChannelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", GifImageView.class);
    target.cvRoot = Utils.findRequiredViewAsType(source, R.id.cv_root, "field 'cvRoot'", CardView.class);
  }

  @Override
  public void unbind() {
    RadioChannelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivTip = null;
    target.ivGif = null;
    target.cvRoot = null;
  }
}
