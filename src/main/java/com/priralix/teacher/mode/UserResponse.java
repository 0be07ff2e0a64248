/*
 * Holds a user bean with account fields, token, teacher_id, a nested teacher bean, class-time
 * strings and agreement and privacy beans. It declares its own status and msg rather than
 * extending BaseMode, so it cannot be handled as a BaseMode.
 */
package com.priralix.teacher.mode;

import com.google.gson.annotations.SerializedName;

public class UserResponse {

    public int status;

    public String msg;

    public UserBean data;

    public class UserBean {

        public int id;

        public String name;

        public String mobile;

        public String email;

        public String avatar;

        public String nickname;

        public String invite_code;

        public String token;

        public int teacher_id;

        public TeacherBean teacher;

        public String big_class_time;

        public String small_class_time;

        public Agreement agreement;

        public Privacy privacy;

        public String content;


        public class TeacherBean {

            /**
             * Gson fills idX, mobileX and avatarX from the teacher object's id, mobile and avatar
             * keys.
             */
            @SerializedName("id")
            public int idX;

            public String name;

            @SerializedName("mobile")
            public String mobileX;

            @SerializedName("avatar")
            public String avatarX;


        }

        public class Privacy {

            public String content;
        }

        public class Agreement {

            public String content;
        }
    }
}
