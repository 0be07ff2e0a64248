/*
 * Loads a text document from the server and shows it under a title. initData sets the title from
 * title(), shows the loading dialog and requests the agreement endpoint. On status 1, the text
 * chosen by content() fills the page. YsZhengCeActivity reuses this flow and overrides only these
 * two hooks, showing the privacy text from the same response.
 */
package com.priralix.teacher.activity.login;

import android.widget.TextView;

import butterknife.BindView;

import com.priralix.teacher.R;
import com.priralix.teacher.activity.BaseActivity;
import com.priralix.teacher.mode.UserResponse;
import com.priralix.teacher.utils.Url;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 用户协议
 */
public class UserAgreeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int setContent() {
        return R.layout.activity_text;
    }

    @Override
    protected void initData() {
        tvTitle.setText(title());
        loadingDialog.show();
        getContent();
    }

    @Override
    protected void setListener() {

    }

    protected String title() {
        return "用户协议";
    }

    /**
     * Subclasses choose which part of the response to show; this one reads the agreement.
     */
    protected String content(UserResponse.UserBean data) {
        return data.agreement.content;
    }

    public void getContent() {
        OkGo.<String>post(Url.AGREEMENT).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                loadingDialog.dismiss();
                UserResponse userResponse = new Gson().fromJson(s, UserResponse.class);
                // On any other status, the page stays empty and no message is shown.
                if (userResponse.status == 1) {
                    tvContent.setText(content(userResponse.data));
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
