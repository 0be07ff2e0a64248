/*
 * Dialog that asks for a nickname and hands the trimmed text to a listener. The generated
 * ExchangeNichNameDialog_ViewBinding fills the view fields and routes clicks on the confirm view
 * to onViewClick. The listener can be set at any time before the click, because it is read only
 * when the click happens.
 */
package com.priralix.teacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralix.teacher.R;
import com.priralix.teacher.utils.Util;

public class ExchangeNichNameDialog extends Dialog {
    private OnChangeNickNameListener mListener;

     Context context;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    @BindView(R.id.et_nickname)
    EditText etNickname;
    private View view;


    public ExchangeNichNameDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.view = View.inflate(context, R.layout.dialog_exchange_nickname, null);
        this.setContentView(view);
        // Must come after setContentView, since the binding looks up views in the window's decor
        // view.
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    public void setListener(OnChangeNickNameListener listener) {
        mListener = listener;
    }

    @OnClick(R.id.tv_sure)
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                String name = etNickname.getText().toString().trim();
                // Because of the trim, input such as "   " counts as empty. The early return skips
                // dismiss(), so the dialog stays open for another try.
                if(TextUtils.isEmpty(name)){
                    Util.showToast(context,"请输入您的昵称");
                    return;
                }
                if (mListener != null)
                    mListener.onChangeNickName(name);
                break;
        }
        // Reached after the listener has been notified; a missing listener still closes the
        // dialog.
        dismiss();
    }


    public interface OnChangeNickNameListener {
        void onChangeNickName(String nickname);
    }


}
