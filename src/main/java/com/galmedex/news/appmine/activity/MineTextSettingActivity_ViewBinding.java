/*
 * Binds the four views of MineTextSettingActivity by id from the given root and nulls them again
 * in unbind. None of these views gets a click listener here, so unbind only clears fields. Bind
 * once and unbind once.
 */
package com.galmedex.news.appmine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.news.appmine.R;
import com.warkiz.widget.IndicatorSeekBar;

public class MineTextSettingActivity_ViewBinding implements Unbinder {
    private MineTextSettingActivity target;

    public MineTextSettingActivity_ViewBinding(MineTextSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineTextSettingActivity_ViewBinding(MineTextSettingActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not of the requested type.
        target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tv_size_tip = Utils.findRequiredViewAsType(source, R.id.tv_size_tip, "field 'tv_size_tip'", TextView.class);
        target.textSeekBar = Utils.findRequiredViewAsType(source, R.id.textSeekBar, "field 'textSeekBar'", IndicatorSeekBar.class);
    }

    @Override
    public void unbind() {
        MineTextSettingActivity target = this.target;
        // A repeated unbind throws, because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title_back = null;
        target.title = null;
        target.tv_size_tip = null;
        target.textSeekBar = null;
    }
}
