package com.zyyoona7.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

import com.zyyoona7.picker.base.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/*
 * Stand-in for the zyyoona7 wheel-picker's day wheel: the days of the month it is set to; the
 * selected day is kept, or moved to the month's last day when the month is shorter.
 */
public class DayWheelView extends WheelView<Integer> {

    public DayWheelView(Context context) {
        this(context, null);
    }

    public DayWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        setYearAndMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    /** month is 1 to 12. */
    public void setYearAndMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        List<Integer> days = new ArrayList<>();
        for (int day = 1; day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            days.add(day);
        }
        setData(days, getSelectedPosition());
    }

    public int getSelectedDay() {
        return getSelectedItem();
    }

    public void setSelectedDay(int day) {
        setSelectedPosition(day - 1, false);
    }
}
