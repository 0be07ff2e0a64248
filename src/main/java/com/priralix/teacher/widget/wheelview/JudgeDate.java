package com.priralix.teacher.widget.wheelview;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 判断日期格式
 */
public class JudgeDate {

    /**
     * True when the text begins with a date in the pattern, read strictly (no rolled-over fields such
     * as month 13).
     */
    public static boolean isDate(String date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            format.parse(date);
        } catch (ParseException e) {
            return false;
        }
        return true;
    }
}
