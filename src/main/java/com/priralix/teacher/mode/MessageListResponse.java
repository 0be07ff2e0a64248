/*
 * Holds a list of message items, each with ids, time, type, title, content, a status and a local
 * isExpend flag.
 */
package com.priralix.teacher.mode;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageListResponse extends BaseMode {

    public DataBean data;

    public static class DataBean {
        public List<Messages> messages;

        public static class Messages{
            public int id;

            public int member_id;

            public String create_time;

            public String type;

            public String title;

            public String content;

            /**
             * Gson fills statusX from the item's own "status" key; only the Java name differs.
             */
            @SerializedName("status")
            public int statusX;

            public int teacher_id;

            public int course_id;

            public int appointment_id;

            public boolean isExpend; //用于是否展开 自定义

        }
    }
}
