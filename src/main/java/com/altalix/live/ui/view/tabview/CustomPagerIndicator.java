/*
 * Tab strip for a ViewPager inside a horizontal scroll view. setViewPager builds one TextView per
 * page in tabsContainer and registers pageChangeListener. Page scrolling stores the position and
 * offset and redraws, so onDraw slides the underline between the centres of neighbouring titles.
 * Page selection restyles the titles and scrolls the strip to the chosen one. A click on a title
 * sets the pager's page and then notifies OnItemTabClickListener.
 */
package com.altalix.live.ui.view.tabview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.altalix.live.R;

/**
 * ViewPager 的标签栏：每页一个标题(取自适配器的 getPageTitle)，可横向滚动。
 * 选中的标题加大加粗，标题下的指示线跟随页面滑动；点击标题切换到该页并回调 OnItemTabClickListener。
 */
public class CustomPagerIndicator extends HorizontalScrollView {
    /**
     * Title sizes in sp.
     */
    private static final int SELECTED_TEXT_SIZE = 18;
    private static final int NORMAL_TEXT_SIZE = 15;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Indicator width and height in pixels, converted once when the view is created.
     */
    private final int indicatorWidth = SizeUtils.dp2px(16);
    private final int indicatorHeight = SizeUtils.dp2px(3);
    private ViewPager viewPager;
    private OnItemTabClickListener onItemTabClickListener;
    /**
     * Last values from onPageScrolled: the index of the left page and the fraction, from 0 to 1,
     * of the way to the next page.
     */
    private int currentPosition;
    private float currentOffset;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Title styles change only on selection, not while a page is dragged.
            updateTabStyles(position);
            scrollToTab(position);
        }
    };

    public CustomPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the title row to the full width when the titles are narrower.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; the indicator is drawn there.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.main_tab));
    }

    /**
     * 按 ViewPager 当前的适配器建立标题；再次调用时换成新的 ViewPager 和标题
     */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            // The old pager's listener is removed, so it no longer moves this strip.
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageChangeListener);

        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter gets no titles, and onDraw then draws no line.
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = SizeUtils.dp2px(12);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(v -> {
                // Reads the field, so after another setViewPager a title click targets the newest
                // pager.
                this.viewPager.setCurrentItem(position);
                if (onItemTabClickListener != null) {
                    onItemTabClickListener.onItemTabClick(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        currentPosition = viewPager.getCurrentItem();
        currentOffset = 0;
        // The first selection is styled but not scrolled to.
        updateTabStyles(currentPosition);
        invalidate();
    }

    public void setOnItemTabClickListener(OnItemTabClickListener onItemTabClickListener) {
        this.onItemTabClickListener = onItemTabClickListener;
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // The cast holds because setViewPager adds only TextViews.
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean isSelected = i == selected;
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? SELECTED_TEXT_SIZE : NORMAL_TEXT_SIZE);
            tab.setTextColor(ContextCompat.getColor(getContext(), isSelected ? R.color.black : R.color.gray));
            tab.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    /**
     * Scrolls so that the selected title sits in the middle where the row allows it.
     */
    private void scrollToTab(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Example: width 1080 and a 180-wide title at 900 gives 900-450 = 450; smoothScrollTo
            // keeps the value within the scroll range, so titles near the start stay at 0.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onDraw works in content coordinates, so title positions stay valid after the strip
        // scrolls.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        // The line moves from the centre of the current title towards the next one as the page
        // is dragged.
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null && currentOffset > 0) {
            // Example: centres 100 and 300 at offset 0.25 put the line at 150.
            center += ((next.getLeft() + next.getRight()) / 2f - center) * currentOffset;
        }
        // The line rests on the bottom edge, above the bottom padding.
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(center - indicatorWidth / 2f, bottom - indicatorHeight, center + indicatorWidth / 2f, bottom, indicatorPaint);
    }

    public interface OnItemTabClickListener {
        void onItemTabClick(int position);
    }
}
