/*
 * Holds three lists, courses, chapters and sections, all made of the same id-and-title bean.
 */
package com.priralix.teacher.mode;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class ChooseCourseResponse extends BaseMode  {


    public int is_shenhe;

    public DataBean data;

    public static class DataBean {
        public List<CoursesBean> courses;

        public List<CoursesBean> chapters;

        public List<CoursesBean> sections;

        /**
         * Implementing IPickerViewData lets the pickerview library show each item by its title; a
         * null title yields null text.
         */
        public static class CoursesBean implements IPickerViewData {
            public int id;

            public String title;

            @Override
            public String getPickerViewText() {
                return title;
            }
        }
    }
}
