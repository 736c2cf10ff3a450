/*
 * Binds the three views of a CommunityClassifyBottomAdapter.DataHolder from its inflated item view
 * and releases them through ButterKnife's Unbinder. The constructor fills the holder's fields by
 * id. unbind drops both the stored holder and those fields, and a second call throws
 * IllegalStateException.
 */
package com.galmedex.news.appservice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.robin.STextView;
import com.galmedex.news.appservice.R;

public class CommunityClassifyBottomAdapter$DataHolder_ViewBinding implements Unbinder {
  private CommunityClassifyBottomAdapter.DataHolder target;

  public CommunityClassifyBottomAdapter$DataHolder_ViewBinding(
      CommunityClassifyBottomAdapter.DataHolder target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type under that id; the quoted field name labels
    // the failure when it does not.
    target.rl_classify = Utils.findRequiredViewAsType(source, R.id.rl_classify, "field 'rl_classify'", RelativeLayout.class);
    target.tv_classify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tv_classify'", STextView.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommunityClassifyBottomAdapter.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_classify = null;
    target.tv_classify = null;
    target.iv_check = null;
  }
}
