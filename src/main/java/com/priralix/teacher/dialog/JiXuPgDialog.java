/*
 * Confirm/cancel dialog whose confirm button calls JXpgListener.jxpg before closing. The
 * ButterKnife binding fills the two TextView fields, then the constructor wires their clicks by
 * hand through setListener(). The no-argument setListener() attaches click handlers, while
 * setListener(JXpgListener) only stores the callback.
 */
package com.priralix.teacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralix.teacher.R;

public class JiXuPgDialog extends Dialog {

    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    Context context;
    private View view;
    private JXpgListener listener;

    public JiXuPgDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        view = View.inflate(context, R.layout.dialog_jxpg, null);
        setContentView(view);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Must run after ButterKnife.bind, or tvSure and tvCancle would still be null.
        setListener();
    }

    public void setListener() {
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setting it after construction still takes
                // effect.
                if (listener != null) {
                    listener.jxpg();
                }
                dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setListener(JXpgListener listener) {
        this.listener = listener;
    }

    public interface JXpgListener {
        void jxpg();
    }

}
