/*
 * Adapter base that stores the item list and, when RecyclerView asks for a holder, records the
 * parent and its context before calling onCreateHolder; binding passes each item and its position
 * to onHolder.
 */
package com.altalix.live.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView 适配器基类：子类只需创建 ViewHolder (onCreateHolder) 和绑定数据 (onHolder)。
 */
public abstract class BaseRecAdapter<T, VH extends BaseRecViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Kept by reference, so changes to the caller's list show after a notify call; a null list
     * counts as empty.
     */
    protected List<T> list;
    protected Context context;
    private ViewGroup parent;

    public BaseRecAdapter(List<T> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved here so getViewByRes, called from onCreateHolder, can inflate with the parent's
        // layout params.
        this.parent = parent;
        this.context = parent.getContext();
        return onCreateHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onHolder(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 按布局创建条目 View，布局参数取自 RecyclerView
     */
    protected View getViewByRes(int layoutRes) {
        return LayoutInflater.from(context).inflate(layoutRes, parent, false);
    }

    public abstract VH onCreateHolder();

    public abstract void onHolder(VH holder, T data, int position);
}
