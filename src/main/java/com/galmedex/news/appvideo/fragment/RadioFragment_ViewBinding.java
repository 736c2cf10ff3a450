/*
 * Connects a RadioFragment to the views in its inflated layout and later disconnects them. The
 * constructor looks up six views by id in the source view and stores each in the matching fragment
 * field. unbind() clears the reference to the fragment and then nulls the same six fields.
 */
package com.galmedex.news.appvideo.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.lk.robin.commonlibrary.views.SampleCoverVideo;
import com.galmedex.news.appvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @Description: 广播fragment
 */
public class RadioFragment_ViewBinding implements Unbinder {
    private RadioFragment target;

    /**
     * Utils.findRequiredViewAsType throws if an id is not present in source or the view has the
     * wrong class. The quoted field name is used in that error message, so a layout without one of
     * these ids fails here.
     */
    public RadioFragment_ViewBinding(RadioFragment target, View source) {
        this.target = target;

        target.rootEmpty = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'rootEmpty'", EmptyView.class);
        target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", SampleCoverVideo.class);
        target.rvChannel = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'rvChannel'", RecyclerView.class);
        target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
        target.rvPrograms = Utils.findRequiredViewAsType(source, R.id.rv_programs, "field 'rvPrograms'", RecyclerView.class);
        target.smartRe = Utils.findRequiredViewAsType(source, R.id.smart_re, "field 'smartRe'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RadioFragment target = this.target;
        // Because target is set to null on the next line, a second call to unbind() reaches this
        // check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the fragment no longer holds its views once the binding has
        // been released.
        target.rootEmpty = null;
        target.videoCover = null;
        target.rvChannel = null;
        target.rvDate = null;
        target.rvPrograms = null;
        target.smartRe = null;
    }
}
