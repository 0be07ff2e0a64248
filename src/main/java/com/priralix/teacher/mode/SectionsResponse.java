package com.priralix.teacher.mode;

import java.io.Serializable;

/**
 * Sections arrive nested in the chapters of ChaptersResponse, CoursesResponse and
 * CorretCoursesResponse, so only the section bean itself is read.
 */
public class SectionsResponse {

    public static class DataBean {

        /**
         * One section. Serializable because the edit screen receives it as the "Section" extra.
         */
        public static class Bean implements Serializable {
            public String id;
            public String chapter_id;
            public String title;
            public String sub_title;
            /**
             * "yyyy-MM-dd HH:mm", or empty when not set.
             */
            public String start_time;
            public String end_time;
            /**
             * "1" or "0", the same value the add and edit requests send as open.
             */
            public String open;
            /**
             * "1" reviewed, "0" not reviewed; any other value shows no badge.
             */
            public String is_yue;
            /**
             * Id of the teacher who gives the lesson, from the teacher list.
             */
            public String zb_teacher_id;
        }
    }
}
