package com.priralix.teacher.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.bunny.android.library.LoadDataLayout;
import com.priralix.teacher.R;

public class ShangKeJiLuActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShangKeJiLuActivity target;

  public ShangKeJiLuActivity_ViewBinding(ShangKeJiLuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShangKeJiLuActivity_ViewBinding(ShangKeJiLuActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ldl = Utils.findRequiredViewAsType(source, R.id.ldl, "field 'ldl'", LoadDataLayout.class);
  }

  @Override
  public void unbind() {
    ShangKeJiLuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rv = null;
    target.ldl = null;

    super.unbind();
  }
}
