/*
 * Stand-in written for this project (the pickerview library's 3.x API is not served by a registry):
 * a date and time picker in a bottom dialog, one wheel per field that setType turns on (year, month,
 * day, hour, minute, second), kept inside the range of setRangDate. Submit hands the picked date to
 * the OnTimeSelectListener and closes the dialog; cancel just closes it.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Builder builder;
    private final PickerDialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar selected = Calendar.getInstance();
    /** The first shown value of each wheel: its index 0 stands for this field value. */
    private final int[] firstValue = new int[FIELDS.length];

    private TimePickerView(Builder builder) {
        this.builder = builder;
        dialog = new PickerDialog(builder.context, builder.cancelText, "", builder.submitText, builder.submitColor, builder.dividerColor);
        selected.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[i]) continue;
            wheels[i] = dialog.addWheel(builder.textColorCenter, builder.contentSize);
            if (builder.centerLabel) dialog.addLabel(LABELS[i]);
            final int index = i;
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheel(index, newVal));
        }
        clampToRange();
        refreshWheels();
        dialog.submit.setOnClickListener(v -> {
            builder.listener.onTimeSelect(selected.getTime(), v);
            dialog.dismiss();
        });
    }

    public void show() {
        dialog.show();
    }

    private void onWheel(int index, int wheelIndex) {
        int field = FIELDS[index];
        int value = firstValue[index] + wheelIndex;
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // Keep the day inside the new month (31 January -> February ends on its last day).
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(field, value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(field, value);
        }
        clampToRange();
        refreshWheels();
    }

    private void clampToRange() {
        if (builder.startDate != null && selected.before(builder.startDate)) {
            selected.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null && selected.after(builder.endDate)) {
            selected.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
    }

    /** Each wheel offers the values that keep the date in range, given the fields above it. */
    private void refreshWheels() {
        boolean atStart = builder.startDate != null;
        boolean atEnd = builder.endDate != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = atStart ? builder.startDate.get(field) : selected.getActualMinimum(field);
            int max = atEnd ? builder.endDate.get(field) : selected.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                if (!atStart) min = selected.get(field) - 100;
                if (!atEnd) max = selected.get(field) + 100;
            }
            int value = selected.get(field);
            atStart = atStart && value == min;
            atEnd = atEnd && value == max;
            if (wheels[i] == null) continue;
            firstValue[i] = min;
            String[] texts = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                int shown = field == Calendar.MONTH ? v + 1 : v;
                texts[v - min] = builder.centerLabel ? String.valueOf(shown) : shown + LABELS[i];
            }
            PickerDialog.setValues(wheels[i], texts, value - min);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String cancelText = "取消";
        private String submitText = "确定";
        private int contentSize;
        private int submitColor = 0xFF057DFF;
        private int dividerColor = Color.LTGRAY;
        private int textColorCenter;
        private Calendar startDate;
        private Calendar endDate;
        private boolean centerLabel = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which wheels show: year, month, day, hour, minute, second. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        /** Wheel text size in sp. */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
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

        /** The earliest and latest date that can be picked. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** true: one unit label beside each wheel; false: the unit on every value. */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
