package com.priralix.teacher.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priralix.teacher.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Fills RecordDialog's GIF view and two buttons from the dialog's decor view. It adds no click
 * listeners, because RecordDialog wires its buttons itself. unbind nulls all three fields and
 * throws if it is called a second time.
 */
public class RecordDialog_ViewBinding implements Unbinder {
  private RecordDialog target;

  public RecordDialog_ViewBinding(RecordDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordDialog_ViewBinding(RecordDialog target, View source) {
    this.target = target;

    // The layout must contain a GifImageView with this id, or the lookup throws.
    target.ivRecording = Utils.findRequiredViewAsType(source, R.id.iv_recording, "field 'ivRecording'", GifImageView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeat unbind fail immediately.
    this.target = null;

    target.ivRecording = null;
    target.tvSure = null;
    target.tvCancle = null;
  }
}
