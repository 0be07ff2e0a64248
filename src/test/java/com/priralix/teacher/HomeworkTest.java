/*
 * Robolectric tests for the homework book: choosing a course, chapter and section, collecting
 * answer photos, publishing, listing my homework and editing one homework in ExChangeZyActivity.
 * Before each test, setUp starts the local server, signs in, grants permissions and builds
 * ZuoYeBenActivity into the field a, which every test then drives through the TestUi helpers.
 * Results are checked three ways: the last toast, the text and item counts of the views, and what
 * ServerCalls reports the server now holds. The pickers only work in order (course, then chapter,
 * then section), so pickPlace and the tests always tap them in that order.
 */
package com.priralix.teacher;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.priralix.teacher.activity.ExChangeZyActivity;
import com.priralix.teacher.activity.ZuoYeBenActivity;
import com.priralix.teacher.utils.Url;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Semaphore;

import static com.priralix.teacher.TestUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 作业本: assigning homework (BZYFragment), my homework (MZYFragment) and editing it (ExChangeZyActivity). */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {

    /**
     * The screen under test, rebuilt before every test; the failed-lists test replaces it with one
     * built while the lists are offline.
     */
    private ZuoYeBenActivity a;

    /**
     * Sign-in and permissions come before the activity is built, because the screen loads its
     * course list and my homework list as soon as it is set up.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.signIn("13800000001", "123456");
        AppTestSupport.grantPermissions();
        a = Robolectric.buildActivity(ZuoYeBenActivity.class).setup().get();
        // Tests read the pickers and lists straight away, so setup ends by settling the pending
        // work.
        AppTestSupport.settle();
    }

    /**
     * Taps the three pickers in the only order they accept and picks a position in each. For
     * example, pickPlace(1, 0, 0) leads to a publish whose title is "Lesson 1 Hello 作业".
     */
    private void pickPlace(int course, int chapter, int section) {
        tap(a.findViewById(R.id.ll_course));
        pick(course);
        tap(a.findViewById(R.id.ll_zhang));
        pick(chapter);
        tap(a.findViewById(R.id.ll_jie));
        pick(section);
    }

    /**
     * The grid of answer photos that will be sent with a publish or an edit.
     */
    private RecyclerView grid() {
        return a.findViewById(R.id.rv_daan_photo);
    }

    /**
     * The my homework list, on the second page of the view pager.
     */
    private RecyclerView myList() {
        return a.findViewById(R.id.rv);
    }

    @Test
    public void picksCourseThenChapterThenSection() {
        // Tapping chapter or section before its parent is chosen gives a toast and opens no
        // picker.
        tap(a.findViewById(R.id.ll_zhang));
        assertEquals("请先选择课程", toast());
        tap(a.findViewById(R.id.ll_course));
        pick(0);
        tap(a.findViewById(R.id.ll_jie));
        assertEquals("请先选择章", toast());
        tap(a.findViewById(R.id.ll_zhang));
        // Chapter position 1 and section position 2 show as "第二章 整式的加减" and "2.3 整式的加减".
        pick(1);
        tap(a.findViewById(R.id.ll_jie));
        pick(2);
        assertEquals("初一数学提高班|第二章 整式的加减|2.3 整式的加减",
                text(a, R.id.tv_course) + "|" + text(a, R.id.tv_zhang) + "|" + text(a, R.id.tv_jie));
    }

    /** Camera and gallery photos reach the grid through ZuoYeBenActivity. */
    @Test
    public void addsPhotosFromCameraAndGallery() throws Exception {
        click(a.findViewById(R.id.iv_take_photo));
        dialogClick("拍照");
        photoResult(a, 0);
        // The second photo is added by tapping the image in grid row 1, not the photo button; it
        // opens the same choice dialog.
        click(row(grid(), 1).findViewById(R.id.iv_feedback_image));
        dialogClick("从相册选择");
        photoResult(a, 1);
        // Three items after one camera result and one gallery result; deleting row 0 leaves two.
        assertEquals(3, grid().getAdapter().getItemCount());
        click(row(grid(), 0).findViewById(R.id.iv_delete));
        assertEquals(2, grid().getAdapter().getItemCount());
    }

    /** Rule: the photo button refuses a fifth photo. */
    @Test
    public void photoButtonRefusesMoreThanFourPhotos() throws Exception {
        click(a.findViewById(R.id.iv_take_photo));
        dialogClick("从相册选择");
        // A gallery result with 4 selected photos fills the allowed four, so the next tap on the
        // button is refused with a toast instead of opening a dialog.
        photoResult(a, 4);
        tap(a.findViewById(R.id.iv_take_photo));
        assertEquals("图片达到4张，请先删除，在上传", toast());
    }

    /** Failed lists leave no loading dialog, and a course list that never came opens no picker. */
    @Test
    public void failedListsLeaveNoLoadingDialogAndNoEmptyPicker() {
        // Both lists are taken offline before a fresh activity is built, so its very first loads
        // fail.
        AppTestSupport.offline(Url.TEACHER_GET_COURSE, Url.MY_PUBLISH);
        a = Robolectric.buildActivity(ZuoYeBenActivity.class).setup().get();
        AppTestSupport.settle();
        assertEquals(false, AppTestSupport.loading());
        tap(a.findViewById(R.id.ll_course));
        // Picking from a course list that never arrived gives "暂无数据", and the course label keeps
        // its "选择课程" placeholder.
        pick(0);
        assertEquals("暂无数据|选择课程", toast() + "|" + text(a, R.id.tv_course));
        // The edit screen is built while MY_PUBLISH is still offline, so its load fails too and
        // must also leave no loading dialog.
        Robolectric.buildActivity(ExChangeZyActivity.class, new Intent().putExtra("zy_id", "1")).setup();
        AppTestSupport.settle();
        assertEquals(false, AppTestSupport.loading());
    }

    /** What publishing refuses, in the order it checks. */
    @Test
    public void publishRefusesIncompleteHomework() throws Exception {
        // Each tap on publish reports only the first missing item, in the order course, chapter,
        // section, photos.
        View publish = a.findViewById(R.id.tv_publish_zy);
        tap(publish);
        assertEquals("请选择课程", toast());
        tap(a.findViewById(R.id.ll_course));
        pick(0);
        tap(publish);
        assertEquals("请选择章", toast());
        tap(a.findViewById(R.id.ll_zhang));
        pick(0);
        tap(publish);
        assertEquals("请选择节", toast());
        tap(a.findViewById(R.id.ll_jie));
        pick(1);
        tap(publish);
        assertEquals("请上传作业", toast());
    }

    /** A publish reaches the server and switches to my homework. */
    @Test
    public void publishedHomeworkShowsInMyHomework() throws Exception {
        pickPlace(1, 0, 0);
        click(a.findViewById(R.id.iv_take_photo));
        dialogClick("从相册选择");
        photoResult(a, 2);
        click(a.findViewById(R.id.tv_publish_zy));
        assertEquals("发布成功", toast());
        // After a successful publish the view pager moves to page 1, where my homework is listed.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
        // The server's first zy_list entry and the first list row must both show the new title,
        // which proves the list was reloaded.
        assertEquals("Lesson 1 Hello 作业", ServerCalls.data(Url.MY_PUBLISH).getAsJsonArray("zy_list")
                .get(0).getAsJsonObject().get("timu_title").getAsString());
        assertEquals("Lesson 1 Hello 作业", text(row(myList(), 0), R.id.tv_timu_name));
    }

    /** The seeded homework, newest first, with its photos. */
    @Test
    public void listsMyHomework() {
        // Row 0 is the newest of the three seeded homework.
        View first = row(myList(), 0);
        assertEquals(3, myList().getAdapter().getItemCount());
        assertEquals("初一数学提高班|数轴练习|画数轴并标出-3、0、2.5。", text(first, R.id.tv_name) + "|"
                + text(first, R.id.tv_timu_name) + "|" + text(first, R.id.tv_des));
        // Only the prefix is compared: the teacher name, four spaces and "发布于", because the
        // publish time follows.
        assertTrue(text(first, R.id.tv_teacher_name).startsWith("王芳    发布于"));
    }

    /** A homework photo opens in the preview. */
    @Test
    public void homeworkPhotoOpensPreview() {
        // Row 2 must be scrolled into view and laid out before row() can reach its nested photo
        // list.
        myList().scrollToPosition(2);
        AppTestSupport.settle();
        RecyclerView photos = row(myList(), 2).findViewById(R.id.rv_ti_photo);
        click(row(photos, 1));
        // The intent is only recorded by the shadow, not started, so its extras can be read
        // directly.
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(PictureExternalPreviewActivity.class.getName(), preview.getComponent().getClassName());
        List<LocalMedia> shown = (List<LocalMedia>) preview.getSerializableExtra("picture_media");
        // picture_position indexes picture_media, so the tapped photo (row 1) must be the one
        // whose path ends with question_1.png.
        assertTrue(shown.get(preview.getIntExtra("picture_position", -1)).getPath().endsWith("question_1.png"));
    }

    /** Publishing waits for the stored photos, and one that cannot be fetched is told. */
    @Test
    public void editWaitsForTheStoredPhotos() throws Exception {
        // The row click only records the edit intent; the test builds ExChangeZyActivity from it
        // so it can install the interceptor first.
        click(row(myList(), 0));
        Intent edit = shadowOf(a).getNextStartedActivity();
        // With no permits, the first request to /files/ blocks until the test calls release. Each
        // request gives its permit back after acquiring it, so all later file requests pass
        // freely.
        Semaphore photos = new Semaphore(0); // the stored photos arrive once released
        AppTestSupport.intercept(chain -> {
            if (chain.request().url().toString().contains("/files/")) {
                photos.acquireUninterruptibly();
                photos.release();
            }
            return chain.proceed(chain.request());
        });
        ExChangeZyActivity e = Robolectric.buildActivity(ExChangeZyActivity.class, edit).setup().get();
        // Polls up to 100 times: the main looper advances 50 ms and the thread sleeps 10 ms for
        // background work. It stops as soon as the course label changes, meaning the homework
        // details arrived while its photos are still held.
        for (int i = 0; i < 100 && text(e, R.id.tv_course).equals("选择课程"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Publishing while the stored photos are still downloading is refused with a wait toast.
        tap(e.findViewById(R.id.tv_publish_zy));
        assertEquals("图片加载中，请稍候", toast());
        // Releasing lets the held downloads finish, after which the grid holds the two stored
        // photos.
        photos.release();
        AppTestSupport.settle();
        assertEquals(2, ((RecyclerView) e.findViewById(R.id.rv_daan_photo)).getAdapter().getItemCount());
        // A second edit screen from the same intent, with /files/ offline, reports that the photo
        // download failed.
        AppTestSupport.offline("/files/");
        Robolectric.buildActivity(ExChangeZyActivity.class, edit).setup();
        AppTestSupport.settle();
        assertEquals("图片下载失败", toast());
    }

    /** Edit a homework's section and photos; the server keeps it and my homework reloads. */
    @Test
    public void editsHomeworkAndMyHomeworkReloads() throws Exception {
        click(row(myList(), 0));
        Intent edit = shadowOf(a).getNextStartedActivity();
        // The edit screen starts from the row's intent and loads the two stored photos into its
        // grid.
        ExChangeZyActivity e = Robolectric.buildActivity(ExChangeZyActivity.class, edit).setup().get();
        AppTestSupport.settle();
        RecyclerView grid = e.findViewById(R.id.rv_daan_photo);
        assertEquals(2, grid.getAdapter().getItemCount());
        tap(e.findViewById(R.id.ll_jie));
        // Section position 0 becomes "1.1 正数和负数", which the reloaded list shows in the title.
        pick(0);
        click(e.findViewById(R.id.iv_take_photo));
        dialogClick("从相册选择");
        photoResult(e, 1);
        click(e.findViewById(R.id.tv_publish_zy));
        assertEquals("修改成功", toast());
        assertTrue(e.isFinishing());
        // The server holds two photos for this zy_id after the edit, and my homework row 0 shows
        // the changed section title.
        assertEquals(2, ServerCalls.data(Url.MY_PUBLISH, "zy_id", edit.getStringExtra("zy_id"))
                .getAsJsonArray("zy_list").get(0).getAsJsonObject().getAsJsonArray("photos").size());
        assertEquals("1.1 正数和负数 作业", text(row(myList(), 0), R.id.tv_timu_name));
    }
}
