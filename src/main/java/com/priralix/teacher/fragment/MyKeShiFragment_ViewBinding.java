/*
 * Binds MyKeShiFragment's two class-hour text views and its chart from the inflated view by id.
 * Each lookup throws, naming the quoted field, if the id is missing or the view has another type.
 * unbind nulls those three fields and refuses a second call.
 */
package com.priralix.teacher.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priralix.teacher.R;
import com.priralix.teacher.widget.chat.FancyChart;

public class MyKeShiFragment_ViewBinding implements Unbinder {
  private MyKeShiFragment target;

  public MyKeShiFragment_ViewBinding(MyKeShiFragment target, View source) {
    this.target = target;

    target.tvDabanKeshi = Utils.findRequiredViewAsType(source, R.id.tv_daban_keshi, "field 'tvDabanKeshi'", TextView.class);
    target.tvYdyKeshi = Utils.findRequiredViewAsType(source, R.id.tv_ydy_keshi, "field 'tvYdyKeshi'", TextView.class);
    target.chat = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chat'", FancyChart.class);
  }

  @Override
  public void unbind() {
    MyKeShiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any repeat call fail at the check above.
    this.target = null;

    target.tvDabanKeshi = null;
    target.tvYdyKeshi = null;
    target.chat = null;
  }
}
