/*
 * Holds a Serializable list of course records, each with ids, names, date and time fields, msg and
 * status, room and type, and the same count and rate ints as ShangKeDetailResponse. section_id and
 * teacher_id are Strings here. BaseMode is not Serializable, so its status and msg are not
 * written.
 */
package com.priralix.teacher.mode;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShangKeJiLuListResponse extends BaseMode implements Serializable {

    public DataBean data;

    public static class DataBean implements Serializable {

        public List<CourseBean> course;

        public static class CourseBean implements Serializable {

            public int id;

            public int member_id;

            public String section_id;

            public int course_id;

            public String course_name;

            public String time;

            public String date;

            /**
             * class is a Java keyword and cannot name a field, so Gson maps the "class" key to
             * classX.
             */
            @SerializedName("class")
            public String classX;

            public String start_time;

            public String end_time;

            @SerializedName("msg")
            public String msgX;

            @SerializedName("status")
            public int statusX;

            public String type;

            public String teacher_id;

            public String room_id;

            public int total_student;
            public int hudong_count;
            public int watch_count;
            public int hudong_rate;
            public int watch_rate;
        }
    }
}
