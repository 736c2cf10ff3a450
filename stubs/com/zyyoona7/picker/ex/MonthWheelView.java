package com.zyyoona7.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

import com.zyyoona7.picker.base.WheelView;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the zyyoona7 wheel-picker's month wheel: the months 1 to 12.
 */
public class MonthWheelView extends WheelView<Integer> {

    public MonthWheelView(Context context) {
        this(context, null);
    }

    public MonthWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(month);
        }
        setData(months, 0);
    }

    public int getSelectedMonth() {
        return getSelectedItem();
    }

    public void setSelectedMonth(int month) {
        setSelectedPosition(month - 1, false);
    }
}
