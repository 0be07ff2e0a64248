package com.priralix.teacher.mode;

/**
 * One student of a section's review list.
 */
public class StudentBean {
    public String avatar;
    public String nickname;
    /**
     * Upper-case initial of the nickname; the list is sorted by it.
     */
    public String letters;
    public int member_id;
    public int log_id;
}
