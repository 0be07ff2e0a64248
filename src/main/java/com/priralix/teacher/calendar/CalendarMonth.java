/*
 * Plain data holder for one calendar month: its first day, an origin date and its weeks in order.
 */
package com.priralix.teacher.calendar;

import java.util.LinkedList;

import org.joda.time.LocalDate;

/**
 * 日历 月列表
 */
public class CalendarMonth {
  /**
   * 当前月 第一天的时间 即1号
   */
  public LocalDate firstDayOfCurrentMonth;
  public LocalDate originDate;

  public LinkedList<CalendarWeek> calendarWeeks = new LinkedList<>();
}
