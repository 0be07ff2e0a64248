package com.priralix.teacher;

import android.app.Activity;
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
import com.priralix.teacher.utils.DateTimeUtils;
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
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J12/J13 class records and their detail (with the relative time), J55 class hours of a month. */
@RunWith(RobolectricTestRunner.class)
public class ClassRecordHoursTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.signIn("13800000001", "123456");
    }

    private static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the class-record list and taps its first row; returns the detail screen that row starts. */
    private static ShangkeJiLuDetailActivity openFirstRecord() {
        ShangKeJiLuActivity list = Robolectric.buildActivity(ShangKeJiLuActivity.class).setup().get();
        AppTestSupport.settle();
        RecyclerView rv = list.findViewById(R.id.rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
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
        String section = ((ShangKeJiLuListResponse.DataBean.CourseBean) detail.getIntent().getSerializableExtra("courseBean")).section_id;
        JsonObject server = ServerCalls.data(Url.SHANGKE_DETAIL, "teacher_id", "1", "section_id", section);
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
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            long minutes = (System.currentTimeMillis()
                    - new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(shown(row, R.id.tv_time)).getTime()) / 60_000;
            expected.add(minutes < 1440 ? minutes / 60 + "小时前" : minutes / 1440 + "天前");
            shown.add(shown(row, R.id.tv_time_point));
        }
        assertEquals(3, shown.size());
        assertEquals(expected, shown);
    }

    @Test
    public void relativeTimeRule() {
        long now = System.currentTimeMillis();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String[] shown = new String[6];
        long[] ago = {0, 5 * 60_000L, 3 * 3600_000L, 2 * 86_400_000L, 40 * 86_400_000L}; // the text drops the seconds
        for (int i = 0; i < ago.length; i++) shown[i] = DateTimeUtils.getTimeDiffent(f.format(new Date(now - ago[i])));
        shown[5] = DateTimeUtils.getTimeDiffent("昨天");
        String old = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now - ago[4]));
        assertEquals("[刚刚, 5分钟前, 3小时前, 2天前, " + old + ", 昨天]", java.util.Arrays.toString(shown));
    }

    @Test
    public void otherTeachersRecordLeavesTheDetailAsItWas() {
        ShangKeJiLuListResponse.DataBean.CourseBean bean = new ShangKeJiLuListResponse.DataBean.CourseBean();
        bean.section_id = "8";
        bean.course_name = "高一语文阅读";
        Activity detail = Robolectric.buildActivity(ShangkeJiLuDetailActivity.class,
                new Intent().putExtra("courseBean", bean)).setup().get();
        AppTestSupport.settle();
        assertEquals("0 0%", shown(detail.getWindow().getDecorView(), R.id.tv_total_student) + " "
                + shown(detail.getWindow().getDecorView(), R.id.tv_watch_rate));
    }

    @Test
    public void classHoursShowTheMonthsSmallClassHours() throws Exception {
        String expected = ServerCalls.data(Url.TEACHER_KESHI_MONTH, "teacher_id", "1",
                "month", LocalDate.now().getMonthValue() + "").get("small_class_time").getAsString();
        MyKeShiActivity hours = Robolectric.buildActivity(MyKeShiActivity.class).setup().get();
        AppTestSupport.settle();
        assertEquals(expected, shown(hours.getWindow().getDecorView(), R.id.tv_daban_keshi));
    }

    @Test
    public void novemberShowsNovembersHoursNotJanuarys() throws Exception {
        int year = LocalDate.now().getYear();
        ServerCalls.post(Url.TEACHER_ADD_SECTIONS, "teacher_id", "1", "chapter_id", "3", "title", "1.4", "sub_title", "",
                "start_time", year + "-11-20 09:00", "end_time", year + "-11-20 12:00", "zb_teacher_id", "1", "open", "1");
        String expected = ServerCalls.data(Url.TEACHER_KESHI_MONTH, "teacher_id", "1", "month", "11")
                .get("small_class_time").getAsString();
        MyKeShiActivity host = Robolectric.buildActivity(MyKeShiActivity.class).setup().get();
        MyKeShiFragment november = new MyKeShiFragment();
        november.setMonth("11");
        host.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, november).commitNow();
        AppTestSupport.settle();
        assertEquals(expected, shown(november.getView(), R.id.tv_daban_keshi));
    }
}
