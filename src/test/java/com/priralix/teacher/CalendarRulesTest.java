/*
 * Checks the month model that MyConfig builds and the schedule screen's grid for it. weeks() turns
 * a month into its first shown day and week count, and asserts along the way that every week holds
 * seven consecutive days. The second test signs in and finds a coming month that needs six
 * Monday-first rows. It then opens the schedule on that month through ScheduleTest and checks each
 * day cell's column id against its weekday.
 */
package com.priralix.teacher;

import android.app.Activity;
import android.view.View;

import com.priralix.teacher.calendar.CalendarDay;
import com.priralix.teacher.calendar.CalendarMonth;
import com.priralix.teacher.calendar.CalendarWeek;
import com.priralix.teacher.calendar.MyConfig;
import com.priralix.teacher.calendar.ViewCalendarDayWithActivity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The calendar's weeks of a month (MyConfig) and how MyYuYueActivity lays them out. */
@RunWith(RobolectricTestRunner.class)
public class CalendarRulesTest {

    @Test
    public void aMonthIsMondayFirstWeeksOfSevenDaysCoveringIt() {
        assertEquals("2024-01-01 5", weeks(new LocalDate(2024, 1, 17))); // the 1st is a Monday
        assertEquals("2021-02-01 4", weeks(new LocalDate(2021, 2, 28))); // 28 days from a Monday
        assertEquals("2021-04-26 6", weeks(new LocalDate(2021, 5, 1)));  // a Saturday to a Monday: 6 weeks
    }

    @Test
    public void aSixWeekMonthShowsSixRowsWithEachDayUnderItsWeekday() throws IOException {
        AppTestSupport.startServer();
        AppTestSupport.signIn("13800000001", "123456");
        YearMonth month = YearMonth.now().plusMonths(1);
        while ((month.atDay(1).getDayOfWeek().getValue() + month.lengthOfMonth() + 5) / 7 != 6) month = month.plusMonths(1);
        Activity a = ScheduleTest.openSchedule();
        ScheduleTest.pickMonth(a, month);
        int[] columns = {R.id.calendar_week_day_1, R.id.calendar_week_day_2, R.id.calendar_week_day_3, R.id.calendar_week_day_4,
                R.id.calendar_week_day_5, R.id.calendar_week_day_6, R.id.calendar_week_day_7};
        List<Integer> misplaced = new ArrayList<>();
        Map<Integer, ViewCalendarDayWithActivity> cells = ScheduleTest.cells(a);
        for (Map.Entry<Integer, ViewCalendarDayWithActivity> c : cells.entrySet()) {
            // Column ids run Monday to Sunday, so the weekday value minus one indexes them; a
            // Wednesday, value 3, must sit in calendar_week_day_3.
            if (c.getValue().getId() != columns[month.atDay(c.getKey()).getDayOfWeek().getValue() - 1]) misplaced.add(c.getKey());
        }
        // The count and the misplaced days are joined into one string, so a failure shows both at
        // once.
        assertEquals(month.lengthOfMonth() + " days, misplaced []", cells.size() + " days, misplaced " + misplaced);
        assertEquals(View.VISIBLE, a.findViewById(R.id.fragment_calendar_base_week_5).getVisibility());
    }

    /** The first day shown and the number of weeks; checks the days run on one by one and the month is the day's. */
    private static String weeks(LocalDate day) {
        CalendarMonth month = MyConfig.getMonthIncludeThisDay(day);
        assertEquals(day.withDayOfMonth(1), month.firstDayOfCurrentMonth);
        // The first cell of the first week seeds the run, and each later cell must be exactly one
        // day on from the one before. A gap, a repeated day or a short week fails.
        LocalDate next = month.calendarWeeks.get(0).calendarDayList.get(0).day;
        String first = next.toString();
        for (CalendarWeek week : month.calendarWeeks) {
            assertEquals(7, week.calendarDayList.size());
            for (CalendarDay d : week.calendarDayList) {
                assertEquals(next, d.day);
                next = next.plusDays(1);
            }
        }
        return first + " " + month.calendarWeeks.size();
    }
}
