/*
 * Renders one day cell of a month grid, with the day number, a dot for days found in a string
 * list, and a highlight that depends on how the cell's month compares with the current month. The
 * view inflates its layout and keeps the context when built, and setViewCalendarDay then reads the
 * current date and a stored year, styles the cell, and installs a click listener. Only the text
 * view is disabled here, never the cell itself, so being in the list controls only the dot.
 */
package com.priralix.teacher.calendar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralix.teacher.R;
import com.priralix.teacher.utils.DateTimeUtils;

import es.dmoral.prefs.Prefs;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * 日历日期Day
 */
public class ViewCalendarDayWithHomeActivity extends LinearLayout {
  public LinearLayout calendar_day_layout;
  public TextView tv_time;
  public ImageView tv_point;


  public ViewCalendarDayWithHomeActivity(Context context) {
    super(context);
    inflate(context);
  }

  public ViewCalendarDayWithHomeActivity(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context);
  }

  /**
   * Inflates into this view because attach is true, so the lookups below search it. The stored
   * context is needed by the preference read, so this must run before setViewCalendarDay.
   */
  private void inflate(Context context) {
    this.context = context;
    View v = LayoutInflater.from(context).inflate(R.layout.com_maxproj_calendarpicker_calendar_day_with_home, this, true);
    calendar_day_layout = v.findViewById(R.id.calendar_day_layout);
    tv_time = v.findViewById(R.id.tv_time);
    tv_point = v.findViewById(R.id.tv_point);
  }

  public interface DayOnClickListener {
    void dayOnClicked(CalendarDay calendarDay);
  }

  public DayOnClickListener mDayOnClickListener;

  private Context context;
  private int index;
  private String currentYear, currentMonth;
  CalendarDay mCalendarDay;
  private int init = 1;//今天尚未被默认选中

  public void setViewCalendarDay(List<String> dayslist, CalendarDay calendarDay, int i, final CalendarDay selectCalendarDay, DayOnClickListener dayOnClickListener) {
    mCalendarDay = calendarDay;
    mDayOnClickListener = dayOnClickListener;
    String currentTime = DateTimeUtils.getCurrentTime();//获取当前时间
    // The current time string is split on '-', taking part 0 as the year and part 1 as the month.
    currentMonth = currentTime.split("-")[1];
    currentYear = currentTime.split("-")[0];
    String selectYear = Prefs.with(context).read("selectYear");//读取选中的年份
    tv_time.setText(mCalendarDay.day.getDayOfMonth() + "");//把天数设置进去
    tv_time.setEnabled(false);
    // The dot is hidden first, so a cell bound again does not keep it from an earlier day.
    tv_point.setVisibility(GONE);
    // Built without zero padding, for example 2024-3-5, so entries in dayslist must use the same
    // form to match; 2024-03-05 would not.
    String detaTime = mCalendarDay.day.getYear() + "-" + mCalendarDay.day.getMonthOfYear() + "-" + mCalendarDay.day.getDayOfMonth();

    if (dayslist != null && dayslist.size() > 0) {
      //日期在列表中就显示小圆点
      for (int m = 0; m < dayslist.size(); m++) {
        if (detaTime.equals(dayslist.get(m))) {
          tv_point.setVisibility(VISIBLE);
          break;
        }
      }
    }

    // An empty stored year falls back to the current year, which makes this test false. Both
    // values go through Integer.valueOf, so a non-numeric string throws.
    if (Integer.valueOf(TextUtils.isEmpty(selectYear) ? currentYear : selectYear) > Integer.valueOf(currentYear)) {

      //年份大于当前年份
      if (mCalendarDay.day.equals(selectCalendarDay.day)) {
        tv_time.setBackgroundResource(R.mipmap.ic_click_bg);
        tv_time.setTextColor(getResources().getColor(R.color.black));
      } else {
        tv_time.setBackgroundResource(R.drawable.solid_2radius_white);
        tv_time.setTextColor(Color.GRAY);
      }

    } else {
      // Months are compared with their year, so a cell of another year is never taken for this month.
      int month = mCalendarDay.day.getYear() * 12 + mCalendarDay.day.getMonthOfYear();
      // Example: March 2024 gives 2024*12+3 = 24291, while December 2023 gives 24288 and January
      // 2024 gives 24289. Ordering by this value therefore follows calendar order across year
      // ends.
      int thisMonth = Integer.valueOf(currentYear) * 12 + Integer.valueOf(currentMonth);
      if (month == thisMonth) {
        //当前月份
        if (mCalendarDay.day.equals(selectCalendarDay.day)) {
          tv_time.setBackgroundResource(R.mipmap.ic_click_bg);
          tv_time.setTextColor(getResources().getColor(R.color.black));
        } else {
          tv_time.setBackgroundResource(R.drawable.solid_2radius_white);
          tv_time.setTextColor(Color.GRAY);
        }
        // Today is highlighted even when not selected, but only on the first bind that reaches it,
        // because init then becomes 2 for this instance.
        if (mCalendarDay.day.equals(new LocalDate()) && init == 1) {
          //默认选中当前时间
          tv_time.setBackgroundResource(R.mipmap.ic_click_bg);
          tv_time.setTextColor(getResources().getColor(R.color.black));
          init = 2;
        }
      } else if (month > thisMonth) {
        if (mCalendarDay.day.equals(selectCalendarDay.day)) {
          tv_time.setBackgroundResource(R.mipmap.ic_click_bg);
          tv_time.setTextColor(getResources().getColor(R.color.black));
        } else {
          tv_time.setBackgroundResource(R.drawable.solid_2radius_white);
          tv_time.setTextColor(Color.GRAY);
        }
      } else {
        //早于当前月份时
        tv_time.setBackgroundResource(R.drawable.solid_2radius_white);
        tv_time.setTextColor(Color.GRAY);
      }

    }

    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener is passed CalendarDay.clone of the bound day, not the mCalendarDay field
        // itself.
        if (mDayOnClickListener != null) mDayOnClickListener.dayOnClicked(CalendarDay.clone(mCalendarDay));

      }
    });
  }


}
