/*
 * Holds an is_shenhe int and a zy_list of items carrying course, chapter and section ids and
 * names, timu_title, description, add time, teacher name and a list of photo beans.
 */
package com.priralix.teacher.mode;

import java.util.List;

public class MyZyListResponse extends BaseMode {

    public DataBean data;

    public int is_shenhe;
    public static class DataBean {

        public List<ZyListBean> zy_list;

        public static class ZyListBean {

            public int zy_id;

            public int course_id;

            public int chapter_id;

            public int section_id;

            public String course_name;

            public String chapter_name;

            public String section_name;

            public String timu_title;

            public String description;

            public String add_time;

            public String teacher_name;

            public List<PhotoBean> photos;

            /**
             * A non-static inner class, so building one by hand needs an enclosing ZyListBean, as
             * in item.new PhotoBean().
             */
            public class PhotoBean {

                public String photo;
                public String title;

            }
        }
    }

}
