/*
 * Binds TestServiceActivity's content field to the FrameLayout with id content. The lookup
 * searches the window's decor view unless another root view is passed. unbind clears the field and
 * the stored target, and a second call throws IllegalStateException.
 */
package com.galmedex.news.appservice.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.news.appservice.R;

public class TestServiceActivity_ViewBinding implements Unbinder {
  private TestServiceActivity target;

  public TestServiceActivity_ViewBinding(TestServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestServiceActivity_ViewBinding(TestServiceActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TestServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
