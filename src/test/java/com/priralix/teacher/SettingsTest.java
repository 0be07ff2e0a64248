/*
 * Robolectric tests for the settings screen and the screens it opens, run against the local test
 * server with a signed-in teacher. Most tests open settings first, which fills the shared settings
 * field, and then drive taps, dialogs or started activities. Result-based screens are built from
 * the intent settings actually started, and their result is handed back through the Robolectric
 * shadow. Server state is checked with ServerCalls, so each assertion covers both the shown text
 * and the saved value.
 */
package com.priralix.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.luck.picture.lib.PictureSelectorActivity;
import com.priralix.teacher.activity.HomeActivity;
import com.priralix.teacher.activity.login.LoginActivity;
import com.priralix.teacher.activity.setting.ExChangeEmailActiivty;
import com.priralix.teacher.activity.setting.ExChangePhoneActiivty;
import com.priralix.teacher.activity.setting.ExChangePsActiivty;
import com.priralix.teacher.activity.setting.FeedBackActivity;
import com.priralix.teacher.activity.setting.SetUserInfoActivity;
import com.priralix.teacher.utils.Url;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import es.dmoral.prefs.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: profile, avatar, nickname, phone, password, e-mail, feedback, empty checks, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Set only by openSettings, so any test that touches it must call that first.
     */
    private SetUserInfoActivity settings;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.signIn("13800000001", "123456");
    }

    private void openSettings() {
        settings = Robolectric.buildActivity(SetUserInfoActivity.class).setup().get();
        AppTestSupport.settle();
    }

    private static void click(android.view.View v) {
        v.performClick();
        // Idling the main looper runs the work the click posted, but it does not wait for server
        // replies the way settle does.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String myInfo(String field) throws Exception {
        return ServerCalls.data(Url.MY_INFO).get(field).getAsString();
    }

    /** Opens the settings entry and builds the screen it starts (for a result when asked). */
    private <T extends Activity> T openFromSettings(int entry, Class<T> type) {
        // The activity started is checked before it is built, and it is built from that same
        // intent so its extras reach it.
        click(settings.findViewById(entry));
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void submit(Activity screen, int[] ids, String... texts) {
        // ids and texts pair up by index, so fewer texts than ids throws. An empty id array only
        // presses submit.
        for (int i = 0; i < ids.length; i++) ((EditText) screen.findViewById(ids[i])).setText(texts[i]);
        click(screen.findViewById(R.id.tv_submit));
    }

    @Test
    public void showsTheProfileFromTheServer() {
        openSettings();
        assertEquals("王芳", shown(settings, R.id.tv_nickname));
        assertEquals("13800000001", shown(settings, R.id.tv_mobile));
        assertEquals("wangfang@example.com", shown(settings, R.id.tv_email));
    }

    @Test
    public void pickedAvatarIsUploaded() throws Exception {
        String before = myInfo("avatar");
        openSettings();
        click(settings.findViewById(R.id.rl_photo));
        // The chain runs as follows: settings starts the picker for a result, and the picker
        // starts its own activity for a result. The test answers that inner request with the image
        // file's Uri, then hands the picker's result intent back to settings.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_photo));
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        File png = new File(settings.getCacheDir(), "face.png");
        // Writes the decoded bytes into the app cache as the image the picker returns.
        Files.write(png.toPath(), Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", Base64.DEFAULT));
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        AppTestSupport.settle();
        // Only a change is checked, since the stored avatar value is assigned by the server.
        assertNotEquals(before, myInfo("avatar"));
    }

    @Test
    public void nicknameChangeChecksEmptyAndIsSaved() throws Exception {
        openSettings();
        click(settings.findViewById(R.id.rl_change_nickname));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first confirm with an empty field must toast and leave the dialog open, so the same
        // dialog is reused for the real entry.
        click(dialog.findViewById(R.id.tv_sure));
        assertEquals("请输入您的昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_nickname)).setText("张老师");
        click(dialog.findViewById(R.id.tv_sure));
        AppTestSupport.settle();
        assertEquals("张老师", shown(settings, R.id.tv_nickname));
        assertEquals("张老师", myInfo("nickname"));
    }

    @Test
    public void phoneChangeReturnsTheNewNumber() throws Exception {
        openSettings();
        ExChangePhoneActiivty phone = openFromSettings(R.id.rl_change_phone, ExChangePhoneActiivty.class);
        submit(phone, new int[]{R.id.et_content}, "13900000009");
        AppTestSupport.settle();
        // The phone screen's own result code and intent are passed back, as if it had returned to
        // settings.
        shadowOf(settings).receiveResult(new Intent(settings, ExChangePhoneActiivty.class),
                shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        assertEquals("13900000009", shown(settings, R.id.tv_mobile));
        assertEquals("13900000009", myInfo("mobile"));
    }

    @Test
    public void changedPasswordSignsInAndTheOldOneDoesNot() throws Exception {
        openSettings();
        ExChangePsActiivty ps = openFromSettings(R.id.rl_change_ps, ExChangePsActiivty.class);
        submit(ps, new int[]{R.id.et_old_password, R.id.et_password}, "123456", "abc789");
        AppTestSupport.settle();
        // On login, status 1 means success and 0 means failure, so the new password must work and
        // the old one must be rejected.
        assertEquals(1, ServerCalls.post(Url.LOGIN, "mobile", "13800000001", "password", "abc789").get("status").getAsInt());
        assertEquals(0, ServerCalls.post(Url.LOGIN, "mobile", "13800000001", "password", "123456").get("status").getAsInt());
    }

    @Test
    public void emailChangeReturnsTheNewAddress() throws Exception {
        openSettings();
        ExChangeEmailActiivty email = openFromSettings(R.id.rl_change_email, ExChangeEmailActiivty.class);
        submit(email, new int[]{R.id.et_content}, "wf@example.com");
        AppTestSupport.settle();
        shadowOf(settings).receiveResult(new Intent(settings, ExChangeEmailActiivty.class),
                shadowOf(email).getResultCode(), shadowOf(email).getResultIntent());
        assertEquals("wf@example.com", shown(settings, R.id.tv_email));
        assertEquals("wf@example.com", myInfo("email"));
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        openSettings();
        FeedBackActivity feedback = openFromSettings(R.id.rl_feedback, FeedBackActivity.class);
        submit(feedback, new int[]{R.id.et_content}, "希望增加作业模板");
        AppTestSupport.settle();
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void settingsScreensCheckEmptyFields() {
        String[] toasts = new String[3];
        // No ids and no texts means every field is left empty.
        submit(Robolectric.buildActivity(FeedBackActivity.class).setup().get(), new int[0]);
        toasts[0] = ShadowToast.getTextOfLatestToast();
        Activity ps = Robolectric.buildActivity(ExChangePsActiivty.class).setup().get();
        submit(ps, new int[0]);
        toasts[1] = ShadowToast.getTextOfLatestToast();
        // Filling only the old password moves the check on to the new-password message.
        submit(ps, new int[]{R.id.et_old_password}, "123456");
        toasts[2] = ShadowToast.getTextOfLatestToast();
        assertEquals("[请输入反馈内容, 请输入原密码, 请输入新密码]", java.util.Arrays.toString(toasts));
    }

    @Test
    public void failedProfileAndLogoutCloseTheLoadingDialog() {
        // Both endpoints are offline, so neither the profile load nor the logout can succeed.
        AppTestSupport.offline(Url.MY_INFO, Url.LOGOUT);
        openSettings();
        assertEquals(false, AppTestSupport.loading());
        click(settings.findViewById(R.id.tv_loginout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();
        assertEquals(false, AppTestSupport.loading());
        // A failed logout must leave the settings screen open.
        assertEquals(false, settings.isFinishing());
    }

    @Test
    public void logoutClearsPrefsEmptiesTheStackAndOpensLogin() {
        // Home is built first so it is on the stack that logout is expected to finish.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openSettings();
        click(settings.findViewById(R.id.tv_loginout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();
        // After logout the stored teacher id reads back as an empty string.
        assertEquals("", Prefs.with(settings).read("teacherId"));
        assertTrue(home.isFinishing() && settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
