/*
 * Tests, under Robolectric, where the splash screen routes and how the login screen, its first-run
 * dialog and the agreement and privacy screens behave. Each test starts the local server in setUp
 * and then drives the real activities. After starting an activity it reads the next started intent
 * through nextScreen. Sign-in, permissions and waiting go through AppTestSupport.
 */
package com.priralix.teacher;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.github.dfqin.grantor.PermissionActivity;
import com.priralix.teacher.activity.HomeActivity;
import com.priralix.teacher.activity.login.LoginActivity;
import com.priralix.teacher.activity.login.UserAgreeActivity;
import com.priralix.teacher.activity.login.YsZhengCeActivity;
import com.priralix.teacher.activity.splash.SplashActivity;
import com.priralix.teacher.utils.Url;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import es.dmoral.prefs.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash routing, sign-in and the first-run dialog, agreement and privacy texts. */
@RunWith(RobolectricTestRunner.class)
public class SplashLoginTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts with the server already up.
        AppTestSupport.startServer();
    }

    /** The app screen started next (system intents such as the permission request are skipped). */
    private static String nextScreen(Activity activity) {
        // Each getNextStartedActivity call consumes one queued intent. Intents without a
        // component, such as the permission request, are dropped until one names a class. Null
        // means no screen was started.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) return next.getComponent().getClassName();
        }
        return null;
    }

    @Test
    public void splashWithoutTeacherOpensLogin() {
        // Granted up front so the splash has no permission request to wait on and can route
        // straight away.
        AppTestSupport.grantPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.settle();
        assertEquals(LoginActivity.class.getName(), nextScreen(splash));
        // Finishing shows that the splash hands over to login rather than staying on the back
        // stack.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithSavedTeacherOpensHome() throws Exception {
        // Saving a teacher first is what turns the splash's choice from login to home.
        AppTestSupport.signIn("13800000001", "123456");
        AppTestSupport.grantPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.settle();
        assertEquals(HomeActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void splashStaysWhenAPermissionIsDenied() {
        // Permissions are not granted here, so the splash's first start is the permission request,
        // read back as ask.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent ask = shadowOf(splash).getNextStartedActivity();
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO};
        // Feeds the result straight into the permission screen built from that intent, with the
        // third permission denied. The request code is passed as given.
        Robolectric.buildActivity(PermissionActivity.class, ask).setup().get().onRequestPermissionsResult(64, perms,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        AppTestSupport.settle();
        // The ask intent was already consumed above, so null means nothing followed the denial.
        assertNull(nextScreen(splash));
        assertFalse(splash.isFinishing());
    }

    /**
     * Builds a fresh login screen on every call, so the fields start empty and earlier calls leave
     * no typed text behind.
     */
    private static LoginActivity typeAndLogin(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        AppTestSupport.settle();
        return login;
    }

    @Test
    public void loginStoresTeacherAndOpensHome() {
        LoginActivity login = typeAndLogin("13800000001", "123456");
        // The id stored under teacherId is what the splash later reads to skip login.
        assertEquals("1", Prefs.with(login).read("teacherId"));
        assertEquals(HomeActivity.class.getName(), nextScreen(login));
    }

    @Test
    public void loginChecksEmptyFieldsAndToastsWrongPassword() {
        // Each case checks only the latest toast, so the order of the three calls matters.
        typeAndLogin("", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        typeAndLogin("13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        LoginActivity login = typeAndLogin("13800000001", "000000");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // Only the wrong-password case is checked for navigation; the login screen must stay put.
        assertNull(nextScreen(login));
    }

    @Test
    public void firstRunDialogLinksToPolicyAndCloses() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first-run dialog is shown during setup, so the latest dialog is that one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_yinshizhengce).performClick();
        assertEquals(YsZhengCeActivity.class.getName(), nextScreen(login));
        // Lets posted work run before the confirm click, so the dialog's state is current.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void agreementAndPrivacyShowTheServersTexts() throws Exception {
        // The expected texts come from the same server endpoint, so the test holds whatever
        // content the server serves.
        com.google.gson.JsonObject texts = ServerCalls.data(Url.AGREEMENT);
        Activity agree = Robolectric.buildActivity(UserAgreeActivity.class).setup().get();
        Activity privacy = Robolectric.buildActivity(YsZhengCeActivity.class).setup().get();
        AppTestSupport.settle();
        assertEquals(texts.getAsJsonObject("agreement").get("content").getAsString(),
                ((TextView) agree.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(texts.getAsJsonObject("privacy").get("content").getAsString(),
                ((TextView) privacy.findViewById(R.id.tv_content)).getText().toString());
    }
}
