/*
 * Fills the fragment's eight view fields by finding each id in the inflated root view and casting
 * it to the field's type, and clears them again on unbind. The constructor assigns every field at
 * once, and unbind may run only once, since it nulls target and a second call throws.
 */
package com.galmedex.news.appservice.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lk.robin.STextView;
import com.lk.robin.commonlibrary.views.RoundImageView;
import com.galmedex.news.appservice.R;

public class CommunityMainPageFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings were already cleared.
   */
  private CommunityMainPageFragment target;

  public CommunityMainPageFragment_ViewBinding(CommunityMainPageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", STextView.class);
    target.tv_publish_num = Utils.findRequiredViewAsType(source, R.id.tv_publish_num, "field 'tv_publish_num'", STextView.class);
    target.tv_support_num = Utils.findRequiredViewAsType(source, R.id.tv_support_num, "field 'tv_support_num'", STextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", STextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", STextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    CommunityMainPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references, so the fragment does not keep a destroyed view
    // hierarchy alive.
    target.iv_head = null;
    target.tv_nickname = null;
    target.tv_publish_num = null;
    target.tv_support_num = null;
    target.tv_desc = null;
    target.tv_address = null;
    target.mViewPager = null;
    target.tabLayout = null;
  }
}
