/*
 * Stand-in written for this project (the pickerview library's 3.x API is not served by a registry):
 * a linked picker of up to three levels (e.g. province, city, district) in a bottom dialog. The
 * second wheel lists the entries under the first wheel's pick and the third those under the second;
 * items show as their toString(). Submit hands the three picked indices to the listener and closes
 * the dialog; cancel just closes it.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    private final PickerDialog dialog;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> options1Items = Collections.emptyList();
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    private OptionsPickerView(Builder builder) {
        dialog = new PickerDialog(builder.context, "取消", builder.titleText, "确定", builder.submitColor, builder.dividerColor);
        wheel1 = dialog.addWheel(builder.textColorCenter, 0);
        wheel2 = dialog.addWheel(builder.textColorCenter, 0);
        wheel3 = dialog.addWheel(builder.textColorCenter, 0);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> refresh(newVal, 0, 0));
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> refresh(wheel1.getValue(), newVal, 0));
        dialog.submit.setOnClickListener(v -> {
            builder.listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), v);
            dialog.dismiss();
        });
    }

    /** The three levels; the second and third may be null for fewer levels. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items == null ? Collections.<T>emptyList() : options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refresh(0, 0, 0);
    }

    public void show() {
        dialog.show();
    }

    private void refresh(int index1, int index2, int index3) {
        PickerDialog.setValues(wheel1, texts(options1Items), index1);
        List<T> level2 = options2Items == null || index1 >= options2Items.size() ? null : options2Items.get(index1);
        showLevel(wheel2, level2, index2);
        List<List<T>> level3Lists = options3Items == null || index1 >= options3Items.size() ? null : options3Items.get(index1);
        List<T> level3 = level3Lists == null || index2 >= level3Lists.size() ? null : level3Lists.get(index2);
        showLevel(wheel3, level3, index3);
    }

    private static <T> void showLevel(NumberPicker wheel, List<T> items, int index) {
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        PickerDialog.setValues(wheel, texts(items == null ? Collections.<T>emptyList() : items), index);
    }

    private static <T> String[] texts(List<T> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        return texts;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private int submitColor = 0xFF057DFF;
        private int dividerColor = Color.LTGRAY;
        private int textColorCenter;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        @SuppressWarnings("rawtypes")
        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
