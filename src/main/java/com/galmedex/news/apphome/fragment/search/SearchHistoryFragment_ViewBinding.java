/*
 * Butter Knife binding for SearchHistoryFragment. It fills five view fields by id and routes
 * clicks on the cancel text and the search icon to onClicks. unbind clears the fields and removes
 * both click listeners.
 */
package com.galmedex.news.apphome.fragment.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lk.robin.SEditText;
import com.galmedex.news.apphome.R;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
    private SearchHistoryFragment target;

    /**
     * The two click views are kept so that unbind can remove their listeners.
     */
    private View viewBtnCancel;
    private View viewImSearch;

    public SearchHistoryFragment_ViewBinding(final SearchHistoryFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or has the wrong type, naming the
        // field in the message.
        target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", SEditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.txtLsss = Utils.findRequiredViewAsType(source, R.id.txt_title_lsss, "field 'txtLsss'", TextView.class);
        target.recyclerViewHot = Utils.findRequiredViewAsType(source, R.id.recycler_view_hot, "field 'recyclerViewHot'", RecyclerView.class);
        // findRequiredView throws when the view is missing. The text names onClicks as the method
        // that needed the view.
        view = Utils.findRequiredView(source, R.id.txt_btn_cancel, "method 'onClicks'");
        viewBtnCancel = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run again, so
        // a fast double tap calls onClicks once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both views go to the same method, which branches on the clicked view's id.
                target.onClicks(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_search, "method 'onClicks'");
        viewImSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicks(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SearchHistoryFragment target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_search = null;
        target.editSearch = null;
        target.mRecyclerView = null;
        target.txtLsss = null;
        target.recyclerViewHot = null;

        // Removing the listeners ends their references to the fragment, so later taps no longer
        // reach onClicks.
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewImSearch.setOnClickListener(null);
        viewImSearch = null;
    }
}
