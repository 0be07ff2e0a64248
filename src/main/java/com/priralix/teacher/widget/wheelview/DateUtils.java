package com.priralix.teacher.widget.wheelview;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 当前月份, e.g. "2024-05"
     */
    public static String currentMonth() {
        return new SimpleDateFormat("yyyy-MM").format(new Date());
    }

    /**
     * Reads a "yyyy-MM-dd HH:mm" time (as WheelWeekMain.getTime() gives it) and writes it in the
     * given pattern.
     */
    public static String formateStringH(String date, String pattern) throws ParseException {
        Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date);
        return new SimpleDateFormat(pattern).format(time);
    }
}
