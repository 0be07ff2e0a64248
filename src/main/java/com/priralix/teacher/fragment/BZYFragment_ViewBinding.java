/*
 * Wires a BZYFragment to its inflated layout. The constructor looks up eleven views by id and
 * stores each one in the fragment's fields. Four of those views also get a debounced click
 * listener, and every one of them forwards to the fragment's single onViewClicked method. The four
 * clickable views are also kept in fields of this class, so unbind can detach their listeners
 * after it clears the fragment's fields. unbind may run only once per instance.
 */
package com.priralix.teacher.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralix.teacher.R;

public class BZYFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BZYFragment target;

  /**
   * Holds the ll_zhang view, kept only so unbind can remove its click listener.
   */
  private View view7f0902c9;

  /**
   * Holds the ll_jie view, kept only for removing its listener in unbind.
   */
  private View view7f0902b1;

  /**
   * Holds the ll_course view, kept only for removing its listener in unbind.
   */
  private View view7f0902ab;

  /**
   * Holds the tv_publish_zy view, kept only for removing its listener in unbind.
   */
  private View view7f0904a6;

  public BZYFragment_ViewBinding(final BZYFragment target, View source) {
    this.target = target;

    View view;
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    // findRequiredView throws with the quoted description if the id is absent from source.
    // castView then checks the type as a separate step, because the untyped reference is still
    // needed for the listener and the saved field.
    view = Utils.findRequiredView(source, R.id.ll_course, "field 'llCourse' and method 'onViewClicked'");
    target.llCourse = Utils.castView(view, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
    view7f0902ab = view;
    // Debouncing filters rapid repeat taps. The clicked view is passed through, and it is the only
    // thing onViewClicked has to tell the four sources apart.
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
    // The next four views are stored only and get no click listener.
    target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
    target.tvDaan = Utils.findRequiredViewAsType(source, R.id.tv_daan, "field 'tvDaan'", TextView.class);
    target.rvDaanPhoto = Utils.findRequiredViewAsType(source, R.id.rv_daan_photo, "field 'rvDaanPhoto'", RecyclerView.class);
    target.llWendati = Utils.findRequiredViewAsType(source, R.id.ll_wendati, "field 'llWendati'", LinearLayout.class);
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
    BZYFragment target = this.target;
    // A second call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // The saved view references let the listeners be removed even though the fragment's fields are
    // already null at this point.
    view7f0902ab.setOnClickListener(null);
    view7f0902ab = null;
    view7f0902c9.setOnClickListener(null);
    view7f0902c9 = null;
    view7f0902b1.setOnClickListener(null);
    view7f0902b1 = null;
    view7f0904a6.setOnClickListener(null);
    view7f0904a6 = null;
  }
}
