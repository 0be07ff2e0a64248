/*
 * Binds each view in the schedule screen's layout to the matching field of MyYuYueActivity, and
 * clears those fields again on unbind. The one-argument constructor searches under the activity
 * window's decor view, while the two-argument one lets the caller supply the root. Views are
 * looked up by id, so the layout must already be set when binding runs. unbind works once per
 * instance.
 */
package com.priralix.teacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bunny.android.library.LoadDataLayout;
import com.priralix.teacher.R;
import com.priralix.teacher.calendar.ViewCalendarWeekWithActivity;
import com.priralix.teacher.widget.MyListView;

public class MyYuYueActivity_ViewBinding extends BaseActivity_ViewBinding
{
  /**
   * The activity being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private MyYuYueActivity target;
  
  public MyYuYueActivity_ViewBinding(MyYuYueActivity activity)
  {
    // Using the decor view as the root lets every id in the activity's content view be found.
    this(activity, activity.getWindow().getDecorView());
  }
  
  public MyYuYueActivity_ViewBinding(MyYuYueActivity target, View view)
  {
    // The base binding runs first, so its fields are bound before this class's own.
    super(target, view);
    this.target = target;
    // Each lookup finds the view by id under the root and casts it to the given class. ButterKnife
    // throws IllegalStateException, naming the quoted field, when the id is absent or the view has
    // another type, so a layout change that drops or retypes a view fails here at bind time.
    target.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRightimg = Utils.findRequiredViewAsType(view, R.id.iv_rightimg, "field 'ivRightimg'", ImageView.class);
    target.llRightimg = Utils.findRequiredViewAsType(view, R.id.ll_rightimg, "field 'llRightimg'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(view, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.lvYuyue = Utils.findRequiredViewAsType(view, R.id.lv_yuyue, "field 'lvYuyue'", MyListView.class);
    target.ivFinish = Utils.findRequiredViewAsType(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.llChooseMonth = Utils.findRequiredViewAsType(view, R.id.ll_choose_month, "field 'llChooseMonth'", LinearLayout.class);
    target.fragmentCalendarBaseDayIndex1 = Utils.findRequiredViewAsType(view, R.id.fragment_calendar_base_day_index_1, "field 'fragmentCalendarBaseDayIndex1'", TextView.class);
    target.fragmentCalendarBaseDayIndex2 = Utils.findRequiredViewAsType(view, R.id.fragment_calendar_base_day_index_2, "field 'fragmentCalendarBaseDayIndex2'", TextView.class);
    target.fragmentCalendarBaseDayIndex3 = Utils.findRequiredViewAsType(view, R.id.fragment_calendar_base_day_index_3, "field 'fragmentCalendarBaseDayIndex3'", TextView.class);
    target.fragmentCalendarBaseDayIndex4 = Utils.findRequiredViewAsType(view, R.id.fragment_calendar_base_day_index_4, "field 'fragmentCalendarBaseDayIndex4'", TextView.class);
    target.fragmentCalendarBaseDayIndex5 = Utils.findRequiredViewAsType(view, R.id.fragment_calendar_base_day_index_5, "field 'fragmentCalendarBaseDayIndex5'", TextView.class);
    target.fragmentCalendarBaseDayIndex6 = Utils.findRequiredViewAsType(view, R.id.fragment_calendar_base_day_index_6, "field 'fragmentCalendarBaseDayIndex6'", TextView.class);
    target.fragmentCalendarBaseDayIndex7 = Utils.findRequiredViewAsType(view, R.id.fragment_calendar_base_day_index_7, "field 'fragmentCalendarBaseDayIndex7'", TextView.class);
    // All six week rows are bound even for months that need only four or five; updateCalendarPage
    // passes null weeks to the unused rows.
    target.fragmentCalendarBaseWeek0 = Utils.findRequiredViewAsType(view, R.id.fragment_calendar_base_week_0, "field 'fragmentCalendarBaseWeek0'", ViewCalendarWeekWithActivity.class);
    target.fragmentCalendarBaseWeek1 = Utils.findRequiredViewAsType(view, R.id.fragment_calendar_base_week_1, "field 'fragmentCalendarBaseWeek1'", ViewCalendarWeekWithActivity.class);
    target.fragmentCalendarBaseWeek2 = Utils.findRequiredViewAsType(view, R.id.fragment_calendar_base_week_2, "field 'fragmentCalendarBaseWeek2'", ViewCalendarWeekWithActivity.class);
    target.fragmentCalendarBaseWeek3 = Utils.findRequiredViewAsType(view, R.id.fragment_calendar_base_week_3, "field 'fragmentCalendarBaseWeek3'", ViewCalendarWeekWithActivity.class);
    target.fragmentCalendarBaseWeek4 = Utils.findRequiredViewAsType(view, R.id.fragment_calendar_base_week_4, "field 'fragmentCalendarBaseWeek4'", ViewCalendarWeekWithActivity.class);
    target.fragmentCalendarBaseWeek5 = Utils.findRequiredViewAsType(view, R.id.fragment_calendar_base_week_5, "field 'fragmentCalendarBaseWeek5'", ViewCalendarWeekWithActivity.class);
    target.fragmentCalendarBase = Utils.findRequiredViewAsType(view, R.id.fragment_calendar_base, "field 'fragmentCalendarBase'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ldl = Utils.findRequiredViewAsType(view, R.id.ldl, "field 'ldl'", LoadDataLayout.class);
  }
  
  @Override
  public void unbind()
  {
    // The local copy lets this.target be cleared first while the fields stay reachable through it.
    MyYuYueActivity target = this.target;
    if (target == null) {
      // A second unbind ends here with an exception instead of clearing again.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    // After this point, any use of these fields in the activity finds null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRightimg = null;
    target.llRightimg = null;
    target.rlTitle = null;
    target.lvYuyue = null;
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
    target.tvName = null;
    target.ldl = null;
    // The base class releases its bindings last, after this class's own fields are cleared.
    super.unbind();
  }
}
