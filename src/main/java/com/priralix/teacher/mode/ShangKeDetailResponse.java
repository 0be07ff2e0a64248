/*
 * Holds an is_shenhe int, int counts and rates for watch and hudong plus total_student, and a list
 * of comments with float stars, ids, time, avatar and nickname. Because stars is a float, half
 * values such as 4.5 fit.
 */
package com.priralix.teacher.mode;

import java.util.List;

public class ShangKeDetailResponse extends BaseMode {

    public DataBean data;
    public int is_shenhe;
    public static class DataBean {
        public int watch_rate;
        public int watch_count;
        public int hudong_count;
        public int total_student;
        public int hudong_rate;
        public List<CommentsBean> comments;

        public static class CommentsBean {
            public int id;
            public String content;
            public float stars;
            public String create_time;
            public int section_id;
            public int course_id;
            public int member_id;
            public String avatar;
            public String nickname;
        }
    }
}
