/*
 * Holds one int, no_read, inside its data bean.
 */
package com.priralix.teacher.mode;

public class UnReadMsReponse extends BaseMode {

    public DataBean data;


    public static class DataBean {

        public int no_read;
    }
}
