/*
 * Binds the four YsDialog text views and sends a click on any of them to onViewClick through a
 * debouncing listener. It keeps its own reference to each bound view, so unbind can still detach
 * the listeners after nulling the dialog's fields. The one-argument constructor looks inside the
 * dialog window's decor view, so the dialog's content must already be set.
 */
package com.priralix.teacher.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralix.teacher.R;

public class YsDialog_ViewBinding implements Unbinder {
  private YsDialog target;

  /**
   * These copies outlive the nulled dialog fields, and unbind uses them to remove each click
   * listener.
   */
  private View tvUseragreeView;

  private View tvYinshizhengceView;

  private View tvSureView;

  private View tvCancleView;

  public YsDialog_ViewBinding(YsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public YsDialog_ViewBinding(final YsDialog target, View source) {
    this.target = target;

    View view;
    // Each view is found once and reused for the field, the saved copy and the listener. The
    // description string names both the field and the method in the error thrown when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_useragree, "field 'tvUseragree' and method 'onViewClick'");
    target.tvUseragree = Utils.castView(view, R.id.tv_useragree, "field 'tvUseragree'", TextView.class);
    tvUseragreeView = view;
    // DebouncingOnClickListener ignores repeat clicks fired in quick succession, so a fast double
    // tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinshizhengce, "field 'tvYinshizhengce' and method 'onViewClick'");
    target.tvYinshizhengce = Utils.castView(view, R.id.tv_yinshizhengce, "field 'tvYinshizhengce'", TextView.class);
    tvYinshizhengceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClick'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUseragree = null;
    target.tvYinshizhengce = null;
    target.tvSure = null;
    target.tvCancle = null;

    tvUseragreeView.setOnClickListener(null);
    tvUseragreeView = null;
    tvYinshizhengceView.setOnClickListener(null);
    tvYinshizhengceView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
