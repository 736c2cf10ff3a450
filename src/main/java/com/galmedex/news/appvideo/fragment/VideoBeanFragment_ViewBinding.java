/*
 * Looks up three views by id in the source view, stores them in the fragment's fields, and nulls
 * those fields again in unbind so the fragment stops holding the views.
 */
package com.galmedex.news.appvideo.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.galmedex.news.appvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoBeanFragment_ViewBinding implements Unbinder {
  private VideoBeanFragment target;

  public VideoBeanFragment_ViewBinding(VideoBeanFragment target, View source) {
    this.target = target;

    // Each lookup throws if no view has the id or the view has another type; the quoted text names
    // the field in that error.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartRe = Utils.findRequiredViewAsType(source, R.id.smart_re, "field 'smartRe'", SmartRefreshLayout.class);
    target.rootEmpty = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'rootEmpty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    VideoBeanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind finds null and throws above.
    this.target = null;

    target.recycler = null;
    target.smartRe = null;
    target.rootEmpty = null;
  }
}
