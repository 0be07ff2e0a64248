package com.priralix.teacher.activity.setting;

import com.priralix.teacher.R;
import com.priralix.teacher.utils.Url;

/**
 * 修改手机号. On success the new number goes back to SetUserInfoActivity as the "mobile" extra.
 */
public class ExChangePhoneActiivty extends FeedBackActivity {

    @Override
    protected int setContent() {
        return R.layout.activity_exchange_phone;
    }

    @Override
    protected String title() {
        return "修改手机号";
    }

    @Override
    protected String emptyToast() {
        return "请输入手机号";
    }

    @Override
    protected String url() {
        return Url.CHANGE_PHONE;
    }

    @Override
    protected String key() {
        return "mobile";
    }
}
