package com.priralix.teacher.mode;

import java.util.List;

/**
 * Course categories; a category's id is sent back as cate_id.
 */
public class CourseCate extends BaseMode {

    public DataBean data;

    public static class DataBean {

        public List<Bean> course_cate;

        public static class Bean {
            public String id;
            public String name;
        }
    }
}
