/*
 * Connects HasPiGaiActivity's view fields to the views in its layout and disconnects them again.
 * The one-argument constructor uses the activity window's decor view as the root for lookups. The
 * two-argument constructor lets the base binding run first, then assigns each field through
 * Utils.findRequiredViewAsType, which fails, naming the quoted field, when an id is absent or the
 * view has another type. unbind works once: it drops target, nulls every field, then hands over to
 * the base class.
 */
package com.priralix.teacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.priralix.teacher.R;

public class HasPiGaiActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HasPiGaiActivity target;

  public HasPiGaiActivity_ViewBinding(HasPiGaiActivity target) {
    // The decor view is the window's root, so every id in the activity's content can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public HasPiGaiActivity_ViewBinding(HasPiGaiActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted string names the field in the error raised when this view cannot be found or
    // cast.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRightimg = Utils.findRequiredViewAsType(source, R.id.iv_rightimg, "field 'ivRightimg'", ImageView.class);
    target.llRightimg = Utils.findRequiredViewAsType(source, R.id.ll_rightimg, "field 'llRightimg'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rvTiPhoto = Utils.findRequiredViewAsType(source, R.id.rv_ti_photo, "field 'rvTiPhoto'", RecyclerView.class);
    target.tvTeacherLabel = Utils.findRequiredViewAsType(source, R.id.tv_teacher_label, "field 'tvTeacherLabel'", TextView.class);
    target.tvTeacherText = Utils.findRequiredViewAsType(source, R.id.tv_teacher_text, "field 'tvTeacherText'", TextView.class);
    target.ivTeacherRecorded = Utils.findRequiredViewAsType(source, R.id.iv_teacher_recorded, "field 'ivTeacherRecorded'", ImageView.class);
    target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
    target.tvTiName = Utils.findRequiredViewAsType(source, R.id.tv_ti_name, "field 'tvTiName'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.rvStudentPhoto = Utils.findRequiredViewAsType(source, R.id.rv_student_photo, "field 'rvStudentPhoto'", RecyclerView.class);
    target.ivStudentVoice = Utils.findRequiredViewAsType(source, R.id.iv_student_voice, "field 'ivStudentVoice'", ImageView.class);
    target.llStudent = Utils.findRequiredViewAsType(source, R.id.ll_student, "field 'llStudent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HasPiGaiActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind call is detected by the check
    // above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRightimg = null;
    target.llRightimg = null;
    target.rlTitle = null;
    target.rvTiPhoto = null;
    target.tvTeacherLabel = null;
    target.tvTeacherText = null;
    target.ivTeacherRecorded = null;
    target.llTeacher = null;
    target.tvTiName = null;
    target.tvBack = null;
    target.tvSubmit = null;
    target.rvStudentPhoto = null;
    target.ivStudentVoice = null;
    target.llStudent = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
