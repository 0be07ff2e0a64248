/*
 * Wires ExChangeZyActivity's fields to views under a root view after the parent binding sets
 * llBack, and routes clicks on the course, chapter, section and publish views to onViewClicked.
 * Every lookup is required, so an absent id or wrong view type fails during binding. unbind clears
 * the fields, detaches the four click listeners and then lets the parent clear llBack; it may run
 * only once.
 */
package com.priralix.teacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralix.teacher.R;

public class ExChangeZyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExChangeZyActivity target;

  /**
   * view7f0902ab and the three fields below keep the four clickable views so unbind can remove
   * their listeners after the target fields are nulled.
   */
  private View view7f0902ab;

  private View view7f0902c9;

  private View view7f0902b1;

  private View view7f0904a6;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity's content
   * view is set.
   */
  public ExChangeZyActivity_ViewBinding(ExChangeZyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExChangeZyActivity_ViewBinding(final ExChangeZyActivity target, View source) {
    // The parent binding runs first and fills llBack.
    super(target, source);

    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRightimg = Utils.findRequiredViewAsType(source, R.id.iv_rightimg, "field 'ivRightimg'", ImageView.class);
    target.llRightimg = Utils.findRequiredViewAsType(source, R.id.ll_rightimg, "field 'llRightimg'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    // Clickable views are found untyped, stored, then cast, so the same reference serves both the
    // field and the listener bookkeeping.
    view = Utils.findRequiredView(source, R.id.ll_course, "field 'llCourse' and method 'onViewClicked'");
    target.llCourse = Utils.castView(view, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
    view7f0902ab = view;
    // The debouncing listener keeps a quick double tap from calling onViewClicked twice; that
    // method then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZhang = Utils.findRequiredViewAsType(source, R.id.tv_zhang, "field 'tvZhang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhang, "field 'llZhang' and method 'onViewClicked'");
    target.llZhang = Utils.castView(view, R.id.ll_zhang, "field 'llZhang'", LinearLayout.class);
    view7f0902c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJie = Utils.findRequiredViewAsType(source, R.id.tv_jie, "field 'tvJie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jie, "field 'llJie' and method 'onViewClicked'");
    target.llJie = Utils.castView(view, R.id.ll_jie, "field 'llJie'", LinearLayout.class);
    view7f0902b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
    target.tvDaan = Utils.findRequiredViewAsType(source, R.id.tv_daan, "field 'tvDaan'", TextView.class);
    target.rvDaanPhoto = Utils.findRequiredViewAsType(source, R.id.rv_daan_photo, "field 'rvDaanPhoto'", RecyclerView.class);
    target.llWendati = Utils.findRequiredViewAsType(source, R.id.ll_wendati, "field 'llWendati'", LinearLayout.class);
    // Publish shares the same handler as the three picker rows.
    view = Utils.findRequiredView(source, R.id.tv_publish_zy, "field 'tvPublishZy' and method 'onViewClicked'");
    target.tvPublishZy = Utils.castView(view, R.id.tv_publish_zy, "field 'tvPublishZy'", TextView.class);
    view7f0904a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first turns a second unbind into an IllegalStateException.
    ExChangeZyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRightimg = null;
    target.llRightimg = null;
    target.rlTitle = null;
    target.tvCourse = null;
    target.llCourse = null;
    target.tvZhang = null;
    target.llZhang = null;
    target.tvJie = null;
    target.llJie = null;
    target.ivTakePhoto = null;
    target.tvDaan = null;
    target.rvDaanPhoto = null;
    target.llWendati = null;
    target.tvPublishZy = null;

    // Listeners are removed so the views no longer reference the activity through them.
    view7f0902ab.setOnClickListener(null);
    view7f0902ab = null;
    view7f0902c9.setOnClickListener(null);
    view7f0902c9 = null;
    view7f0902b1.setOnClickListener(null);
    view7f0902b1 = null;
    view7f0904a6.setOnClickListener(null);
    view7f0904a6 = null;

    // The parent clears llBack last, after this level's own state.
    super.unbind();
  }
}
