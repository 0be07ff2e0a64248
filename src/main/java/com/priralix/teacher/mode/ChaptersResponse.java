/*
 * Holds a response whose data carries a list of chapter beans, each with id, titles, an isExpand
 * flag and a nested list of SectionsResponse beans, so chapters nest sections. The inner Bean is
 * Serializable, and CorretCoursesResponse and CoursesResponse reuse it for their own chapter
 * lists.
 */
package com.priralix.teacher.mode;

import java.io.Serializable;
import java.util.List;

public class ChaptersResponse extends BaseMode {


    public DataBean data;

    public static class DataBean {

        @Override
        public String toString() {
            return "DataBean{" +
                    "chapters=" + chapters +
                    '}';
        }

        public List<Bean> chapters;

        public List<Bean> getChapters() {
            return chapters;
        }

        public void setChapters(List<Bean> chapters) {
            this.chapters = chapters;
        }

        /**
         * Java serialization of a Bean also writes its sections list, so every element in it at
         * runtime must itself be serializable or writeObject throws NotSerializableException.
         */
        public static class Bean implements Serializable {

            /**
             * Nested sections print through their own toString and a null field appears as null,
             * so id "7", title "A" and nothing else set gives Bean{id='7', title='A',
             * sub_title='null', isExpand=false, sections=null}.
             */
            @Override
            public String toString() {
                return "Bean{" +
                        "id='" + id + '\'' +
                        ", title='" + title + '\'' +
                        ", sub_title='" + sub_title + '\'' +
                        ", isExpand=" + isExpand +
                        ", sections=" + sections +
                        '}';
            }

            private String id;
            private String title;
            private String sub_title;

            /**
             * Private and false until setExpand is called; isExpand reads it.
             */
            private boolean isExpand;

            public List<SectionsResponse.DataBean.Bean> sections;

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

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }


            public List<SectionsResponse.DataBean.Bean> getSections() {
                return sections;
            }

            public void setSections(List<SectionsResponse.DataBean.Bean> sections) {
                this.sections = sections;
            }

            public boolean isExpand() {
                return isExpand;
            }

            public void setExpand(boolean expand) {
                isExpand = expand;
            }
        }
    }
}
