/*
 * Connects HomeActivity's layout to its fields and routes its clickable views to one click
 * handler, then undoes all of it on unbind. The one-argument constructor searches the activity's
 * window decor view. The two-argument constructor first lets the base binding do its lookups, then
 * finds each required id and casts it to the field's declared type. For each clickable view it
 * keeps the view in a private field and attaches a debouncing listener that forwards to
 * target.onViewClick, so that method must tell the views apart by the view it receives. unbind
 * works once: it nulls the target's fields, detaches every listener, then calls the base unbind.
 */
package com.priralix.teacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralix.teacher.R;
import com.priralix.teacher.calendar.ViewCalendarWeekWithHomeActivity;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Every lookup below is required, so a layout without one of these ids fails when the binding is
 * built, not later when the view is first used.
 */
public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; a null here is how unbind detects that it has
   * already run.
   */
  private HomeActivity target;

  /**
   * This and the other private View fields below are kept only so unbind can remove the listener
   * it attached; the target's own fields are nulled separately.
   */
  private View llMessageView;

  private View ivLoginView;

  private View ivRegisterView;

  private View tvMyyuyueView;

  private View tvShangkejiluView;

  private View tvMypigaiView;

  private View tvMykeshiView;

  private View tvMycommentView;

  private View tvMysettingView;

  private View llChooseMonthView;

  private View tvZuoyebenView;

  /**
   * Binds against the whole window content, so every id must be somewhere in the activity's
   * inflated layout.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it and call back into the activity
   * long after the constructor returns.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    // The base binding runs first, so any fields and listeners it owns are in place before this
    // class adds its own.
    super(target, source);

    this.target = target;

    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.tvMsCount = Utils.findRequiredViewAsType(source, R.id.tv_ms_count, "field 'tvMsCount'", TextView.class);
    // One scratch variable is reused for every clickable view; each value is copied into its own
    // private field before the variable is overwritten.
    View view;
    // Lookup and cast are split here, unlike for the plain fields, because the uncast view is
    // needed both for the target field and for the listener bookkeeping.
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClick'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", RelativeLayout.class);
    llMessageView = view;
    // DebouncingOnClickListener suppresses a quick second click, and doClick passes the clicked
    // view on so the shared handler can branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_headimg, "field 'ivHeadimg'", RoundedImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_login, "field 'ivLogin' and method 'onViewClick'");
    target.ivLogin = Utils.castView(view, R.id.iv_login, "field 'ivLogin'", ImageView.class);
    ivLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_register, "field 'ivRegister' and method 'onViewClick'");
    target.ivRegister = Utils.castView(view, R.id.iv_register, "field 'ivRegister'", ImageView.class);
    ivRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The login and no-login containers are bound as plain fields with no listener; only the
    // buttons inside them react to clicks.
    target.llNologin = Utils.findRequiredViewAsType(source, R.id.ll_nologin, "field 'llNologin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_myyuyue, "field 'tvMyyuyue' and method 'onViewClick'");
    target.tvMyyuyue = Utils.castView(view, R.id.tv_myyuyue, "field 'tvMyyuyue'", TextView.class);
    tvMyyuyueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shangkejilu, "field 'tvShangkejilu' and method 'onViewClick'");
    target.tvShangkejilu = Utils.castView(view, R.id.tv_shangkejilu, "field 'tvShangkejilu'", TextView.class);
    tvShangkejiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mypigai, "field 'tvMypigai' and method 'onViewClick'");
    target.tvMypigai = Utils.castView(view, R.id.tv_mypigai, "field 'tvMypigai'", TextView.class);
    tvMypigaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mykeshi, "field 'tvMykeshi' and method 'onViewClick'");
    target.tvMykeshi = Utils.castView(view, R.id.tv_mykeshi, "field 'tvMykeshi'", TextView.class);
    tvMykeshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mycomment, "field 'tvMycomment' and method 'onViewClick'");
    target.tvMycomment = Utils.castView(view, R.id.tv_mycomment, "field 'tvMycomment'", TextView.class);
    tvMycommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mysetting, "field 'tvMysetting' and method 'onViewClick'");
    target.tvMysetting = Utils.castView(view, R.id.tv_mysetting, "field 'tvMysetting'", TextView.class);
    tvMysettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvDabanCount = Utils.findRequiredViewAsType(source, R.id.tv_daban_count, "field 'tvDabanCount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    // The month chooser is the last clickable view that also gets a target field; the calendar
    // views after it are bound only as fields.
    view = Utils.findRequiredView(source, R.id.ll_choose_month, "field 'llChooseMonth' and method 'onViewClick'");
    target.llChooseMonth = Utils.castView(view, R.id.ll_choose_month, "field 'llChooseMonth'", LinearLayout.class);
    llChooseMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Seven day-index labels, numbered 1 to 7, followed by six week rows numbered 0 to 5, all
    // bound with their exact types.
    target.fragmentCalendarBaseDayIndex1 = Utils.findRequiredViewAsType(source, R.id.fragment_calendar_base_day_index_1, "field 'fragmentCalendarBaseDayIndex1'", TextView.class);
    target.fragmentCalendarBaseDayIndex2 = Utils.findRequiredViewAsType(source, R.id.fragment_calendar_base_day_index_2, "field 'fragmentCalendarBaseDayIndex2'", TextView.class);
    target.fragmentCalendarBaseDayIndex3 = Utils.findRequiredViewAsType(source, R.id.fragment_calendar_base_day_index_3, "field 'fragmentCalendarBaseDayIndex3'", TextView.class);
    target.fragmentCalendarBaseDayIndex4 = Utils.findRequiredViewAsType(source, R.id.fragment_calendar_base_day_index_4, "field 'fragmentCalendarBaseDayIndex4'", TextView.class);
    target.fragmentCalendarBaseDayIndex5 = Utils.findRequiredViewAsType(source, R.id.fragment_calendar_base_day_index_5, "field 'fragmentCalendarBaseDayIndex5'", TextView.class);
    target.fragmentCalendarBaseDayIndex6 = Utils.findRequiredViewAsType(source, R.id.fragment_calendar_base_day_index_6, "field 'fragmentCalendarBaseDayIndex6'", TextView.class);
    target.fragmentCalendarBaseDayIndex7 = Utils.findRequiredViewAsType(source, R.id.fragment_calendar_base_day_index_7, "field 'fragmentCalendarBaseDayIndex7'", TextView.class);
    target.fragmentCalendarBaseWeek0 = Utils.findRequiredViewAsType(source, R.id.fragment_calendar_base_week_0, "field 'fragmentCalendarBaseWeek0'", ViewCalendarWeekWithHomeActivity.class);
    target.fragmentCalendarBaseWeek1 = Utils.findRequiredViewAsType(source, R.id.fragment_calendar_base_week_1, "field 'fragmentCalendarBaseWeek1'", ViewCalendarWeekWithHomeActivity.class);
    target.fragmentCalendarBaseWeek2 = Utils.findRequiredViewAsType(source, R.id.fragment_calendar_base_week_2, "field 'fragmentCalendarBaseWeek2'", ViewCalendarWeekWithHomeActivity.class);
    target.fragmentCalendarBaseWeek3 = Utils.findRequiredViewAsType(source, R.id.fragment_calendar_base_week_3, "field 'fragmentCalendarBaseWeek3'", ViewCalendarWeekWithHomeActivity.class);
    target.fragmentCalendarBaseWeek4 = Utils.findRequiredViewAsType(source, R.id.fragment_calendar_base_week_4, "field 'fragmentCalendarBaseWeek4'", ViewCalendarWeekWithHomeActivity.class);
    target.fragmentCalendarBaseWeek5 = Utils.findRequiredViewAsType(source, R.id.fragment_calendar_base_week_5, "field 'fragmentCalendarBaseWeek5'", ViewCalendarWeekWithHomeActivity.class);
    target.fragmentCalendarBase = Utils.findRequiredViewAsType(source, R.id.fragment_calendar_base, "field 'fragmentCalendarBase'", LinearLayout.class);
    // This view gets a listener but no field on the target, so the activity can react to its
    // clicks without keeping a reference to it.
    view = Utils.findRequiredView(source, R.id.tv_zuoyeben, "method 'onViewClick'");
    tvZuoyebenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so the field can be cleared before the target's own fields are nulled.
    HomeActivity target = this.target;
    // A second unbind call throws here instead of quietly nulling an activity that has already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to its views, so the view tree is not held
    // after unbinding.
    target.ivMessage = null;
    target.tvMsCount = null;
    target.llMessage = null;
    target.ivHeadimg = null;
    target.tvNickname = null;
    target.tvId = null;
    target.tvInviteCode = null;
    target.llLogin = null;
    target.ivLogin = null;
    target.ivRegister = null;
    target.llNologin = null;
    target.tvMyyuyue = null;
    target.tvShangkejilu = null;
    target.tvMypigai = null;
    target.tvMykeshi = null;
    target.tvMycomment = null;
    target.tvMysetting = null;
    target.tvDabanCount = null;
    target.tvName = null;
    target.ivFinish = null;
    target.llChooseMonth = null;
    target.fragmentCalendarBaseDayIndex1 = null;
    target.fragmentCalendarBaseDayIndex2 = null;
    target.fragmentCalendarBaseDayIndex3 = null;
    target.fragmentCalendarBaseDayIndex4 = null;
    target.fragmentCalendarBaseDayIndex5 = null;
    target.fragmentCalendarBaseDayIndex6 = null;
    target.fragmentCalendarBaseDayIndex7 = null;
    target.fragmentCalendarBaseWeek0 = null;
    target.fragmentCalendarBaseWeek1 = null;
    target.fragmentCalendarBaseWeek2 = null;
    target.fragmentCalendarBaseWeek3 = null;
    target.fragmentCalendarBaseWeek4 = null;
    target.fragmentCalendarBaseWeek5 = null;
    target.fragmentCalendarBase = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners hold the activity and would otherwise keep it reachable through the view.
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    ivLoginView.setOnClickListener(null);
    ivLoginView = null;
    ivRegisterView.setOnClickListener(null);
    ivRegisterView = null;
    tvMyyuyueView.setOnClickListener(null);
    tvMyyuyueView = null;
    tvShangkejiluView.setOnClickListener(null);
    tvShangkejiluView = null;
    tvMypigaiView.setOnClickListener(null);
    tvMypigaiView = null;
    tvMykeshiView.setOnClickListener(null);
    tvMykeshiView = null;
    tvMycommentView.setOnClickListener(null);
    tvMycommentView = null;
    tvMysettingView.setOnClickListener(null);
    tvMysettingView = null;
    llChooseMonthView.setOnClickListener(null);
    llChooseMonthView = null;
    tvZuoyebenView.setOnClickListener(null);
    tvZuoyebenView = null;

    // The base binding is unbound last, after this subclass has released everything it added.
    super.unbind();
  }
}
