package com.zyyoona7.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

import com.zyyoona7.picker.base.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/*
 * Stand-in for the zyyoona7 wheel-picker's year wheel: the years from 1900 to this year.
 */
public class YearWheelView extends WheelView<Integer> {

    public static final int START_YEAR = 1900;

    public YearWheelView(Context context) {
        this(context, null);
    }

    public YearWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> years = new ArrayList<>();
        for (int year = START_YEAR; year <= Calendar.getInstance().get(Calendar.YEAR); year++) {
            years.add(year);
        }
        setData(years, years.size() - 1);
    }

    public int getSelectedYear() {
        return getSelectedItem();
    }

    public void setSelectedYear(int year) {
        setSelectedPosition(year - START_YEAR, false);
    }
}
