/*
 * Holds an is_shenhe int and three parts: member_info with id, nickname and avatar, a result
 * summary, and a tms list of question items. Each item carries answers, scores, explanation, audio
 * and teacher remarks, and two lists, options and photos, that share one OptionsBean type of
 * title, option and photo.
 */
package com.priralix.teacher.mode;

import java.util.List;

public class TiMuListResponse extends BaseMode {


    public DataBean data;

    public int is_shenhe;

    public static class DataBean {

        public MemberInfoBean member_info;

        public ResultBean result;

        public List<TmsBean> tms;

        public static class MemberInfoBean {
            public int id;
            public String nickname;
            public String avatar;
        }

        public static class ResultBean {
            public int total_score;
            /**
             * my_score is a float while total_score is an int, so a fractional result such as 7.5
             * out of 10 is kept in my_score.
             */
            public float my_score;
            public int right_count;
            public int total_count;
            public String use_time;
        }

        public static class TmsBean {
            public int id;
            public String title;
            public String option_answer;
            public String my_answer;
            public int tixing;
            public String audio;
            public String right_false;
            public String answer_explain;
            public String right_answer;
            public String is_yue;
            public String answer_log_id;
            public float score;
            public float my_score;
            public String teacher_audio;
            public String teacher_remark;
            public String tx_name;

            public List<OptionsBean> options;
            public List<OptionsBean> photos;

            public static class OptionsBean {
                public String title;
                public String option;
                public String photo;
            }
        }
    }
}
