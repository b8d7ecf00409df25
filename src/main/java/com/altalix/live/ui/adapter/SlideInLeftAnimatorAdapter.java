/*
 * Forwards creation, binding, counts, ids, lifecycle calls and observer registration to the
 * wrapped adapter, adding only a slide animation in onBindViewHolder. A high-water mark of bound
 * positions decides which rows animate, so rows shown again after scrolling back appear in place.
 */
package com.altalix.live.ui.adapter;

import android.animation.ObjectAnimator;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps an adapter so that its rows slide in from the left the first time each is bound. Data,
 * view types and change notices all stay with the wrapped adapter.
 */
public class SlideInLeftAnimatorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Animation length in milliseconds.
     */
    private static final int DURATION = 300;

    private final RecyclerView.Adapter<VH> mAdapter;
    /**
     * Only its width is used, to size the starting offset.
     */
    private final RecyclerView mRecyclerView;
    /**
     * Highest position animated so far; -1 lets position 0 animate on its first bind.
     */
    private int mLastPosition = -1;

    public SlideInLeftAnimatorAdapter(RecyclerView.Adapter<VH> adapter, RecyclerView recyclerView) {
        this.mAdapter = adapter;
        this.mRecyclerView = recyclerView;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        mAdapter.onBindViewHolder(holder, position);
        // Binding 0, 1 and 2, for example, animates each one and leaves the mark at 2; rebinding 1
        // after scrolling back takes the else branch. The mark never drops, so after the list
        // shrinks, positions up to the old mark no longer animate.
        if (position > mLastPosition) {
            // Rows start one list width to the left, so each slides in over the whole list.
            ObjectAnimator animator = ObjectAnimator.ofFloat(holder.itemView, "translationX", -mRecyclerView.getWidth(), 0);
            animator.setDuration(DURATION);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
            mLastPosition = position;
        } else {
            // A recycled view may carry an offset from an earlier animation, so it is reset here.
            holder.itemView.setTranslationX(0);
        }
    }

    @Override
    public int getItemCount() {
        // Counts and types come straight from the wrapped adapter, so the two never disagree.
        return mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        mAdapter.onViewRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        mAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        mAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * The RecyclerView observes this wrapper; it hears the wrapped adapter's notices too.
     */
    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        // Registering on both keeps the wrapper's own observer list in step and lets the wrapped
        // adapter's notify calls reach the RecyclerView.
        super.registerAdapterDataObserver(observer);
        mAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        mAdapter.unregisterAdapterDataObserver(observer);
    }
}
