/*
 * Connects CommunityClassifyAdapter.DataHolder's two fields to views that are looked up in the row
 * by id and checked for type. unbind clears both fields, and it works only once.
 */
package com.galmedex.news.appservice.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.robin.STextView;
import com.galmedex.news.appservice.R;

public class CommunityClassifyAdapter$DataHolder_ViewBinding implements Unbinder {
  private CommunityClassifyAdapter.DataHolder target;

  public CommunityClassifyAdapter$DataHolder_ViewBinding(CommunityClassifyAdapter.DataHolder target, View source) {
    this.target = target;

    target.rl_classify = Utils.findRequiredViewAsType(source, R.id.rl_classify, "field 'rl_classify'", RelativeLayout.class);
    target.tv_classify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tv_classify'", STextView.class);
  }

  @Override
  public void unbind() {
    CommunityClassifyAdapter.DataHolder target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_classify = null;
    target.tv_classify = null;
  }
}
