package com.priralix.teacher.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.priralix.teacher.R;

public class ShangkeJiLuDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShangkeJiLuDetailActivity target;

  public ShangkeJiLuDetailActivity_ViewBinding(ShangkeJiLuDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShangkeJiLuDetailActivity_ViewBinding(ShangkeJiLuDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvTotalStudent = Utils.findRequiredViewAsType(source, R.id.tv_total_student, "field 'tvTotalStudent'", TextView.class);
    target.tvWatchCount = Utils.findRequiredViewAsType(source, R.id.tv_watch_count, "field 'tvWatchCount'", TextView.class);
    target.tvWatchRate = Utils.findRequiredViewAsType(source, R.id.tv_watch_rate, "field 'tvWatchRate'", TextView.class);
    target.tvHudongCount = Utils.findRequiredViewAsType(source, R.id.tv_hudong_count, "field 'tvHudongCount'", TextView.class);
    target.tvHudongRate = Utils.findRequiredViewAsType(source, R.id.tv_hudong_rate, "field 'tvHudongRate'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShangkeJiLuDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCourseName = null;
    target.tvTotalStudent = null;
    target.tvWatchCount = null;
    target.tvWatchRate = null;
    target.tvHudongCount = null;
    target.tvHudongRate = null;
    target.rv = null;

    super.unbind();
  }
}
