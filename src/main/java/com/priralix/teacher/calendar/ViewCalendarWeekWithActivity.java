package com.priralix.teacher.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.priralix.teacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历 一周 (周一到周日 7天)
 */
public class ViewCalendarWeekWithActivity extends LinearLayout {
  private List<ViewCalendarDayWithActivity> dayViews = new ArrayList<>();

  public ViewCalendarWeekWithActivity(Context context, AttributeSet attrs) {
    super(context, attrs);
    View v = LayoutInflater.from(context).inflate(R.layout.com_maxproj_calendarpicker_calendar_week_with_activity, this, true);
    dayViews.add(v.findViewById(R.id.calendar_week_day_1));
    dayViews.add(v.findViewById(R.id.calendar_week_day_2));
    dayViews.add(v.findViewById(R.id.calendar_week_day_3));
    dayViews.add(v.findViewById(R.id.calendar_week_day_4));
    dayViews.add(v.findViewById(R.id.calendar_week_day_5));
    dayViews.add(v.findViewById(R.id.calendar_week_day_6));
    dayViews.add(v.findViewById(R.id.calendar_week_day_7));
  }

  /**
   * A null week hides the whole row. Days of other months than monthOfYear keep their place in the
   * row but are not shown, so only the month's own days can be tapped.
   */
  public void setViewCalendarWeek(List<String> dayslist, CalendarWeek week, int monthOfYear, CalendarDay selectedDay, ViewCalendarDayWithActivity.DayOnClickListener listener) {
    if (week == null) {
      setVisibility(GONE);
      return;
    }
    setVisibility(VISIBLE);
    for (int i = 0; i < dayViews.size(); i++) {
      CalendarDay calendarDay = week.calendarDayList.get(i);
      if (calendarDay.day.getMonthOfYear() == monthOfYear) {
        dayViews.get(i).setVisibility(VISIBLE);
        dayViews.get(i).setViewCalendarDay(dayslist, calendarDay, i, selectedDay, listener);
      } else {
        dayViews.get(i).setVisibility(INVISIBLE);
      }
    }
  }
}
