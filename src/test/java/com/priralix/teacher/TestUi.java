/*
 * Helpers for the homework and marking tests. They cover clicking with or without waiting, reading
 * texts and list rows, working pickers and dialogs, and faking photo results. photoResult plays
 * both sides of the image-picking flow: the PictureSelector screen the caller starts, and the
 * system camera or gallery that screen starts in turn.
 */
package com.priralix.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/** What the homework and marking tests share: clicks, pickers, dialogs and photo results. */
final class TestUi {

    static void click(View v) {
        v.performClick();
        // Settles after the click, for clicks whose effect waits on a server reply.
        AppTestSupport.settle();
    }

    /** A click that needs no reply from the server. */
    static void tap(View v) {
        v.performClick();
        // Only drains the main looper, which is enough when no server reply is involved.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The view holder of row i of a list. */
    static View row(RecyclerView rv, int i) {
        // The row must already be laid out; otherwise the view holder lookup returns null and this
        // throws.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Turns the wheel of the latest picker to index and confirms. */
    static void pick(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Every number picker in the dialog gets the same index.
        for (View v : AppTestSupport.views(dialog.getWindow().getDecorView())) {
            if (v instanceof NumberPicker) ((NumberPicker) v).setValue(index);
        }
        for (View v : AppTestSupport.views(dialog.getWindow().getDecorView())) {
            // Every button whose text equals the confirm label is clicked, after the wheels are
            // set.
            if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) click(v);
        }
    }

    /** Clicks a text in a dialog that shows. */
    static void dialogClick(String label) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            for (View v : AppTestSupport.views(d.getWindow().getDecorView())) {
                // Shown dialogs include ones dismissed since, so isShowing filters them; the first
                // match wins.
                if (d.isShowing() && v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
                    click(v);
                    return;
                }
            }
        }
        // Failing here makes a missing label fail the test with that label in the message.
        throw new AssertionError("no dialog shows " + label);
    }

    static File png(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        // A black 8 by 8 image written with desktop ImageIO, so the file is a real PNG on the JVM.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    /**
     * Answers the PictureSelector the caller started: n gallery images, or the camera's (n = 0).
     */
    static void photoResult(Activity caller, int n) throws IOException {
        // Takes the caller's pending start-for-result and builds the selector from that same
        // intent, so its result can be routed back.
        ShadowActivity.IntentForResult req = shadowOf(caller).getNextStartedActivityForResult();
        PictureSelectorActivity p = Robolectric.buildActivity(PictureSelectorActivity.class, req.intent).setup().get();
        Intent sys = shadowOf(p).getNextStartedActivityForResult().intent;
        Intent data = null;
        if (n == 0) {
            // Camera case: the photo is served as a stream for the output URI the selector asked
            // for. The result data stays null.
            Uri out = sys.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            shadowOf(p.getContentResolver()).registerInputStream(out, new FileInputStream(png("c")));
        } else {
            // Gallery case: g0 is always the data URI. For n = 3, the clip holds g0, g1 and g2.
            data = new Intent().setData(Uri.fromFile(png("g0")));
            if (n > 1) {
                ClipData clip = ClipData.newRawUri("", Uri.fromFile(png("g0")));
                for (int i = 1; i < n; i++) clip.addItem(new ClipData.Item(Uri.fromFile(png("g" + i))));
                data.setClipData(clip);
            }
        }
        // The system result goes to the selector first, then the selector's own result intent is
        // handed to the caller.
        shadowOf(p).receiveResult(sys, Activity.RESULT_OK, data);
        shadowOf(caller).receiveResult(req.intent, Activity.RESULT_OK, shadowOf(p).getResultIntent());
        AppTestSupport.settle();
    }
}
