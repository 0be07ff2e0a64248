/*
 * Sends one trimmed text field to a server endpoint and closes, returning the sent value as the
 * result. Subclasses override the hooks for layout, title, empty-field toast, endpoint and
 * parameter key, while the click check and the request stay here. key() names both the form
 * parameter and the result extra, so a caller reading the extra must use the same key the subclass
 * posts.
 */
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
 * 意见反馈: one field sent to the server. ExChangePhoneActiivty and ExChangeEmailActiivty are the same
 * form with their own layout, title, check, address and key.
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected int setContent() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        tvTitle.setText(title());
    }

    @Override
    protected void setListener() {

    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            // Each subclass supplies its own toast; for example, the phone screen asks for a
            // number.
            showToast(emptyToast());
            return;
        }
        loadingDialog.show();
        submit(content);
    }

    protected String title() {
        return "意见反馈";
    }

    protected String emptyToast() {
        return "请输入反馈内容";
    }

    protected String url() {
        return Url.FEEDBACK;
    }

    /**
     * For example, the phone screen returns mobile. It posts teacher_id and mobile, and returns
     * the number under the mobile extra.
     */
    protected String key() {
        return "content";
    }

    /**
     * value is final so that the callback can hand the exact submitted text back to the caller.
     */
    public void submit(final String value) {
        Map<String, String> map = new HashMap<>();
        map.put("teacher_id", teacherId);
        map.put(key(), value);
        OkGo.<String>post(url())
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        loadingDialog.dismiss();
                        BaseMode baseMode = new Gson().fromJson(s, BaseMode.class);
                        showToast(baseMode.msg);
                        // On any other status, the form stays open with the message already shown.
                        if (baseMode.status == 1) {
                            // the value goes back to the caller under key()
                            setResult(RESULT_OK, new Intent().putExtra(key(), value));
                            // setResult comes before finish so that the result is delivered as
                            // this screen closes.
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
