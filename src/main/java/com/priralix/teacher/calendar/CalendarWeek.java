/*
 * Holds one calendar week as an ordered list of day cells. It can be built from seven day cells,
 * from seven dates or from a ready list, and it also carries month fields that no constructor
 * sets.
 */
package com.priralix.teacher.calendar;

import java.util.LinkedList;

import org.joda.time.LocalDate;

/**
 * 日历 周列表
 */
public class CalendarWeek {
  public LinkedList<CalendarDay> calendarDayList = new LinkedList<>();

  public CalendarWeek(CalendarDay firstDayOfCurrentWeek, CalendarDay secondDayOfCurrentWeek,
                      CalendarDay thirdDayOfCurrentWeek, CalendarDay fourthDayOfCurrentWeek,
                      CalendarDay fifthDayOfCurrentWeek, CalendarDay sixthDayOfCurrentWeek,
                      CalendarDay seventhDayOfCurrentWeek) {
    calendarDayList.clear();
    // Days are kept in argument order, so index 0 is the first day passed and index 6 the seventh.
    calendarDayList.add(firstDayOfCurrentWeek);
    calendarDayList.add(secondDayOfCurrentWeek);
    calendarDayList.add(thirdDayOfCurrentWeek);
    calendarDayList.add(fourthDayOfCurrentWeek);
    calendarDayList.add(fifthDayOfCurrentWeek);
    calendarDayList.add(sixthDayOfCurrentWeek);
    calendarDayList.add(seventhDayOfCurrentWeek);
  }

  /**
   * Stores the caller's list reference itself, so later changes to that list show in this week,
   * and its size is not checked against seven.
   */
  public CalendarWeek(LinkedList<CalendarDay> calendarDayList) {
    this.calendarDayList = calendarDayList;
  }

  public CalendarWeek(LocalDate firstDayOfCurrentWeek, LocalDate secondDayOfCurrentWeek,
                      LocalDate thirdDayOfCurrentWeek, LocalDate fourthDayOfCurrentWeek,
                      LocalDate fifthDayOfCurrentWeek, LocalDate sixthDayOfCurrentWeek,
                      LocalDate seventhDayOfCurrentWeek) {
    calendarDayList.clear();
    // Each date is wrapped in its own new CalendarDay, in the same order as the arguments.
    calendarDayList.add(new CalendarDay(firstDayOfCurrentWeek));
    calendarDayList.add(new CalendarDay(secondDayOfCurrentWeek));
    calendarDayList.add(new CalendarDay(thirdDayOfCurrentWeek));
    calendarDayList.add(new CalendarDay(fourthDayOfCurrentWeek));
    calendarDayList.add(new CalendarDay(fifthDayOfCurrentWeek));
    calendarDayList.add(new CalendarDay(sixthDayOfCurrentWeek));
    calendarDayList.add(new CalendarDay(seventhDayOfCurrentWeek));
  }


  /**
   * 当前月 第一天的时间 即1号
   */
  public LocalDate firstDayOfCurrentMonth;
  public LocalDate originDate;
}
