/*
 * Connects TakePhotoDialog's three TextView fields to views in its layout and gives each one a
 * debouncing click listener that calls onViewClick. Each view is also kept in a private field so
 * unbind can detach its listener later. The constructor repeats the same steps for each id: find
 * the required view, cast it into the dialog's field, store it, then attach the listener. unbind
 * clears the dialog's fields, removes every listener and drops the stored views. It throws on any
 * call after the first.
 */
package com.priralix.teacher.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralix.teacher.R;

public class TakePhotoDialog_ViewBinding implements Unbinder {
  private TakePhotoDialog target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View tvTakePhotoView;

  private View tvChoosePhotoView;

  private View tvCancleView;

  public TakePhotoDialog_ViewBinding(TakePhotoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TakePhotoDialog_ViewBinding(final TakePhotoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and castView throws when the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "field 'tvTakePhoto' and method 'onViewClick'");
    target.tvTakePhoto = Utils.castView(view, R.id.tv_take_photo, "field 'tvTakePhoto'", TextView.class);
    tvTakePhotoView = view;
    // All three listeners call the same onViewClick, which tells them apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_photo, "field 'tvChoosePhoto' and method 'onViewClick'");
    target.tvChoosePhoto = Utils.castView(view, R.id.tv_choose_photo, "field 'tvChoosePhoto'", TextView.class);
    tvChoosePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClick'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TakePhotoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching null views.
    this.target = null;

    target.tvTakePhoto = null;
    target.tvChoosePhoto = null;
    target.tvCancle = null;

    // Removing each listener breaks the anonymous classes' references back to the dialog.
    tvTakePhotoView.setOnClickListener(null);
    tvTakePhotoView = null;
    tvChoosePhotoView.setOnClickListener(null);
    tvChoosePhotoView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
