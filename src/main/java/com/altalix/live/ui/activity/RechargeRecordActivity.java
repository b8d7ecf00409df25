/*
 * Shows a paged list of records whose kind comes from the "type" intent extra, with
 * pull-to-refresh, load-more, per-item payment status checks, and deletion of one record or all of
 * them. Refresh and load-more both call the presenter's recharge with the kind and page number.
 * onRechargeSuccess replaces the list for page 0 and appends for later pages, and onFail rolls the
 * page back after a failed load-more. Long-press deletes one record, the title-bar icon deletes
 * all, and the chosen scope is kept in type for onDeleteOrderSuccess.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.ReChargeListBean;
import com.altalix.live.presenter.activity.rechargerecord.RechargeRecordPresenter;
import com.altalix.live.presenter.activity.rechargerecord.RechargeRecordPresenterImp;
import com.altalix.live.ui.adapter.RechargeRecordAdapter;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Objects;

/**
 * 充值记录
 */
public class RechargeRecordActivity extends BaseActivity implements RechargeRecordPresenter.IRechargeRecordView<RechargeRecordPresenter.IRechargeRecordPresenter>, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_recharge)
    RecyclerView rv_recharge;
    private RechargeRecordAdapter mRechargeRecordAdapter;
    private RechargeRecordPresenter.IRechargeRecordPresenter iPresenter;
    private Dialog loadingDialog;

    /**
     * Stored by the refresh and load-more listeners so onComplete can end the matching animation;
     * both are null until first triggered.
     */
    private RefreshLayout refreshlayouts, refreshlayoutbuttom;

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_title_right)
    ImageView iv_title_right;
    /**
     * Zero-based; 0 means the next result replaces the list.
     */
    private int page = 0;//页码
    private boolean loadingMore;
    /**
     * Position of the row whose payment status was last queried; -1 until a refresh button is
     * tapped.
     */
    private int upDateItem = -1;
    private long lastSendMsgTime = 0;
    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;
    /**
     * Delete scope chosen in showDeleted: 0 deletes all records, 1 deletes one.
     */
    private int type;
    /**
     * Record kind sent to the presenter: 1 recharge, 2 VIP recharge, 10 task income.
     */
    private int types = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_recharge_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        new RechargeRecordPresenterImp(this);
        init();
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 0;
            loadingMore = false;
            iPresenter.recharge(types, page);
            refreshlayouts = refreshlayout;
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            refreshlayoutbuttom = refreshlayout;
            // The page is advanced before the request; onFail undoes it. For example, a failed
            // request for page 2 sets page back to 1, so the next load-more asks for page 2 again.
            page++;
            loadingMore = true;
            iPresenter.recharge(types, page);
        });
    }

    private void init() {
        // Defaults to 0 when the extra is missing, which no case below matches, so the title is
        // left as laid out.
        types = getIntent().getIntExtra("type", 0);
        iv_title_right.setImageResource(R.drawable.ic_message_delete);
        iv_title_right.setVisibility(View.VISIBLE);
        mRechargeRecordAdapter = new RechargeRecordAdapter();
        rv_recharge.setLayoutManager(new LinearLayoutManager(this));
        rv_recharge.setAdapter(mRechargeRecordAdapter);
        mRechargeRecordAdapter.setOnItemClickListener(this);
        mRechargeRecordAdapter.setOnItemChildClickListener(this);
        mRechargeRecordAdapter.setOnItemLongClickListener(this);
        iv_title_back.setOnClickListener((v) -> finish());
        // Type 0 with null data means delete every record.
        iv_title_right.setOnClickListener((v) -> showDeleted(0,null,0));

        switch (types) {
            case 10:
                tv_title.setText("任务收益记录");
                // Task-income rows hide the pay status; onItemClick also ignores them.
                mRechargeRecordAdapter.setShowPayStatus(false);
                break;
            case 2:
                tv_title.setText("VIP充值记录");
                break;
            case 1:
                tv_title.setText("充值记录");
                break;
        }
    }

    @Override
    public void onSubscribe() {
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "请稍等...");
        loadingDialog.show();
    }


    @Override
    public void onRechargeSuccess(ReChargeListBean.ContentBean dataBean) {
        loadingMore = false;
        if (mRechargeRecordAdapter == null) {
            return;
        }
        // A non-empty page 0 replaces the list and later pages append. An empty later page only
        // shows "no more" without rolling back page; an empty page 0 clears the list.
        if (ObjectUtils.isNotEmpty(dataBean.getData())) {
            if (page == 0) {
                mRechargeRecordAdapter.setNewData(dataBean.getData());
            } else {
                mRechargeRecordAdapter.addData(dataBean.getData());
            }
        } else {
            if (page != 0) {
                ToastUtils.showShort("没有更多了");
            } else {
                mRechargeRecordAdapter.setNewData(null);
            }
        }
        ViewUtils.showEmoy(mRechargeRecordAdapter, refreshLayout, ll_kong);
    }

    @Override
    public void onDeleteOrderSuccess() {
        if (mRechargeRecordAdapter == null) {
            return;
        }
        // Only a delete-all clears the list here; a single deletion already removed its row in
        // ondeleted.
        if (type ==0){
            mRechargeRecordAdapter.setNewData(null);
        }

        ViewUtils.showEmoy(mRechargeRecordAdapter, refreshLayout, ll_kong);
    }

    @Override
    public void onCheckPaymentSuccess(String status) {
        if (mRechargeRecordAdapter == null) {
            return;
        }
        // Only "SUCCESS" is written into the row at upDateItem, which is redrawn with the row as
        // payload; any other status is shown as a toast.
        if (status.equals("SUCCESS")) {
            if (upDateItem != -1 && ObjectUtils.isNotEmpty(mRechargeRecordAdapter)) {
                ReChargeListBean.ContentBean.DataBean contentBean = mRechargeRecordAdapter.getData().get(upDateItem);
                contentBean.setNotify_status(status);
                mRechargeRecordAdapter.notifyItemChanged(upDateItem, contentBean);
            }

        } else {
            ToastUtils.showShort(status);
        }

    }

    @Override
    public void onFail(String msg) {
        // Rolls back only after a failed load-more, and never below 0.
        if (loadingMore && page > 0) {
            page--;
        }
        loadingMore = false;
        ToastUtils.showShort(msg);
    }

    @Override
    public void onComplete() {
        // Ends both animations whenever their layouts have been stored, whichever one started this
        // request.
        if (ObjectUtils.isNotEmpty(refreshlayouts)) {
            refreshlayouts.finishRefresh();
        }
        if (ObjectUtils.isNotEmpty(refreshlayoutbuttom)) {
            refreshlayoutbuttom.finishLoadMore();
        }
        LoadingDialogUtils.closeDialog(loadingDialog);

    }

    @Override
    public void getPresenter(RechargeRecordPresenter.IRechargeRecordPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the tv_refresh child reacts; its position is kept so onCheckPaymentSuccess can
        // update that row.
        if (view.getId() == R.id.tv_refresh) {
            upDateItem = position;
            iPresenter.checkpayment(Objects.requireNonNull(mRechargeRecordAdapter.getItem(position)).getSub_orderId(),
                    Objects.requireNonNull(mRechargeRecordAdapter.getItem(position)).getPay_id(),
                    mRechargeRecordAdapter.getItem(position).getType(),
                    mRechargeRecordAdapter.getItem(position).getPtn_type());

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Task-income records have no detail screen.
        if (types == 10) {
            return;
        }
        startActivity(new Intent(this, OrderDetailActivity.class).putExtra("sub_orderId", mRechargeRecordAdapter.getData().get(position).getSub_orderId()));
    }

    /**
     * Returns true when called within 1000 ms of the previous call. The timestamp is updated on
     * every call, including blocked ones. For example, taps at 0, 600 and 1500 ms give false, true
     * and true, because 1500 − 600 = 900 ms.
     */
    public boolean block() {
        boolean lessTime = (System.currentTimeMillis() - lastSendMsgTime) < 1000;
        lastSendMsgTime = System.currentTimeMillis();
        return lessTime;
    }


    /**
     * 删除记录确认
     *
     * @param data
     * @param position
     */
    private void showDeleted(int type, ReChargeListBean.ContentBean.DataBean data, int position) {
        // Stores the scope for onDeleteOrderSuccess, and closes the loading dialog before asking
        // for confirmation.
        this.type = type;
        LoadingDialogUtils.closeDialog(loadingDialog);
        new AlertDialog.Builder(this).setCancelable(false).setMessage(type == 0 ? "是否删除全部充值记录？" : "是否删除此条充值记录？").setPositiveButton("删除", (dialog, which) -> ondeleted(data, position)).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();
    }

    //删除记录
    private void ondeleted(ReChargeListBean.ContentBean.DataBean data, int position) {
        if (block()) {  //防刷操作
            return;
        }
        // For one record, the sid is appended with a comma and the last character is cut off, so
        // sid 42 gives "42". A delete-all sends "-1".
        StringBuilder stringBuilder = new StringBuilder();
        String sid;
        if (data != null) {
            stringBuilder.append(data.getSid()).append(",");
            sid = stringBuilder.toString().substring(0, stringBuilder.length() - 1);
        } else {
            sid = "-1";
        }
        if (ObjectUtils.isEmpty(sid)) {
            ToastUtils.showLong("暂无删除的数据");
        } else {
            iPresenter.deleteorder(sid, types);
            if (data != null) {
                // The row is removed locally right after the request is made, without waiting for
                // the server's reply.
                mRechargeRecordAdapter.remove(position);
            }
        }

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returning true consumes the long press so it does not also count as a click.
        showDeleted(1,mRechargeRecordAdapter.getItem(position), position);
        return true;
    }
}
