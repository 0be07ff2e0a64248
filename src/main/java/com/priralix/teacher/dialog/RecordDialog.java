/*
 * Voice recording dialog with confirm and cancel buttons that report back through
 * RecordVoiceListener. It shows an animated GIF while open. It is not cancelable, so only the two
 * buttons can close it and one of them always runs. The constructor wires the buttons right after
 * ButterKnife binds the views. The file is never written here; it is only checked for existence
 * when the user cancels.
 */
package com.priralix.teacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralix.teacher.R;
import com.priralix.teacher.utils.Util;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

public class RecordDialog extends Dialog {
    private RecordVoiceListener recordVoiceListener;

     Context context;
    @BindView(R.id.iv_recording)
    GifImageView ivRecording;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    private View view;
    /**
     * Held only for the existence check in the cancel handler.
     */
    private File file;

    public RecordDialog(Context context, File file) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.file = file;
        view = View.inflate(context, R.layout.dialog_record_voice, null);
        setContentView(view);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // With both cancel paths turned off, every close passes through a button handler.
        setCancelable(false);
        setListener();
    }

    public void setListener() {
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordVoiceListener != null) {
                    // Called whenever a listener is set, whether or not the file exists.
                    recordVoiceListener.recordComplete();
                }
                dismiss();
            }
        });

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancleRecord is called only when Util.isExist(file) is true and a listener is set.
                if (recordVoiceListener != null && Util.isExist(file)) {
                    recordVoiceListener.cancleRecord();
                }
                dismiss();
            }
        });
    }

    /**
     * Stores the callback; the no-argument setListener() is what attaches the button handlers.
     */
    public void setlistener(RecordVoiceListener recordVoiceListener) {
        this.recordVoiceListener = recordVoiceListener;
    }


    public interface RecordVoiceListener {
        void recordComplete();

        void cancleRecord();
    }


}
