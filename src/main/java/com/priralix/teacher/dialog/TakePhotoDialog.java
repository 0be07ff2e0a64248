/*
 * Bottom-sheet style dialog offering take photo, choose from album or cancel, reported through
 * OnDialogListener. The generated TakePhotoDialog_ViewBinding routes clicks on all three views to
 * onViewClick. That method calls the matching callback, if a listener is set, and then dismisses
 * the dialog.
 */
package com.priralix.teacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralix.teacher.R;

public class TakePhotoDialog extends Dialog {
    private OnDialogListener mListener;
     Context context;
    @BindView(R.id.tv_take_photo)
    TextView tvTakePhoto;
    @BindView(R.id.tv_choose_photo)
    TextView tvChoosePhoto;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    private View view;


    public TakePhotoDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        view = View.inflate(context, R.layout.dialog_takephoto, null);
        setContentView(view);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        // Back key and outside touches close the dialog without going through onViewClick, so
        // onCancle is not called on those paths.
        setCancelable(true);
    }

    public void setListener(OnDialogListener listener) {
        mListener = listener;
    }

    @OnClick({R.id.tv_choose_photo, R.id.tv_cancle, R.id.tv_take_photo})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_photo:
                if (mListener != null)
                    mListener.onChoosePhone();
                break;
            case R.id.tv_take_photo:
                if (mListener != null)
                    mListener.onTakePhone();
                break;
            case R.id.tv_cancle:
                if (mListener != null)
                    mListener.onCancle();
                break;
        }
        // Runs for every id, so the dialog closes after any of the three buttons.
        dismiss();
    }


    public interface OnDialogListener {
        /**
         * 选择相册
         */
        void onChoosePhone();

        /**
         * 拍照
         */
        void onTakePhone();

        /**
         * 取消
         */
        void onCancle();

    }

}
