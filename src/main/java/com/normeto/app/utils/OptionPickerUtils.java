/*
 * Builds a single-column option picker over a list of strings and reports the chosen row index
 * through SelectOptionCallBack. A PickerOptions object is filled in and turned into an
 * OptionsPickerView, which is kept in a static field so the custom layout's finish and cancel
 * buttons can reach it. The view's wheels are then wired by hand. The first wheel gets the list,
 * while the second and third data lists are set to null so those wheels are hidden. The method
 * ends with one more call on the stored view. Each call replaces the stored view, so the buttons
 * act on the most recently built picker.
 */
package com.normeto.app.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.normeto.app.R;
import com.contrarywind.view.WheelView;

import java.util.List;

import com.bigkoo.pickerview.configure.PickerOptions;

import com.bigkoo.pickerview.view.OptionsPickerView;
import q3.f_2;
import q3.g_2;
import com.bigkoo.pickerview.view.WheelOptions;

public class OptionPickerUtils {
    /**
     * Read only inside the button click handlers, so it is assigned by the time a user can tap
     * them. A newer call to initCustomOptionPicker overwrites it.
     */
    private static OptionsPickerView pvCustomOptions;

    /**
     * dataList must not be null because its size is read below. The callback receives an index
     * into this same list.
     */
    public static void initCustomOptionPicker(Context context, List<String> dataList, SelectOptionCallBack callBack) {
        //listened for Option selection
        com.bigkoo.pickerview.listener.OnOptionsSelectListener listener = new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //Only the first-level selection is passed back
                callBack.options(options1);
            }
        };

        //The custom layout must contain the tv_finish and iv_cancel views
        PickerOptions optionPickerBuilder = new PickerOptions(1);
        optionPickerBuilder.q = context;
        optionPickerBuilder.a = listener;
        optionPickerBuilder.c = new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                // Both views are cast to TextView, so the layout must provide TextView instances
                // under these ids. A missing id yields null and fails at setOnClickListener.
                final View finish = (TextView) v.findViewById(R.id.tv_finish);
                View cancel = (TextView) v.findViewById(R.id.iv_cancel);

                // Finish makes the same call as cancel, preceded by one extra call on the stored
                // picker.
                finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvCustomOptions.f();
                        pvCustomOptions.a();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvCustomOptions.a();
                    }
                });
            }
        };

        optionPickerBuilder.o = R.layout.pickerview_custom_options;
        optionPickerBuilder.w = false;
        optionPickerBuilder.v = 2.6f;
        optionPickerBuilder.u = 3;
        optionPickerBuilder.t = 16;
        // Integer division of the list size, so 7 items give 3, 1 item gives 0 and an empty list
        // gives 0.
        optionPickerBuilder.d = dataList.size() / 2;
        optionPickerBuilder.x = true;
        optionPickerBuilder.y = Typeface.DEFAULT;
        OptionsPickerView optionsPickerView = new OptionsPickerView<>(optionPickerBuilder);
        pvCustomOptions = optionsPickerView;

        //Only the first wheel gets data, the second and third wheels stay hidden
        WheelOptions wheelOptions = optionsPickerView.m;
        // Clearing the second and third data lists makes the null checks below skip their adapters
        // and hide both wheels.
        wheelOptions.d = dataList;
        wheelOptions.e = null;
        wheelOptions.f = null;
        // The adapter wraps the same list instance given by the caller.
        com.bigkoo.pickerview.adapter.ArrayWheelAdapter firstAdapter = new com.bigkoo.pickerview.adapter.ArrayWheelAdapter(dataList);
        WheelView firstWheel = wheelOptions.a;
        firstWheel.setAdapter(firstAdapter);
        firstWheel.setCurrentItem(0);
        List secondItems = wheelOptions.e;
        WheelView secondWheel = wheelOptions.b;
        if (secondItems != null) {
            secondWheel.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter((List) secondItems.get(0)));
        }
        // Reapplies the wheel's own position, leaving it where it was.
        secondWheel.setCurrentItem(secondWheel.getCurrentItem());
        List thirdItems = wheelOptions.f;
        WheelView thirdWheel = wheelOptions.c;
        if (thirdItems != null) {
            thirdWheel.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter((List) ((List) thirdItems.get(0)).get(0)));
        }
        thirdWheel.setCurrentItem(thirdWheel.getCurrentItem());
        firstWheel.setIsOptions(true);
        secondWheel.setIsOptions(true);
        thirdWheel.setIsOptions(true);
        if (wheelOptions.e == null) {
            secondWheel.setVisibility(View.GONE);
        } else {
            secondWheel.setVisibility(View.VISIBLE);
        }
        if (wheelOptions.f == null) {
            thirdWheel.setVisibility(View.GONE);
        } else {
            thirdWheel.setVisibility(View.VISIBLE);
        }
        // The first wheel's selection listener is built from wheelOptions, and another handler
        // object is stored on wheelOptions before the listener is attached.
        f_2 firstWheelListener = new f_2(wheelOptions);
        wheelOptions.g = new g_2(wheelOptions);
        firstWheel.setOnItemSelectedListener(firstWheelListener);

        //Move the wheels to the initially selected item
        WheelOptions selectedOptions = optionsPickerView.m;
        if (selectedOptions != null) {
            // This index positions the first wheel and, when sub-lists exist, picks which sub-list
            // fills the other wheels. With the nulls set above, only the first wheel is moved.
            int selected = optionsPickerView.e.d;
            if (selectedOptions.d != null) {
                selectedOptions.a.setCurrentItem(selected);
            }
            List secondSelectedItems = selectedOptions.e;
            if (secondSelectedItems != null) {
                // The second and third wheels are reset to their first row whenever their data is
                // rebuilt for the selected index.
                com.bigkoo.pickerview.adapter.ArrayWheelAdapter secondAdapter = new com.bigkoo.pickerview.adapter.ArrayWheelAdapter((List) secondSelectedItems.get(selected));
                WheelView secondSelectedWheel = selectedOptions.b;
                secondSelectedWheel.setAdapter(secondAdapter);
                secondSelectedWheel.setCurrentItem(0);
            }
            List thirdSelectedItems = selectedOptions.f;
            if (thirdSelectedItems != null) {
                com.bigkoo.pickerview.adapter.ArrayWheelAdapter thirdAdapter = new com.bigkoo.pickerview.adapter.ArrayWheelAdapter((List) ((List) thirdSelectedItems.get(selected)).get(0));
                WheelView thirdSelectedWheel = selectedOptions.c;
                thirdSelectedWheel.setAdapter(thirdAdapter);
                thirdSelectedWheel.setCurrentItem(0);
            }
        }
        pvCustomOptions.e();
    }


    /**
     * Receives the zero-based index of the chosen row within the list passed to
     * initCustomOptionPicker.
     */
    public interface SelectOptionCallBack {
        void options(int option);
    }
}
