// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.OptionsPickerView): pick one item of a list from a wheel.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /** Styling setters change nothing here. */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setContentTextSize(int size) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private List<?> items;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    /** Only the first level is shown (the callers pass null for the others); a null list shows nothing. */
    public void setPicker(List<?> options1Items, List<?> options2Items, List<?> options3Items) {
        items = options1Items;
    }

    /** On 确定 the listener gets the wheel's position (and 0, 0); with no items, as the library does, position 0. */
    public void show() {
        final int count = items == null ? 0 : items.size();
        final NumberPicker[] wheel = new NumberPicker[1];
        PickerDialog dialog = new PickerDialog(builder.context, builder.title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.listener.onOptionsSelect(count > 0 ? wheel[0].getValue() : 0, 0, 0, v);
            }
        });
        if (count > 0) {
            String[] labels = new String[count];
            for (int i = 0; i < count; i++) {
                Object item = items.get(i);
                labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            wheel[0] = dialog.addWheel();
            PickerDialog.setRange(wheel[0], 0, count - 1, labels);
        }
        dialog.show();
    }
}
