package com.zyyoona7.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zyyoona7.picker.base.WheelView;
import com.zyyoona7.picker.listener.OnOptionsSelectedListener;
import com.zyyoona7.picker.listener.OnPickerScrollStateChangedListener;

import java.util.List;

/*
 * Stand-in for the zyyoona7 wheel-picker's options picker with linked data: three wheels side by
 * side; the second shows the items under the first one's selection, the third those under the
 * second one's. A new selection on a wheel resets the wheels after it to their first item, and
 * every selection (by the user or by a setOptNSelectedPosition call) is reported to the options
 * listener with all three positions and items.
 */
public class OptionsPickerView<T> extends LinearLayout implements WheelView.OnSelectedListener {

    private final WheelView<T> opt1;
    private final WheelView<T> opt2;
    private final WheelView<T> opt3;
    private List<List<T>> linkage2;
    private List<List<List<T>>> linkage3;
    private OnOptionsSelectedListener<T> optionsListener;
    private OnPickerScrollStateChangedListener scrollListener;

    public OptionsPickerView(Context context) {
        this(context, null);
    }

    public OptionsPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        opt1 = new WheelView<>(context);
        opt2 = new WheelView<>(context);
        opt3 = new WheelView<>(context);
        for (WheelView<T> wheel : wheels()) {
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            wheel.setOnSelectedListener(this);
            wheel.setOnScrollStateListener(state -> {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(state);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private WheelView<T>[] wheels() {
        return new WheelView[]{opt1, opt2, opt3};
    }

    /** The first wheel's items, the second's for each of them, the third's for each pair. */
    public void setLinkageData(List<T> data1, List<List<T>> data2, List<List<List<T>>> data3) {
        linkage2 = data2;
        linkage3 = data3;
        opt1.setData(data1, 0);
        fillSecond();
    }

    private void fillSecond() {
        int p1 = opt1.getSelectedPosition();
        opt2.setData(linkage2 != null && p1 < linkage2.size() ? linkage2.get(p1) : null, 0);
        fillThird();
    }

    private void fillThird() {
        int p1 = opt1.getSelectedPosition();
        int p2 = opt2.getSelectedPosition();
        List<List<T>> under1 = linkage3 != null && p1 < linkage3.size() ? linkage3.get(p1) : null;
        opt3.setData(under1 != null && p2 < under1.size() ? under1.get(p2) : null, 0);
    }

    @Override
    public void onSelected(WheelView<?> wheel, int position) {
        if (wheel == opt1) {
            fillSecond();
        } else if (wheel == opt2) {
            fillThird();
        }
        if (optionsListener != null) {
            optionsListener.onOptionsSelected(opt1.getSelectedPosition(), opt1.getSelectedItem(),
                    opt2.getSelectedPosition(), opt2.getSelectedItem(),
                    opt3.getSelectedPosition(), opt3.getSelectedItem());
        }
    }

    public void setOnOptionsSelectedListener(OnOptionsSelectedListener<T> listener) {
        optionsListener = listener;
    }

    public void setOnPickerScrollStateChangedListener(OnPickerScrollStateChangedListener listener) {
        scrollListener = listener;
    }

    /**
     * The smooth argument is ignored in this stub, as it is by the next two setters: the wheel
     * jumps to the position at once and always reports the selection. The library's wheels can
     * scroll there smoothly when smooth is true.
     */
    public void setOpt1SelectedPosition(int position, boolean smooth) {
        opt1.setSelectedPosition(position, true);
    }

    public void setOpt2SelectedPosition(int position, boolean smooth) {
        opt2.setSelectedPosition(position, true);
    }

    public void setOpt3SelectedPosition(int position, boolean smooth) {
        opt3.setSelectedPosition(position, true);
    }

    public int getOpt1SelectedPosition() {
        return opt1.getSelectedPosition();
    }

    public int getOpt2SelectedPosition() {
        return opt2.getSelectedPosition();
    }

    public int getOpt3SelectedPosition() {
        return opt3.getSelectedPosition();
    }

    public T getOpt1SelectedData() {
        return opt1.getSelectedItem();
    }

    public T getOpt2SelectedData() {
        return opt2.getSelectedItem();
    }

    public T getOpt3SelectedData() {
        return opt3.getSelectedItem();
    }

    public void setTextSize(float size, boolean isSp) {
        for (WheelView<T> wheel : wheels()) {
            wheel.setTextSize(size, isSp);
        }
    }

    public void setSelectedItemTextColor(int color) {
        for (WheelView<T> wheel : wheels()) {
            wheel.setSelectedItemTextColor(color);
        }
    }

    public void setNormalItemTextColor(int color) {
        for (WheelView<T> wheel : wheels()) {
            wheel.setNormalItemTextColor(color);
        }
    }

    public void setLineSpacing(float spacing, boolean isDp) {
        for (WheelView<T> wheel : wheels()) {
            wheel.setLineSpacing(spacing, isDp);
        }
    }

    public void setVisibleItems(int count) {
        for (WheelView<T> wheel : wheels()) {
            wheel.setVisibleItems(count);
        }
    }

    /**
     * In this stub the wheels are always drawn flat, so isCurved has no effect. The library's
     * wheels bend into a 3D curve when it is true.
     */
    public void setCurved(boolean isCurved) {
        for (WheelView<T> wheel : wheels()) {
            wheel.setCurved(isCurved);
        }
    }
}
