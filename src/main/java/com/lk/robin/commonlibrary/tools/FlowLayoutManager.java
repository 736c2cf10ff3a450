/*
 * Lays out every adapter item in rows that wrap, and scrolls the result vertically by shifting
 * views that are already attached. onLayoutChildren measures all items, gives each a rectangle in
 * unscrolled content coordinates, records the total content height, then places the views shifted
 * up by the current scroll offset. scrollVerticallyBy clamps that shared offset against
 * totalHeight and moves the children. Every item is bound during layout, and nothing is recycled
 * while scrolling.
 */
package com.lk.robin.commonlibrary.tools;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：子项按各自大小从左到右排，一行放不下就换到下一行；行高取该行最高的子项。
 * 高度为 wrap_content 时随内容增高，高度固定时内容超出可上下滚动。
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * How many pixels the content is scrolled up; both methods keep it between 0 and max(0,
     * totalHeight - getHeight()).
     */
    private int verticalScrollOffset;
    /**
     * Content height from the last full layout, including top and bottom padding; it is 0 when
     * there are no items.
     */
    private int totalHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All current views go to scrap first, so every position can be bound again from the
        // recycler below.
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (count == 0) {
            verticalScrollOffset = 0;
            totalHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        List<View> views = new ArrayList<>(count);
        List<Rect> frames = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
            // 放不下就换行；一行的第一项即使比整行宽也留在这一行。
            if (x + width > right && x > left) {
                // Example: with the right edge at 300, x at 250 and an item 80 px wide, 330 > 300,
                // so the item starts at left on a new row placed lineHeight lower.
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            views.add(child);
            // Frames are in unscrolled coordinates and include margins, which matches
            // layoutDecoratedWithMargins below.
            frames.add(new Rect(x, y, x + width, y + height));
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
        // The last row's height is added here because no wrap follows it to add it to y.
        totalHeight = y + lineHeight + getPaddingBottom();
        // Clamps the saved offset again when the content shrinks. Example: total 500, view height
        // 400 and an old offset of 300 give a new offset of 100.
        verticalScrollOffset = Math.max(0, Math.min(verticalScrollOffset, totalHeight - getHeight()));
        for (int i = 0; i < count; i++) {
            Rect frame = frames.get(i);
            layoutDecoratedWithMargins(views.get(i), frame.left, frame.top - verticalScrollOffset,
                    frame.right, frame.bottom - verticalScrollOffset);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, totalHeight - getHeight());
        // Example: offset 80, max 100 and dy 50 clamp the target to 100, so only 20 is scrolled
        // and returned, which tells RecyclerView it has reached the edge.
        int target = Math.max(0, Math.min(verticalScrollOffset + dy, max));
        int scrolled = target - verticalScrollOffset;
        verticalScrollOffset = target;
        // Children move opposite to the change in offset: scrolling the content by 20 moves every
        // child up 20 px.
        offsetChildrenVertical(-scrolled);
        return scrolled;
    }
}
