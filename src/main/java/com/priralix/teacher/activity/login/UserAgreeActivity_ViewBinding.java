/*
 * Fills UserAgreeActivity's title and content views from the layout and nulls them on unbind. Both
 * ids must exist as TextViews, or construction throws, and a second unbind also throws.
 * YsZhengCeActivity declares no bound fields of its own, so it reaches these same two views.
 */
package com.priralix.teacher.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.priralix.teacher.R;
import com.priralix.teacher.activity.BaseActivity_ViewBinding;

public class UserAgreeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserAgreeActivity target;

  public UserAgreeActivity_ViewBinding(UserAgreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserAgreeActivity_ViewBinding(UserAgreeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    UserAgreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;

    super.unbind();
  }
}
