package com.priralix.teacher.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralix.teacher.R;
import com.priralix.teacher.activity.BaseActivity_ViewBinding;

public class ExChangePhoneActiivty_ViewBinding extends BaseActivity_ViewBinding {
  private ExChangePhoneActiivty target;

  private View submitClickView;

  public ExChangePhoneActiivty_ViewBinding(ExChangePhoneActiivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExChangePhoneActiivty_ViewBinding(final ExChangePhoneActiivty target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExChangePhoneActiivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etMobile = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;

    super.unbind();
  }
}
