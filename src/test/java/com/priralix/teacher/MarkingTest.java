/*
 * Robolectric tests for 我的批改: the course overview with its expandable chapters and per-section
 * badges, a section's students split into reviewed and unreviewed tabs, and how submitting or
 * returning a review updates both screens. setUp only starts the server, signs in and grants
 * permissions; each test opens its own activities through open. The static helpers (open,
 * chapters, badges, students, shown, next) read the nested RecyclerViews as the user would see
 * them and turn them into short strings. ReviewTest reuses open.
 */
package com.priralix.teacher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.priralix.teacher.activity.MyCorrectionListctivity;
import com.priralix.teacher.activity.NoPiGaiActivity;
import com.priralix.teacher.activity.StudentsActivity;
import com.google.gson.Gson;
import com.priralix.teacher.adapter.StudentAdapter;
import com.priralix.teacher.mode.CorretCoursesResponse;
import com.priralix.teacher.mode.StudentBean;
import com.priralix.teacher.utils.Url;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import static com.priralix.teacher.TestUi.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 我的批改: the overview, a section's students, and how a review or a return changes them. */
@RunWith(RobolectricTestRunner.class)
public class MarkingTest {

    /**
     * No activity is built here; each test needs different screens, and some need them opened in a
     * particular order.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.signIn("13800000001", "123456");
        AppTestSupport.grantPermissions();
    }

    /**
     * Builds and sets up the activity, then settles so its first server loads have landed. The
     * intent may be null, as for the overview, which needs no extras.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        AppTestSupport.settle();
        return a;
    }

    /**
     * The chapter list nested inside one course row of the overview.
     */
    static RecyclerView chapters(Activity overview, int course) {
        return row(overview.findViewById(R.id.rvCorreList), course).findViewById(R.id.rvChapters);
    }

    /** Each section of the chapter as "title badge" ("-" when no badge shows). */
    static String badges(Activity overview, int course, int chapter) {
        // Reads only the rows currently attached to the sections list. A section hidden by a
        // collapsed chapter or scrolled off screen adds nothing.
        RecyclerView sections = row(chapters(overview, course), chapter).findViewById(R.id.rvSections);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < sections.getChildCount(); i++) {
            TextView badge = sections.getChildAt(i).findViewById(R.id.tv_sections_pyyes);
            out.append(text(sections.getChildAt(i), R.id.tv_sections_title))
                    .append(badge.getVisibility() == View.VISIBLE ? " " + badge.getText() : " -").append(",");
        }
        return out.toString();
    }

    /** The list of a tab (0 已批阅, 1 未批阅). */
    static RecyclerView students(AppCompatActivity a, int tab) {
        // Looks up a tab's fragment by the "android:switcher:<pager id>:<position>" tag that
        // FragmentPagerAdapter gives its pages; the tab must already have been created.
        return a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.studentViewpager + ":" + tab).getView().findViewById(R.id.contact_list);
    }

    /** The rows as shown: the letter header (when shown) and the nickname. */
    static String shown(RecyclerView list) {
        // Builds one entry per attached row: the letter header when visible, then the nickname.
        // For example, "A安琪," is a row that starts the A group.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            TextView letter = r.findViewById(R.id.tv_letters);
            out.append(letter.getVisibility() == View.VISIBLE ? letter.getText() : "").append(text(r, R.id.tvStudentNickname)).append(",");
        }
        return out.toString();
    }

    /**
     * Reduces the next started intent to the class name without its package, then log_id and
     * member_id (-1 when absent), then type only when present. For example: "ZhuGuanTiListActivity
     * log 3 member 3 type 0".
     */
    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i.getComponent().getShortClassName().replaceFirst(".*\\.", "") + " log " + i.getIntExtra("log_id", -1)
                + " member " + i.getIntExtra("member_id", -1) + (i.hasExtra("type") ? " type " + i.getIntExtra("type", -1) : "");
    }

    @Test
    public void overviewExpandsChaptersToSectionsWithTheirMarkingState() {
        MyCorrectionListctivity a = open(MyCorrectionListctivity.class, null);
        // Course row 1 is the second course returned by the server.
        assertEquals("英语口语小班", text(row(a.findViewById(R.id.rvCorreList), 1), R.id.tv_course_title));
        // Sections start collapsed; tapping a chapter row expands its sections list.
        assertEquals(View.GONE, row(chapters(a, 0), 0).findViewById(R.id.rvSections).getVisibility());
        tap(row(chapters(a, 0), 0));
        tap(row(chapters(a, 0), 1));
        assertEquals("1.1 正数和负数 未批阅,1.2 数轴 已批阅,", badges(a, 0, 0));
        // Sections of the second chapter have no marking state, so every badge is hidden.
        assertEquals("2.1 单项式 -,2.2 多项式 -,2.3 整式的加减 -,", badges(a, 0, 1));
    }

    /** A failed overview leaves no loading dialog; a loaded one can travel in an intent (Serializable). */
    @Test
    public void overviewFailureAndSerializedOverview() throws Exception {
        // With the overview offline, opening it must still close its loading dialog.
        AppTestSupport.offline(Url.TEACHER_MY_CORRECT_LIST);
        open(MyCorrectionListctivity.class, null);
        assertEquals(false, AppTestSupport.loading());
        // The response is fetched again directly and parsed with Gson, without going through the
        // activity.
        CorretCoursesResponse overview = new Gson().fromJson(ServerCalls.post(Url.TEACHER_MY_CORRECT_LIST), CorretCoursesResponse.class);
        // ObjectOutputStream throws NotSerializableException if any object reached from the
        // response is not Serializable, which fails the test.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(overview);
    }

    /** A badge opens the section's students on the tab of its state. */
    @Test
    public void badgeOpensStudentsOnTheUnreviewedTab() {
        MyCorrectionListctivity a = open(MyCorrectionListctivity.class, null);
        click(row(chapters(a, 0), 0));
        // Clicks the badge of section 0 in the expanded first chapter, not the section row itself.
        click(row(row(chapters(a, 0), 0).<RecyclerView>findViewById(R.id.rvSections), 0).findViewById(R.id.tv_sections_pyyes));
        Intent intent = shadowOf(a).getNextStartedActivity();
        // The badge sends section_id "1" and index "0"; the students screen then opens on pager
        // item 1, the 未批阅 tab.
        assertEquals("1/0", intent.getStringExtra("section_id") + "/" + intent.getStringExtra("index"));
        StudentsActivity s = open(StudentsActivity.class, intent);
        assertEquals(1, ((ViewPager) s.findViewById(R.id.studentViewpager)).getCurrentItem());
    }

    /** Both tabs list their students; rows and buttons open the matching screens. */
    @Test
    public void studentTabsListStudentsAndOpenTheirWork() {
        StudentsActivity s = open(StudentsActivity.class,
                new Intent().putExtra("section_id", "1").putExtra("index", "0"));
        // Tab 0 (已批阅) and tab 1 (未批阅) each hold two students, sorted by letter, and each shows its
        // header.
        assertEquals("A安琪,B白雪,", shown(students(s, 0)));
        assertEquals("C陈晨,D丁一,", shown(students(s, 1)));
        // A row opens the unreviewed work, and its subjective button passes type 0. On the
        // reviewed tab the same buttons open HasPiGai and pass type 1; only that tab's objective
        // button is exercised here.
        click(row(students(s, 1), 0).findViewById(R.id.llRootView));
        assertEquals("NoPiGaiActivity log 3 member 3", next(s));
        click(row(students(s, 1), 0).findViewById(R.id.tvSubjectivity));
        assertEquals("ZhuGuanTiListActivity log 3 member 3 type 0", next(s));
        click(row(students(s, 0), 1).findViewById(R.id.llRootView));
        assertEquals("HasPiGaiActivity log 2 member 2", next(s));
        click(row(students(s, 0), 1).findViewById(R.id.tvSubjectivity));
        assertEquals("ZhuGuanTiListActivity log 2 member 2 type 1", next(s));
        click(row(students(s, 0), 1).findViewById(R.id.tvObjectives));
        assertEquals("KeGuanTiListActivity log 2 member 2", next(s));
    }

    /** A letter scrolls its tab's list to that letter's first student, the arrow back to the top. */
    @Test
    @Config(qualifiers = "h180dp") // the list holds one student at a time
    public void letterIndexScrollsToTheLetterAndTheArrowToTheTop() {
        // With the screen only 180dp high, one row is visible at a time, so shown() proves which
        // student the list scrolled to.
        StudentsActivity s = open(StudentsActivity.class, new Intent().putExtra("section_id", "1").putExtra("index", "1"));
        ViewGroup letters = ((View) students(s, 0).getParent()).findViewById(R.id.letter_view);
        // The letter view's child 2 brings B白雪 to the top; child 0 then returns the list to A安琪.
        tap(letters.getChildAt(2));
        assertEquals("B白雪,", shown(students(s, 0)));
        tap(letters.getChildAt(0));
        assertEquals("A安琪,", shown(students(s, 0)));
    }

    /** Rule: a letter header shows only on the first student of each letter. */
    @Test
    public void letterHeaderOnlyOnFirstStudentOfEachLetter() {
        // The adapter is exercised without a RecyclerView. Each position gets a freshly created
        // holder, so a header left visible from an earlier bind cannot mask the result.
        StudentAdapter adapter = new StudentAdapter();
        adapter.initData(Arrays.asList(student("安琪", "A"), student("艾米", "A"), student("白雪", "B")));
        StringBuilder headers = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            StudentAdapter.ContactHolder h = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.onBindViewHolder(h, i);
            TextView letter = h.itemView.findViewById(R.id.tv_letters);
            headers.append(letter.getVisibility() == View.VISIBLE ? letter.getText() : "-");
        }
        // The second A student hides its header, giving "A-B" for A, A, B.
        assertEquals("A-B", headers.toString());
    }

    /**
     * A student with only the fields the adapter binds here: nickname, letter group and an avatar
     * URL.
     */
    private static StudentBean student(String name, String letters) {
        StudentBean b = new StudentBean();
        b.nickname = name;
        b.letters = letters;
        b.avatar = "http://localhost/a.png";
        return b;
    }

    /** A submitted review moves the student to 已批阅, and the section's badge follows. */
    @Test
    public void submittedReviewMovesStudentAndUpdatesBadge() throws Exception {
        ServerCalls.data(Url.ZY_RETURN, "answer_log_id", "305");
        // The overview and the students screen are opened first so that both exist when the review
        // is submitted; the test then checks that both changed.
        MyCorrectionListctivity a = open(MyCorrectionListctivity.class, null);
        StudentsActivity s = open(StudentsActivity.class, new Intent().putExtra("section_id", "1").putExtra("index", "0"));
        // Log 4 / member 4 is the unreviewed student D丁一, who should move tabs after the review.
        NoPiGaiActivity n = open(NoPiGaiActivity.class, new Intent().putExtra("log_id", 4).putExtra("member_id", 4));
        ((TextView) n.findViewById(R.id.et_pingyu)).setText("写得不错");
        click(n.findViewById(R.id.tv_submit));
        // Choosing "继续批阅" closes the review screen.
        dialogClick("继续批阅");
        assertEquals(true, n.isFinishing());
        // D丁一 joins the reviewed tab in letter order, and the unreviewed tab is left empty.
        assertEquals("A安琪,B白雪,D丁一,|", shown(students(s, 0)) + "|" + shown(students(s, 1)));
        // The chapter has to be expanded again before badges can read its sections; section 1.1
        // now shows 已批阅.
        click(row(chapters(a, 0), 0));
        assertEquals("1.1 正数和负数 已批阅,1.2 数轴 已批阅,", badges(a, 0, 0));
    }

    /** Returning the work toasts the server's answer and the student leaves the lists. */
    @Test
    public void returnedWorkLeavesTheStudentLists() {
        StudentsActivity s = open(StudentsActivity.class, new Intent().putExtra("section_id", "1").putExtra("index", "0"));
        // Log 3 / member 3 is C陈晨. Returning the work drops C from the unreviewed tab without
        // adding C to the reviewed tab.
        NoPiGaiActivity n = open(NoPiGaiActivity.class, new Intent().putExtra("log_id", 3).putExtra("member_id", 3));
        click(n.findViewById(R.id.tv_back));
        dialogClick("确定");
        assertEquals("已退回，请学生重新提交", toast());
        assertEquals(true, n.isFinishing());
        assertEquals("D丁一,", shown(students(s, 1)));
    }
}
