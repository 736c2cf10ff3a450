/*
 * Base list adapter that keeps its rows in items and leaves holder creation and binding to
 * subclasses through getViewHolder and bind. refresh and addList change items and then redraw the
 * whole list. When a row is recycled, its holder's unbind runs first, so holders can release what
 * they hold.
 */
package com.lk.robin.commonlibrary.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：items 为数据，refresh 替换、addList 追加；子类给出 ViewHolder 与绑定。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder<T>> {

    protected final List<T> items = new ArrayList<>();

    /**
     * 子类自己保存需要的 Context。
     */
    public BaseRecyclerAdapter(Context context) {
    }

    public abstract BaseRecyclerHolder<T> getViewHolder(ViewGroup parent, int viewType);

    public abstract void bind(BaseRecyclerHolder<T> holder, int position);

    /**
     * Because addList skips null, refresh(null) empties the list and still redraws.
     */
    public void refresh(List<T> list) {
        items.clear();
        addList(list);
    }

    public void addList(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
        // Called even when nothing was added, which redraws every visible row rather than only the
        // new ones.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseRecyclerHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder<T> holder, int position) {
        bind(holder, position);
    }

    @Override
    public void onViewRecycled(@NonNull BaseRecyclerHolder<T> holder) {
        // Runs before the framework's own recycling, while the holder still shows its old item.
        holder.unbind();
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
