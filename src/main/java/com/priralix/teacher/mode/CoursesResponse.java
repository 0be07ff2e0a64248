/*
 * Holds a list named course of course beans, each with id, title, keshi, validate, an isExpand
 * flag and nested ChaptersResponse chapter beans. It has the same shape as CorretCoursesResponse
 * except that neither DataBean nor Bean implements Serializable.
 */
package com.priralix.teacher.mode;

import java.util.List;

public class CoursesResponse extends BaseMode {


    public DataBean data;


    public static class DataBean {
        public List<Bean> course;

        public List<Bean> getCourse() {
            return course;
        }

        public void setCourse(List<Bean> course) {
            this.course = course;
        }

        /**
         * Not Serializable, so writing one with ObjectOutputStream throws
         * NotSerializableException; the CorretCoursesResponse bean is the serializable twin.
         */
        public static class Bean {
            /**
             * Leaves isExpand out; chapters print through the chapter beans' own toString, for
             * example Bean{id='1', title='X', keshi='null', validate='null', chapters=[]} when
             * chapters is an empty list.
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
             * Private and false until setExpand is called.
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
