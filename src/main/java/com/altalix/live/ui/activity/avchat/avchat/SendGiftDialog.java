/*
 * Shows a paged gift picker for a chat peer given by yxId, shows the diamond balance, and sends
 * the chosen gift. When the dialog is shown, the presenter is asked for the gift list. showData
 * splits that list into pages of eight and shows each page as a four-column grid. Tapping a gift
 * records its page adapter and its index within that page, and tvSend sends it. A send checks the
 * network, balance and VIP status, resolves the peer uid, builds the custom IM message and asks
 * the presenter to send it. Success or error is passed on to the SendGiftViewCallback.
 */
package com.altalix.live.ui.activity.avchat.avchat;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.altalix.live.R;
import com.altalix.live.base.BaseApplication;
import com.altalix.live.bean.GiftVideoBean;
import com.altalix.live.bean.SendGiftsBean;
import com.altalix.live.dialog.BaseGiftDialog;
import com.altalix.live.dialog.BlankShowDialog;
import com.altalix.live.dialog.MgsRechargeDialog;
import com.altalix.live.presenter.dialog.gift.LiveGiftIPresenter;
import com.altalix.live.presenter.dialog.gift.LiveGiftPresenterImp;
import com.altalix.live.ui.activity.RechargeActivity;
import com.altalix.live.ui.activity.avchat.zdymsg.CustomGiftMsg;
import com.altalix.live.ui.adapter.LiveGiftAdapter;
import com.altalix.live.utils.AppUtils;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.LayoutParamsUtil;
import com.altalix.live.utils.RandomUtils;
import com.altalix.live.utils.RetrofitUtils;
import com.altalix.live.utils.ViewUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 送礼物dialog
 */

public class SendGiftDialog extends BaseGiftDialog
        implements LiveGiftIPresenter.ILiveGiftView<LiveGiftIPresenter.ILiveGiftPresenter> {
    /**
     * Adapter of the page holding the selected gift; read together with currentPosition when
     * sending.
     */
    private LiveGiftAdapter currentAdapter;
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
    private Unbinder unbinder;
    private LiveGiftIPresenter.ILiveGiftPresenter iPresenter;
    /**
     * Message built in sendGift and passed to the callback on success. It stays null until a send
     * has reached createCustomMessage.
     */
    private IMMessage customMessage;
    private SendGiftViewCallback mCallback;
    /**
     * Gift being sent, copied into the GiftBean inside the uid callback.
     */
    private GiftVideoBean.ContentBean.DataBean gifts;
    private BlankShowDialog blankShowDialog;
    /**
     * Peer id read from the arguments; an empty value makes onViewCreated close the dialog.
     */
    private String yxId = "";


    public static SendGiftDialog newInstance(String yxId) {
        SendGiftDialog fragment = new SendGiftDialog();
        Bundle bundle = new Bundle();
        bundle.putString("yxId", yxId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The presenter is built with this view, but iPresenter is assigned only through getPresenter.
     * show and sendGift need it set by then.
     */
    public SendGiftDialog() {
        new LiveGiftPresenterImp(this);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.dialog_live_send_gift;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // With no arguments, yxId keeps its empty default, so the empty check below dismisses the
        // dialog.
        if (getArguments() != null) {
            yxId = getArguments().getString("yxId", "");
        }
        if (ObjectUtils.isEmpty(yxId)) {
            ToastUtils.showLong("该账号异常");
            // dismiss does not return, so the rest of the view setup still runs.
            dismiss();
        }
        int dip3 = SizeUtils.dp2px(3);
        ViewUtils.setMargin(tvSend, dip3, dip3, dip3, dip3);
        initSlidingView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SendGiftDialogStyle);
        // Runs before onViewCreated binds the views, which is why setDiamonds checks tvDiamonds
        // for null.
        updateDiamonds();
    }

    /**
     * One inner list per ViewPager page, each holding at most eight gifts.
     */
    private ArrayList<List<GiftVideoBean.ContentBean.DataBean>> data = new ArrayList<>();

    /**
     * 初始化ViewPager控件
     */
    private void initSlidingView() {
        spvContent.setAdapter(pager);
        // Keeps up to ten pages on each side alive, so page adapters, and the currentAdapter they
        // point to, are not rebuilt while swiping.
        spvContent.setOffscreenPageLimit(10);
        ivClose.setOnClickListener(v -> dismiss());
        tvSend.setOnClickListener(v -> {
            if (currentAdapter == null) return;
            // currentPosition is an index within currentAdapter's page, not within the whole gift
            // list.
            GiftVideoBean.ContentBean.DataBean dataBean = currentAdapter.getItem(currentPosition);
            if (dataBean != null) clickSend(dataBean);
        });
        llCharge.setOnClickListener(v -> clickCharge());
    }


    private void setDiamonds(int money) {
        if (tvDiamonds != null) {
            // MessageFormat groups the number by locale, so 12345 becomes "12,345钻石" where the
            // comma is the grouping mark.
            tvDiamonds.setText(MessageFormat.format("{0}{1}", money, "钻石"));
        }
        UserManager.updateBalance(money);
    }

    /**
     * 设置viewPager 数据
     */
    private void setDataGift(List<GiftVideoBean.ContentBean.DataBean> gift) {
        data.clear();
        // Selection resets to the first gift of the first page each time a new list arrives.
        currentPosition = 0;
        for (int i = 0; i < gift.size(); i++) {
            gift.get(i).setSelected(i == currentPosition);
        }
        if (gift.size() <= 8) {
            data.add(gift);
        } else {
            // For example, 19 gifts give ceil(19/8) = 3 pages holding indices 0–7, 8–15 and 16–18.
            // The last page is cut short at gift.size().
            int page = (int) Math.ceil((double) gift.size() / 8);//页数
            for (int i = 0, index = 0; i < page; i++) {
                if (gift.size() >= index + 8) {
                    // subList returns a view of gift, so selection flags set on page items are the
                    // same objects as in the full list.
                    data.add(gift.subList(index, index + 8));
                } else {
                    data.add(gift.subList(index, gift.size()));
                }
                index += 8;
            }
        }
        // getCount reads data.size(), so the pager redraws with the new page count.
        pager.notifyDataSetChanged();
    }

    // viewPager 适配器
    private PagerAdapter pager = new PagerAdapter() {
        @Override
        public int getCount() {
            return data.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RecyclerView recyclerView = new RecyclerView(container.getContext());
            recyclerView.setLayoutParams(LayoutParamsUtil.newParamsViewGroupMW());
            // Four columns and eight items per page make two rows per page.
            recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), 4));
            LiveGiftAdapter adapter = new LiveGiftAdapter(data.get(position));
            recyclerView.setAdapter(adapter);
            // Page 0 starts as the current adapter, matching the selection set on gift 0 in
            // setDataGift.
            if (position == 0) currentAdapter = adapter;
            adapter.setOnItemClickListener((baseQuickAdapter, view, position1) -> {
                currentPosition = position1;
                // Clears the flags on the previously selected page before switching, so only one
                // gift across all pages stays selected.
                for (int i = 0; i < currentAdapter.getData().size(); i++) {
                    currentAdapter.getData().get(i).setSelected(false);
                }
                currentAdapter.notifyDataSetChanged();
                // The tapped page becomes current, and only the item at position1 on it is marked
                // selected.
                currentAdapter = adapter;
                for (int i = 0; i < currentAdapter.getData().size(); i++) {
                    currentAdapter.getData().get(i).setSelected(position1 == i);
                }
                currentAdapter.notifyDataSetChanged();
            });
            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    };
    private int currentPosition = 0;

    /**
     * 校验发送礼物是否通过
     */
    private boolean validateSend(GiftVideoBean.ContentBean.DataBean dataBean) {
        // Checks run in order: network first, then balance. A failure stops the send and shows
        // either a toast or a recharge dialog that a touch outside does not dismiss.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showLong("无网络");
            return false;
        }
        if (!UserManager.canDiamondsPay(dataBean.getFee())) {
            MgsRechargeDialog dialog = new MgsRechargeDialog(getContext());
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return false;
        }
        return true;
    }

    /**
     * 发送礼物
     */
    private void clickSend(GiftVideoBean.ContentBean.DataBean dataBean) {
        if (!validateSend(dataBean)) return;
        int is_vip = dataBean.getIs_vip();
        // A gift with is_vip 1 needs the user's VIP flag to equal "1". Otherwise the VIP dialog
        // opens with 501 and the gift dialog closes without sending.
        if (is_vip == 1) {
            if (UserManager.isVip().equals("1")) {
                sendGift(dataBean);
            } else {
                ViewUtils.showRechargeVipDialog(getContext(), "此礼物为VIP专属礼物,您当前还不是VIP,是否去开通VIP？", 501);
                dismiss();
            }
        } else {
            sendGift(dataBean);
        }
    }

    private void sendGift(GiftVideoBean.ContentBean.DataBean dataBean) {
        gifts = dataBean;
        // The timestamp and random string are taken once, before the uid lookup, so both nonce
        // computations below use the same inputs.
        long timeStamp = System.currentTimeMillis();
        String rstrd = RandomUtils.rstrd();
        UserManager.getUid(yxId, uid -> {
            // A uid of -1 means the lookup failed, and nothing is sent.
            if (uid == -1) {
                ToastUtils.showLong("发送失败");
                return;
            }
            String nonce = RandomUtils.callNonce(uid, yxId, timeStamp, rstrd);
            SendGiftsBean.MsgDataBean.GiftBean giftBean = new SendGiftsBean.MsgDataBean.GiftBean();
            if (ObjectUtils.isNotEmpty(yxId) && ObjectUtils.isNotEmpty(gifts)) {
                giftBean.setIsSelected(gifts.isSelected());
                giftBean.setPic(gifts.getPic());
                giftBean.setTo_msg("收到礼物");
                giftBean.setFee(gifts.getFee());
                giftBean.setFrom_msg("送出礼物");
                giftBean.setName(gifts.getName());
                giftBean.setId(gifts.getId());
                giftBean.setType(gifts.getId());
                giftBean.setGif(gifts.getGif());
                giftBean.setRstrd(rstrd);
                // The nonce field is left empty; the computed value goes into gift_nonce.
                giftBean.setNonce("");
                giftBean.setGift_nonce(nonce);
                giftBean.setNickname(UserManager.getUser().getNickname());
                giftBean.setPortrait(UserManager.getUserHeadImage());
                giftBean.setUid(UserManager.getUserId());
                giftBean.setAppVersion(String.valueOf(AppUtils.getVersionName(BaseApplication.getContexts())));
                giftBean.setTimeStamp(timeStamp + "");
                // nickname2 and uid2 are filled in whenever this lookup calls back. The message
                // below is built without waiting for it.
                UserManager.getNickName(yxId, (nickname2, uid2) -> {
                    giftBean.setNickname2(nickname2);
                    giftBean.setUid2(uid2);
                });
                try {
                    customMessage = MessageBuilder.createCustomMessage(yxId, SessionTypeEnum.P2P,
                            new CustomGiftMsg(giftBean));
                    // The nonce is computed again from the same uid, yxId, timestamp and random
                    // string used for gift_nonce. Any exception from building or sending is caught
                    // and ignored.
                    iPresenter.sendGift(dataBean.getId(), uid, yxId, RandomUtils.callNonce(uid, yxId, timeStamp, rstrd), "");
                } catch (Exception e) {

                }
            } else {
                ToastUtils.showLong("发送失败");
            }
        });
        // The dialog closes right after the uid lookup is requested, without waiting for its
        // callback or the send result.
        dismiss();
    }

    @Override
    public void showData(List<GiftVideoBean.ContentBean.DataBean> data) {
        setDataGift(data);
        // Shows the cached balance at once; updateDiamonds replaces it with the server value.
        setDiamonds(UserManager.getBalance());
    }

    @Override
    public void showFailData(String text) {
        ToastUtils.showLong(text);
    }

    @Override
    public void showSendGiftsErro(String erroCode) {
        // "7101" opens a BlankShowDialog over the top screen (this dialog is already dismissed),
        // created once and reused; any other code is shown as the toast text. The callback is told
        // of the error in both cases.
        if (erroCode.equals("7101")) {
            if (ObjectUtils.isEmpty(blankShowDialog)) {
                blankShowDialog = new BlankShowDialog(ActivityUtils.getTopActivity());
            }
            blankShowDialog.show();
        } else {
            ToastUtils.showLong(erroCode);
        }
        if (mCallback != null) {
            mCallback.onClickSendErro();
        }
    }

    @Override
    public void onSendGiftsSuccess() {
        if (mCallback != null) {
            // Both callbacks receive the same customMessage built in sendGift. The balance is then
            // fetched again so the shown amount reflects the spend.
            mCallback.onClickSend(customMessage);
            mCallback.onClickSendSuccess(customMessage);
        }
        updateDiamonds();
    }

    private void updateDiamonds() {
        HttpNetUtil mInstance = HttpNetUtil.getInstance();
        // Only a code of "0" with non-empty content updates the balance. Request errors are
        // swallowed, so the last shown value stays.
        RetrofitUtils.instanceApi(false, true).getbalance(HttpNetUtil.createRequestBody(mInstance.getHttpValue()))
                .subscribe(data -> {
                    if (data.getCode().equals("0") && ObjectUtils.isNotEmpty(data.getContent())) {
                        setDiamonds(data.getContent().getBalance());
                    }
                }, t -> {
                });
    }

    private void clickCharge() {
        startActivity(new Intent(getContext(), RechargeActivity.class));
        dismiss();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // The gift list is requested on every show, after the fragment transaction starts.
        super.show(manager, tag);
        iPresenter.giftlist();
    }

    @Override
    public void getPresenter(LiveGiftIPresenter.ILiveGiftPresenter presenter) {
        this.iPresenter = presenter;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setCallback(SendGiftViewCallback mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound views; a later setDiamonds then skips the null tvDiamonds
        // and only updates the stored balance.
        unbinder.unbind();
    }

    /**
     * Listener set by the host through setCallback. Every call site checks it for null, so it is
     * optional.
     */
    public interface SendGiftViewCallback {

        void onClickSendErro();

        void onClickSend(IMMessage message);

        void onClickSendSuccess(IMMessage message);
    }
}
