/*
 * Binds the content FrameLayout of TestMineActvity by id and clears it on unbind; a second unbind
 * throws.
 */
package com.galmedex.news.appmine.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.news.appmine.R;

public class TestMineActvity_ViewBinding implements Unbinder {
    private TestMineActvity target;

    public TestMineActvity_ViewBinding(TestMineActvity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TestMineActvity_ViewBinding(TestMineActvity target, View source) {
        this.target = target;

        // Throws if R.id.content is missing from the root or is not a FrameLayout.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        TestMineActvity target = this.target;
        // The target is nulled by the first unbind, which is how a repeated call is caught.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.content = null;
    }
}
