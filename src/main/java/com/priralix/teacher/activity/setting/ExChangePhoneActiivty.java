package com.priralix.teacher.activity.setting;

import android.content.Intent;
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
 * 修改手机号. On success the new number goes back to SetUserInfoActivity as the "mobile" extra.
 */
public class ExChangePhoneActiivty extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_mobile)
    EditText etMobile;

    @Override
    protected int setContent() {
        return R.layout.activity_exchange_phone;
    }

    @Override
    protected void initData() {
        tvTitle.setText("修改手机号");
    }

    @Override
    protected void setListener() {

    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        String mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        loadingDialog.show();
        changePhone(mobile);
    }

    public void changePhone(final String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("teacher_id", teacherId);
        map.put("mobile", mobile);
        OkGo.<String>post(Url.CHANGE_PHONE)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        loadingDialog.dismiss();
                        BaseMode baseMode = new Gson().fromJson(s, BaseMode.class);
                        showToast(baseMode.msg);
                        if (baseMode.status == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("mobile", mobile);
                            setResult(RESULT_OK, intent);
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
