/*
 * Binds the back arrow, title text and community RecyclerView of CommunitySelectActivity into its
 * fields and sends debounced back-arrow clicks to onViewClicked. unbind clears those fields and
 * the click listener, and throws if it is called a second time.
 */
package com.galmedex.news.appservice.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmedex.news.appservice.R;

public class CommunitySelectActivity_ViewBinding implements Unbinder {
  private CommunitySelectActivity target;

  private View titleBackView;

  /**
   * Looks views up under the window's decor view, so the activity's layout must already be set.
   */
  public CommunitySelectActivity_ViewBinding(CommunitySelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunitySelectActivity_ViewBinding(final CommunitySelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onViewClicked'");
    target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", android.widget.ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", android.widget.TextView.class);
    target.rv_community_classify = Utils.findRequiredViewAsType(source, R.id.rv_community_classify, "field 'rv_community_classify'", androidx.recyclerview.widget.RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommunitySelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back = null;
    target.title = null;
    target.rv_community_classify = null;

    // The listener holds the activity, so it is removed to let the activity be released once
    // unbound.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
