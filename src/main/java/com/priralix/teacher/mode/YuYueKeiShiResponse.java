/*
 * Holds one list of date strings inside its data bean.
 */
package com.priralix.teacher.mode;

import java.util.List;

public class YuYueKeiShiResponse extends BaseMode {
    public DataBean data;

    public static class DataBean {
        public List<String> date;
    }
}
