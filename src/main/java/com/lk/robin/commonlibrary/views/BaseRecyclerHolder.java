/*
 * Base holder that binds ButterKnife fields to its row view in the constructor and exposes
 * bindData and unbind for the adapter.
 */
package com.lk.robin.commonlibrary.views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * 列表项基类：创建时绑定 ButterKnife 字段，bindData 显示一项，回收时 unbind。
 */
public abstract class BaseRecyclerHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Click callback that gets the clicked view and the row's adapter position.
     */
    public interface OnAdapterItemClick {
        void onItemClick(View view, int position);
    }

    public BaseRecyclerHolder(@NonNull View itemView) {
        super(itemView);
        // This runs inside the super constructor, before subclass field initializers, so a bound
        // field given an initializer would be overwritten by it.
        ButterKnife.bind(this, itemView);
    }

    public abstract void bindData(T item);

    /**
     * 列表项被回收时调用，释放它持有的资源。
     */
    public void unbind() {
    }
}
