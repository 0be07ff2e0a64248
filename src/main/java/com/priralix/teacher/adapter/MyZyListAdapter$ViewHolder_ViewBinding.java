/*
 * Fills the five view fields of a MyZyListAdapter.ViewHolder from its row view and can clear them
 * again. The constructor does all lookups at once; unbind drops the holder reference and nulls the
 * same fields, and a second unbind throws because the reference is already gone.
 */
package com.priralix.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priralix.teacher.R;

public class MyZyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyZyListAdapter.ViewHolder target;

  public MyZyListAdapter$ViewHolder_ViewBinding(MyZyListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the given class, and the
    // message names the field that failed.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvTimuName = Utils.findRequiredViewAsType(source, R.id.tv_timu_name, "field 'tvTimuName'", TextView.class);
    target.rvTiPhoto = Utils.findRequiredViewAsType(source, R.id.rv_ti_photo, "field 'rvTiPhoto'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyZyListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTeacherName = null;
    target.tvDes = null;
    target.tvTimuName = null;
    target.rvTiPhoto = null;
  }
}
