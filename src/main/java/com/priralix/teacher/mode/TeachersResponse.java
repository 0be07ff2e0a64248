package com.priralix.teacher.mode;

import java.util.List;

/**
 * Teachers who can give a lesson, for the section editor's spinner.
 */
public class TeachersResponse extends BaseMode {

    public DataBean data;

    public static class DataBean {

        public List<Bean> teachers;

        public static class Bean {
            public String id;
            public String title;
        }
    }
}
