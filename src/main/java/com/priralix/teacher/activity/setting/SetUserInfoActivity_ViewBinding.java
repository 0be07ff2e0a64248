/*
 * Binds the views of the profile settings layout to SetUserInfoActivity fields and wires its nine
 * click targets. The constructor looks up each id under the source view, assigns the matching
 * field, and gives each clickable view a debouncing listener that forwards to onViewClicked. The
 * clickable views are also kept here so that unbind can detach their listeners. unbind nulls the
 * activity fields, removes the listeners and then lets the base binding release its own views, and
 * a second call throws.
 */
package com.priralix.teacher.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralix.teacher.R;
import com.priralix.teacher.activity.BaseActivity_ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;

public class SetUserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which then serves as the guard against a second unbind.
   */
  private SetUserInfoActivity target;

  /**
   * Held separately so that unbind can still remove the listeners after the activity's view fields
   * have been nulled.
   */
  private View photoClickView;
  private View changeNicknameClickView;
  private View changePhoneClickView;
  private View changePsClickView;
  private View loginoutClickView;
  private View changeEmailClickView;
  private View feedbackClickView;
  private View useragreeClickView;
  private View yinshizhengceClickView;

  /**
   * Uses the window's decor view as the root, so the content layout must already be set when this
   * runs.
   */
  public SetUserInfoActivity_ViewBinding(SetUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetUserInfoActivity_ViewBinding(final SetUserInfoActivity target, View source) {
    // The base binding runs first and binds the fields that BaseActivity declares.
    super(target, source);

    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    // Fails with the quoted description if the id is missing from the layout or has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The lookup and the cast are split because the untyped view is also needed for the listener
    // and for the stored reference.
    view = Utils.findRequiredView(source, R.id.rl_photo, "field 'rlPhoto' and method 'onViewClicked'");
    target.rlPhoto = Utils.castView(view, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
    this.photoClickView = view;
    // The debouncing listener filters rapid repeat taps before passing the view to onViewClicked,
    // which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_headimg, "field 'ivHeadimg'", RoundedImageView.class);
    target.ivRightimg = Utils.findRequiredViewAsType(source, R.id.iv_rightimg, "field 'ivRightimg'", ImageView.class);
    target.llRightimg = Utils.findRequiredViewAsType(source, R.id.ll_rightimg, "field 'llRightimg'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_nickname, "field 'rlChangeNickname' and method 'onViewClicked'");
    target.rlChangeNickname = Utils.castView(view, R.id.rl_change_nickname, "field 'rlChangeNickname'", RelativeLayout.class);
    this.changeNicknameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_phone, "field 'rlChangePhone' and method 'onViewClicked'");
    target.rlChangePhone = Utils.castView(view, R.id.rl_change_phone, "field 'rlChangePhone'", RelativeLayout.class);
    this.changePhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_ps, "field 'rlChangePs' and method 'onViewClicked'");
    target.rlChangePs = Utils.castView(view, R.id.rl_change_ps, "field 'rlChangePs'", RelativeLayout.class);
    this.changePsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginout, "field 'tvLoginout' and method 'onViewClicked'");
    target.tvLoginout = Utils.castView(view, R.id.tv_loginout, "field 'tvLoginout'", TextView.class);
    this.loginoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llBack and tvEmail are bound as fields only, and no click listener is set on them here.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_email, "field 'rlChangeEmail' and method 'onViewClicked'");
    target.rlChangeEmail = Utils.castView(view, R.id.rl_change_email, "field 'rlChangeEmail'", RelativeLayout.class);
    this.changeEmailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onViewClicked'");
    target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    this.feedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version row is bound but not clickable, and initData fills tvVersionName with the app
    // version name.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.rlVersionName = Utils.findRequiredViewAsType(source, R.id.rl_version_name, "field 'rlVersionName'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_useragree, "field 'tvUseragree' and method 'onViewClicked'");
    target.tvUseragree = Utils.castView(view, R.id.tv_useragree, "field 'tvUseragree'", TextView.class);
    this.useragreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the nine click targets, matching the final id in the activity's @OnClick list.
    view = Utils.findRequiredView(source, R.id.tv_yinshizhengce, "field 'tvYinshizhengce' and method 'onViewClicked'");
    target.tvYinshizhengce = Utils.castView(view, R.id.tv_yinshizhengce, "field 'tvYinshizhengce'", TextView.class);
    this.yinshizhengceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetUserInfoActivity target = this.target;
    // A second call finds target already null and throws instead of detaching anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later call hits the guard above.
    this.target = null;

    // Dropping the view references lets the layout be released together with the activity.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlPhoto = null;
    target.ivHeadimg = null;
    target.ivRightimg = null;
    target.llRightimg = null;
    target.rlTitle = null;
    target.tvNickname = null;
    target.rlChangeNickname = null;
    target.tvMobile = null;
    target.rlChangePhone = null;
    target.rlChangePs = null;
    target.tvLoginout = null;
    target.llBack = null;
    target.tvEmail = null;
    target.rlChangeEmail = null;
    target.rlFeedback = null;
    target.tvVersionName = null;
    target.rlVersionName = null;
    target.tvUseragree = null;
    target.tvYinshizhengce = null;

    // Detaching each listener stops later taps from calling into the released activity.
    photoClickView.setOnClickListener(null);
    photoClickView = null;
    changeNicknameClickView.setOnClickListener(null);
    changeNicknameClickView = null;
    changePhoneClickView.setOnClickListener(null);
    changePhoneClickView = null;
    changePsClickView.setOnClickListener(null);
    changePsClickView = null;
    loginoutClickView.setOnClickListener(null);
    loginoutClickView = null;
    changeEmailClickView.setOnClickListener(null);
    changeEmailClickView = null;
    feedbackClickView.setOnClickListener(null);
    feedbackClickView = null;
    useragreeClickView.setOnClickListener(null);
    useragreeClickView = null;
    yinshizhengceClickView.setOnClickListener(null);
    yinshizhengceClickView = null;

    // Called last so the base class releases the fields it bound in the super constructor.
    super.unbind();
  }
}
