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
 * 修改邮箱
 */
public class ExChangeEmailActiivty extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_email)
    EditText etEmail;

    @Override
    protected int setContent() {
        return R.layout.activity_exchange_email;
    }

    @Override
    protected void initData() {
        tvTitle.setText("修改邮箱");
    }

    @Override
    protected void setListener() {

    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        String email = etEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            showToast("请输入邮箱");
            return;
        }
        loadingDialog.show();
        changeEmail(email);
    }

    public void changeEmail(String email) {
        Map<String, String> map = new HashMap<>();
        map.put("teacher_id", teacherId);
        map.put("email", email);
        OkGo.<String>post(Url.CHANGE_EMAIL)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        loadingDialog.dismiss();
                        BaseMode baseMode = new Gson().fromJson(s, BaseMode.class);
                        showToast(baseMode.msg);
                        if (baseMode.status == 1) {
                            finish();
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
