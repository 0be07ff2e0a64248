/*
 * Holds Integer lists years, small_class and big_class plus an int big_y; unboxing a null list
 * element throws NullPointerException.
 */
package com.priralix.teacher.mode;

import java.util.List;

public class KeShiChartResponse extends BaseMode {

    public DataBean data;
    public static class DataBean {
        public List<Integer> years;
        public List<Integer> small_class;
        public List<Integer> big_class;

        public int big_y;
    }
}
