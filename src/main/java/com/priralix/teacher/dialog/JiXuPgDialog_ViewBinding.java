/*
 * Fills JiXuPgDialog's tvCancle and tvSure from the dialog's decor view. It installs no click
 * listeners, because the dialog attaches its own. unbind clears the fields and may be called only
 * once.
 */
package com.priralix.teacher.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priralix.teacher.R;

public class JiXuPgDialog_ViewBinding implements Unbinder {
  private JiXuPgDialog target;

  public JiXuPgDialog_ViewBinding(JiXuPgDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public JiXuPgDialog_ViewBinding(JiXuPgDialog target, View source) {
    this.target = target;

    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    JiXuPgDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind fail the null check above.
    this.target = null;

    target.tvCancle = null;
    target.tvSure = null;
  }
}
