package com.zyyoona7.picker.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zyyoona7.picker.ex.DayWheelView;
import com.zyyoona7.picker.ex.MonthWheelView;
import com.zyyoona7.picker.ex.YearWheelView;
import com.zyyoona7.picker.listener.OnDateSelectedListener;

import java.util.Calendar;
import java.util.Date;

/*
 * Stand-in for the zyyoona7 wheel-picker's date picker base: a year, a month and a day wheel side
 * by side, each with its label (年, 月, 日), starting at today. A change of year or month fits the
 * day wheel to the month; every change of the date is reported to the date listener.
 */
public class BaseDatePickerView extends LinearLayout implements WheelView.OnSelectedListener {

    private final YearWheelView yearWv;
    private final MonthWheelView monthWv;
    private final DayWheelView dayWv;
    private final TextView[] labels = new TextView[3];
    private OnDateSelectedListener dateListener;

    public BaseDatePickerView(Context context) {
        this(context, null);
    }

    public BaseDatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        yearWv = new YearWheelView(context);
        monthWv = new MonthWheelView(context);
        dayWv = new DayWheelView(context);
        WheelView<?>[] wheels = {yearWv, monthWv, dayWv};
        String[] names = {"年", "月", "日"};
        for (int i = 0; i < wheels.length; i++) {
            addView(wheels[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            labels[i] = new TextView(context);
            labels[i].setText(names[i]);
            addView(labels[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            wheels[i].setOnSelectedListener(this);
        }
        Calendar today = Calendar.getInstance();
        yearWv.setSelectedYear(today.get(Calendar.YEAR));
        monthWv.setSelectedMonth(today.get(Calendar.MONTH) + 1);
        dayWv.setYearAndMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
        dayWv.setSelectedDay(today.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onSelected(WheelView<?> wheel, int position) {
        if (wheel != dayWv) {
            dayWv.setYearAndMonth(yearWv.getSelectedYear(), monthWv.getSelectedMonth());
        }
        if (dateListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(yearWv.getSelectedYear(), monthWv.getSelectedMonth() - 1, dayWv.getSelectedDay());
            Date date = calendar.getTime();
            dateListener.onDateSelected(this, yearWv.getSelectedYear(), monthWv.getSelectedMonth(), dayWv.getSelectedDay(), date);
        }
    }

    public YearWheelView getYearWv() {
        return yearWv;
    }

    public MonthWheelView getMonthWv() {
        return monthWv;
    }

    public DayWheelView getDayWv() {
        return dayWv;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setShowLabel(boolean show) {
        for (TextView label : labels) {
            label.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setTextSize(float size, boolean isSp) {
        yearWv.setTextSize(size, isSp);
        monthWv.setTextSize(size, isSp);
        dayWv.setTextSize(size, isSp);
        for (TextView label : labels) {
            label.setTextSize(isSp ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setSelectedItemTextColor(int color) {
        yearWv.setSelectedItemTextColor(color);
        monthWv.setSelectedItemTextColor(color);
        dayWv.setSelectedItemTextColor(color);
    }

    public void setNormalItemTextColor(int color) {
        yearWv.setNormalItemTextColor(color);
        monthWv.setNormalItemTextColor(color);
        dayWv.setNormalItemTextColor(color);
    }

    public void setTextBoundaryMargin(float margin, boolean isDp) {
        yearWv.setTextBoundaryMargin(margin, isDp);
        monthWv.setTextBoundaryMargin(margin, isDp);
        dayWv.setTextBoundaryMargin(margin, isDp);
    }

    public void setLineSpacing(float spacing, boolean isDp) {
        yearWv.setLineSpacing(spacing, isDp);
        monthWv.setLineSpacing(spacing, isDp);
        dayWv.setLineSpacing(spacing, isDp);
    }

    public void setVisibleItems(int count) {
        yearWv.setVisibleItems(count);
        monthWv.setVisibleItems(count);
        dayWv.setVisibleItems(count);
    }
}
