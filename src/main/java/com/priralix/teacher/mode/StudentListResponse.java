package com.priralix.teacher.mode;

import java.util.List;

/**
 * Students of one section, reviewed or not, as Url.STUDENT_LIST returns them (sorted by letters).
 */
public class StudentListResponse extends BaseMode {

    public DataBean data;

    public static class DataBean {
        public List<StudentBean> students;
    }
}
