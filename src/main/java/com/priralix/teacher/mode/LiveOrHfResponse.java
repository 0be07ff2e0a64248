/*
 * Holds an is_shenhe int and a data bean carrying both a live_data bean, shaped like
 * LiveDataResponse's plus roomSecret, and an hf_data bean of hf_ string fields and an int
 * hf_status.
 */
package com.priralix.teacher.mode;

public class LiveOrHfResponse extends BaseMode {


    public DataBean data;

    public int is_shenhe;
    public static class DataBean {

        public LiveDataBean live_data;

        public HfDataBean hf_data;


        public static class LiveDataBean {
            public String userAvatar;
            public String roomID;
            public int groupID;
            public String apiSign;
            public String userName;
            public int userNumber;
            public int userRole;
            /**
             * Typed Object, so callers must test its runtime type before casting.
             */
            public Object roomSecret;
        }

        public static class HfDataBean {
            public String hf_name;
            public String hf_size;
            public String hf_length;
            public String hf_poster;
            public int hf_status;
            public String hf_video_id;
            public String hf_token;
            public String hf_room_id;
        }
    }
}
