/*
 * Holds the server's request addresses, each built from the base address plus a fixed path once
 * the class is loaded.
 */
package com.priralix.teacher.utils;

/**
 * Addresses of the teacher server. The base address is a setting: the system property
 * "teacher.server", pointing at this machine unless it is set.
 */
public class Url {

    public static final String BASE = System.getProperty("teacher.server", "http://localhost:8080/") + "api/";

    // account
    public static final String LOGIN = BASE + "login";
    public static final String LOGOUT = BASE + "logout";
    public static final String MY_INFO = BASE + "my_info";
    public static final String MY_NICKNAME = BASE + "my_nickname";
    public static final String MY_AVATAR = BASE + "my_avatar";
    public static final String CHANGE_PHONE = BASE + "change_phone";
    public static final String CHANGE_PASSWORD = BASE + "change_password";
    public static final String CHANGE_EMAIL = BASE + "change_email";
    public static final String FEEDBACK = BASE + "feedback";
    public static final String AGREEMENT = BASE + "agreement";
    public static final String CHECK_UPDATE = BASE + "check_update";

    // messages and reviews
    public static final String TEACHER_MESSAGE = BASE + "teacher_message";
    public static final String UNREAD_COUNT = BASE + "unread_count";
    public static final String TEACHER_COMMENTS = BASE + "teacher_comments";

    // schedule, live and playback
    public static final String GETLIVEDATA_BYMONTH = BASE + "getlivedata_bymonth";
    public static final String GETLIVEDATA_BYDATE = BASE + "getlivedata_bydate";
    public static final String TEACHER_GET_LIVE_DATA = BASE + "teacher_get_live_data";
    public static final String TEACHER_GET_HF_DATA = BASE + "teacher_get_hf_data";

    // class records and class hours
    public static final String SHANGKE_LIST = BASE + "shangke_list";
    public static final String SHANGKE_DETAIL = BASE + "shangke_detail";
    public static final String TEACHER_KESHI_MONTH = BASE + "teacher_keshi_month";

    // homework
    public static final String TEACHER_GET_COURSE = BASE + "teacher_get_course";
    public static final String TEACHER_GET_CHAPTER = BASE + "teacher_get_chapter";
    public static final String TEACHER_GET_SECTION = BASE + "teacher_get_section";
    public static final String TEACHER_PUBLISH_ZY = BASE + "teacher_publish_zy";
    public static final String MY_PUBLISH = BASE + "my_publish";

    // marking
    public static final String TEACHER_MY_CORRECT_LIST = BASE + "teacher_my_correct_list";
    /**
     * Posted by the marking list with teacher_id, section_id and is_yue; it answers in the shape
     * of StudentListResponse.
     */
    public static final String STUDENT_LIST = BASE + "student_list";
    public static final String YJ_TM_LIST = BASE + "yj_tm_list";
    public static final String YJ_SUBMIT = BASE + "yj_submit";
    public static final String ZY_RETURN = BASE + "zy_return";

    // course building
    public static final String TEACHER_COURSES_TYPE = BASE + "teacher_courses_type";
    public static final String TEACHER_COURSES_LIST = BASE + "teacher_courses_list";
    public static final String TEACHER_ADD_CHAPTER = BASE + "teacher_add_chapter";
    public static final String TEACHER_ADD_SECTIONS = BASE + "teacher_add_sections";
    public static final String TEACHER_EDIT_SECTIONS = BASE + "teacher_edit_sections";
    public static final String TEACHER_DELETE_SECTIONS = BASE + "teacher_delete_sections";
    public static final String TEACHER_QUERY_TEACHERLIST = BASE + "teacher_query_teacherlist";
}
