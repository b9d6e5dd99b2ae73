// Stand-in for Android-PickerView (com.bigkoo.pickerview): a dialog of number wheels, one per field that
// PickerOptions.type turns on, kept within the start and end dates; confirming reports the date.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final PickerOptions options;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar selected = Calendar.getInstance();
    private AlertDialog dialog;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        if (options.date != null) selected.setTimeInMillis(options.date.getTimeInMillis());
    }

    /**
     * The labels set by setLabel are never shown here, while the library draws them beside their
     * wheels.
     */
    public void show() {
        LinearLayout row = new LinearLayout(options.context);
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) continue;
            int field = FIELDS[i];
            NumberPicker wheel = wheels[i] = new NumberPicker(options.context);
            wheel.setOnValueChangedListener((picker, old, value) -> {
                selected.set(field, field == Calendar.MONTH ? value - 1 : value);
                clamp();
            });
            row.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1));
        }
        clamp();
        dialog = new AlertDialog.Builder(options.context).setView(row)
                .setNegativeButton(options.textContentCancel, null)
                .setPositiveButton(options.textContentConfirm, (d, w) -> {
                    // The stub reports the wheel row as the view, while the library reports the
                    // view given to show(View), which stays null after a plain show().
                    if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(selected.getTime(), row);
                }).show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    private void clamp() {
        if (options.startDate != null && selected.before(options.startDate)) selected.setTimeInMillis(options.startDate.getTimeInMillis());
        if (options.endDate != null && selected.after(options.endDate)) selected.setTimeInMillis(options.endDate.getTimeInMillis());
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) continue;
            int field = FIELDS[i], shift = field == Calendar.MONTH ? 1 : 0;
            wheels[i].setMinValue(field == Calendar.YEAR ? (options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900) : selected.getActualMinimum(field) + shift);
            wheels[i].setMaxValue(field == Calendar.YEAR ? (options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100) : selected.getActualMaximum(field) + shift);
            wheels[i].setValue(selected.get(field) + shift);
        }
    }
}
