package com.priralix.teacher.calendar;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

/**
 * 日历 配置
 */
public class MyConfig {

  /**
   * The month holding the given day, as weeks from Monday to Sunday (the order of the header
   * fragment_calendar_base_day_index_1..7). The first week starts on the Monday on or before the 1st
   * and the last one holds the month's last day, so a month has 4 to 6 weeks, with days of the
   * neighbouring months filling the first and last week.
   */
  public static CalendarMonth getMonthIncludeThisDay(LocalDate day) {
    CalendarMonth calendarMonth = new CalendarMonth();
    calendarMonth.firstDayOfCurrentMonth = day.withDayOfMonth(1);
    calendarMonth.originDate = day;
    LocalDate lastDayOfMonth = day.dayOfMonth().withMaximumValue();
    LocalDate monday = calendarMonth.firstDayOfCurrentMonth.withDayOfWeek(DateTimeConstants.MONDAY);
    while (!monday.isAfter(lastDayOfMonth)) {
      calendarMonth.calendarWeeks.add(new CalendarWeek(monday, monday.plusDays(1), monday.plusDays(2),
          monday.plusDays(3), monday.plusDays(4), monday.plusDays(5), monday.plusDays(6)));
      monday = monday.plusWeeks(1);
    }
    return calendarMonth;
  }
}
