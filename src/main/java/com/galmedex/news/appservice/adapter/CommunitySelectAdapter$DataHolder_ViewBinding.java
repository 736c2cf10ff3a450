/*
 * Binds the row container and text view of a CommunitySelectAdapter.DataHolder from its item view
 * by id and clears them on unbind. The Unbinder clears the held reference first, so a second
 * unbind throws IllegalStateException.
 */
package com.galmedex.news.appservice.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.robin.STextView;
import com.galmedex.news.appservice.R;

public class CommunitySelectAdapter$DataHolder_ViewBinding implements Unbinder {
  private CommunitySelectAdapter.DataHolder target;

  public CommunitySelectAdapter$DataHolder_ViewBinding(CommunitySelectAdapter.DataHolder target,
      View source) {
    this.target = target;

    // Missing or wrongly typed views fail here, named by the quoted field.
    target.rl_classify = Utils.findRequiredViewAsType(source, R.id.rl_classify, "field 'rl_classify'", RelativeLayout.class);
    target.tv_classify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tv_classify'", STextView.class);
  }

  @Override
  public void unbind() {
    CommunitySelectAdapter.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_classify = null;
    target.tv_classify = null;
  }
}
