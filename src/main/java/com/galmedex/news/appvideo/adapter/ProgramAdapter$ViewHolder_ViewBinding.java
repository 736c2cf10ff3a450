/*
 * Butter Knife binding for ProgramAdapter's row holder: the constructor finds the time, program
 * and status TextViews in the row and stores them in the holder, and unbind sets them to null.
 * target is cleared first, so calling unbind twice throws IllegalStateException.
 */
package com.galmedex.news.appvideo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.news.appvideo.R;

public class ProgramAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProgramAdapter.ViewHolder target;

  public ProgramAdapter$ViewHolder_ViewBinding(ProgramAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvProgram = Utils.findRequiredViewAsType(source, R.id.tv_program, "field 'tvProgram'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    ProgramAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvProgram = null;
    target.tvStatus = null;
  }
}
