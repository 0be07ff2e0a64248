package com.priralix.teacher.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.priralix.teacher.R;

public class MyKeShiActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyKeShiActivity target;

  public MyKeShiActivity_ViewBinding(MyKeShiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyKeShiActivity_ViewBinding(MyKeShiActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MyKeShiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    super.unbind();
  }
}
