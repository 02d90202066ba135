// Stand-in for TimePickerDialog (not served by Maven Central): month, day, hour and minute wheels in
// the current year; a time before the minimum is raised to it; the sure button reports epoch millis.
package com.jzxiang.pickerview;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private String cancelText;
    private String sureText;
    private String titleText;
    private final String[] units = new String[4];
    private long minMillseconds;
    private long currentMillseconds;
    private int themeColor;
    private OnDateSetListener callBack;
    private final NumberPicker[] pickers = new NumberPicker[4];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getActivity());
        title.setText(titleText);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        title.setBackgroundColor(themeColor);
        title.setTextColor(0xFFFFFFFF);
        root.addView(title);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Math.max(minMillseconds, currentMillseconds));
        int[] fields = {Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        // The ranges are fixed, so the day wheel always offers 31 days and getMillseconds clamps
        // the day to the month's length (31 in April gives 30), whereas the library resizes its
        // day wheel to the chosen month.
        int[][] ranges = {{1, 12}, {1, 31}, {0, 23}, {0, 59}};
        LinearLayout wheels = new LinearLayout(getActivity());
        for (int i = 0; i < 4; i++) {
            NumberPicker picker = new NumberPicker(getActivity());
            picker.setMinValue(ranges[i][0]);
            picker.setMaxValue(ranges[i][1]);
            picker.setValue(calendar.get(fields[i]) + (i == 0 ? 1 : 0));
            String unit = units[i] == null ? "" : units[i];
            picker.setFormatter(value -> value + unit);
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            pickers[i] = picker;
        }
        root.addView(wheels);

        LinearLayout buttons = new LinearLayout(getActivity());
        Button cancel = new Button(getActivity());
        cancel.setText(cancelText);
        cancel.setTextColor(themeColor);
        cancel.setOnClickListener(v -> dismiss());
        Button sure = new Button(getActivity());
        sure.setText(sureText);
        sure.setTextColor(themeColor);
        sure.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onDateSet(this, getMillseconds());
            }
            dismiss();
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        return root;
    }

    private long getMillseconds() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Math.max(minMillseconds, currentMillseconds));
        calendar.set(Calendar.MONTH, pickers[0].getValue() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(pickers[1].getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        calendar.set(Calendar.HOUR_OF_DAY, pickers[2].getValue());
        calendar.set(Calendar.MINUTE, pickers[3].getValue());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time before the minimum is raised to it only when sure is pressed; the library instead
        // keeps such times off its wheels.
        return Math.max(minMillseconds, calendar.getTimeInMillis());
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setCancelStringId(String text) {
            dialog.cancelText = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            dialog.sureText = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            dialog.titleText = text;
            return this;
        }

        public Builder setMonthText(String text) {
            dialog.units[0] = text;
            return this;
        }

        public Builder setDayText(String text) {
            dialog.units[1] = text;
            return this;
        }

        public Builder setHourText(String text) {
            dialog.units[2] = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            dialog.units[3] = text;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.minMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            dialog.currentMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        /**
         * The type is ignored and the wheels are always month, day, hour and minute, whereas the
         * library builds its wheels from the chosen Type.
         */
        public Builder setType(Type type) {
            return this;
        }

        /**
         * The size is ignored, while the library applies it to the wheel items.
         */
        public Builder setWheelItemTextSize(int size) {
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
