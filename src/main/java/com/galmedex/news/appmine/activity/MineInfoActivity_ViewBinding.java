/*
 * Connects a MineInfoActivity to its layout by looking up each view by id, storing it in the
 * matching activity field, and sending taps on twelve views to the activity's single onViewClicked
 * method. The constructor does all lookups and listener wiring once, and unbind reverses it.
 * Twenty activity fields are filled, and every clickable view is also kept in a click* field so
 * its listener can be detached later. Bind once, then unbind once: a second unbind throws
 * IllegalStateException, because the target reference is cleared by the first call.
 */
package com.galmedex.news.appmine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lk.robin.commonlibrary.views.RoundImageView;
import com.galmedex.news.appmine.R;
import com.zyyoona7.picker.DatePickerView;

public class MineInfoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind; null means the bindings have been
     * cleared, which is how unbind detects a repeated call.
     */
    private MineInfoActivity target;

    /**
     * Clickable views are kept here as well as in the activity, because unbind nulls the activity
     * fields but still needs these views to remove their listeners; tv_sex_cancel has no activity
     * field, so its field here is its only reference.
     */
    private View clickTitleBack;
    private View clickTitleRight;
    private View clickHead;
    private View clickRlSex;
    private View clickRlBirth;
    private View clickRlArea;
    private View clickTvLoginOut;
    private View clickTvSexMale;
    private View clickTvSexFemale;
    private View clickTvBirthCancel;
    private View clickTvBirthOk;
    private View clickTvSexCancel;

    public MineInfoActivity_ViewBinding(MineInfoActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set, or
        // the required-view lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the description string names
        // the field and method so that error says which binding failed.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onViewClicked'");
        target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", ImageView.class);
        clickTitleBack = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled on the main thread, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor passes the tapped view, so onViewClicked must
                // tell the twelve sources apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling use findRequiredViewAsType, which does the lookup and the
        // typed cast in one call.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onViewClicked'");
        target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
        clickTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'");
        target.head = Utils.castView(view, R.id.head, "field 'head'", RoundImageView.class);
        clickHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.et_nick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'et_nick'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rl_sex' and method 'onViewClicked'");
        target.rl_sex = Utils.castView(view, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
        clickRlSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_birth, "field 'rl_birth' and method 'onViewClicked'");
        target.rl_birth = Utils.castView(view, R.id.rl_birth, "field 'rl_birth'", RelativeLayout.class);
        clickRlBirth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tv_birth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_area, "field 'rl_area' and method 'onViewClicked'");
        target.rl_area = Utils.castView(view, R.id.rl_area, "field 'rl_area'", RelativeLayout.class);
        clickRlArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        target.tv_account_info = Utils.findRequiredViewAsType(source, R.id.tv_account_info, "field 'tv_account_info'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tv_login_out' and method 'onViewClicked'");
        target.tv_login_out = Utils.castView(view, R.id.tv_login_out, "field 'tv_login_out'", TextView.class);
        clickTvLoginOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_sex_pop and, below, rl_datepicker_pop are only bound here; the choice buttons inside
        // them get their own listeners that share the same handler.
        target.rl_sex_pop = Utils.findRequiredViewAsType(source, R.id.rl_sex_pop, "field 'rl_sex_pop'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_sex_male, "field 'tv_sex_male' and method 'onViewClicked'");
        target.tv_sex_male = Utils.castView(view, R.id.tv_sex_male, "field 'tv_sex_male'", TextView.class);
        clickTvSexMale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sex_female, "field 'tv_sex_female' and method 'onViewClicked'");
        target.tv_sex_female = Utils.castView(view, R.id.tv_sex_female, "field 'tv_sex_female'", TextView.class);
        clickTvSexFemale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_birth_cancel, "field 'tv_birth_cancel' and method 'onViewClicked'");
        target.tv_birth_cancel = Utils.castView(view, R.id.tv_birth_cancel, "field 'tv_birth_cancel'", TextView.class);
        clickTvBirthCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_birth_ok, "field 'tv_birth_ok' and method 'onViewClicked'");
        target.tv_birth_ok = Utils.castView(view, R.id.tv_birth_ok, "field 'tv_birth_ok'", TextView.class);
        clickTvBirthOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl_datepicker_pop = Utils.findRequiredViewAsType(source, R.id.rl_datepicker_pop, "field 'rl_datepicker_pop'", RelativeLayout.class);
        target.date_picker_view = Utils.findRequiredViewAsType(source, R.id.date_picker_view, "field 'date_picker_view'", DatePickerView.class);
        // tv_sex_cancel gets a listener but no activity field, so its description mentions only
        // the method.
        view = Utils.findRequiredView(source, R.id.tv_sex_cancel, "method 'onViewClicked'");
        clickTvSexCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field nulled before any clearing, so a second
        // call fails at the null check instead of clearing twice.
        MineInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, activity code that reads any of these fields gets null, so it must not touch
        // views once unbind has run.
        target.title_back = null;
        target.title = null;
        target.title_right = null;
        target.head = null;
        target.et_nick = null;
        target.rl_sex = null;
        target.tv_sex = null;
        target.rl_birth = null;
        target.tv_birth = null;
        target.rl_area = null;
        target.tv_area = null;
        target.tv_account_info = null;
        target.tv_login_out = null;
        target.rl_sex_pop = null;
        target.tv_sex_male = null;
        target.tv_sex_female = null;
        target.tv_birth_cancel = null;
        target.tv_birth_ok = null;
        target.rl_datepicker_pop = null;
        target.date_picker_view = null;

        // Removing each listener stops the views from keeping the anonymous listeners, and through
        // them the activity, reachable.
        clickTitleBack.setOnClickListener(null);
        clickTitleBack = null;
        clickTitleRight.setOnClickListener(null);
        clickTitleRight = null;
        clickHead.setOnClickListener(null);
        clickHead = null;
        clickRlSex.setOnClickListener(null);
        clickRlSex = null;
        clickRlBirth.setOnClickListener(null);
        clickRlBirth = null;
        clickRlArea.setOnClickListener(null);
        clickRlArea = null;
        clickTvLoginOut.setOnClickListener(null);
        clickTvLoginOut = null;
        clickTvSexMale.setOnClickListener(null);
        clickTvSexMale = null;
        clickTvSexFemale.setOnClickListener(null);
        clickTvSexFemale = null;
        clickTvBirthCancel.setOnClickListener(null);
        clickTvBirthCancel = null;
        clickTvBirthOk.setOnClickListener(null);
        clickTvBirthOk = null;
        clickTvSexCancel.setOnClickListener(null);
        clickTvSexCancel = null;
    }
}
