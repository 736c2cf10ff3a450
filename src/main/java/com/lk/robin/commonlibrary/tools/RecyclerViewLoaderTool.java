/*
 * Adds a scroll listener that calls onLoading when scrolling toward the end brings the last
 * visible position within ahead items of the last item. It fires on every scroll event that
 * qualifies, so the caller has to ignore repeated calls while a load is running.
 */
package com.lk.robin.commonlibrary.tools;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表向上滑到离底部不足 ahead 项（0 为最后一项可见）时通知加载下一页。
 */
public class RecyclerViewLoaderTool {

    public interface OnRvLoader {
        void onLoading();
    }

    public static void initLoading(RecyclerView recyclerView, OnRvLoader loader, int ahead) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                RecyclerView.Adapter<?> adapter = view.getAdapter();
                // Skips upward or zero scrolls, a missing loader or adapter, and managers that are
                // not LinearLayoutManager or a subclass of it.
                if (dy <= 0 || loader == null || adapter == null || !(manager instanceof LinearLayoutManager)) {
                    return;
                }
                // Example: 20 items with ahead 2 give a threshold of 17, so onLoading runs once
                // position 17 or later is the last visible item.
                if (((LinearLayoutManager) manager).findLastVisibleItemPosition() >= adapter.getItemCount() - 1 - ahead) {
                    loader.onLoading();
                }
            }
        });
    }
}
