/*
 * Common holder type for BaseRecAdapter's VH parameter; it only passes the item view to
 * RecyclerView.ViewHolder.
 */
package com.altalix.live.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * BaseRecAdapter 的 ViewHolder 基类
 */
public abstract class BaseRecViewHolder extends RecyclerView.ViewHolder {

    public BaseRecViewHolder(View itemView) {
        super(itemView);
    }
}
