/*
 * Shows the user's live-session history as a paged list with pull-to-refresh and load-more, and
 * opens a gift list for a tapped session. Refresh resets pageId to 0 and load-more increments it.
 * Both ask the presenter for pageSize records and remember which layout started the request. The
 * presenter replies through onLiveRecordList, onFail and onComplete. pageId is the shared state:
 * page 0 replaces the adapter's data, later pages append to it, and a failure on a later page
 * steps pageId back so the same page is asked for again.
 */
package com.altalix.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.GiftBean;
import com.altalix.live.bean.LiveRecordBean;
import com.altalix.live.presenter.activity.liveroom.ILiveRecordPresenter;
import com.altalix.live.presenter.activity.liveroom.ILiveRecordPresenterImp;
import com.altalix.live.ui.adapter.LiveRecordDetailedAdapter;
import com.altalix.live.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveRecordDetailedActivity extends BaseActivity implements ILiveRecordPresenter.ILiveRoomView{

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.rv_detatled)
    public RecyclerView rv_detatled;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    private LiveRecordDetailedAdapter mLiveRecordDetailedAdapter;
    /**
     * Set only in getPresenter; the refresh listeners call it, so it must be registered before the
     * first refresh fires.
     */
    private ILiveRecordPresenter mPresenter;
    /**
     * The layouts that started a refresh or a load-more, kept so onComplete can stop their
     * animations; each stays null until its gesture first happens.
     */
    private RefreshLayout refreshlayouttop;
    private RefreshLayout refreshlayoutbuttom;

    /**
     * Zero-based page index sent to the presenter; 0 means replace the list and anything higher
     * means append.
     */
    private int pageId = 0;
    private int pageSize = 20;
    @Override
    protected void initView(Bundle savedInstanceState) {

        new ILiveRecordPresenterImp(this);
        init();
        initRefresh();


    }

    private void init() {
        tv_title.setText("直播记录");
        iv_title_back.setOnClickListener(v -> finish());
        mLiveRecordDetailedAdapter = new LiveRecordDetailedAdapter();
        rv_detatled.setLayoutManager(new LinearLayoutManager(this));
        rv_detatled.setAdapter(mLiveRecordDetailedAdapter);
        mLiveRecordDetailedAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Each session's gifts are copied into GiftBean entries, with the gift count going
            // into num, because GiftActivity takes that type.
            List<LiveRecordBean.LiveHisBean.GiftsBean> gifts = mLiveRecordDetailedAdapter.getData().get(position).getGifts();
            if(ObjectUtils.isNotEmpty(gifts)){
                List<GiftBean.ContentBean.DataBean> itemList = new ArrayList<>();
                for (LiveRecordBean.LiveHisBean.GiftsBean gift : gifts) {
                    GiftBean.ContentBean.DataBean data = new GiftBean.ContentBean.DataBean();
                    data.setFee(gift.getFee());
                    data.setName(gift.getName());
                    data.setNum(gift.getCount());
                    data.setPic(gift.getPic());
                    itemList.add(data);
                }


                // The cast is needed because putExtra takes a Serializable and the list is
                // declared as List; the ArrayList behind it qualifies.
                startActivity(new Intent(this,GiftActivity.class).putExtra("giftList",(Serializable) itemList));
            }else{
                // A null or empty gift list opens nothing and only shows a toast.
                ToastUtils.showLong("未收到任何礼物");
            }
        });
    }

    private void initRefresh() {
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageId = 0;
            mPresenter.getLiveRecordList(pageId, pageSize);
            this.refreshlayouttop = refreshlayout;
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            pageId++;
            mPresenter.getLiveRecordList(pageId, pageSize);
            this.refreshlayoutbuttom = refreshlayout;
        });
    }




    @Override
    protected int getLayout() {
        return R.layout.activity_live_record_detailed;
    }

    @Override
    public void onLiveRecordList(LiveRecordBean liveRecordBean) {
        // Replies that arrive before init has created the adapter are ignored.
        if (mLiveRecordDetailedAdapter == null) return;
        // An empty reply on page 0 leaves the current rows as they are. On a later page pageId is
        // not stepped back: if page 2 comes back empty, the next load-more asks for page 3.
        if (ObjectUtils.isNotEmpty(liveRecordBean) && ObjectUtils.isNotEmpty(liveRecordBean.getLiveHis())) {
            if (pageId == 0) {
                mLiveRecordDetailedAdapter.setNewData(liveRecordBean.getLiveHis());
            } else {
                mLiveRecordDetailedAdapter.addData(liveRecordBean.getLiveHis());
            }
        } else if (pageId != 0) {
            ToastUtils.showShort("没有更多了");
        }
        // Runs after every reply, whether or not rows changed.
        ViewUtils.showEmoy(mLiveRecordDetailedAdapter, refreshLayout, ll_kong);
    }

    @Override
    public void onFail(String error) {
        // Only later pages step back. For example, load-more moves pageId from 0 to 1, that
        // request fails, and pageId returns to 0, so the next load-more asks for page 1 again.
        if (pageId > 0) pageId--;
        ToastUtils.showLong(error);
    }

    @Override
    public void onComplete() {
        // Both stored layouts are finished on every completion, whichever gesture caused the
        // request.
        if (ObjectUtils.isNotEmpty(refreshlayouttop)) refreshlayouttop.finishRefresh();
        if (ObjectUtils.isNotEmpty(refreshlayoutbuttom)) refreshlayoutbuttom.finishLoadMore();
    }

    @Override
    public void getPresenter(ILiveRecordPresenter iLiveRecordPresenter) {
        this.mPresenter = iLiveRecordPresenter;
    }

}
