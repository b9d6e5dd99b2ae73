// Stand-in for Android-PickerView (com.bigkoo.pickerview): the settings of a picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public static final int TYPE_PICKER_TIME = 2;
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;
    public String textContentConfirm, textContentCancel;
    public String labelYear, labelMonth, labelDay, labelHours, labelMinutes, labelSeconds;

    /**
     * The build type is ignored here, whereas the library chooses between its options and time
     * layouts by it.
     */
    public PickerOptions(int buildType) { }
}
