/*
 * Connects ExchangeNichNameDialog's fields to views in its layout and routes clicks on tv_sure to
 * the dialog's onViewClick. The constructor looks up each required view and installs the click
 * listener. unbind reverses this and can run only once.
 */
package com.priralix.teacher.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralix.teacher.R;

public class ExchangeNichNameDialog_ViewBinding implements Unbinder {
  private ExchangeNichNameDialog target;

  private View tvSureView;

  public ExchangeNichNameDialog_ViewBinding(ExchangeNichNameDialog target) {
    // The dialog's window decor view is the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeNichNameDialog_ViewBinding(final ExchangeNichNameDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_sure is absent, with the description naming the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
  }

  @Override
  public void unbind() {
    ExchangeNichNameDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSure = null;
    target.etNickname = null;

    // Detaching the listener drops the anonymous class's reference to the dialog.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
