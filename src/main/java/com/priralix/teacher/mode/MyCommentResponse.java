/*
 * Holds a list of comment items with ids, type, a String point, content, an int open, add time,
 * avatar, nickname and a local isExpend flag.
 */
package com.priralix.teacher.mode;

import java.util.List;

public class MyCommentResponse extends BaseMode {

    public DataBean data;

    public static class DataBean {

        public List<CommentsBean> comments;

        public static class CommentsBean {
            public int id;
            public String type;
            public String point;
            public int member_id;
            public int course_id;
            public String content;
            public int open;
            public String add_time;
            public String avatar;
            public String nickname;
            public boolean isExpend; //用于是否展开 自定义

        }
    }
}
