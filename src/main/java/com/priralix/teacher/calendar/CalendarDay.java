package com.priralix.teacher.calendar;

import org.joda.time.LocalDate;

/**
 * 日历 日期
 */
public class CalendarDay {
  public LocalDate day;

  public CalendarDay(LocalDate day) {
    this.day = day;
  }

  /**
   * Takes over the other day's date and keeps this instance, so whoever holds it sees the change.
   */
  public void copy(CalendarDay other) {
    day = other.day;
  }

  public static CalendarDay clone(CalendarDay c) {
    return new CalendarDay(c.day);
  }
}
