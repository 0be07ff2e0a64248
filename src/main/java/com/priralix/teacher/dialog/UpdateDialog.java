/*
 * Shows a titled dialog with confirm and cancel buttons. The constructor inflates the layout,
 * binds the four text views, lets back or an outside touch close the dialog, and wires both
 * buttons. Callers then set the title, message and UpdateListener. Confirm calls the listener, if
 * one is set, before closing, while cancel only closes.
 */
package com.priralix.teacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralix.teacher.R;

public class UpdateDialog extends Dialog {
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    Context context;
    private View view;

    private UpdateListener updateListener;

    public UpdateDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        view = View.inflate(context, R.layout.dialog_update, null);
        setContentView(view);
        // Binding has to come after setContentView, because the views are looked up in the
        // dialog's window. setListener below relies on tvSure and tvCancle already being non-null.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setListener();
    }

    public void setListener() {
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, confirm simply closes the dialog, the same as cancel.
                if (updateListener != null) {
                    updateListener.onConfirm();
                }
                dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setUpdateListener(UpdateListener listener) {
        this.updateListener = listener;
    }

    public void setMessage(String message) {
        tvContent.setText(message);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public interface UpdateListener {
        void onConfirm();
    }
}
