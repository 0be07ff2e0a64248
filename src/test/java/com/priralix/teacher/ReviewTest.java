package com.priralix.teacher;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.hzw.doodle.DoodleActivity;
import cn.hzw.doodle.DoodleParams;

import com.google.gson.JsonObject;
import com.priralix.teacher.activity.HasPiGaiActivity;
import com.priralix.teacher.activity.KeGuanTiListActivity;
import com.priralix.teacher.activity.NoPiGaiActivity;
import com.priralix.teacher.activity.ZhuGuanTiListActivity;
import com.priralix.teacher.utils.Url;
import com.priralix.teacher.utils.VoiceUtil;
import com.priralix.teacher.widget.RecordingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import static com.priralix.teacher.MarkingTest.open;
import static com.priralix.teacher.TestUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One student's work: unreviewed (NoPiGai), reviewed (HasPiGai), objective (KeGuanTi) and subjective (ZhuGuanTi) questions. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.signIn("13800000001", "123456");
        AppTestSupport.grantPermissions();
    }

    private static Intent sheet(int log, int member) {
        return new Intent().putExtra("log_id", log).putExtra("member_id", member);
    }

    /** What the server now holds for the first answer of the kind ("" homework, "zg" subjective). */
    private static JsonObject answer(String type, int log, int member) throws Exception {
        return ServerCalls.data(Url.YJ_TM_LIST, "log_id", "" + log, "member_id", "" + member, "type", type)
                .getAsJsonArray("tms").get(0).getAsJsonObject();
    }

    private static void type(View root, int id, String s) {
        ((TextView) root.findViewById(id)).setText(s);
    }

    private static int shows(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** A voice remark recorded on NoPiGai and confirmed in the record dialog. */
    private static void recordRemark(NoPiGaiActivity n) throws IOException {
        click(n.findViewById(R.id.iv_voice_recorded));
        Files.write(new File(Environment.getExternalStorageDirectory(), "cjteachervoice.mp3").toPath(), new byte[]{1, 2, 3});
        dialogClick("完成");
    }

    @Test
    public void unreviewedWorkShowsQuestionAndStudentPhotos() {
        NoPiGaiActivity n = open(NoPiGaiActivity.class, sheet(3, 3));
        assertEquals("陈晨的作业", text(n, R.id.tv_ti_name));
        assertEquals(2, ((RecyclerView) n.findViewById(R.id.rv_ti_photo)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) n.findViewById(R.id.rv_student_photo)).getAdapter().getItemCount());
    }

    /** A tap plays the student's voice answer from the server, a second tap pauses it. */
    @Test
    public void studentsVoiceAnswerPlaysAndPauses() throws Exception {
        // the player knows only the server's file: another source would throw
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(answer("", 7, 2).get("audio").getAsString()),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        NoPiGaiActivity n = open(NoPiGaiActivity.class, sheet(7, 2));
        tap(n.findViewById(R.id.iv_student_voice));
        assertTrue(VoiceUtil.getInstance().isPlaying());
        tap(n.findViewById(R.id.iv_student_voice));
        assertFalse(VoiceUtil.getInstance().isPlaying());
    }

    /** A doodle is saved into the student's photo, which is submitted with the text remark. */
    @Test
    public void doodledPhotoIsSubmittedWithTheRemark() throws Exception {
        NoPiGaiActivity n = open(NoPiGaiActivity.class, sheet(3, 3));
        click(row(n.findViewById(R.id.rv_student_photo), 0));
        Intent doodle = shadowOf(n).getNextStartedActivityForResult().intent;
        File photo = new File(((DoodleParams) doodle.getSerializableExtra(DoodleActivity.KEY_PARAMS)).mImagePath);
        byte[] before = Files.readAllBytes(photo.toPath());
        DoodleActivity d = open(DoodleActivity.class, doodle);
        View canvas = ((ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 60, 60, 0));
        AppTestSupport.clickText(d, "保存");
        shadowOf(n).receiveResult(doodle, Activity.RESULT_OK, shadowOf(d).getResultIntent());
        assertFalse(Arrays.equals(before, Files.readAllBytes(photo.toPath())));
        click(n.findViewById(R.id.iv_text));
        type(n.getWindow().getDecorView(), R.id.et_pingyu, "第2题再想想");
        click(n.findViewById(R.id.tv_submit));
        JsonObject a = answer("", 3, 3);
        assertEquals("第2题再想想", a.get("teacher_remark").getAsString());
        assertFalse(a.getAsJsonArray("photos").get(0).getAsJsonObject().get("photo").getAsString().endsWith("answer_2.png"));
    }

    /** A recorded remark is submitted as a file. */
    @Test
    public void voiceRemarkIsSubmittedAsAFile() throws Exception {
        NoPiGaiActivity n = open(NoPiGaiActivity.class, sheet(4, 4));
        recordRemark(n);
        assertEquals(View.VISIBLE, shows(n, R.id.iv_voice));
        click(n.findViewById(R.id.tv_submit));
        assertFalse(answer("", 4, 4).get("teacher_audio").getAsString().isEmpty());
    }

    /** Neither nothing, nor a blank remark after dropping the recording, nor a cancelled recording is sent. */
    @Test
    public void emptyRemarkIsRefused() throws Exception {
        NoPiGaiActivity n = open(NoPiGaiActivity.class, sheet(4, 4));
        tap(n.findViewById(R.id.tv_submit));
        assertEquals("老师评语不能为空", toast());
        recordRemark(n);
        tap(n.findViewById(R.id.iv_text));
        type(n.getWindow().getDecorView(), R.id.et_pingyu, "  ");
        ShadowToast.reset();
        tap(n.findViewById(R.id.tv_submit));
        assertEquals("老师评语不能为空", toast());
        recordRemark(n);
        click(n.findViewById(R.id.iv_voice_recorded));
        Files.write(new File(Environment.getExternalStorageDirectory(), "cjteachervoice.mp3").toPath(), new byte[]{4, 5});
        dialogClick("取消");
        ShadowToast.reset();
        click(n.findViewById(R.id.tv_submit));
        assertEquals("老师评语不能为空|", toast() + "|" + answer("", 4, 4).get("teacher_audio").getAsString());
    }

    /** Teacher voice and student photos on one sheet; teacher text and student voice on another. */
    @Test
    public void reviewedWorkShowsTeacherFeedbackAndStudentAnswer() {
        HasPiGaiActivity h = open(HasPiGaiActivity.class, sheet(6, 3));
        assertEquals(View.VISIBLE, shows(h, R.id.iv_teacher_recorded));
        assertEquals(1, ((RecyclerView) h.findViewById(R.id.rv_student_photo)).getAdapter().getItemCount());
        h = open(HasPiGaiActivity.class, sheet(2, 2));
        assertEquals("口述清楚，继续加油。|" + View.VISIBLE, text(h, R.id.tv_teacher_text) + "|" + shows(h, R.id.iv_student_voice));
    }

    /** The options of the shown question, each with the style it got (the student's pick / the right answer / none). */
    private static String options(Activity k) {
        RecyclerView list = row(k.findViewById(R.id.rv), 0).findViewById(R.id.lv_choose);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            int c = ((GradientDrawable) list.getChildAt(i).findViewById(R.id.llOption).getBackground()).getColor().getDefaultColor();
            out.append(text(list.getChildAt(i), R.id.tvOption)).append(c == 0xFF1E6FD9 ? ":picked " : c == 0xFF2E7D32 ? ":answer " : " ");
        }
        return out.toString();
    }

    @Test
    public void objectiveResultsAndMarkedOptions() {
        KeGuanTiListActivity k = open(KeGuanTiListActivity.class, sheet(3, 3));
        assertEquals("共3题 总分6分 1", text(k, R.id.tvTotalCount) + " " + text(k, R.id.tvTotalScore) + " " + text(k, R.id.tvRightCount));
        assertEquals("回答正确 得分：2.0", text(row(k.findViewById(R.id.rv), 0), R.id.tv_is_right));
        assertEquals("A B C:picked D ", options(k));
    }

    /** Last/next stay within the questions; the explanation opens and closes; a wrong pick never looks right. */
    @Test
    public void objectiveQuestionsStepAndExplanationToggles() {
        KeGuanTiListActivity k = open(KeGuanTiListActivity.class, sheet(3, 3));
        tap(k.findViewById(R.id.tv_last));
        tap(k.findViewById(R.id.tv_next));
        assertEquals("下列各数中，是正数的有（ ）", text(row(k.findViewById(R.id.rv), 0), R.id.tvTitle));
        tap(k.findViewById(R.id.tv_next));
        tap(k.findViewById(R.id.tv_next));
        View q = row(k.findViewById(R.id.rv), 0);
        assertEquals("0既不是正数，也不是负数。 A:answer B:picked ", text(q, R.id.tvTitle) + " " + options(k));
        tap(q.findViewById(R.id.ll_answer_explain));
        assertEquals("0是正数与负数的分界。", text(q, R.id.tv_answer_explain));
        tap(q.findViewById(R.id.ll_answer_explain));
        assertEquals(View.GONE, q.findViewById(R.id.tv_answer_explain).getVisibility());
        tap(q.findViewById(R.id.ll_answer_explain));
        tap(k.findViewById(R.id.tv_last)); // the row now shows question 2, its explanation closed
        q = row(k.findViewById(R.id.rv), 0);
        assertEquals(View.GONE, q.findViewById(R.id.tv_answer_explain).getVisibility());
        tap(q.findViewById(R.id.ll_answer_explain));
        assertEquals("大于0的数是正数：5和0.5。", text(q, R.id.tv_answer_explain));
    }

    private static ZhuGuanTiListActivity subjective(int log, int member, int type) {
        return open(ZhuGuanTiListActivity.class, sheet(log, member).putExtra("type", type));
    }

    private static View item(Activity z) {
        return row(z.findViewById(R.id.rv), 0);
    }

    @Test
    public void subjectiveMarkIsKeptByTheServer() throws Exception {
        ZhuGuanTiListActivity z = subjective(3, 3, 0);
        assertEquals("欠别人钱可以用负数表示。", text(item(z), R.id.tv_my_answer));
        type(item(z), R.id.et_input, "4");
        type(item(z), R.id.et_comment, "举例不够具体");
        click(item(z).findViewById(R.id.tv_send_comment));
        assertEquals("提交成功", toast());
        JsonObject a = answer("zg", 3, 3);
        assertEquals("4.0 举例不够具体", a.get("my_score").getAsString() + " " + a.get("teacher_remark").getAsString());
    }

    @Test
    public void subjectiveMarkNeedsScoreAndRemark() {
        ZhuGuanTiListActivity z = subjective(3, 3, 0);
        tap(item(z).findViewById(R.id.tv_send_comment));
        assertEquals("请输入分数", toast());
        type(item(z), R.id.et_input, "3");
        tap(item(z).findViewById(R.id.tv_send_comment));
        assertEquals("请输入点评", toast());
    }

    /** A sheet with no subjective question shows none, and next stays put. */
    @Test
    public void sheetWithoutSubjectiveQuestions() {
        ZhuGuanTiListActivity z = subjective(4, 4, 0);
        tap(z.findViewById(R.id.tv_next));
        assertEquals(0, ((RecyclerView) z.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    /** Type 1: read-only, with the teacher's text or else the voice row. */
    @Test
    public void reviewedSubjectiveIsReadOnly() {
        ZhuGuanTiListActivity z = subjective(1, 1, 1);
        assertEquals(View.GONE, item(z).findViewById(R.id.ll_bottom).getVisibility());
        assertEquals("例子恰当，说明清楚。", text(item(z), R.id.tv_teacher_remark));
        z = subjective(2, 2, 1);
        assertEquals(View.VISIBLE, item(z).findViewById(R.id.ll_voice).getVisibility());
    }

    /** Switch to voice and hold to record for that many seconds through RecordingService (stopped after the release, as on a device). */
    private static void record(ZhuGuanTiListActivity z, double seconds) throws IOException {
        tap(item(z).findViewById(R.id.ll_record_label));
        View hold = item(z).findViewById(R.id.tv_record);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ServiceController<RecordingService> service = Robolectric.buildService(RecordingService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
        new File(z.getSharedPreferences("sp_name_audio", Context.MODE_PRIVATE).getString("audio_path", "")).createNewFile();
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        service.destroy();
        AppTestSupport.settle();
    }

    /** Releasing above the button or losing the gesture drops the recording; without the microphone none starts. */
    @Test
    public void droppedRecordingsAreNotKept() {
        ZhuGuanTiListActivity z = subjective(3, 3, 0);
        tap(item(z).findViewById(R.id.ll_record_label));
        for (int[] end : new int[][]{{MotionEvent.ACTION_UP, -40}, {MotionEvent.ACTION_CANCEL, 5}}) {
            View hold = item(z).findViewById(R.id.tv_record);
            hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, end[0], 5, end[1], 0));
            AppTestSupport.settle();
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null);
            assertEquals(View.GONE, item(z).findViewById(R.id.ll_voice).getVisibility());
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        item(z).findViewById(R.id.tv_record).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /** A recording is submitted as audio with the score. */
    @Test
    public void recordingIsSubmittedAsAudio() throws Exception {
        ZhuGuanTiListActivity z = subjective(3, 3, 0);
        record(z, 2);
        assertEquals(View.VISIBLE, item(z).findViewById(R.id.ll_voice).getVisibility());
        type(item(z), R.id.et_input, "5");
        click(item(z).findViewById(R.id.tv_send_comment));
        JsonObject a = answer("zg", 3, 3);
        assertTrue(a.get("teacher_audio").getAsString().length() > 0 && a.get("my_score").getAsFloat() == 5f);
    }

    /** The recording plays again after a pause and leaving the screen, after a delete while it plays, and a file it cannot open is told. */
    @Test
    public void recordingPlaysAgainAfterLeavingDeletingOrFailing() throws Exception {
        ActivityController<ZhuGuanTiListActivity> c = Robolectric.buildActivity(ZhuGuanTiListActivity.class, sheet(3, 3)).setup();
        AppTestSupport.settle();
        ZhuGuanTiListActivity z = c.get();
        String[] toasts = new String[4];
        recordPlayable(z, true);
        tap(item(z).findViewById(R.id.iv_voice)); // plays
        tap(item(z).findViewById(R.id.iv_voice)); // pauses
        c.pause().resume();
        toasts[0] = playTap(z);
        tap(item(z).findViewById(R.id.tv_delete)); // while it plays
        recordPlayable(z, true);
        toasts[1] = playTap(z);
        tap(item(z).findViewById(R.id.tv_delete));
        recordPlayable(z, false);
        toasts[2] = playTap(z);
        toasts[3] = playTap(z);
        assertEquals("[正在播放..., 正在播放..., 播放失败, 播放失败]", Arrays.toString(toasts));
    }

    /** Records 2 s into a file the player can open, or one it cannot. */
    private static void recordPlayable(ZhuGuanTiListActivity z, boolean readable) throws IOException {
        record(z, 2);
        DataSource file = DataSource.toDataSource(z.getSharedPreferences("sp_name_audio", Context.MODE_PRIVATE).getString("audio_path", ""));
        if (readable) ShadowMediaPlayer.addMediaInfo(file, new ShadowMediaPlayer.MediaInfo(3000, 0));
        else ShadowMediaPlayer.addException(file, new IOException("unreadable"));
    }

    /** The toast a tap on the voice row gives. */
    private static String playTap(ZhuGuanTiListActivity z) {
        ShadowToast.reset();
        tap(item(z).findViewById(R.id.iv_voice));
        return toast();
    }

    /** A score and the remark sent for the screen's student; what the server keeps as "remark|audio". */
    private static String sendText(ZhuGuanTiListActivity z, String remark) throws Exception {
        type(item(z), R.id.et_input, "3");
        type(item(z), R.id.et_comment, remark);
        click(item(z).findViewById(R.id.tv_send_comment));
        JsonObject a = answer("zg", z.getIntent().getIntExtra("log_id", 0), z.getIntent().getIntExtra("member_id", 0));
        return a.get("teacher_remark").getAsString() + "|" + a.get("teacher_audio").getAsString();
    }

    /** A text remark arrives as text after a voice mark sent for another student, one left unsent on another screen, a recording too short, a deleted one, one too short for the voice row. */
    @Test
    public void textRemarkArrivesAsTextOnceNoRecordingIsKept() throws Exception {
        ZhuGuanTiListActivity z = subjective(7, 2, 0);
        record(z, 2);
        type(item(z), R.id.et_input, "5");
        click(item(z).findViewById(R.id.tv_send_comment));
        assertEquals("举例不够具体|", sendText(subjective(3, 3, 0), "举例不够具体"));
        z = subjective(7, 2, 0); // recorded, then left with back
        record(z, 2.5);
        z.onBackPressed();
        assertEquals("Well read.|", sendText(subjective(8, 5, 0), "Well read."));
        z = subjective(3, 3, 0);
        record(z, 0);
        assertEquals("录音时间太短", toast());
        tap(item(z).findViewById(R.id.ll_record_label));
        assertEquals("请补充例子|", sendText(z, "请补充例子"));
        z = subjective(3, 3, 0);
        record(z, 2);
        tap(item(z).findViewById(R.id.tv_delete));
        tap(item(z).findViewById(R.id.ll_record_label));
        assertEquals("再具体一些|", sendText(z, "再具体一些"));
        z = subjective(3, 3, 0); // too short for the voice row, long enough for no toast
        record(z, 1.5);
        assertEquals(View.GONE, item(z).findViewById(R.id.ll_voice).getVisibility());
        tap(item(z).findViewById(R.id.ll_record_label));
        assertEquals("说明理由|", sendText(z, "说明理由"));
    }
}
