/*
 * Full-screen loading indicator with an optional message, shown and dismissed by JsonCallback
 * around requests.
 */
package com.priralix.teacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priralix.teacher.R;

/**
 * 加载进度条弹出框
 */
public class LoadingDialog extends Dialog {

     Context context;
    private View view;
    /**
     * Looked up directly with findViewById rather than through the ButterKnife binding.
     */
    private final TextView tv_message_common_loading;

    public LoadingDialog(Context context) {
        super(context, R.style.loading);
        this.context = context;
        this.view = View.inflate(context, R.layout.dialog_common_loading, null);
        setContentView(view);
        ButterKnife.bind(this);
        // Touches outside do not close it, but it stays cancelable, so the back key can still
        // dismiss it.
        this.setCanceledOnTouchOutside(false);
        tv_message_common_loading = view.findViewById(R.id.tv_message_common_loading);
    }

    /**
     * Sets the text and shows the dialog in one call.
     */
    public void setMessage(String message){
        tv_message_common_loading.setText(message);
        show();
    }


}
