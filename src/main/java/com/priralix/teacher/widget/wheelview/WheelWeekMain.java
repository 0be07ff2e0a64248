package com.priralix.teacher.widget.wheelview;

import android.view.View;
import android.widget.NumberPicker;

import com.priralix.teacher.R;

import java.util.Calendar;

/**
 * 日期时间选择: the year, month, day, hour and minute wheels of show_week_popup_window.
 */
public class WheelWeekMain {
    private View view;
    private boolean hasSelectTime;
    private NumberPicker npYear, npMonth, npDay, npHour, npMinute;
    /**
     * 屏幕高度 (px); the wheels take a third of it.
     */
    public int screenheight;

    /**
     * Without hasSelectTime the hour and minute wheels are hidden and getTime() gives the date only.
     */
    public WheelWeekMain(View view, boolean hasSelectTime) {
        this.view = view;
        this.hasSelectTime = hasSelectTime;
        npYear = view.findViewById(R.id.np_year);
        npMonth = view.findViewById(R.id.np_month);
        npDay = view.findViewById(R.id.np_day);
        npHour = view.findViewById(R.id.np_hour);
        npMinute = view.findViewById(R.id.np_minute);
    }

    /**
     * month counts from 0, as Calendar.MONTH does. Years run from the given one to 10 years later.
     */
    public void initDateTimePicker(int year, int month, int day, int hour, int minute) {
        view.findViewById(R.id.ll_wheels).getLayoutParams().height = screenheight / 3;
        view.findViewById(R.id.ll_wheel_time).setVisibility(hasSelectTime ? View.VISIBLE : View.GONE);
        npYear.setMinValue(year);
        npYear.setMaxValue(year + 10);
        npYear.setValue(year);
        npMonth.setMinValue(1);
        npMonth.setMaxValue(12);
        npMonth.setValue(month + 1);
        npDay.setMinValue(1);
        setDayRange();
        npDay.setValue(day);
        npHour.setMinValue(0);
        npHour.setMaxValue(23);
        npHour.setValue(hour);
        npMinute.setMinValue(0);
        npMinute.setMaxValue(59);
        npMinute.setValue(minute);
        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setDayRange();
            }
        };
        npYear.setOnValueChangedListener(monthChanged);
        npMonth.setOnValueChangedListener(monthChanged);
    }

    /**
     * The day wheel ends on the last day of the chosen month; a day beyond it moves to that last day.
     */
    private void setDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(npYear.getValue(), npMonth.getValue() - 1, 1);
        npDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * 选中的时间 "yyyy-MM-dd HH:mm" ("yyyy-MM-dd" without hasSelectTime)
     */
    public String getTime() {
        String date = String.format("%04d-%02d-%02d", npYear.getValue(), npMonth.getValue(), npDay.getValue());
        if (!hasSelectTime) {
            return date;
        }
        return date + String.format(" %02d:%02d", npHour.getValue(), npMinute.getValue());
    }
}
