package com.zyyoona7.picker;

import android.content.Context;
import android.util.AttributeSet;

import com.zyyoona7.picker.base.BaseDatePickerView;

/*
 * Stand-in for the zyyoona7 wheel-picker's date picker, the view that layouts name; its wheels and
 * their settings are in BaseDatePickerView.
 */
public class DatePickerView extends BaseDatePickerView {

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
