/*
 * Bottom-sheet dialog for sharing an invitation. It fills the title, description and invitation
 * code from one DataBean and, when that bean has a landing page, draws a QR code for it, passing
 * the R.drawable.icon bitmap as the logo. Taps reach onViewClicked through the ButterKnife
 * binding. Two targets share an image that BitmapUtils.mergeView builds from the bean's portrait
 * and the QR bitmap, one shares the landing page and texts, one copies the link, and the bottom
 * button saves the merged image. The qr field is the shared state that every image action needs;
 * without it they show a toast and stop.
 */
package com.altalix.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.altalix.live.R;
import com.altalix.live.bean.ShareInfoBean;
import com.altalix.live.callback.BitmapListener;
import com.altalix.live.utils.BitmapUtils;
import com.altalix.live.utils.ClipboardUtils;
import com.altalix.live.utils.HttpPostUtils;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.ResourcesUtil;
import com.altalix.live.utils.ViewUtils;
import com.altalix.live.utils.um.UmengShareManger;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ShareDialog extends BottomSheetDialog {
    @BindView(R.id.iv_dialog_close)
    ImageView iv_dialog_close;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;
    @BindView(R.id.tv_invitation_code)
    TextView tv_invitation_code;
    @BindView(R.id.iv_wecaht)
    TextView iv_wecaht;
    @BindView(R.id.iv_pyq)
    TextView iv_pyq;
    @BindView(R.id.iv_qq)
    TextView iv_qq;
    @BindView(R.id.iv_link)
    TextView iv_link;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.ll_contract_layout)
    LinearLayout llContractLayout;
    private Unbinder bind;
    /**
     * Stays null when the landing page is empty, which makes saveBitmap and shareBitmap refuse to
     * run.
     */
    private Bitmap qr;
    /**
     * Bean the dialog was built from; each click reads it again for the landing page, code, share
     * texts and portrait.
     */
    private final ShareInfoBean.ContentBean.DataBean date;
    private final Activity contexts;

    /**
     * Calls the two-argument constructor first so the views are inflated and bound before the
     * title and contract layouts are hidden; with isGift false it behaves exactly like that
     * constructor.
     */
    public ShareDialog(Activity context, ShareInfoBean.ContentBean.DataBean data, boolean isGift) {
        this(context, data);
        if (isGift) {
            ViewUtils.setGone(rlTitleLayout);
            ViewUtils.setGone(llContractLayout);
        }
    }

    public ShareDialog(Activity context, ShareInfoBean.ContentBean.DataBean data) {
        super(context, R.style.Share_Talk_DialogStyle);
        contexts = context;
        date = data;
        initView(data);
    }

    /**
     * Runs from the constructor, before any click. ButterKnife.bind can fill the annotated fields
     * only once the content view is set, and every later method reads those fields.
     */
    private void initView(ShareInfoBean.ContentBean.DataBean data) {
        View view = LayoutInflater.from(contexts).inflate(R.layout.dialog_share, null);
        setContentView(view);
        bind = ButterKnife.bind(this, view);
        Window window = getWindow();
        tv_invitation_code.setText("我的邀请码[" + data.getCode() + "]");
        tv_title.setText(data.getTitle());
        tv_content.setText(data.getDesc());

        String landpage = data.getLandpage();
        // An empty or null landpage skips the QR step, leaving the image view at its layout
        // default and qr null.
        if (ObjectUtils.isNotEmpty(landpage)) {
            // Encodes the landing page at 450 by 450 pixels.
            qr = CodeUtils.createImage(landpage, 450, 450, BitmapFactory.decodeResource(ResourcesUtil.getResources(), R.drawable.icon));
            iv_qr_code.setImageBitmap(qr);
        }
        if (window != null) {
            // Asks for full width and content height, docked at the bottom centre of the screen.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        }
    }

    /**
     * One handler for all six tappable views; it switches on the id of the view that was tapped.
     */
    @OnClick({R.id.iv_dialog_close, R.id.iv_wecaht, R.id.iv_pyq, R.id.iv_qq, R.id.iv_link, R.id.bt_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                dismiss();
                break;
            case R.id.iv_wecaht:
                // Passes the landing page, invitation code, share description and share title
                // straight to the share manager, so unlike the two image targets it works even
                // when qr is null.
                UmengShareManger.share(contexts, SHARE_MEDIA.WEIXIN, date.getLandpage(), date.getCode(), date.getShare_desc(), date.getShare_title());
                break;
            case R.id.iv_pyq:
                shareBitmap(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.iv_qq:
                shareBitmap(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_link:
                copy(date);
                break;
            case R.id.bt_share:
                // saveBitmap finishes its merge in a callback, so shareSuccess is sent as soon as
                // the same qr/date check passes, not after the image has been written.
                saveBitmap();
                if (ObjectUtils.isNotEmpty(qr) && ObjectUtils.isNotEmpty(date)) {
                    HttpPostUtils.shareSuccess();
                }
                break;
        }
    }

    /**
     * Shows a loading dialog, merges the portrait and QR on the top activity, then saves the
     * result. If merging reports an error it saves the bare QR bitmap instead, and both callbacks
     * close the loading dialog.
     */
    private void saveBitmap() {

        if (ObjectUtils.isEmpty(qr) || ObjectUtils.isEmpty(date)) {
            ToastUtils.showShort("保存失败");
            return;
        }

        Dialog loadingDialog = LoadingDialogUtils.createLoadingDialog(contexts, "保存中...");
        loadingDialog.show();
        BitmapUtils.mergeView(ActivityUtils.getTopActivity(), date.getPortrait(), qr, new BitmapListener() {
            @Override
            public void callback(Bitmap bitmap) {
                BitmapUtils.saveBitmap(bitmap);
                LoadingDialogUtils.closeDialog(loadingDialog);
            }

            @Override
            public void erro() {
                BitmapUtils.saveBitmap(qr);
                LoadingDialogUtils.closeDialog(loadingDialog);
            }
        });
    }

    /**
     * Same flow as saveBitmap, but hands the merged bitmap to the given share target, or the bare
     * QR bitmap if merging fails.
     */
    private void shareBitmap(SHARE_MEDIA share) {

        if (ObjectUtils.isEmpty(qr) || ObjectUtils.isEmpty(date)) {
            ToastUtils.showShort("分享失败");
            return;
        }
        Dialog loadingDialog = LoadingDialogUtils.createLoadingDialog(contexts, "生成中...");
        loadingDialog.show();

        BitmapUtils.mergeView(ActivityUtils.getTopActivity(), date.getPortrait(), qr, new BitmapListener() {
            @Override
            public void callback(Bitmap bitmap) {
                UmengShareManger.share(contexts, share, bitmap);
                LoadingDialogUtils.closeDialog(loadingDialog);
            }

            @Override
            public void erro() {
                UmengShareManger.share(contexts, share, qr);
                LoadingDialogUtils.closeDialog(loadingDialog);
            }
        });
    }

    /**
     * 复制
     */
    private void copy(ShareInfoBean.ContentBean.DataBean data) {

        // Nothing happens, not even a toast, when the bean or its landing page is empty; otherwise
        // a fixed prefix plus the link goes to the clipboard.
        if (ObjectUtils.isNotEmpty(data) && ObjectUtils.isNotEmpty(data.getLandpage())) {
            ClipboardUtils.copyText("潮流一对一,主播任你选  " + data.getLandpage());
            ToastUtils.showShort("已复制链接到粘贴板");
        }
    }
}
