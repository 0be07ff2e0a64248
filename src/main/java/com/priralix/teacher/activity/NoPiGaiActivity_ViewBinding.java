/*
 * Connects NoPiGaiActivity's view fields to the layout. The constructor first lets the base
 * binding do its own fields, then looks up each id in the given root view, casts the view to the
 * field's type and assigns it. unbind reverses this by setting every field to null, and clearing
 * the target reference makes a second call fail.
 */
package com.priralix.teacher.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.priralix.teacher.R;

public class NoPiGaiActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set only between binding and unbind; null means the bindings were already cleared.
   */
  private NoPiGaiActivity target;

  @UiThread
  public NoPiGaiActivity_ViewBinding(NoPiGaiActivity target) {
    // With no explicit root, the activity window's decor view is searched, so this must run after
    // the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoPiGaiActivity_ViewBinding(NoPiGaiActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails if the view is missing or has another type; the string names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRightimg = Utils.findRequiredViewAsType(source, R.id.iv_rightimg, "field 'ivRightimg'", ImageView.class);
    target.llRightimg = Utils.findRequiredViewAsType(source, R.id.ll_rightimg, "field 'llRightimg'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rvTiPhoto = Utils.findRequiredViewAsType(source, R.id.rv_ti_photo, "field 'rvTiPhoto'", RecyclerView.class);
    target.ivText = Utils.findRequiredViewAsType(source, R.id.iv_text, "field 'ivText'", ImageView.class);
    target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    target.etPingyu = Utils.findRequiredViewAsType(source, R.id.et_pingyu, "field 'etPingyu'", EditText.class);
    target.ivVoiceRecorded = Utils.findRequiredViewAsType(source, R.id.iv_voice_recorded, "field 'ivVoiceRecorded'", ImageView.class);
    target.llWendati = Utils.findRequiredViewAsType(source, R.id.ll_wendati, "field 'llWendati'", LinearLayout.class);
    target.tvTiName = Utils.findRequiredViewAsType(source, R.id.tv_ti_name, "field 'tvTiName'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.rvStudentPhoto = Utils.findRequiredViewAsType(source, R.id.rv_student_photo, "field 'rvStudentPhoto'", RecyclerView.class);
    target.ivStudentVoice = Utils.findRequiredViewAsType(source, R.id.iv_student_voice, "field 'ivStudentVoice'", ImageView.class);
    target.llStudent = Utils.findRequiredViewAsType(source, R.id.ll_student, "field 'llStudent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoPiGaiActivity target = this.target;
    // Prevents unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRightimg = null;
    target.llRightimg = null;
    target.rlTitle = null;
    target.rvTiPhoto = null;
    target.ivText = null;
    target.ivTakePhoto = null;
    target.ivVoice = null;
    target.etPingyu = null;
    target.ivVoiceRecorded = null;
    target.llWendati = null;
    target.tvTiName = null;
    target.tvBack = null;
    target.tvSubmit = null;
    target.rvStudentPhoto = null;
    target.ivStudentVoice = null;
    target.llStudent = null;

    // Base fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
