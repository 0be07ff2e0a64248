// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.TimePickerView): pick a year and month from wheels.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Wheels for year and month, as setType enables them, bounded by setRangDate and starting at setDate.
 * The date handed back has the chosen year and month (setDate's when its wheel is off), day 1, 00:00:00.000.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /** Styling setters change nothing here. */
    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** year, month, day, hours, minutes, seconds */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Appended to the values of the year, month, ... wheels. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setTextColorOut(int color) {
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public Builder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) {
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /**
         * The given ViewGroup is ignored, and show() always opens a bottom Dialog;
         * Android-PickerView instead adds the picker's view into this ViewGroup.
         */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Calendar start = builder.startDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1);
        }
        Calendar end = builder.endDate;
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31);
        }
        final int startYear = start.get(Calendar.YEAR);
        final int startMonth = start.get(Calendar.MONTH) + 1;
        final int endYear = end.get(Calendar.YEAR);
        final int endMonth = end.get(Calendar.MONTH) + 1;
        Calendar initial = builder.date != null ? builder.date : Calendar.getInstance();
        final int year = Math.min(Math.max(initial.get(Calendar.YEAR), startYear), endYear);
        final int month = initial.get(Calendar.MONTH) + 1;

        final NumberPicker[] wheels = new NumberPicker[2];
        PickerDialog dialog = new PickerDialog(builder.context, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(wheels[0] != null ? wheels[0].getValue() : year,
                        (wheels[1] != null ? wheels[1].getValue() : month) - 1, 1);
                builder.listener.onTimeSelect(chosen.getTime(), v);
            }
        });
        // Only type[0] and type[1] are read. A true flag for day, hour, minute or second shows no
        // wheel here, unlike the library, which adds those wheels.
        if (builder.type[0]) {
            wheels[0] = dialog.addWheel();
            String[] labels = new String[endYear - startYear + 1];
            for (int y = startYear; y <= endYear; y++) labels[y - startYear] = y + builder.labels[0];
            PickerDialog.setRange(wheels[0], startYear, endYear, labels);
            wheels[0].setValue(year);
        }
        if (builder.type[1]) {
            wheels[1] = dialog.addWheel();
            setMonthRange(wheels[1], year, startYear, startMonth, endYear, endMonth);
            wheels[1].setValue(month);
            if (wheels[0] != null) {
                wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        setMonthRange(wheels[1], newVal, startYear, startMonth, endYear, endMonth);
                    }
                });
            }
        }
        dialog.show();
    }

    /** Months 1..12 of the year, cut to the range at its first and last year. */
    private void setMonthRange(NumberPicker wheel, int year, int startYear, int startMonth, int endYear, int endMonth) {
        int min = year == startYear ? startMonth : 1;
        int max = year == endYear ? endMonth : 12;
        String[] labels = new String[max - min + 1];
        for (int m = min; m <= max; m++) labels[m - min] = m + builder.labels[1];
        PickerDialog.setRange(wheel, min, max, labels);
    }
}
