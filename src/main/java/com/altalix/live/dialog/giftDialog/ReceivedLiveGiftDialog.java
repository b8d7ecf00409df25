/*
 * Shows the user's received gifts in a swipeable dialog that reuses the send-gift layout. After
 * the views are bound, init hides the recharge row, sets the header label and calls setDataGift.
 * setDataGift splits UserManager.getReceivedGiftList() into pages of eight inside the shared data
 * list. The inner PagerAdapter reads that list to build one four-column RecyclerView per page on
 * demand. initSlidingView attaches that adapter at the start of setDataGift, before
 * notifyDataSetChanged runs.
 */
package com.altalix.live.dialog.giftDialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.altalix.live.R;
import com.altalix.live.bean.GiftVideoBean;
import com.altalix.live.dialog.BaseGiftDialog;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.LayoutParamsUtil;
import com.altalix.live.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ReceivedLiveGiftDialog extends BaseGiftDialog {
    /**
     * Reassigned each time a page is instantiated, so it holds only the adapter of the most
     * recently created page.
     */
    private ReceivedLiveGiftAdapter itemAdapter;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.spv_content)
    ViewPager spvContent;

    @BindView(R.id.tv_diamonds)
    TextView tvDiamonds;
    @BindView(R.id.ll_charge)
    LinearLayout llCharge;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_send_gift_all)
    LinearLayout llSendGiftAll;
    @BindView(R.id.tv_count_down_number)
    TextView tvCountDownNumber;
    @BindView(R.id.view_click_continue_send)
    LinearLayout viewClickContinueSend;
    @BindView(R.id.tv_continue_number)
    TextView tvContinueNumber;
    @BindView(R.id.view_continue_send)
    LinearLayout viewContinueSend;
    @BindView(R.id.ll_gift_recharge)
    LinearLayout ll_gift_recharge;
    @BindView(R.id.tv_gift_recharge)
    TextView tv_gift_recharge;
    /**
     * Set in onViewCreated and released in onDestroyView, where every bound view field is cleared.
     */
    Unbinder unbinder;

    /**
     * One inner list per pager page, each with at most eight gifts; cleared and refilled by
     * setDataGift.
     */
    private ArrayList<List<GiftVideoBean.ContentBean.DataBean>> data = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int onCreateViewId() {
        return R.layout.dialog_live_send_gift;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, which reads the bound views.
        unbinder = ButterKnife.bind(this, view);
        init();

    }

    private void init() {
        tvSend.setBackgroundResource(R.drawable.select_btn);
        int margin = SizeUtils.dp2px(3);
        ViewUtils.setMargin(tvSend, margin, margin, margin, margin);
        ll_gift_recharge.setVisibility(View.GONE);
        tv_gift_recharge.setText("我收到的礼物");
        setDataGift();
    }

    private void initSlidingView() {
        // The pager and the close button are wired only when the bound views and the adapter are
        // all present.
        if (ObjectUtils.isNotEmpty(spvContent) && ObjectUtils.isNotEmpty(pager) && ObjectUtils.isNotEmpty(ivClose)) {
            spvContent.setAdapter(pager);
            // Keeps up to ten pages on each side of the current one alive instead of recreating
            // them on every swipe.
            spvContent.setOffscreenPageLimit(10);
            ivClose.setOnClickListener(v -> dismiss());
        }
    }

    public void setDataGift() {
        initSlidingView();
        int number = 8;//页数据量
        int pageIndex = 0;
        List<GiftVideoBean.ContentBean.DataBean> _data = UserManager.getReceivedGiftList();
        data.clear();
        // A list of eight or fewer gifts, including an empty one, becomes a single page holding
        // the whole list.
        if (_data.size() <= number) {
            data.add(_data);
        } else {
            // Example: 19 gifts give ceil(19 / 8) = 3 pages, cut as subList views [0,8), [8,16)
            // and [16,19). The last slice is clamped to the list size instead of reaching past it.
            int page = (int) Math.ceil(_data.size() / (double) number);
            for (int i = 0; i < page; i++) {
                if ((pageIndex + number) >= _data.size()) {
                    data.add(_data.subList(pageIndex, _data.size()));
                } else {
                    data.add(_data.subList(pageIndex, pageIndex + number));
                }
                pageIndex = pageIndex + number;
            }
        }
        // Makes the ViewPager re-read getCount and rebuild its pages from the new data.
        pager.notifyDataSetChanged();
    }

    private PagerAdapter pager = new PagerAdapter() {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Each page is a new grid built from data.get(position), and the view itself is
            // returned as the page key, which isViewFromObject compares by identity.
            RecyclerView item_top = new RecyclerView(container.getContext());
            item_top.setLayoutParams(LayoutParamsUtil.newParamsViewGroupMW());
            // 四列
            GridLayoutManager gridLayoutManager = new GridLayoutManager(container.getContext(), 4);
            item_top.setLayoutManager(gridLayoutManager);
            itemAdapter = new ReceivedLiveGiftAdapter(data.get(position));
            item_top.setAdapter(itemAdapter);
            container.addView(item_top);
            return item_top;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page's RecyclerView from the container when the ViewPager drops that
            // page.
            container.removeView(((View) object));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    };


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
