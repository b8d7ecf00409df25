/*
 * Lets the user set a per-unit price for video, messages or audio on a seek bar that snaps to
 * fixed steps, then saves it to the server. initView reads the user bean, the type and the price
 * rules from the intent; setPrice runs only when rules are present, picks the limits for that
 * type, shows the current price and only then attaches the listeners. Dragging snaps through
 * onProgressChanged and progressPrice, releasing enforces the minimum and the non-VIP cap, and the
 * save button sends the price through setPerfee, returning it to the caller with result code 101
 * on success.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.PerfeeListBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.RetrofitUtils;
import com.altalix.live.utils.ViewUtils;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 带刻度的seekbar
 */
public class SeekBarPriceActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.seek_bar)
    SeekBar seek_bar;
    @BindView(R.id.tv_title)
    TextView textTitle;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.bt_save)
    Button bt_save;
    private String type;
    /**
     * Price last taken from the bar, after snapping; this is what onSave sends once the bar has
     * moved.
     */
    private int price;
    private int maxAmount;
    /**
     * Step size from the rules; it must be positive, since progressPrice divides by it.
     */
    private int mDefaultUnit;
    /**
     * Stays false until the bar changes after setup; while false, onSave sends the unchanged
     * perPay.
     */
    private boolean isSeek;
    private int perPay;
    private Dialog loadingDialog;
    /**
     * Pending save request, disposed in onDestroy.
     */
    private Disposable subscribe;
    private PerfeeListBean.ContentBean content;
    private UserInfoBean.ContentBean.UserBean bean;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.tv_max)
    TextView tvMax;
    private int minAmount;
    /**
     * Highest price a non-VIP user may keep; onStopTrackingTouch pulls the bar back to it.
     */
    private int vipPrice;

    @Override
    protected int getLayout() {
        return R.layout.activity_seek_bar_price;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        bean = (UserInfoBean.ContentBean.UserBean) getIntent().getSerializableExtra("bean");
        type = getIntent().getStringExtra("type");
        content = (PerfeeListBean.ContentBean) getIntent().getSerializableExtra("content");
        ivTitleBack.setOnClickListener(v -> finish());
        // Without rules setPrice is skipped, so the bar and the save button get no listeners.
        if (ObjectUtils.isNotEmpty(content)) {
            setPrice();
        }

    }


    //=================进度条监听事件=================================
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Also fires for programmatic setProgress, including the one progressPrice makes when
        // snapping; that second call arrives with an aligned value, so it does not snap again.
        price = progress;
        isSeek = true;
        progressPrice();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The minimum is checked first and the non-VIP cap second, so if both apply in one release
        // the cap is what remains on the bar.
        if (seekBar.getProgress() < minAmount) {
            seek_bar.setProgress(minAmount);
            tv_price.setText(minAmount + "钻石/");
            ToastUtils.showShort("不能低于" + minAmount + "钻石/分钟");
        }
        if (!UserManager.isVip().equals("1")) {
            if (seekBar.getProgress() > vipPrice) {
                seek_bar.setProgress(vipPrice);
                tv_price.setText(vipPrice + "钻石/");
                ViewUtils.showRechargeVipDialog(this, "设置更高价格为VIP专属,您当前还不是VIP,是否去开通VIP?", 1);
            }
        }
    }

    private void onSave() {
        // If the bar never moved, the stored price is sent as is; after a move, a price below the
        // minimum is refused with a toast. Nothing is sent when there is no user bean.
        if (!isSeek) {
            price = perPay;
            if (ObjectUtils.isNotEmpty(bean))
                setPerfee(type, price);
        } else {
            if (price < minAmount) {
                ToastUtils.showShort("价格不能小于" + minAmount);
            } else {
                if (ObjectUtils.isNotEmpty(bean))
                    setPerfee(type, price);
            }
        }
    }

    private void setPerfee(final String type, final int perfee) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "设置中...");
        }
        loadingDialog.show();
        // The base parameter map gets type and perfee added and is sent as the request body.
        Map map = HttpNetUtil.getInstance().getHttpValue();
        map.put("type", type);
        map.put("perfee", perfee);
        subscribe = RetrofitUtils.instanceApi(false, true).
                setperfee(HttpNetUtil.createRequestBody(map)).
                subscribe(data -> {
                    // Code "0" means success: the new price and type go back to the caller with
                    // result 101 and the screen closes; any other code shows the server message
                    // and the screen stays open. The dialog is closed either way.
                    if (data.getCode().equals("0")) {
                        ToastUtils.showShort("设置成功");
                        Intent intent = new Intent(SeekBarPriceActivity.this, SetPriceActivity.class);
                        intent.putExtra("perfee", perfee);
                        intent.putExtra("type", type);
                        setResult(101, intent);
                        finish();
                    } else {
                        ToastUtils.showShort(data.getMsg());
                    }
                    LoadingDialogUtils.closeDialog(loadingDialog);
                }, throwable -> {
                    ToastUtils.showShort("设置失败");
                    LoadingDialogUtils.closeDialog(loadingDialog);
                });
    }


    //================================滑动后重新变化刻度==================================
    private void progressPrice() {
        // Snaps to the nearest step, rounding halves down, and leaves the maximum alone even if it
        // is off-step. Example with a step of 10: 37 leaves 7, above 5, so it becomes 40; 35
        // leaves 5, not above 5, so it becomes 30.
        if (price % mDefaultUnit > 0 && price != maxAmount) {        //判断是否与刻度准确
            if (price % mDefaultUnit > mDefaultUnit / 2) {
                price = ((price / mDefaultUnit) + 1) * mDefaultUnit;
                seek_bar.setProgress(price);
                tv_price.setText(price + "钻石/");
            } else {
                price = (price / mDefaultUnit) * mDefaultUnit;
                seek_bar.setProgress(price);
                tv_price.setText(price + "钻石/");
            }
        }
    }

    //================================设置价格===========================================
    private void setPrice() {
        // Type "1" selects the video rules and "2" the message rules; any other value, null
        // excluded, falls to audio.
        if (type.equals("1")) {                             //如果type=1是视频
            textTitle.setText("视频价格");
            perPay = bean.getVideo_per_pay();
            tv_type.setText("分钟");
            maxAmount = content.getVideoPrice().getMax();
            minAmount = content.getVideoPrice().getMin();
            mDefaultUnit = content.getVideoPrice().getSection();
            vipPrice = content.getVideoPrice().getVip();
        } else if (type.equals("2")) {                       //如果type=2是消息
            textTitle.setText("消息价格");
            perPay = bean.getSms_per_pay();
            tv_type.setText("条");
            maxAmount = content.getMessagePrice().getMax();
            minAmount = content.getMessagePrice().getMin();
            mDefaultUnit = content.getMessagePrice().getSection();
            vipPrice = content.getMessagePrice().getVip();
        } else {                                            //其他是语音
            textTitle.setText("语音价格");
            perPay = bean.getAudio_per_pay();
            tv_type.setText("分钟");
            maxAmount = content.getAudioPrice().getMax();
            minAmount = content.getAudioPrice().getMin();
            mDefaultUnit = content.getAudioPrice().getSection();
            vipPrice = content.getAudioPrice().getVip();
        }
        tv_price.setText(perPay + "钻石/");
        // The maximum is set before the progress because setProgress clamps to the current
        // maximum.
        seek_bar.setMax(maxAmount);
        tvMax.setText(String.valueOf(maxAmount));
        tvMin.setText(String.valueOf(minAmount));
        // Progress is set before the listener is attached, so the initial value does not count as
        // a move and isSeek stays false.
        seek_bar.setProgress(perPay);
        seek_bar.setOnSeekBarChangeListener(this);
        bt_save.setOnClickListener(v -> onSave());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a save reply from reaching a destroyed activity.
        if (subscribe != null) {
            if (!subscribe.isDisposed())
                subscribe.dispose();
        }
        LoadingDialogUtils.closeDialog(loadingDialog);
    }
}
