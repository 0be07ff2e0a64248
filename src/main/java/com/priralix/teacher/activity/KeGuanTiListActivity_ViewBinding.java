/*
 * Attaches debounced click handlers to the previous and next views of KeGuanTiListActivity, both
 * forwarding to its onViewClick, and removes them on unbind without binding any activity fields.
 */
package com.priralix.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralix.teacher.R;

public final class KeGuanTiListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private KeGuanTiListActivity target;

  private View tvLastView;

  private View tvNextView;

  public KeGuanTiListActivity_ViewBinding(KeGuanTiListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KeGuanTiListActivity_ViewBinding(final KeGuanTiListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // These two ids have no field on the activity, so only the raw view is kept, for removing the
    // listener later.
    view = Utils.findRequiredView(source, R.id.tv_last, "method 'onViewClick'");
    tvLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nothing is nulled on the activity because this binding sets no fields on it; it only clears
    // its own listener references and then the base binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvLastView.setOnClickListener(null);
    tvLastView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    super.unbind();
  }
}
