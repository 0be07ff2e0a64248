/*
 * Signs a teacher in with a phone number and password. initData sets the title and may show the
 * privacy dialog. A tap on the login button checks both fields, shows the loading dialog and posts
 * both values to the login endpoint. On a response with status 1, it stores the teacher id and
 * token in preferences, adds the token as a header to later OkGo requests and replaces this screen
 * with the home screen. Any other status shows the server's message.
 */
package com.priralix.teacher.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralix.teacher.R;
import com.priralix.teacher.activity.BaseActivity;
import com.priralix.teacher.activity.HomeActivity;
import com.priralix.teacher.dialog.YsDialog;
import com.priralix.teacher.mode.UserResponse;
import com.priralix.teacher.utils.Url;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;

import es.dmoral.prefs.Prefs;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登录：手机号 + 密码
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    @Override
    protected int setContent() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        tvTitle.setText("教师登录");
        // 退出登录后 "ifFirst" 被写为 false，之后不再弹出隐私提示
        if (Prefs.with(this).readBoolean("ifFirst", true)) {
            new YsDialog(this).show();
        }
    }

    @Override
    protected void setListener() {

    }

    @OnClick(R.id.tv_login)
    public void onViewClicked(View view) {
        String mobile = etMobile.getText().toString().trim();
        // Unlike the number, the password is sent untrimmed, so leading or trailing spaces are
        // part of it.
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        // login expects the dialog to be showing already, and both of its callbacks dismiss it.
        loadingDialog.show();
        login(mobile, password);
    }

    public void login(String mobile, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        OkGo.post(Url.LOGIN)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The dialog is dismissed before parsing, so it still closes if the body
                        // is not the expected JSON and fromJson throws.
                        loadingDialog.dismiss();
                        UserResponse userResponse = new Gson().fromJson(s, UserResponse.class);
                        if (userResponse.status == 1) {
                            // The id is stored as text alongside the token.
                            Prefs.with(context).write("teacherId", userResponse.data.id + "");
                            Prefs.with(context).write("token", userResponse.data.token);
                            // Without this header, requests made after login would not carry the
                            // token. It is added to every later OkGo request from this process.
                            OkGo.getInstance().addCommonHeaders(new HttpHeaders("token", userResponse.data.token));
                            startActivity(new Intent(context, HomeActivity.class));
                            // finish removes the login screen so that Back from the home screen
                            // does not return here.
                            finish();
                        } else {
                            showToast(userResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        loadingDialog.dismiss();
                    }
                });
    }
}
