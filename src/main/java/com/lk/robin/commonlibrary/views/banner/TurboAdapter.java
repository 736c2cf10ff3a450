/*
 * Holds data for a looping pager: with more than one real item, the stored list is padded with a
 * copy of the last item in front and a copy of the first at the end. Subclasses create holders,
 * bind each padded item with its index in the real data, and supply the real count that sizes the
 * list.
 */
package com.lk.robin.commonlibrary.views.banner;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class TurboAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> turboList = new ArrayList<>();

    /**
     * 设置数据，多于1个时在首尾各复制一个item用于循环
     */
    public void setTurboList(List<T> turboList) {
        // Null or empty input keeps the previous data.
        if (turboList == null || turboList.size() == 0) return;
        //设置真实数据个数大于1个时进行首尾复制item
        if (turboList.size() > 1) {
            this.turboList.clear();
            // Example: [A, B, C] is stored as [C, A, B, C, A].
            this.turboList.add(turboList.get(turboList.size() - 1));
            this.turboList.addAll(turboList);
            this.turboList.add(turboList.get(0));
        } else {
            this.turboList.clear();
            this.turboList.addAll(turboList);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onTurboViewHolder(parent,viewType);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //返回的是处理后的数据
        T t = turboList.get(position);
        //返回的时真实的索引index
        onBind(holder,t,getRealPagerIndex(position));
    }

    @Override
    public int getItemCount() {
        // Uses getRealCount, not the stored list, so both must agree.
        return getRealCount() > 1 ? getRealCount() + 2 : getRealCount();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

    }


    private int getRealPagerIndex(int position) {
        int real = 0;
        // The remainder keeps the sign: with three items, position 0 gives -1, which is mapped to
        // 2 below, and position 4 gives 0.
        real = getRealCount() > 1 ? (position - 1) % getRealCount() : real;
        //索引为负时对应最后一个真实数据
        return real < 0 ? getRealCount() - 1 : real;
    }

    protected abstract RecyclerView.ViewHolder onTurboViewHolder(@NonNull ViewGroup parent, int viewType);
    protected abstract void onBind(@NonNull RecyclerView.ViewHolder holder,T realData, int realPagerIndex);
    protected abstract int getRealCount();
}
