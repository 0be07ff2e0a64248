package com.priralix.teacher.mode;

import java.util.List;

/**
 * Question list of one student's answer log, read by the objective (type "kg") and subjective
 * (type "zg") review screens.
 */
public class SubjectivityResponse extends BaseMode {

    public DataBean data;

    public static class DataBean {

        public MemberInfoBean member_info;

        public ResultBean result;

        public List<TmsBean> tms;

        /**
         * Kept by the screens as it arrives; none of its fields is read.
         */
        public static class MemberInfoBean {
        }

        public static class ResultBean {
            public int total_score;
            public float my_score;
            public int right_count;
            public int total_count;
            public String use_time;
        }

        public static class TmsBean {
            public String title;
            /**
             * Option letters joined by ",", e.g. "A,C".
             */
            public String my_answer;
            public String right_answer;
            /**
             * 1 when the answer is right.
             */
            public int right_false;
            public String answer_explain;
            public float my_score;
            public String answer_log_id;
            public String teacher_audio;
            public String teacher_remark;

            public List<OptionsBean> options;

            public static class OptionsBean {
                public String option;
                public String title;
                /**
                 * Client-side flags: choose marks an option in my_answer, errorChoose one in
                 * right_answer. Gson leaves both false.
                 */
                public boolean choose;
                public boolean errorChoose;
            }
        }
    }
}
