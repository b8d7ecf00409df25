/*
 * Lists the recharge cards the user has already redeemed, fetched 20 at a time from the card-key
 * list endpoint. Pull-to-refresh resets the page to 0 and replaces the adapter's data, while
 * load-more advances the page and appends to it. The request observer moves all of its work to the
 * UI thread, shows a loading dialog only for page 0, and on error steps the page counter back, so
 * a failed load-more can be retried.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.GetCardKeyListBean;
import com.altalix.live.ui.adapter.OldCardListAdapter;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.RetrofitUtils;
import com.altalix.live.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class OldCardActivity extends BaseActivity {

    @BindView(R.id.iv_title_back)
    public ImageView iv_title_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_card)
    public RecyclerView rv_card;
    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;

    /**
     * Passed into the adapter at construction.
     */
    private ClipboardManager clipboardManager;
    private OldCardListAdapter oldCardListAdapter;
    /**
     * Zero-based index of the most recently requested page. Refresh sets it to 0 and load-more
     * increments it before requesting.
     */
    private int page = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_old_card_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initView();
        initRefresh();
    }

    private void initView() {
        tv_title.setText("已兑换的充值卡");
        rv_card.setLayoutManager(new LinearLayoutManager(this));
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        oldCardListAdapter = new OldCardListAdapter(clipboardManager);
        rv_card.setAdapter(oldCardListAdapter);
        // Returning false leaves the long-click event unconsumed.
        oldCardListAdapter.setOnItemLongClickListener((adapter, view, position) -> false);

        initData(page);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 0;
            initData(page);
            // The refresh header is closed at once, without waiting for the response.
            refreshlayout.finishRefresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            page++;
            initData(page);
            refreshlayout.finishLoadMore();
        });
    }

    /**
     * The parameter shadows the field. The observer's callbacks compare this captured value with
     * the field to spot a newer request.
     */
    private void initData(int page) {
        // Starts from the shared base parameters and adds the page index and a fixed page size of
        // 20.
        final Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("pageId", page);
        map.put("pageSize", 20);
        // Each callback below posts its work through runOnUiThread, so view and adapter updates
        // run on the main thread whichever thread delivers them.
        RetrofitUtils.instanceApi(false, true).getcardkeylist(HttpNetUtil.createRequestBody(map)).subscribe(new Observer<GetCardKeyListBean>() {
            // Created only for page 0 and null for later pages, which is why both closing paths
            // check it first.
            private Dialog loadingDialog;

            @Override
            public void onSubscribe(Disposable d) {
                runOnUiThread(() -> {
                    if (page == 0) {
                        loadingDialog = LoadingDialogUtils.createLoadingDialog(OldCardActivity.this, "查询中...");
                        loadingDialog.show();
                    }
                });
            }

            @Override
            public void onNext(GetCardKeyListBean getCardKeyListBean) {
                runOnUiThread(() -> {
                    try {
                        // "0" means success. A null code is treated as a failure.
                        if ("0".equals(getCardKeyListBean.getCode())) {
                            // When content or data is empty the adapter is left unchanged. The "no
                            // more" toast appears only for later pages, and the page counter is
                            // not stepped back here.
                            if (!ObjectUtils.isEmpty(getCardKeyListBean.getContent()) && !ObjectUtils.isEmpty(getCardKeyListBean.getContent().getData())) {
                                // Page 0 replaces the adapter's contents, and any later page
                                // appends to them.
                                if (page == 0) {
                                    oldCardListAdapter.setNewData(getCardKeyListBean.getContent().getData());
                                } else {
                                    oldCardListAdapter.addData(getCardKeyListBean.getContent().getData());
                                }
                            } else {
                                if (page != 0) {
                                    ToastUtils.showShort("没有更多了");
                                }
                            }
                        } else {
                            ToastUtils.showShort(getCardKeyListBean.getMsg());
                        }
                        // Runs after every handled response, successful or not, with the adapter,
                        // the refresh layout and ll_kong.
                        ViewUtils.showEmoy(oldCardListAdapter, refreshLayout, ll_kong);
                    } catch (Exception e) {
                        // String.valueOf turns a null message into the text "null" instead of
                        // passing null to the toast.
                        ToastUtils.showShort(String.valueOf(e.getMessage()));
                        ViewUtils.showEmoy(oldCardListAdapter, refreshLayout, ll_kong);
                    }
                });

            }

            @Override
            public void onError(Throwable e) {
                runOnUiThread(() -> {
                    if (!ObjectUtils.isEmpty(loadingDialog))
                        LoadingDialogUtils.closeDialog(loadingDialog);
                    // Steps back only if no newer request has changed the field. For example, if
                    // load-more for page 3 fails while page is still 3, it becomes 2 and the next
                    // load-more asks for 3 again. A refresh that reset page to 0 in the meantime
                    // is left alone, and page 0 is never decremented.
                    if (page > 0 && OldCardActivity.this.page == page)
                        OldCardActivity.this.page--;
                });
            }

            @Override
            public void onComplete() {
                // The dialog is closed here and in onError, not in onNext.
                runOnUiThread(() -> {
                    if (!ObjectUtils.isEmpty(loadingDialog))
                        LoadingDialogUtils.closeDialog(loadingDialog);
                });

            }
        });
    }


    /**
     * Bound to the back icon through the binder's click listener, and finishes the activity.
     */
    @OnClick({R.id.iv_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }
}
