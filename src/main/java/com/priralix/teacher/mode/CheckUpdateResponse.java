/*
 * Holds an update-check response: a version bean with version text, title, intro, url, file and an
 * int is_force, plus a top-level is_shenhe int.
 */
package com.priralix.teacher.mode;

public class CheckUpdateResponse extends BaseMode {

    public DataBean data;

    public int is_shenhe;

    public static class DataBean {

        public VersionBean version;

        public static class VersionBean {
            public String version;

            public String title;

            public String intro;

            public String url;

            public int is_force;

            public String file;
        }
    }
}
