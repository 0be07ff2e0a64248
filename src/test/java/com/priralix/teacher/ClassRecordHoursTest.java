/*
 * Drives the class-record list, its detail screen and the monthly class-hours screen against the
 * local server. Each check compares what the views show with what ServerCalls fetches for the same
 * teacher and section or month. Every test starts from a reset server and a signed-in teacher.
 * openFirstRecord starts the detail screen from the first list row, and assertHoursShown does the
 * month comparison for both the hours activity and a fragment set to another month.
 */
package com.priralix.teacher;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.priralix.teacher.activity.MyKeShiActivity;
import com.priralix.teacher.activity.ShangKeJiLuActivity;
import com.priralix.teacher.activity.ShangkeJiLuDetailActivity;
import com.priralix.teacher.fragment.MyKeShiFragment;
import com.priralix.teacher.mode.ShangKeJiLuListResponse;
import com.priralix.teacher.utils.Url;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Class records and their detail (with the relative time), class hours of a month. */
@RunWith(RobolectricTestRunner.class)
public class ClassRecordHoursTest {

    @Before
    public void setUp() throws Exception {
        // The server queries below pass teacher_id 1 for this sign-in, and the reset gives each
        // test the same starting records.
        AppTestSupport.startServer();
        AppTestSupport.signIn("13800000001", "123456");
    }

    private static String shown(View root, int id) {
        // Fails with a ClassCastException if the id is not a TextView, or a NullPointerException
        // if the root lacks it.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the class-record list and taps its first row; returns the detail screen that row starts. */
    private static ShangkeJiLuDetailActivity openFirstRecord() {
        ShangKeJiLuActivity list = Robolectric.buildActivity(ShangKeJiLuActivity.class).setup().get();
        AppTestSupport.settle();
        RecyclerView rv = list.findViewById(R.id.rv);
        // The holder is null if the list loaded no rows, so an empty list fails here rather than
        // later.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // Robolectric records the started intent without launching it, so the detail screen is
        // built from that intent by hand.
        return Robolectric.buildActivity(ShangkeJiLuDetailActivity.class, next).setup().get();
    }

    @Test
    public void recordsListTheEndedLessons() {
        ShangKeJiLuActivity list = Robolectric.buildActivity(ShangKeJiLuActivity.class).setup().get();
        AppTestSupport.settle();
        RecyclerView rv = list.findViewById(R.id.rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("已结束", shown(rv.findViewHolderForAdapterPosition(0).itemView, R.id.tv_isend));
    }

    @Test
    public void recordRowOpensTheDetailWithTheServersFigures() throws Exception {
        ShangkeJiLuDetailActivity detail = openFirstRecord();
        AppTestSupport.settle();
        // The section id comes from the record that the row passed along, so the server query
        // matches the opened detail.
        String section = ((ShangKeJiLuListResponse.DataBean.CourseBean) detail.getIntent().getSerializableExtra("courseBean")).section_id;
        JsonObject server = ServerCalls.data(Url.SHANGKE_DETAIL, "teacher_id", "1", "section_id", section);
        // The watch rate is shown with a percent sign appended, so 75 from the server must read
        // 75%.
        assertEquals(server.get("total_student").getAsString() + " " + server.get("watch_rate").getAsString() + "%",
                shown(detail.getWindow().getDecorView(), R.id.tv_total_student) + " " + shown(detail.getWindow().getDecorView(), R.id.tv_watch_rate));
        assertEquals(server.getAsJsonArray("comments").size(), ((RecyclerView) detail.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void detailShowsHowLongAgoEachCommentWas() throws Exception {
        ShangkeJiLuDetailActivity detail = openFirstRecord();
        AppTestSupport.settle();
        RecyclerView rv = detail.findViewById(R.id.rv);
        List<String> expected = new ArrayList<>(), shown = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Scrolling and then idling binds the row; a row that was never laid out has no holder
            // and would come back null.
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            // This is the number of minutes between now and the shown time, which has minute
            // precision, floored by integer division. Under 1440 minutes (a day) the label counts
            // hours, otherwise days, so 150 minutes gives 2小时前 and 3000 gives 2天前.
            long minutes = (System.currentTimeMillis()
                    - new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(shown(row, R.id.tv_time)).getTime()) / 60_000;
            expected.add(minutes < 1440 ? minutes / 60 + "小时前" : minutes / 1440 + "天前");
            shown.add(shown(row, R.id.tv_time_point));
        }
        // Pinning the count stops an empty list from passing as two equal empty lists.
        assertEquals(3, shown.size());
        assertEquals(expected, shown);
    }

    /** The month's big- and small-class hours as the server has them, and as the two views show them. */
    private static void assertHoursShown(String month, View hours) throws Exception {
        JsonObject server = ServerCalls.data(Url.TEACHER_KESHI_MONTH, "teacher_id", "1", "month", month);
        // Each JsonElement joins in its JSON form, so a figure the server sends as the number 10
        // matches the shown text 10.
        assertEquals(server.get("big_class_time") + " " + server.get("small_class_time"),
                shown(hours, R.id.tv_daban_keshi) + " " + shown(hours, R.id.tv_ydy_keshi));
    }

    @Test
    public void classHoursShowTheMonthsBigAndSmallClassHours() throws Exception {
        // The first day of the current month, with a trailing space ready for the time.
        String day = LocalDate.now().withDayOfMonth(1) + " ";
        // 10 h in a big class (chapter 1) and 2 h in a small one (chapter 3): the figures are non-zero and differ
        for (String[] lesson : new String[][]{{"1", "18:00"}, {"3", "10:00"}}) {
            ServerCalls.post(Url.TEACHER_ADD_SECTIONS, "teacher_id", "1", "chapter_id", lesson[0], "title", "复习", "sub_title", "",
                    "start_time", day + "08:00", "end_time", day + lesson[1], "zb_teacher_id", "1", "open", "1");
        }
        // The lessons are posted before the screen opens, so its first load already counts them.
        MyKeShiActivity hours = Robolectric.buildActivity(MyKeShiActivity.class).setup().get();
        AppTestSupport.settle();
        // The month goes to the server as a bare number, such as 3 rather than 03.
        assertHoursShown(LocalDate.now().getMonthValue() + "", hours.getWindow().getDecorView());
    }

    @Test
    public void novemberShowsNovembersHoursNotJanuarys() throws Exception {
        int year = LocalDate.now().getYear();
        ServerCalls.post(Url.TEACHER_ADD_SECTIONS, "teacher_id", "1", "chapter_id", "3", "title", "1.4", "sub_title", "",
                "start_time", year + "-11-20 09:00", "end_time", year + "-11-20 12:00", "zb_teacher_id", "1", "open", "1");
        MyKeShiActivity host = Robolectric.buildActivity(MyKeShiActivity.class).setup().get();
        MyKeShiFragment november = new MyKeShiFragment();
        // The month is set before the fragment is attached. commitNow attaches it at once, so its
        // load has started before settle waits.
        november.setMonth("11");
        host.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, november).commitNow();
        AppTestSupport.settle();
        // The figures are read from the November fragment's own view, so they are the ones that
        // fragment loaded.
        assertHoursShown("11", november.getView());
    }
}
