package com.priralix.teacher.activity.login;

import com.priralix.teacher.mode.UserResponse;

/**
 * 隐私政策: the agreement screen showing the privacy text.
 */
public class YsZhengCeActivity extends UserAgreeActivity {

    @Override
    protected String title() {
        return "隐私政策";
    }

    @Override
    protected String content(UserResponse.UserBean data) {
        return data.privacy.content;
    }
}
