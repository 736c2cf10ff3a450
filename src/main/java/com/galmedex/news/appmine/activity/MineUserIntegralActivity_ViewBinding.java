/*
 * Binds MineUserIntegralActivity's two title views and routes taps on the right title and the back
 * icon to its OnClicks method. The click views are kept in this class so unbind can detach their
 * listeners after nulling the activity fields. Bind once and unbind once.
 */
package com.galmedex.news.appmine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmedex.news.appmine.R;

public class MineUserIntegralActivity_ViewBinding implements Unbinder {
    private MineUserIntegralActivity target;

    /**
     * Needed because the back icon has no activity field, and unbind nulls txtRightTitle before it
     * removes the listeners.
     */
    private View clickTxtRightTitle;
    private View clickIcBack;

    public MineUserIntegralActivity_ViewBinding(MineUserIntegralActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineUserIntegralActivity_ViewBinding(final MineUserIntegralActivity target, View source) {
        this.target = target;

        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_right_title, "field 'txtRightTitle' and method 'OnClicks'");
        target.txtRightTitle = Utils.castView(view, R.id.txt_right_title, "field 'txtRightTitle'", TextView.class);
        clickTxtRightTitle = view;
        // A debouncing listener ignores a second tap that arrives before the first has been
        // handled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        // The back icon is looked up for its click only; OnClicks separates it from the right
        // title by view id.
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'OnClicks'");
        clickIcBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineUserIntegralActivity target = this.target;
        // The first call nulls target, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtTitle = null;
        target.txtRightTitle = null;

        // Removing the listeners stops the views from keeping the activity reachable through them.
        clickTxtRightTitle.setOnClickListener(null);
        clickTxtRightTitle = null;
        clickIcBack.setOnClickListener(null);
        clickIcBack = null;
    }
}
