/*
 * Connects the previous and next buttons in ZhuGuanTiListActivity's layout to its onViewClick
 * handler, and disconnects them on unbind. The constructor looks up both views in the given root
 * and keeps them. Each debounced click on either view is passed to the activity. unbind may be
 * called only once; it removes both listeners and then clears the base binding.
 */
package com.priralix.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralix.teacher.R;

/**
 * Only binds the last/next click handlers and writes no fields on the target.
 */
public final class ZhuGuanTiListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZhuGuanTiListActivity target;

  private View tvLastView;

  private View tvNextView;

  public ZhuGuanTiListActivity_ViewBinding(ZhuGuanTiListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both tv_last and tv_next must exist in the layout; clicks on either go to onViewClick.
   */
  public ZhuGuanTiListActivity_ViewBinding(final ZhuGuanTiListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if tv_last is absent, so the layout must define it. The string names the handler in
    // that error message.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    tvLastView.setOnClickListener(null);
    tvLastView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    super.unbind();
  }
}
