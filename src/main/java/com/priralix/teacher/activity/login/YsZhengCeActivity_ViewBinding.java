package com.priralix.teacher.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.priralix.teacher.R;
import com.priralix.teacher.activity.BaseActivity_ViewBinding;

public class YsZhengCeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private YsZhengCeActivity target;

  public YsZhengCeActivity_ViewBinding(YsZhengCeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YsZhengCeActivity_ViewBinding(YsZhengCeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    YsZhengCeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;

    super.unbind();
  }
}
