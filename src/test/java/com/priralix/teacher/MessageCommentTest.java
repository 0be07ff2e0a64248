/*
 * Robolectric tests for the message list and the teacher's comment list, plus one direct check of
 * JsonConvert on a reply typed LzyResponse<Void>. The field rv holds whichever list a test is
 * reading; rowText scrolls it and reads one row. drag feeds a synthetic finger gesture to the
 * refresh layout to trigger pull-to-refresh or load-more. Comments load ten per page: load-more
 * appends the second page and a refresh goes back to ten, while failed loads must keep the rows
 * and stop the spinner.
 */
package com.priralix.teacher;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.priralix.teacher.activity.HomeActivity;
import com.priralix.teacher.activity.MessageActivity;
import com.priralix.teacher.activity.MyCommentActivity;
import com.priralix.teacher.callback.JsonConvert;
import com.priralix.teacher.callback.LzyResponse;
import com.priralix.teacher.utils.Url;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Messages and the unread count, expand, my comments (pages, refresh, load more, expand). */
@RunWith(RobolectricTestRunner.class)
public class MessageCommentTest {

    /**
     * The list being read, set by each message test or by openComments before rowText is used.
     */
    private RecyclerView rv;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.signIn("13800000001", "123456");
    }

    /**
     * Scrolls the row into view and idles the main looper 100 ms so its view holder is bound.
     * Without that, findViewHolderForAdapterPosition returns null for a row that is not laid out.
     */
    private String rowText(int position, int id) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void messagesAreListedAndReadingThemClearsTheBadge() {
        // Opening the message list is what marks the messages as read.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        AppTestSupport.settle();
        rv = messages.findViewById(R.id.rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("作业提交提醒", rowText(0, R.id.tv_name));
        // A HomeActivity built afterwards fetches the unread count, which is now zero, so its
        // badge stays hidden.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppTestSupport.settle();
        assertEquals(View.GONE, home.findViewById(R.id.tv_ms_count).getVisibility());
    }

    @Test
    public void longMessageExpandsOnTap() {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        AppTestSupport.settle();
        rv = messages.findViewById(R.id.rv);
        assertEquals("上课提醒", rowText(1, R.id.tv_name));
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        // Collapsed, the message shows 2 lines; tapping the expand row raises the limit to 100.
        assertEquals(2, ((TextView) row.findViewById(R.id.tv_content)).getMaxLines());
        row.findViewById(R.id.ll_isexpend).performClick();
        assertEquals(100, ((TextView) row.findViewById(R.id.tv_content)).getMaxLines());
    }

    /** Rule: a reply typed LzyResponse<Void> is read as status and message, whatever data it carries. */
    @Test
    public void voidReplyIsReadWithoutItsData() throws Exception {
        JsonConvert<LzyResponse<Void>> convert = new JsonConvert<>();
        // The type token carries Void, so the converter must skip the {"count":0} data instead of
        // failing on it.
        convert.setType(new TypeToken<LzyResponse<Void>>() {}.getType());
        // A hand-built OkHttp Response, so the conversion runs without any network.
        Response reply = new Response.Builder().request(new Request.Builder().url(Url.UNREAD_COUNT).build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), "{\"status\":1,\"msg\":\"已读\",\"data\":{\"count\":0}}")).build();
        LzyResponse<Void> read = convert.convertSuccess(reply);
        assertEquals("1 已读", read.status + " " + read.msg);
    }

    /**
     * Opens a fresh comment screen and points rv at its list; calling it again builds a second
     * activity.
     */
    private MyCommentActivity openComments() {
        MyCommentActivity comments = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        AppTestSupport.settle();
        rv = comments.findViewById(R.id.rv);
        return comments;
    }

    /** A finger drag over the refresh layout, from fromY to toY in steps. */
    private static void drag(View srl, float fromY, float toY) {
        // The events share downTime t. Ten MOVE events follow 10 ms apart, each covering a tenth
        // of the distance; for 400 to 0 these are 360, 320 and so on down to 0. UP comes at t +
        // 120 ms, then the resulting load is settled.
        long t = SystemClock.uptimeMillis();
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            srl.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        AppTestSupport.settle();
    }

    private void pullUpAtTheEnd(MyCommentActivity comments) {
        // The last row must be on screen before the upward drag, so that it is read as load-more,
        // not as a scroll.
        rowText(rv.getAdapter().getItemCount() - 1, R.id.tv_name);
        drag(comments.findViewById(R.id.srl), 400, 0);
    }

    @Test
    public void firstPageShowsTheNewestTenComments() {
        openComments();
        // The first page holds ten comments, newest first.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("回放什么时候可以看？", rowText(0, R.id.tv_content));
    }

    @Test
    public void pullingUpAtTheEndAppendsPageTwo() {
        pullUpAtTheEnd(openComments());
        // The second page holds two more comments, appended after the first ten.
        assertEquals(12, rv.getAdapter().getItemCount());
        assertEquals("王老师讲得非常清楚，负数一下就懂了。", rowText(11, R.id.tv_content));
    }

    @Test
    public void pullingDownRefreshesToPageOne() {
        MyCommentActivity comments = openComments();
        pullUpAtTheEnd(comments);
        // The list must be back at the top before the downward drag, or the gesture would only
        // scroll it.
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        drag(comments.findViewById(R.id.srl), 0, 400);
        assertEquals(10, rv.getAdapter().getItemCount());
    }

    /** A failed refresh or load-more stops its spinner and keeps the comments; a failed first load leaves no loading dialog. */
    @Test
    public void failedLoadsStopTheirSpinnersAndKeepTheComments() {
        MyCommentActivity comments = openComments();
        // Taken offline only after the first page loaded, so the later refresh and load-more are
        // the calls that fail.
        AppTestSupport.offline(Url.TEACHER_COMMENTS);
        ViewGroup srl = comments.findViewById(R.id.srl);
        drag(srl, 0, 400);
        // The content child sits back at zero translation, so the refresh header has closed after
        // the failure.
        assertEquals(0f, srl.getChildAt(0).getTranslationY(), 0f);
        assertEquals("回放什么时候可以看？", rowText(0, R.id.tv_content));
        pullUpAtTheEnd(comments);
        assertEquals(0f, srl.getChildAt(0).getTranslationY(), 0f);
        assertEquals(10, rv.getAdapter().getItemCount());
        // A new screen whose very first load fails must still leave no loading dialog.
        openComments();
        assertEquals(false, AppTestSupport.loading());
    }

    @Test
    public void longCommentExpandsOnTap() {
        openComments();
        // Row 5 is the long comment whose text starts with "发音讲解很细致"; like a message, it expands
        // from 2 lines to 100.
        int position = 5;
        assertEquals(true, rowText(position, R.id.tv_content).startsWith("发音讲解很细致"));
        TextView content = rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_content);
        assertEquals(2, content.getMaxLines());
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_isexpend).performClick();
        assertEquals(100, content.getMaxLines());
    }
}
