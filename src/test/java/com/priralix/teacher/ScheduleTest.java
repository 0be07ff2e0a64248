/*
 * Robolectric tests that drive the schedule screen against the local test server, which is started
 * and signed into before each test, and then read its calendar cells and lesson list back as plain
 * sets, strings and views. A test opens the screen with openSchedule. The cells, days, rows and
 * button helpers read the screen's dots, tappable days, row texts and action buttons. pickMonth
 * and showDay drive the month dialog and day taps, and roomText builds whatever activity the
 * screen started. Tests that seed or move lessons through ServerCalls do so before opening the
 * screen, because the screen only loads its data when it is set up or when a month or day is
 * picked.
 */
package com.priralix.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baijiayun.livecore.RoomActivity;
import com.priralix.teacher.activity.MyYuYueActivity;
import com.priralix.teacher.calendar.ViewCalendarDayWithActivity;
import com.priralix.teacher.utils.Url;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import static com.priralix.teacher.AppTestSupport.settle;
import static com.priralix.teacher.AppTestSupport.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My schedule (MyYuYueActivity): lesson days, the lessons of a day, month pick, live and playback. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    @Before
    public void setUp() throws IOException {
        // The server is started before signing in, so each test begins with a running server and a
        // signed-in teacher.
        AppTestSupport.startServer();
        AppTestSupport.signIn("13800000001", "123456");
    }

    @Test
    public void onlyTheMonthsLessonDaysGetADotAndCanBeTapped() {
        Activity a = openSchedule();
        // The dotted days must equal exactly the seeded days that fall in the current month.
        assertEquals(seededDays(YearMonth.now()), days(a, true, false));
        // The tappable set must match the dotted set, so a day without lessons cannot be tapped.
        assertEquals(days(a, true, false), days(a, false, true));
    }

    @Test
    public void todaysLessonsShowWithTheirButtonStates() {
        Activity a = openSchedule();
        List<String> rows = rows(a);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("直播中 | 初一数学提高班 2.1 单项式 | 参加码：731560 | " + LocalDate.now() + " | "));
        assertTrue(rows.get(1), rows.get(1).startsWith("即将开始 | 初一数学提高班 2.2 多项式 | " + LocalDate.now() + " | "));
    }

    @Test
    public void pickingADayListsThatDaysLessons() {
        Activity a = openSchedule();
        LocalDate later = LocalDate.now().plusDays(2);
        // Two days ahead leaves the month only when today is at least the 27th. Two days back is
        // then at least the 25th of the same month, so one of the two seeded days is always
        // reachable without picking a month.
        boolean inMonth = YearMonth.from(later).equals(YearMonth.now()); // else 2 days ago is in this month
        LocalDate day = inMonth ? later : LocalDate.now().minusDays(2);
        showDay(a, day);
        assertEquals(Arrays.asList(inMonth ? "未开始 | 初一数学提高班 2.3 整式的加减 | " + day + " | 10:00-11:30"
                : "已结束 | 初一数学提高班 1.2 数轴 | " + day + " | 19:00-20:30"), rows(a));
        // The argument is negated: the not-yet-started lesson's button is expected disabled, and
        // the ended lesson's button is expected enabled.
        assertEquals(!inMonth, button(a, inMonth ? "2.3 整式的加减" : "1.2 数轴").isEnabled());
    }

    @Test
    public void pickingAMonthReloadsDotsAndLessons() throws Exception {
        YearMonth month = YearMonth.now().plusMonths(2);
        // This lesson is seeded before the screen opens, on day 1 of the month two months ahead,
        // so the month request made by pickMonth returns it.
        ServerCalls.post(Url.TEACHER_ADD_SECTIONS, "teacher_id", "1", "chapter_id", "2", "title", "月初复习", "sub_title", "",
                "start_time", month.atDay(1) + " 09:00", "end_time", month.atDay(1) + " 10:00", "zb_teacher_id", "1", "open", "1");
        Activity a = openSchedule();
        pickMonth(a, month);
        // The header shows the year and month without zero padding, so month 3 reads as year-3,
        // not year-03.
        assertEquals(month.getYear() + "-" + month.getMonthValue(), ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(new TreeSet<>(Arrays.asList(1)), days(a, true, false));
        List<String> rows = rows(a);
        // The join code is matched as any six digits because the server assigns it.
        assertTrue(rows.toString(), rows.size() == 1 && rows.get(0).matches(
                "未开始 \\| 初一数学提高班 月初复习 \\| 参加码：\\d{6} \\| " + month.atDay(1) + " \\| 09:00-10:00"));
    }

    @Test
    public void enteringALiveClassOpensItsRoomAsTheTeacher() {
        Activity a = openSchedule();
        button(a, "2.1 单项式").performClick();
        settle();
        assertEquals("直播间 20031000003\n王芳（1）", roomText(a));
    }

    @Test
    public void playbackOpensItsRoomAndAnUnreadyReplayToastsTheServersMsg() throws Exception {
        // both lessons moved to end at midnight today, so the month picker (from January) reaches them on any day
        String midnight = LocalDate.now() + " 00:00";
        // Each pair is a section id and the title it is saved with. Both lessons get start and end
        // at midnight today and open set to 0.
        for (String[] lesson : new String[][]{{"6", "Lesson 1 Hello"}, {"2", "1.2 数轴"}}) {
            ServerCalls.post(Url.TEACHER_EDIT_SECTIONS, "section_id", lesson[0], "title", lesson[1], "sub_title", "",
                    "start_time", midnight, "end_time", midnight, "zb_teacher_id", "1", "open", "0");
        }
        Activity a = openSchedule();
        button(a, "Lesson 1 Hello").performClick();
        settle();
        // The first lesson opens a playback room, while the second one only shows the server's
        // message as a toast.
        assertEquals("回放 20031000006", roomText(a));
        button(a, "1.2 数轴").performClick();
        settle();
        assertEquals("回放生成中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRequestsCloseTheLoadingDialog() {
        Activity a = openSchedule();
        // Taking only the by-date endpoint offline lets the month load succeed first, so the tap
        // on today's cell is the request that fails.
        AppTestSupport.offline(Url.GETLIVEDATA_BYDATE);
        cells(a).get(LocalDate.now().getDayOfMonth()).performClick();
        settle();
        assertEquals(false, AppTestSupport.loading());
        // A freshly built screen fails its first month request, and the loading dialog must still
        // be closed afterwards.
        AppTestSupport.offline(Url.GETLIVEDATA_BYMONTH);
        openSchedule();
        assertEquals(false, AppTestSupport.loading());
    }

    // ---- helpers (CourseBuildingTest and CalendarRulesTest use them too) ----

    static Activity openSchedule() {
        // setup runs create, start and resume, and settle lets the server replies reach the views
        // before callers read them.
        Activity a = Robolectric.buildActivity(MyYuYueActivity.class).setup().get();
        settle();
        return a;
    }

    /** Teacher 1's seeded lesson days (day of month) in the month. */
    static Set<Integer> seededDays(YearMonth month) {
        LocalDate t = LocalDate.now();
        Set<Integer> out = new TreeSet<>();
        // Teacher 1's lessons sit 7, 5 and 2 days before today, today, and 2 days after. On the
        // 3rd, for example, the two earliest fall in the previous month, so this month yields {1,
        // 3, 5}.
        for (LocalDate d : Arrays.asList(t.minusDays(7), t.minusDays(5), t.minusDays(2), t, t.plusDays(2))) {
            if (YearMonth.from(d).equals(month)) out.add(d.getDayOfMonth());
        }
        return out;
    }

    /** The shown month's day cells by day of month. */
    static Map<Integer, ViewCalendarDayWithActivity> cells(Activity a) {
        Map<Integer, ViewCalendarDayWithActivity> out = new TreeMap<>();
        for (View v : views(a.findViewById(R.id.fragment_calendar_base))) {
            // Only visible cells count. A later cell with the same day number would replace an
            // earlier one in the map.
            if (v instanceof ViewCalendarDayWithActivity && v.isShown()) {
                ViewCalendarDayWithActivity c = (ViewCalendarDayWithActivity) v;
                // The key is the cell's text parsed as a number, so a non-numeric day label would
                // throw NumberFormatException.
                out.put(Integer.valueOf(c.tv_time.getText().toString()), c);
            }
        }
        return out;
    }

    /** Days with a dot, or days that can be tapped. */
    static Set<Integer> days(Activity a, boolean dotted, boolean enabled) {
        Set<Integer> out = new TreeSet<>();
        for (Map.Entry<Integer, ViewCalendarDayWithActivity> e : cells(a).entrySet()) {
            // && binds tighter than ||, so passing both flags returns the union of dotted and
            // tappable days.
            if (dotted && e.getValue().tv_point.isShown() || enabled && e.getValue().isEnabled()) out.add(e.getKey());
        }
        return out;
    }

    static void pickMonth(Activity a, YearMonth month) {
        a.findViewById(R.id.ll_choose_month).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // The pickers are collected in view traversal order, and the first one is taken as the
        // year wheel and the second as the month wheel.
        for (View v : views(d.getWindow().getDecorView())) {
            if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
        }
        wheels.get(0).setValue(month.getYear());
        // NumberPicker clamps a value outside its range, so a month outside the dialog's range
        // silently lands on the nearest allowed value.
        wheels.get(1).setValue(month.getMonthValue());
        for (View v : views(d.getWindow().getDecorView())) {
            // Every TextView whose text equals the confirm label is clicked, not only the first
            // one.
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
        }
        settle();
    }

    /** Taps the day, first picking its month when another one is shown. */
    static void showDay(Activity a, LocalDate day) {
        YearMonth month = YearMonth.from(day);
        // The month is picked only when the header differs, which avoids a needless reload when
        // the day is already in the shown month.
        if (!(month.getYear() + "-" + month.getMonthValue()).contentEquals(((TextView) a.findViewById(R.id.tv_name)).getText())) {
            pickMonth(a, month);
        }
        cells(a).get(day.getDayOfMonth()).performClick();
        settle();
    }

    /** Each lesson row's shown texts, joined by " | ". */
    static List<String> rows(Activity a) {
        List<String> out = new ArrayList<>();
        ListView list = a.findViewById(R.id.lv_yuyue);
        // A hidden list gives an empty result, so a day without lessons compares equal to an empty
        // list.
        if (!list.isShown()) return out;
        // getChildCount covers only the rows currently laid out, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder sb = new StringBuilder();
            for (View v : views(list.getChildAt(i))) {
                // The separator is added only once text has been collected, so leading empty texts
                // add no separator.
                if (v instanceof TextView && v.isShown()) sb.append(sb.length() > 0 ? " | " : "").append(((TextView) v).getText());
            }
            out.add(sb.toString());
        }
        return out;
    }

    static View button(Activity a, String lesson) {
        ListView list = a.findViewById(R.id.lv_yuyue);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            // The first row whose title contains the given text wins, and its action button is
            // returned rather than the row itself.
            if (name.getText().toString().contains(lesson)) return list.getChildAt(i).findViewById(R.id.tv_shangke);
        }
        throw new AssertionError("no lesson " + lesson + " in " + rows(a));
    }

    /** What the live/playback room the screen opened shows. */
    static String roomText(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next
        // activity started after the one before.
        Intent next = shadowOf(a).getNextStartedActivity();
        Activity room = Robolectric.buildActivity(RoomActivity.class, next).setup().get();
        for (View v : views(room.getWindow().getDecorView())) {
            // Only the first TextView in traversal order is read.
            if (v instanceof TextView) return ((TextView) v).getText().toString();
        }
        throw new AssertionError("empty room");
    }
}
