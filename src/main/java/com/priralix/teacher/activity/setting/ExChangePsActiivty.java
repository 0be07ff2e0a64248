/*
 * Changes the signed-in teacher's password. A tap on submit trims both fields and rejects either
 * one being empty with a toast. It then shows the loading dialog and posts the teacher id, the old
 * password and the new one to the change-password endpoint. The server's message is shown for
 * every parsed reply, and the screen closes only when the status is 1.
 */
package com.priralix.teacher.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralix.teacher.R;
import com.priralix.teacher.activity.BaseActivity;
import com.priralix.teacher.mode.BaseMode;
import com.priralix.teacher.utils.Url;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改密码
 */
public class ExChangePsActiivty extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    protected int setContent() {
        return R.layout.activity_exchange_ps;
    }

    @Override
    protected void initData() {
        tvTitle.setText("修改密码");
    }

    @Override
    protected void setListener() {

    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        String oldPassword = etOldPassword.getText().toString().trim();
        // Both values are trimmed, so a password made only of spaces counts as empty.
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            showToast("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入新密码");
            return;
        }
        loadingDialog.show();
        changePassword(oldPassword, password);
    }

    public void changePassword(String oldPassword, String password) {
        Map<String, String> map = new HashMap<>();
        // teacherId comes from BaseActivity and identifies whose password is changed.
        map.put("teacher_id", teacherId);
        map.put("old_password", oldPassword);
        map.put("password", password);
        OkGo.<String>post(Url.CHANGE_PASSWORD)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        loadingDialog.dismiss();
                        BaseMode baseMode = new Gson().fromJson(s, BaseMode.class);
                        // The message is shown before the status check, so a rejected change keeps
                        // the form open with the server's explanation.
                        showToast(baseMode.msg);
                        if (baseMode.status == 1) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed request only closes the dialog, leaving the inputs in place for
                        // a retry.
                        super.onError(call, response, e);
                        loadingDialog.dismiss();
                    }
                });
    }
}
