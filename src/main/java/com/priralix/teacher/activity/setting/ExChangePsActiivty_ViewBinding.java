/*
 * Binds ExChangePsActiivty's title and its two password fields, and sends debounced taps on the
 * submit button to onViewClicked. The submit view is not written to the activity; it is kept here
 * only so unbind can detach its listener. All four ids must be in the layout, and unbind may run
 * only once.
 */
package com.priralix.teacher.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralix.teacher.R;
import com.priralix.teacher.activity.BaseActivity_ViewBinding;

public class ExChangePsActiivty_ViewBinding extends BaseActivity_ViewBinding {
  private ExChangePsActiivty target;

  private View submitClickView;

  public ExChangePsActiivty_ViewBinding(ExChangePsActiivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExChangePsActiivty_ViewBinding(final ExChangePsActiivty target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The description string appears in the exception raised when tv_submit is missing.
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
    ExChangePsActiivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of touching the released
    // activity.
    this.target = null;

    target.tvTitle = null;
    target.etOldPassword = null;
    target.etPassword = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;

    super.unbind();
  }
}
