/*
 * Shows the user's current video, audio and message prices, lets them pick one to change, and
 * shows the new value on return. initView starts fetching the fee list into content and fills the
 * three labels from the "bean" extra. A row click opens SeekBarPriceActivity with bean, a type
 * code ("1" video, "2" message, "3" audio) and content, using request code 1. onActivityResult
 * writes the returned price for that type into the label and the bean, and onDestroy disposes the
 * request and closes the dialog.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.PerfeeListBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.disposables.Disposable;

//设置价格的页面
public class SetPriceActivity extends BaseActivity {


    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_msg_prise)
    TextView tv_msg_prise;
    @BindView(R.id.tv_video_prise)
    TextView tv_video_prise;
    @BindView(R.id.lin_video_prise)
    LinearLayout lin_video_prise;
    @BindView(R.id.lin_msg_price)
    LinearLayout lin_msg_price;
    @BindView(R.id.lin_audio_price)
    LinearLayout lin_audio_price;
    @BindView(R.id.tv_audio_prise)
    TextView tv_audio_prise;

    /**
     * Fee-list request; disposed in onDestroy if it is still running.
     */
    private Disposable subscribe;
    private Dialog loadingDialog;
    /**
     * Read from the "bean" extra and may be null; price results then only update the labels.
     */
    private UserInfoBean.ContentBean.UserBean bean;
    /**
     * Null until the fee request returns code "0"; a row opened before that passes a null
     * "content" extra.
     */
    private PerfeeListBean.ContentBean content;

    @Override
    protected int getLayout() {
        return R.layout.activity_set_price;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The request is asynchronous, so the labels below are filled from the extra whether or
        // not the fees have arrived.
        getPerfee();
        bean = (UserInfoBean.ContentBean.UserBean) getIntent().getSerializableExtra("bean");
        tv_title.setText(getString(R.string.me_price));
        if (ObjectUtils.isNotEmpty(bean)) {
            // A price of 30 shows as "30钻石/分钟"; video and audio are priced per minute, messages
            // per message.
            tv_video_prise.setText(bean.getVideo_per_pay() + "钻石/分钟");
            tv_audio_prise.setText(bean.getAudio_per_pay() + "钻石/分钟");
            tv_msg_prise.setText(bean.getSms_per_pay() + "钻石/条");
        }


    }

    @OnClick({R.id.iv_title_back, R.id.lin_video_prise, R.id.lin_msg_price, R.id.lin_audio_price})
    public void onViewClicked(View view) {
        // Built for every click, but only the three row cases use it.
        Intent intent = new Intent(this, SeekBarPriceActivity.class);
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.lin_video_prise:
                intent.putExtra("bean", bean).putExtra("type", "1").putExtra("content", content);
                startActivityForResult(intent, 1);
                break;
            case R.id.lin_msg_price:
                intent.putExtra("bean", bean).putExtra("type", "2").putExtra("content", content);
                startActivityForResult(intent, 1);
                break;
            case R.id.lin_audio_price:
                intent.putExtra("bean", bean).putExtra("type", "3").putExtra("content", content);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 101 is handled, so any other result leaves the labels
        // unchanged. For example, type "2" with perfee 10 sets the message label to "10钻石/条" and
        // the bean's sms price to 10; a missing perfee reads as 0.
        if (requestCode == 1 && resultCode == 101) {
            int prise = data.getIntExtra("perfee", 0);
            switch (data.getStringExtra("type")) {
                case "1":
                    tv_video_prise.setText(prise + "钻石/分钟");
                    if (bean != null) bean.setVideo_per_pay(prise);
                    break;
                case "2":
                    tv_msg_prise.setText(prise + "钻石/条");
                    if (bean != null) bean.setSms_per_pay(prise);
                    break;
                case "3":
                    tv_audio_prise.setText(prise + "钻石/分钟");
                    if (bean != null) bean.setAudio_per_pay(prise);
                    break;
            }

        }
    }

    private void getPerfee() {
        // The dialog is created once and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "加载中...");
        }
        loadingDialog.show();

        subscribe = RetrofitUtils.instanceApi(false, true).perfeelist(HttpNetUtil.createRequestBody(HttpNetUtil.getInstance().getHttpValue())).subscribe(perfeeListBean -> {
            // A response code of "0" means success; any other code shows the server message, and
            // content keeps its previous value.
            if (perfeeListBean.getCode().equals("0")) {
                content = perfeeListBean.getContent();
            } else {
                ToastUtils.showShort(perfeeListBean.getMsg());
            }
            // The dialog is closed on both outcomes.
            LoadingDialogUtils.closeDialog(loadingDialog);
        }, throwable -> {
            // A network or parse failure shows a toast and closes the dialog; content stays
            // unchanged.
            ToastUtils.showShort("设置失败");
            LoadingDialogUtils.closeDialog(loadingDialog);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the callbacks from touching this activity's views and dialog after it is
        // gone.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        if (loadingDialog != null) {
            LoadingDialogUtils.closeDialog(loadingDialog);
        }
    }
}
