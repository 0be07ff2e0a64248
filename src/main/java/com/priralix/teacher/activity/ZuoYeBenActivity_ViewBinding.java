/*
 * Fills ZuoYeBenActivity's title, tab strip and pager fields from the layout, and sets them back
 * to null on unbind. Each lookup throws if its id is missing or the view has another type, so the
 * layout must hold all three. Calling unbind a second time throws.
 */
package com.priralix.teacher.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.priralix.teacher.R;

public class ZuoYeBenActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZuoYeBenActivity target;

  public ZuoYeBenActivity_ViewBinding(ZuoYeBenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZuoYeBenActivity_ViewBinding(ZuoYeBenActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ZuoYeBenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail instead of nulling the fields again.
    this.target = null;

    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
