// Stand-in for Android-PickerView (com.bigkoo.pickerview): fills PickerOptions for a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options.context = context;
        options.timeSelectListener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) { options.type = type; return this; }

    public TimePickerBuilder setCancelText(String text) { options.textContentCancel = text; return this; }

    public TimePickerBuilder setSubmitText(String text) { options.textContentConfirm = text; return this; }

    public TimePickerBuilder setDate(Calendar date) { options.date = date; return this; }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        options.labelYear = year;
        options.labelMonth = month;
        options.labelDay = day;
        options.labelHours = hours;
        options.labelMinutes = mins;
        options.labelSeconds = seconds;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(options);
    }
}
