/*
 * Holds an is_shenhe int and a live_data bean with user avatar, name, number and role, room and
 * group IDs and an apiSign string.
 */
package com.priralix.teacher.mode;

public class LiveDataResponse extends BaseMode {


    public DataBean data;

    public int is_shenhe;

    public static class DataBean {
        public LiveDataBean live_data;

        public static class LiveDataBean {

            public String userAvatar;

            public String roomID;

            public int groupID;

            public String apiSign;

            public String userName;

            public int userNumber;

            public int userRole;

        }
    }
}
