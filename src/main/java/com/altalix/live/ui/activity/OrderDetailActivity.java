/*
 * Shows the details of one recharge order, looked up by the "sub_orderId" extra the activity is
 * started with. The id goes into a request body, and the reply is handled by an inline Observer.
 * That Observer shows a loading dialog when the request subscribes and fills the text views from
 * the first data entry. It also keeps the Disposable, so onDestroy can cancel a request that is
 * still running and close the dialog. Without an id, no request is made and the layout keeps its
 * default contents.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.OrderDetailBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_sub_order_id)
    TextView tv_sub_order_id;
    @BindView(R.id.sub_order_fee)
    TextView sub_order_fee;
    @BindView(R.id.tv_sub_subject)
    TextView tv_sub_subject;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_sub_order_time)
    TextView tv_sub_order_time;
    @BindView(R.id.tv_notify_status)
    TextView tv_notify_status;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    /**
     * Created and shown in onSubscribe, then closed by onError, onComplete or onDestroy, whichever
     * runs first.
     */
    private Dialog loadingDialog;//加载弹窗
    /**
     * Set in onSubscribe so that onDestroy can cancel a request still in flight.
     */
    private Disposable disposables;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initView();
    }

    /**
     * When the extra is missing or empty, getDetail is skipped and the fields keep whatever the
     * layout shows.
     */
    private void initView() {
        tv_title.setText("充值详情");
        String sub_orderId = getIntent().getStringExtra("sub_orderId");
        iv_title_back.setOnClickListener(v -> {
            finish();
        });
        if (ObjectUtils.isNotEmpty(sub_orderId))
            getDetail(sub_orderId);
    }

    private void getDetail(String sub_orderId) {
        // The base parameter map from HttpNetUtil gets the order id added before being turned into
        // the request body.
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("sub_orderId", sub_orderId);
        RetrofitUtils.instanceApi(false, true)
                .orderdetail(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<OrderDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loadingDialog = LoadingDialogUtils.createLoadingDialog(OrderDetailActivity.this, "加载中...");
                        loadingDialog.show();
                        // Kept so that onDestroy can dispose the subscription and stop onNext from
                        // writing to views of a destroyed activity.
                        disposables = d;
                    }

                    @Override
                    public void onNext(OrderDetailBean bean) {
                        // Only a code of "0" counts as success; any other code shows the server
                        // message as a toast and leaves the views untouched.
                        if (bean.getCode().equals("0")) {
                            // Only the first entry of data is shown; if content or data is empty,
                            // nothing changes and frameLayout stays visible.
                            if (ObjectUtils.isNotEmpty(bean.getContent()) && ObjectUtils.isNotEmpty(bean.getContent().getData())) {
                                frameLayout.setVisibility(View.GONE);
                                tv_sub_order_id.setText(bean.getContent().getData().get(0).getSub_orderId());
                                // The fee is divided by 100.0 and joined with 元, so a sub_orderFee
                                // of 1250 gives "12.5元" and 1000 gives "10.0元".
                                sub_order_fee.setText(bean.getContent().getData().get(0).getSub_orderFee() / 100.0 + "元");
                                tv_sub_subject.setText(bean.getContent().getData().get(0).getSub_subject());
                                tv_type.setText(bean.getContent().getData().get(0).getType());
                                tv_sub_order_time.setText(bean.getContent().getData().get(0).getSub_orderTime());
                                // A status of exactly "SUCCESS" shows 充值成功 in green; any other
                                // value shows 未支付 in red.
                                tv_notify_status.setText(bean.getContent().getData().get(0).getNotify_status().equals("SUCCESS") ? "充值成功" : "未支付");
                                tv_notify_status.setTextColor(bean.getContent().getData().get(0).getNotify_status().equals("SUCCESS") ? getResources().getColor(R.color.green) : getResources().getColor(R.color.red));
                            }
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only closes the dialog, with no message, so the screen
                        // stays as initialised.
                        LoadingDialogUtils.closeDialog(loadingDialog);
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialogUtils.closeDialog(loadingDialog);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing only when not already disposed avoids cancelling a finished subscription
        // twice.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        // Closes the dialog in case the request was cancelled before onError or onComplete could
        // close it.
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail;
    }
}
