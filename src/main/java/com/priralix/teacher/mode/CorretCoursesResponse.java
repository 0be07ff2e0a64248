/*
 * Holds a list of course beans, each with id, title, keshi, validate, an isExpand flag and a
 * nested list of ChaptersResponse chapter beans, which in turn hold sections. The response, its
 * DataBean and both bean levels implement Serializable, so the tree can go through Java
 * serialization as long as the nested section objects are serializable too. BaseMode is not
 * Serializable, so status and msg are not written and come back as 0 and null after
 * deserialization.
 */
package com.priralix.teacher.mode;

import java.io.Serializable;
import java.util.List;

public class CorretCoursesResponse extends BaseMode implements Serializable {


    public DataBean data;



    public static class DataBean implements Serializable {
        public List<Bean> courses;

        public List<Bean> getCourses() {
            return courses;
        }

        public void setCourses(List<Bean> courses) {
            this.courses = courses;
        }

        /**
         * Mirrors CoursesResponse.DataBean.Bean field for field, but unlike it implements
         * Serializable.
         */
        public static class Bean implements Serializable {
            /**
             * Leaves isExpand out; with id "3", title "Math" and other fields unset the result is
             * Bean{id='3', title='Math', keshi='null', validate='null', chapters=null}.
             */
            @Override
            public String toString() {
                return "Bean{" +
                        "id='" + id + '\'' +
                        ", title='" + title + '\'' +
                        ", keshi='" + keshi + '\'' +
                        ", validate='" + validate + '\'' +
                        ", chapters=" + chapters +
                        '}';
            }

            private String id;
            private String title;
            private String keshi;
            private String validate;
            private List<ChaptersResponse.DataBean.Bean> chapters;

            public boolean isExpand() {
                return isExpand;
            }

            public void setExpand(boolean expand) {
                isExpand = expand;
            }

            /**
             * Declared after its accessors, which Java allows; private and false until setExpand
             * is called.
             */
            private boolean isExpand;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getKeshi() {
                return keshi;
            }

            public void setKeshi(String keshi) {
                this.keshi = keshi;
            }

            public String getValidate() {
                return validate;
            }

            public void setValidate(String validate) {
                this.validate = validate;
            }

            public List<ChaptersResponse.DataBean.Bean> getChapters() {
                return chapters;
            }

            public void setChapters(List<ChaptersResponse.DataBean.Bean> chapters) {
                this.chapters = chapters;
            }
        }
    }
}
