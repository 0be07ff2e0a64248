package com.priralix.teacher.activity.setting;

import com.priralix.teacher.R;
import com.priralix.teacher.utils.Url;

/**
 * 修改邮箱. On success the new address goes back to SetUserInfoActivity as the "email" extra.
 */
public class ExChangeEmailActiivty extends FeedBackActivity {

    @Override
    protected int setContent() {
        return R.layout.activity_exchange_email;
    }

    @Override
    protected String title() {
        return "修改邮箱";
    }

    @Override
    protected String emptyToast() {
        return "请输入邮箱";
    }

    @Override
    protected String url() {
        return Url.CHANGE_EMAIL;
    }

    @Override
    protected String key() {
        return "email";
    }
}
