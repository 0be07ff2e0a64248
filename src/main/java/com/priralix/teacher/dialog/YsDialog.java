/*
 * Shows a dialog with two links and two buttons. The links start UserAgreeActivity and
 * YsZhengCeActivity from the stored context, and either button just closes the dialog. The
 * constructor inflates the layout and binds the views and the click handler. The dialog also
 * closes on back or on an outside touch.
 */
package com.priralix.teacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralix.teacher.R;
import com.priralix.teacher.activity.login.UserAgreeActivity;
import com.priralix.teacher.activity.login.YsZhengCeActivity;

public class YsDialog extends Dialog {
    @BindView(R.id.tv_useragree)
    TextView tvUseragree;
    @BindView(R.id.tv_yinshizhengce)
    TextView tvYinshizhengce;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;

    Context context;
    private View view;

    public YsDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        view = View.inflate(context, R.layout.dialog_ys, null);
        setContentView(view);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

    }

    @OnClick({R.id.tv_useragree, R.id.tv_yinshizhengce, R.id.tv_sure, R.id.tv_cancle})
    public void onViewClick(View view) {
        // The two link cases leave the dialog open. Only tv_sure and tv_cancle dismiss it, and
        // they do exactly the same thing.
        switch (view.getId()) {
            case R.id.tv_useragree:
                context.startActivity(new Intent(context, UserAgreeActivity.class));
                break;
            case R.id.tv_yinshizhengce:
                context.startActivity(new Intent(context, YsZhengCeActivity.class));
                break;
            case R.id.tv_sure:
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }
}
