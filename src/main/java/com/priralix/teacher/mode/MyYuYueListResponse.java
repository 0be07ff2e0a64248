/*
 * Holds a list of course items, each with names, date and time fields, ids, room and type strings,
 * has_hf and its own live_data bean shaped like LiveDataResponse's. teacher_id is a String here
 * while the other ids are ints.
 */
package com.priralix.teacher.mode;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyYuYueListResponse extends BaseMode {

    public DataBean data;

    public static class DataBean {
        public List<CourseBean> course;

        public static class CourseBean {

            public String course_name;

            public String date;

            public String time;

            public String classX;

            public String start_time;

            public String end_time;

            /**
             * Gson reads each item's own "msg" and "status" keys into msgX and statusX, separate
             * from the top-level msg and status inherited from BaseMode.
             */
            @SerializedName("msg")
            public String msgX;

            @SerializedName("status")
            public int statusX;

            public int id;

            public int member_id;

            public int course_id;

            public String teacher_id;

            public int section_id;

            public String room_id;

            public String type;

            public String teacher_code;

            public String has_hf;

            public LiveDataBean live_data;



            public static class LiveDataBean {
                public String userAvatar;
                public int groupID;
                public String roomID;
                public String apiSign;
                public String userName;
                public int userNumber;
                public int userRole;
            }
        }
    }
}
