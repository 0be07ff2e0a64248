/*
 * Exercises the course tree of CreatingCoursesActivity against the local server. It covers opening
 * courses and chapters, filtering by category, adding chapters through the dialog, adding, editing
 * and deleting sections through AddSectionsActivity, and closing the loading dialog when requests
 * fail. The screen is driven through its views: tap only lets the main looper run, click also
 * waits for the network through settle, row finds the list row showing a text, and tree reads the
 * visible tree as text. Started screens are built by hand from the recorded intent, and
 * interceptors installed through AppTestSupport watch or fail the app's requests.
 */
package com.priralix.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priralix.teacher.activity.AddSectionsActivity;
import com.priralix.teacher.activity.CreatingCoursesActivity;
import com.priralix.teacher.utils.Url;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.FormBody;

import static com.priralix.teacher.AppTestSupport.settle;
import static com.priralix.teacher.AppTestSupport.views;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Course building (CreatingCoursesActivity, AddChapterDialog, AddSectionsActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp") // the whole tree on screen
public class CourseBuildingTest {

    @Before
    public void setUp() throws IOException {
        // Each test gets a reset server and a signed-in teacher, so changes made in one test do
        // not carry into the next.
        AppTestSupport.startServer();
        AppTestSupport.signIn("13800000001", "123456");
    }

    @Test
    public void theTreeShowsMyCoursesAndTapsOpenCoursesAndChapters() {
        Activity a = openCourses();
        tap(row(a, "第一章 有理数"));
        tap(row(a, "英语口语小班"));
        tap(row(a, "Unit 1 Greetings"));
        // Each course reads as title, hours and expiry, and the expected expiry dates are counted
        // from today. 第二章 lists no sections because it stays closed.
        assertEquals(Arrays.asList("初一数学提高班", "20", LocalDate.now().plusDays(180).toString(), "第一章 有理数", "1.1 正数和负数", "1.2 数轴", "第二章 整式的加减",
                "英语口语小班", "12", LocalDate.now().plusDays(90).toString(), "Unit 1 Greetings", "Lesson 1 Hello", "Lesson 2 Nice to meet you"), tree(a));
    }

    @Test
    public void pickingACategoryShowsOnlyItsCourses() {
        Activity a = openCourses();
        // The category bar opens a popup window, and the newest popup holds the choices.
        tap(a.findViewById(R.id.ll_solt));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(row(popup, "英语"));
        assertEquals(Arrays.asList("英语口语小班", "12", LocalDate.now().plusDays(90).toString(), "Unit 1 Greetings"), tree(a));
    }

    @Test
    public void anAddedChapterShowsInTheTree() {
        // The interceptor runs on OkHttp's threads while the test reads on the main thread, hence
        // a concurrent list.
        List<String> open = new CopyOnWriteArrayList<>();
        AppTestSupport.intercept(chain -> {
            if (chain.request().url().toString().equals(Url.TEACHER_ADD_CHAPTER)) {
                FormBody form = (FormBody) chain.request().body();
                // Records the value of each open field in the add-chapter form, so each such
                // request adds one entry per open field.
                for (int i = 0; i < form.size(); i++) if (form.name(i).equals("open")) open.add(form.value(i));
            }
            return chain.proceed(chain.request());
        });
        Activity a = openCourses();
        tap(row(a, "初一数学提高班").findViewById(R.id.tv_add_course));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_addcourse_title)).setText("第三章 一元一次方程");
        tap(d.findViewById(R.id.rb_under_line));
        click(d.findViewById(R.id.tv_add_course_submit));
        // Positions 0 to 2 hold the first course's title, hours and expiry, so the chapters start
        // at index 3.
        assertEquals(Arrays.asList("第一章 有理数", "第二章 整式的加减", "第三章 一元一次方程", "英语口语小班"), tree(a).subList(3, 7));
        assertEquals("[0]", open.toString()); // 线下
    }

    @Test
    public void failedRequestsCloseTheLoadingDialog() {
        Activity a = openCourses();
        // All three addresses fail from now until the next startServer. Together they cover the
        // chapter dialog, the section screen's teacher list and the section submit.
        AppTestSupport.offline(Url.TEACHER_ADD_CHAPTER, Url.TEACHER_QUERY_TEACHERLIST, Url.TEACHER_ADD_SECTIONS);
        tap(row(a, "初一数学提高班").findViewById(R.id.tv_add_course));
        // The dialog is submitted with its fields as they stand; the network toast checked below
        // shows that a request was made and failed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_course_submit));
        assertEquals(false, AppTestSupport.loading());
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        tap(row(a, "第二章 整式的加减").findViewById(R.id.tv_add_chapter));
        // Opening the section screen queries the offline teacher list, so the loading dialog must
        // already be gone at this point.
        Activity add = startedFrom(a);
        assertEquals(false, AppTestSupport.loading());
        // Clearing the toasts keeps the earlier chapter failure from satisfying the next check.
        ShadowToast.reset();
        click(add.findViewById(R.id.tv_add_sections_submit));
        assertEquals(false, AppTestSupport.loading());
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        // intercept builds on the current client, so these failures stack on the three above
        // rather than replacing them.
        AppTestSupport.offline(Url.TEACHER_COURSES_TYPE, Url.TEACHER_COURSES_LIST);
        openCourses();
        assertEquals(false, AppTestSupport.loading());
    }

    @Test
    public void aRefusedSectionKeepsTheFormOpenWithTheServersMessage() {
        Activity a = openCourses();
        tap(row(a, "第二章 整式的加减").findViewById(R.id.tv_add_chapter));
        Activity add = startedFrom(a);
        // The 15th of next month keeps the lesson in the future whatever today is.
        LocalDate day = YearMonth.now().plusMonths(1).atDay(15);
        // The end is an hour before the start. The server refuses it, and its message is shown
        // while the form stays open.
        fill(add, "2.4 去括号", day.atTime(10, 0), day.atTime(9, 0));
        click(add.findViewById(R.id.tv_add_sections_submit));
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals(false, add.isFinishing());
    }

    @Test
    public void anAddedSectionShowsInTheTreeAndOnItsDayInTheSchedule() {
        Activity a = openCourses();
        tap(row(a, "第二章 整式的加减").findViewById(R.id.tv_add_chapter));
        Activity add = startedFrom(a);
        // Opened from a chapter's add button, the screen's title must read 添加节.
        assertEquals("添加节", ((TextView) add.findViewById(R.id.tv_title)).getText().toString());
        LocalDate day = YearMonth.now().plusMonths(1).atDay(15);
        fill(add, "2.4 去括号", day.atTime(9, 5), day.atTime(10, 10));
        click(add.findViewById(R.id.tv_add_sections_submit));
        // Tapping the chapter opens it, so that its sections, now four of them, are laid out for
        // tree.
        tap(row(a, "第二章 整式的加减"));
        assertEquals(Arrays.asList("第二章 整式的加减", "2.1 单项式", "2.2 多项式", "2.3 整式的加减", "2.4 去括号"), tree(a).subList(4, 9));
        // The join code and its digits are cut from each row, so only status, course and section,
        // day and time are compared.
        assertEquals("[未开始 | 初一数学提高班 2.4 去括号 | " + day + " | 09:05-10:10]", lessonsOn(day).replaceAll(" \\| 参加码：\\d+", ""));
    }

    @Test
    public void anEditedSectionShowsItsNewTitleTimeTeacherAndOpenState() throws Exception {
        Activity a = openCourses();
        Activity edit = editSection(a, "Lesson 2 Nice to meet you");
        LocalDate was = LocalDate.now().plusDays(7);
        // The existing section starts a week from today, runs 15:00 to 16:00 and is online.
        assertEquals(Arrays.asList("Lesson 2 Nice to meet you", was + " 15:00", was + " 16:00", "李明", "线上"), form(edit));
        LocalDate day = YearMonth.now().plusMonths(1).atDay(20);
        fill(edit, "Lesson 2 Making friends", day.atTime(14, 0), day.atTime(15, 0));
        tap(edit.findViewById(R.id.rb_under_line));
        click(edit.findViewById(R.id.tv_add_sections_submit));
        assertEquals(Arrays.asList("Lesson 2 Making friends", day + " 14:00", day + " 15:00", "李明", "线下"),
                form(editSection(a, "Lesson 2 Making friends")));
        // Signing in as the second teacher, the one chosen on the form, shows that the lesson
        // lands in that teacher's schedule.
        AppTestSupport.signIn("13800000002", "654321");
        assertEquals("[未开始 | 英语口语小班 Lesson 2 Making friends | " + day + " | 14:00-15:00]", lessonsOn(day));
    }

    @Test
    public void aConfirmedDeleteRemovesTheSection() {
        Activity a = openCourses();
        tap(row(a, "第一章 有理数"));
        tap(row(a, "1.1 正数和负数").findViewById(R.id.tv_sections_delete));
        // Confirming in the dialog sends the delete, and click waits for the reply.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_ok_dialog_sure));
        // The chapter is tapped again so that its remaining sections show for tree.
        tap(row(a, "第一章 有理数"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("第一章 有理数", "1.2 数轴", "第二章 整式的加减"), tree(a).subList(3, 6));
    }

    // ---- helpers ----

    private static Activity openCourses() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity a = Robolectric.buildActivity(CreatingCoursesActivity.class, launch).setup().get();
        settle();
        return a;
    }

    /** A tap that waits for the server. */
    private static void click(View v) {
        v.performClick();
        settle();
    }

    /** A tap that stays on the device: only lets the screen redraw. */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The list row (a RecyclerView's child) showing the text. */
    private static View row(Object where, String text) {
        // Accepts an activity or any view, such as a popup's content.
        View root = where instanceof Activity ? ((Activity) where).getWindow().getDecorView() : (View) where;
        for (View v : views(root)) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
                while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
                return v;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The tree's shown texts in reading order, without labels and buttons. */
    private static List<String> tree(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.findViewById(R.id.rvCourses), out);
        // removeAll drops every copy of these fixed labels, leaving only titles and figures.
        out.removeAll(Arrays.asList("课时：", "有效期：", "章节", "添加章", "添加节", "删除", "编辑"));
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view skips its whole subtree, so closed courses and chapters add nothing.
        if (!v.isShown()) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static Activity startedFrom(Activity a) {
        // Both the add and the edit buttons start AddSectionsActivity. Robolectric records that
        // start but does not launch it, so the screen is built from the recorded intent.
        Activity next = Robolectric.buildActivity(AddSectionsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        settle();
        return next;
    }

    /** Opens course 2 › chapter 3 and the edit screen of the section. */
    private static Activity editSection(Activity a, String section) {
        // The course and then its chapter are tapped open so that the section's edit button can be
        // reached.
        tap(row(a, "英语口语小班"));
        tap(row(a, "Unit 1 Greetings"));
        tap(row(a, section).findViewById(R.id.tv_sections_edit));
        return startedFrom(a);
    }

    private static void fill(Activity form, String title, LocalDateTime start, LocalDateTime end) {
        ((EditText) form.findViewById(R.id.et_sections_title)).setText(title);
        pickTime(form, R.id.tv_select_start_time, start);
        pickTime(form, R.id.tv_select_end_time, end);
    }

    private static void pickTime(Activity form, int field, LocalDateTime t) {
        form.findViewById(field).performClick();
        // The time field opens a popup with number wheels, and the newest popup is taken as the
        // picker.
        View p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int[] wheels = {R.id.np_year, R.id.np_month, R.id.np_day, R.id.np_hour, R.id.np_minute};
        int[] values = {t.getYear(), t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute()};
        // Values are set straight on the wheels in year, month, day, hour, minute order, and
        // tv_ensure then confirms them.
        for (int i = 0; i < wheels.length; i++) ((NumberPicker) p.findViewById(wheels[i])).setValue(values[i]);
        p.findViewById(R.id.tv_ensure).performClick();
    }

    /** Title, start, end, chosen teacher and the checked way of teaching as the form shows them. */
    private static List<String> form(Activity f) {
        RadioButton online = f.findViewById(R.id.rb_online);
        RadioButton offline = f.findViewById(R.id.rb_under_line);
        return Arrays.asList(((EditText) f.findViewById(R.id.et_sections_title)).getText().toString(),
                ((TextView) f.findViewById(R.id.tv_start_time)).getText().toString(),
                ((TextView) f.findViewById(R.id.tv_end_time)).getText().toString(),
                String.valueOf(((Spinner) f.findViewById(R.id.mSpinnerSelectTeacher)).getSelectedItem()),
                online.isChecked() == offline.isChecked() ? "?" : online.isChecked() ? "线上" : "线下");
    }

    /** The signed-in teacher's schedule rows on that day. */
    private static String lessonsOn(LocalDate day) {
        Activity s = ScheduleTest.openSchedule();
        // The schedule is shown through ScheduleTest's helpers, for the teacher who is signed in
        // now.
        ScheduleTest.showDay(s, day);
        return ScheduleTest.rows(s).toString();
    }
}
