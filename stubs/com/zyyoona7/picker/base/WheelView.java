package com.zyyoona7.picker.base;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*
 * Stand-in for the wheel of the zyyoona7 wheel-picker library, on which its date and options
 * pickers are built: a plain ListView of the items, drawn flat (no 3D curve), the selected item in
 * its own colour. Tapping an item, or letting a scroll come to rest, selects the item nearest the
 * middle; the selection is reported to the picker that holds the wheel.
 */
public class WheelView<T> extends ListView {

    /** Told when a wheel's selection changes. */
    public interface OnSelectedListener {
        void onSelected(WheelView<?> wheel, int position);
    }

    /** Told of a wheel's scroll state: 0 at rest, 1 dragged, 2 flung. */
    public interface OnScrollStateListener {
        void onScrollStateChanged(int state);
    }

    private final List<T> data = new ArrayList<>();
    private final ItemAdapter adapter = new ItemAdapter();
    private int selected;
    private float textSize;
    private int selectedColor = 0xFF000000;
    private int normalColor = 0xFF888888;
    private int boundaryMargin;
    private int lineSpacing;
    private int visibleItems = 5;
    private String integerFormat;
    private OnSelectedListener selectedListener;
    private OnScrollStateListener scrollStateListener;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setClipToPadding(false);
        setAdapter(adapter);
        refresh();
        setOnItemClickListener((parent, view, position, id) -> setSelectedPosition(position, true));
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState != SCROLL_STATE_IDLE) {
                    dragged = true;
                } else if (dragged) {
                    dragged = false;
                    int middle = pointToPosition(getWidth() / 2, getHeight() / 2);
                    if (middle != INVALID_POSITION) {
                        setSelectedPosition(middle, true);
                    }
                }
                if (scrollStateListener != null) {
                    scrollStateListener.onScrollStateChanged(scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /** Shows the items and selects the one at position (kept inside the list); reports nothing. */
    public void setData(List<T> items, int position) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        selected = data.isEmpty() ? 0 : Math.max(0, Math.min(position, data.size() - 1));
        adapter.notifyDataSetChanged();
        centre();
    }

    public int getSelectedPosition() {
        return selected;
    }

    /** The selected item, or null while the wheel is empty. */
    public T getSelectedItem() {
        return data.isEmpty() ? null : data.get(selected);
    }

    /** Selects the item at position (kept inside the list) and, with notify, reports it. */
    public void setSelectedPosition(int position, boolean notify) {
        if (data.isEmpty()) {
            return;
        }
        selected = Math.max(0, Math.min(position, data.size() - 1));
        adapter.notifyDataSetChanged();
        centre();
        if (notify && selectedListener != null) {
            selectedListener.onSelected(this, selected);
        }
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        selectedListener = listener;
    }

    public void setOnScrollStateListener(OnScrollStateListener listener) {
        scrollStateListener = listener;
    }

    /** Integer items are shown through this format, e.g. "%02d日". */
    public void setIntegerNeedFormat(String format) {
        integerFormat = format;
        adapter.notifyDataSetChanged();
    }

    public void setTextSize(float size, boolean isSp) {
        textSize = isSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size;
        refresh();
    }

    public void setSelectedItemTextColor(int color) {
        selectedColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setNormalItemTextColor(int color) {
        normalColor = color;
        adapter.notifyDataSetChanged();
    }

    /** Space left and right of an item's text. */
    public void setTextBoundaryMargin(float margin, boolean isDp) {
        boundaryMargin = Math.round(isDp ? dp(margin) : margin);
        refresh();
    }

    /** Space between two items' texts. */
    public void setLineSpacing(float spacing, boolean isDp) {
        lineSpacing = Math.round(isDp ? dp(spacing) : spacing);
        refresh();
    }

    /** How many items the wheel is tall. */
    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        refresh();
    }

    /** Accepted for the caller; this wheel is always drawn flat. */
    public void setCurved(boolean isCurved) {
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int itemHeight() {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        return metrics.bottom - metrics.top + lineSpacing;
    }

    /** Pads the list so that its first and last items can reach the middle. */
    private void refresh() {
        int pad = itemHeight() * ((visibleItems - 1) / 2);
        setPadding(0, pad, 0, pad);
        requestLayout();
        adapter.notifyDataSetChanged();
    }

    /** Brings the selected item to the middle (at once: smooth scrolling is not drawn here). */
    private void centre() {
        setSelectionFromTop(selected, getPaddingTop());
    }

    private String text(T item) {
        if (integerFormat != null && item instanceof Integer) {
            return String.format(Locale.getDefault(), integerFormat, item);
        }
        return String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight() * visibleItems, MeasureSpec.EXACTLY));
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public T getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight()));
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            view.setPadding(boundaryMargin, 0, boundaryMargin, 0);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            view.setTextColor(position == selected ? selectedColor : normalColor);
            view.setText(text(data.get(position)));
            return view;
        }
    }
}
