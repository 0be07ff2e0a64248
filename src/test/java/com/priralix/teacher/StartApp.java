/*
 * Walks the app from the splash screen the way a user would, printing the texts on each screen it
 * reaches. It starts the server, grants permissions and builds SplashActivity, then polls for the
 * next started activity and builds that one in turn. With the account property set, it types the
 * credentials once on the idle login screen and clicks the login label. It stops when no further
 * start appears and draws the last screen to a PNG. Native graphics mode is what lets snapshot
 * render real pixels.
 */
package com.priralix.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host here (README): runs the server replacement on this machine and
 * SplashActivity in Robolectric, follows each activity the app starts and prints each screen it
 * reaches. With -Daccount=mobile:password it signs in on the login screen as a user would.
 * Not part of the test run (surefire excludes it); the README's start command names it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.grantPermissions();
        // An empty default means the walk never signs in and stops at the login screen.
        String account = System.getProperty("account", "");
        Activity activity = Robolectric.buildActivity(
                com.priralix.teacher.activity.splash.SplashActivity.class).setup().get();
        print(activity);
        boolean signedIn = false;
        while (true) {
            Intent next = null;
            // Settles up to eight times before giving up. A screen that starts its successor after
            // three rounds is still followed; one that needs more than eight ends the walk.
            for (int i = 0; i < 8 && next == null; i++) {
                AppTestSupport.settle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            // Sign-in happens at most once, and only when the walk has stalled on the login
            // screen.
            if (next == null && !signedIn && !account.isEmpty()
                    && activity instanceof com.priralix.teacher.activity.login.LoginActivity) {
                signIn(activity, account);
                signedIn = true;
                // Re-polls the same login screen so that the start triggered by the click is
                // picked up.
                continue;
            }
            if (next == null) break;
            // The started intent's component class name is loaded and must be an Activity
            // subclass. The intent itself is passed on, so its extras reach the new screen.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            AppTestSupport.settle();
            print(activity);
        }
        snapshot(activity);
    }

    private static void signIn(Activity activity, String account) {
        // The limit of 2 keeps any colon inside the password. For example, "13800000001:ab:c"
        // gives the mobile "13800000001" and the password "ab:c". Without a colon, only the first
        // field is filled.
        String[] parts = account.split(":", 2);
        int field = 0;
        for (View v : AppTestSupport.views(activity.getWindow().getDecorView())) {
            // Fills edit fields in the order views yields them: the first gets the mobile, the
            // second the password, and later ones are left alone.
            if (v instanceof EditText && field < parts.length) {
                ((EditText) v).setText(parts[field++]);
            }
        }
        // Only the mobile is printed; the password is not echoed.
        System.out.println("typed the account " + parts[0] + " and tapped 登录");
        AppTestSupport.clickText(activity, "登录");
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        // A dialog is appended only while it is still showing, so a dismissed one is not reported.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.append("\n  dialog:");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("== screen " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"" + texts);
    }

    private static void collect(View root, StringBuilder out) {
        for (View v : AppTestSupport.views(root)) {
            // Hidden or empty text views are skipped, so the printout lists only what a user would
            // see.
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                out.append("\n  ").append(((TextView) v).getText());
            }
        }
    }

    private static void snapshot(Activity activity) {
        View root = activity.getWindow().getDecorView();
        try {
            // Exact specs force a 1080 by 1920 layout, which the bitmap of the same size then
            // captures in full.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            File png = new File("target/last-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("last screen drawn to " + png.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("the last screen could not be drawn here: " + e);
        }
    }
}
