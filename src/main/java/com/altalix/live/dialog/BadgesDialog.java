/*
 * Shows one badge's details in a centered dialog and, when the badge can be claimed, lets the user
 * claim it over the network. The constructor builds the whole view from the BadgeBean, so the item
 * is read once at creation. A claim tap posts the badge id through Retrofit and shows a loading
 * dialog while waiting. On a "0" response code it dismisses and reports the item and its list
 * position to the registered callback. The subscription is kept so it can be disposed when the
 * dialog leaves the window.
 */
package com.altalix.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.altalix.live.R;
import com.altalix.live.bean.ResposeTypeBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.RetrofitUtils;
import com.jaltenix.live.bean.BadgeBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class BadgesDialog extends Dialog {
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_context)
    TextView tv_context;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.button)
    Button button;
    private final Activity activity;//接收上下文
    private BadgesCallback badgesCallback;
    private final BadgeBean item;
    /**
     * List position, passed back unchanged to BadgesCallback so the caller can find the claimed
     * item.
     */
    private int position;
    /**
     * Set in onSubscribe and disposed in onDetachedFromWindow, so a pending claim request is
     * dropped once the dialog is gone.
     */
    private Disposable disposable;
    private Dialog loadingDialog;

    public BadgesDialog(@NonNull Activity activity, BadgeBean item, int position) {
        super(activity, R.style.TalkPhotoDialogStyle);
        this.activity = activity;
        this.item = item;
        this.position = position;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.badges_dialog, null);
        setContentView(view);
        // Binding with the inflated view fills the @BindView fields through
        // BadgesDialog_ViewBinding's two-argument constructor; it has to run before any of those
        // fields is touched below.
        ButterKnife.bind(this, view);
        //state 2 表示可领取
        button.setText(item.getState() == 2 ? "领取" : "确定");
        // The state is read again at tap time: only state 2 sends the claim, and every other state
        // just closes the dialog.
        button.setOnClickListener(view1 -> {
            if (item.getState() == 2) {
                getbadge(item.getBid());
            } else {
                dismiss();
            }
        });
        tv_context.setText(item.getRequirement());
        tv_desc.setText(item.getDesc());
        tv_title.setText(item.getName());
        // Values starting with "http", which also covers https, are loaded as they are; anything
        // else is treated as a path and prefixed, e.g. "/badge/a.gif" becomes
        // UserManager.getBaseUrl() + "/badge/a.gif".
        if (item.getGif().startsWith("http")) {
            Glide.with(ActivityUtils.getTopActivity()).load(item.getGif()).into(iv_image);
        } else {
            Glide.with(ActivityUtils.getTopActivity()).load(UserManager.getBaseUrl() + item.getGif()).into(iv_image);
        }
        // Full width, content height, centered; getWindow can return null, hence the check.
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Builds the request from HttpNetUtil's common parameters plus badge_id, then subscribes; the
     * callbacks run in Rx order: onSubscribe, onNext, then onError or onComplete.
     */
    private void getbadge(final int badge_id) {
        final Map<String, Object> mMap = HttpNetUtil.getInstance().getHttpValue();
        mMap.put("badge_id", badge_id);
        RetrofitUtils.instanceApi(false, false).getbadge(HttpNetUtil.createRequestBody(mMap)).subscribe(new Observer<ResposeTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the handle and shows the loading dialog before any result arrives; both
                // onError and onComplete close it.
                disposable = d;
                loadingDialog = LoadingDialogUtils.createLoadingDialog(activity, "领取中...");
                loadingDialog.show();
            }

            @Override
            public void onNext(ResposeTypeBean resposeTypeBean) {
                // Only code "0" counts as success; any other code leaves the dialog open and
                // toasts the server message so the user can tap again.
                if (resposeTypeBean.getCode().equals("0")) {
                    ToastUtils.showShort("领取成功");
                    // Dismissed before the callback runs, so the caller sees the dialog already
                    // closed.
                    dismiss();
                    if (badgesCallback != null) {
                        badgesCallback.onCallback(item, position);
                    }
                } else {
                    ToastUtils.showShort(resposeTypeBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialogUtils.closeDialog(loadingDialog);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtils.closeDialog(loadingDialog);
            }
        });
    }


    /**
     * Optional; when no callback is set, a successful claim still dismisses but notifies no one.
     */
    public void setOnCallbackLister(BadgesCallback badgesCallback) {
        this.badgesCallback = badgesCallback;
    }

    /**
     * Receives the claimed badge and the position given to the constructor, and is called only
     * after a "0" response.
     */
    public interface BadgesCallback {
        void onCallback(BadgeBean bean, int position);
    }
}
