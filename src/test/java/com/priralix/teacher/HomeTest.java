/*
 * Checks HomeActivity against the local server: the teacher's card and unread count, the dots on
 * lesson days of the shown month, choosing another month, the update prompt and where each entry
 * leads. Each test resets the server and signs in. openHome then builds the screen into the home
 * field and waits for its requests, and dottedDays reads the shown day cells whose dot is visible.
 */
package com.priralix.teacher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.priralix.teacher.activity.HomeActivity;
import com.priralix.teacher.activity.MessageActivity;
import com.priralix.teacher.activity.MyCommentActivity;
import com.priralix.teacher.activity.MyCorrectionListctivity;
import com.priralix.teacher.activity.MyKeShiActivity;
import com.priralix.teacher.activity.MyYuYueActivity;
import com.priralix.teacher.activity.ShangKeJiLuActivity;
import com.priralix.teacher.activity.ZuoYeBenActivity;
import com.priralix.teacher.activity.setting.SetUserInfoActivity;
import com.priralix.teacher.calendar.ViewCalendarDayWithHomeActivity;
import com.priralix.teacher.dialog.UpdateDialog;
import com.priralix.teacher.utils.Url;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import es.dmoral.prefs.Prefs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Home: card, unread badge, lesson dots, month picker, update prompt, the entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Set by openHome, which each test calls before reading any view.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.signIn("13800000001", "123456");
    }

    private void openHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppTestSupport.settle();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** Days of the shown month that carry a dot. */
    private List<String> dottedDays() {
        List<String> days = new ArrayList<>();
        for (View v : AppTestSupport.views(home.getWindow().getDecorView())) {
            // isShown leaves out hidden cells, so only the days on screen count.
            if (v instanceof ViewCalendarDayWithHomeActivity && v.isShown()
                    && ((ViewCalendarDayWithHomeActivity) v).tv_point.getVisibility() == View.VISIBLE) {
                days.add(((ViewCalendarDayWithHomeActivity) v).tv_time.getText().toString());
            }
        }
        return days;
    }

    @Test
    public void showsTheTeachersCardAndUnreadBadge() {
        openHome();
        assertEquals("王老师", text(R.id.tv_nickname));
        assertEquals("WF8801", text(R.id.tv_invite_code));
        assertEquals("2", text(R.id.tv_ms_count));
    }

    @Test
    public void dotsMarkTheLessonDaysOfTheMonth() throws Exception {
        LocalDate today = LocalDate.now();
        List<String> expected = new ArrayList<>();
        for (JsonElement day : ServerCalls.data(Url.GETLIVEDATA_BYMONTH, "teacher_id", "1",
                "month", today.getYear() + "-" + today.getMonthValue()).getAsJsonArray("date")) {
            // The day is the third dash-separated part of each date and keeps the server's
            // padding, so the cells must show the same text.
            expected.add(day.getAsString().split("-")[2]);
        }
        openHome();
        assertEquals(expected, dottedDays());
    }

    @Test
    public void pickingAMonthRelabelsAndReloadsTheDots() throws Exception {
        int next = LocalDate.now().getYear() + 1;
        // A lesson on the 15th of January next year gives a month with exactly one known dot.
        ServerCalls.post(Url.TEACHER_ADD_SECTIONS, "teacher_id", "1", "chapter_id", "3", "title", "1.3", "sub_title", "",
                "start_time", next + "-01-15 10:00", "end_time", next + "-01-15 11:00", "zb_teacher_id", "1", "open", "1");
        openHome();
        home.findViewById(R.id.ll_choose_month).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        for (View v : AppTestSupport.views(picker.getWindow().getDecorView())) {
            if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
            // Tagging the 确定 button lets findViewWithTag find it after the loop.
            if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) v.setTag("ok");
        }
        // The first wheel is taken as the year and the second as the month.
        wheels.get(0).setValue(next);
        wheels.get(1).setValue(1);
        picker.getWindow().getDecorView().findViewWithTag("ok").performClick();
        AppTestSupport.settle();
        // The month label joins the year and the unpadded month, so January reads as the year
        // followed by -1.
        assertEquals(next + "-1", text(R.id.tv_name));
        // The picked year is also kept in Prefs under selectYear.
        assertEquals(next + "", Prefs.with(home).read("selectYear"));
        assertEquals(Arrays.asList("15"), dottedDays());
    }

    @Test
    public void promptsForTheServersNewerVersion() {
        openHome();
        UpdateDialog update = null;
        // The last UpdateDialog among the shown dialogs is kept. If none opened, update stays null
        // and the next line fails.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof UpdateDialog) update = (UpdateDialog) d;
        assertEquals("发现新版本 1.1.0", ((TextView) update.findViewById(R.id.tv_title)).getText().toString());
        // Confirming starts a view intent whose data ends in the apk named for the new version.
        update.findViewById(R.id.tv_sure).performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(true, view.getDataString().endsWith("teacher-1.1.0.apk"));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        openHome();
        Object[][] entries = {{R.id.ll_message, MessageActivity.class}, {R.id.tv_myyuyue, MyYuYueActivity.class},
                {R.id.tv_shangkejilu, ShangKeJiLuActivity.class}, {R.id.tv_mypigai, MyCorrectionListctivity.class},
                {R.id.tv_mykeshi, MyKeShiActivity.class}, {R.id.tv_mycomment, MyCommentActivity.class},
                {R.id.tv_zuoyeben, ZuoYeBenActivity.class}, {R.id.tv_mysetting, SetUserInfoActivity.class}};
        List<String> opened = new ArrayList<>();
        List<String> expected = new ArrayList<>();
        for (Object[] entry : entries) {
            home.findViewById((Integer) entry[0]).performClick();
            // Idling runs what the click posted to the main thread before the started intent is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity takes the intent off the queue, so each pass reads only its
            // own entry's start.
            opened.add(shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            expected.add(((Class<?>) entry[1]).getName());
        }
        // Comparing whole lists shows every wrong or missing screen in one failure.
        assertEquals(expected, opened);
    }
}
