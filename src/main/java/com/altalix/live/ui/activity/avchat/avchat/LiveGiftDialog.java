/*
 * A gift picker dialog that loads a gift list, shows it as swipeable pages of four-column grids,
 * and sends the chosen gift either in a live room or in a private chat. The presenter built in the
 * constructor is stored only through getPresenter, and show() relies on it to request the live or
 * private gift list. The presenter then calls showData, which splits the list into pages of eight
 * and shows the balance. Tapping send checks mute state, network, balance and VIP rules, then
 * builds a custom IM gift message and asks the presenter to charge the gift. Success or failure
 * comes back through onSendGiftsSuccess or showSendGiftsErro, which forward the stored message to
 * the caller's callback and refresh the balance.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.altalix.live.dialog.MgsRechargeDialog;
import com.altalix.live.presenter.dialog.gift.LiveGiftIPresenter;
import com.altalix.live.presenter.dialog.gift.LiveGiftPresenterImp;
import com.altalix.live.ui.activity.RechargeActivity;
import com.altalix.live.ui.activity.avchat.video.LiveInfo;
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

import okhttp3.RequestBody;

/**
 * Acts as its own presenter view, so gift list and send results arrive through the overridden view
 * methods below.
 */
public class LiveGiftDialog extends BaseGiftDialog implements
        LiveGiftIPresenter.ILiveGiftView<LiveGiftIPresenter.ILiveGiftPresenter> {

    private Unbinder unbinder;
    /**
     * Adapter of the page that holds the current selection. It is set to page 0's adapter when
     * that page is built and replaced on each item tap, and the send button reads currentPosition
     * from it.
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
    @BindView(R.id.ll_gift_recharge)
    LinearLayout ll_gift_recharge;
    @BindView(R.id.tv_gift_recharge)
    TextView tv_gift_recharge;
    /**
     * Pages of gifts, each holding at most eight items. The pages are subList views over the list
     * passed to setDataGift, so selection flags set through a page change the original beans.
     */
    private ArrayList<List<GiftVideoBean.ContentBean.DataBean>> data = new ArrayList<>();
    private LiveGiftIPresenter.ILiveGiftPresenter iPresenter;
    //当前选中礼物的位置
    private int currentPosition = 0;
    /**
     * Holds only the most recent send; onSendGiftsSuccess hands this message to the callback.
     */
    private IMMessage customMessage;
    private SendGiftViewCallback mCallback;
    private boolean isMuted; //true  主播已禁言

    private boolean isLive = false;

    private boolean isAudience = true;

    /**
     * The no-argument constructor leaves isLive false and isAudience true, so the dialog follows
     * the private-chat paths.
     */
    public LiveGiftDialog() {
        super();
        // The presenter instance is not kept here; iPresenter is assigned only in getPresenter.
        new LiveGiftPresenterImp(this);
    }

    /**
     * @param isLive     true 直播，false 私聊
     * @param isAudience true：观众，false：主播
     */
    public LiveGiftDialog(boolean isLive, boolean isAudience) {
        super();
        this.isLive = isLive;
        this.isAudience = isAudience;
        new LiveGiftPresenterImp(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The balance fetch starts before any view is bound, which is why setDiamonds checks
        // tvDiamonds for null.
        updateDiamonds();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, because init and its listeners use the bound views; the
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        init();
    }

    private void init() {
        int dp = SizeUtils.dp2px(3);
        ViewUtils.setMargin(tvSend, dp, dp, dp, dp);
        initSlidingView();
        // Chooses the header. A live-room viewer gets the recharge row and a prompt to pick a
        // gift, while a host gets the row hidden and a received-gifts label.
        if (isLive) {//直播间礼物
            if (isAudience) {//观众
                ll_gift_recharge.setVisibility(View.VISIBLE);
                tv_gift_recharge.setText("请选择要打赏的礼物");
            } else {//主播
                ll_gift_recharge.setVisibility(View.GONE);
                tv_gift_recharge.setText("我收到的礼物");
            }
        } else {//私聊送礼物
            // In private chat, when the chatter's getIsSeekChat value equals this fixed code, the
            // header depends on whether that chatter is the current user. Otherwise it depends on
            // LiveInfo.isAnswer, where the non-answering side sees the recharge row.
            if (LiveInfo.getInstance().getChattersUser().getIsSeekChat().equals("444444")) {
                if (LiveInfo.getInstance().getChattersUser().getUserId() == UserManager.getUserId()) {
                    ll_gift_recharge.setVisibility(View.GONE);
                    tv_gift_recharge.setText("我收到的礼物");
                } else {
                    ll_gift_recharge.setVisibility(View.VISIBLE);
                    tv_gift_recharge.setText("请选择要打赏的礼物");
                }
            } else {
                if (!LiveInfo.getInstance().isAnswer()) {
                    ll_gift_recharge.setVisibility(View.VISIBLE);
                    tv_gift_recharge.setText("请选择要打赏的礼物");
                } else {
                    ll_gift_recharge.setVisibility(View.GONE);
                    tv_gift_recharge.setText("我收到的礼物");
                }
            }
        }
    }

    private void initSlidingView() {
        spvContent.setAdapter(pager);
        // Keeps up to ten pages on each side alive, so their RecyclerViews and adapters are not
        // rebuilt by instantiateItem while swiping.
        spvContent.setOffscreenPageLimit(10);

        ivClose.setOnClickListener(v -> {
            dismiss();
        });

        // Nothing is sent until a page has been instantiated (currentAdapter set), and a null item
        // at currentPosition is ignored.
        tvSend.setOnClickListener(v -> {
            if (currentAdapter != null) {
                GiftVideoBean.ContentBean.DataBean dataBean = currentAdapter.getItem(currentPosition);
                if (dataBean != null) {
                    clickSend(dataBean);
                }
            }
        });

        llCharge.setOnClickListener(v -> {
            clickCharge();
        });

    }

    /**
     * Updates both the label and the balance cached in UserManager. MessageFormat groups digits,
     * so a balance of 1200 shows as "1,200钻石".
     */
    private void setDiamonds(int diamondsInt) {
        if (tvDiamonds != null) {
            tvDiamonds.setText(MessageFormat.format("{0}{1}", diamondsInt, "钻石"));
        }
        UserManager.updateBalance(diamondsInt);
    }

    /**
     * Rebuilds the pages from a fresh list and marks only the first gift as selected, matching
     * currentPosition 0.
     */
    private void setDataGift(List<GiftVideoBean.ContentBean.DataBean> giftListBeans) {
        data.clear();
        currentPosition = 0;

        for (int i = 0; i < giftListBeans.size(); i++) {
            giftListBeans.get(i).setSelected(i == currentPosition);
        }

        // Eight or fewer gifts fit on one page. An empty list also lands here and yields a single
        // empty page.
        if (giftListBeans.size() <= 8) {
            data.add(giftListBeans);
        } else {
            int arrowCount = 8;
            // Page count rounds up; for example, 19 gifts give ceil(19 / 8.0) = 3 pages.
            int size = (int) Math.ceil(giftListBeans.size() / (double) arrowCount);
            int index = 0;
            for (int i = 0; i < size; i++) {
                int indexNext = index + arrowCount;
                List<GiftVideoBean.ContentBean.DataBean> next;
                // Full pages take eight items and the last page takes the remainder. For 19 gifts
                // the ranges are [0,8), [8,16) and [16,19).
                if (giftListBeans.size() >= indexNext) {
                    next = giftListBeans.subList(index, indexNext);
                } else {
                    next = giftListBeans.subList(index, giftListBeans.size());
                }
                data.add(next);
                index = indexNext;
            }
        }
        pager.notifyDataSetChanged();
    }

    /**
     * Network is checked before balance. When the gift fee exceeds what UserManager allows, a
     * recharge dialog opens that ignores outside touches, and this dialog stays open.
     */
    private boolean validateSend(GiftVideoBean.ContentBean.DataBean dataBean) {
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
     * Checks run in a fixed order: mute, then network and balance, then VIP. Each failed check
     * stops the send without dismissing, except the VIP prompt.
     */
    private void clickSend(final GiftVideoBean.ContentBean.DataBean dataBean) {

        if (isMuted) {
            ToastUtils.showLong("已被主播禁言无法发送礼物");
            return;
        }

        if (!validateSend(dataBean)) {
            return;
        }

        // A gift flagged 1 is VIP-only. A non-VIP user gets the VIP prompt and the gift dialog
        // closes without sending.
        if (dataBean.getIs_vip() == 1) {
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

    /**
     * 发送礼物
     */
    private void sendGift(GiftVideoBean.ContentBean.DataBean dataBean) {
        // The same time and rstrd values feed both the gift nonce and the message fields, so both
        // sides see matching values.
        long time = System.currentTimeMillis();
        String rstrd = RandomUtils.rstrd();
        SendGiftsBean.MsgDataBean.GiftBean msgCustomCommissionBean = new SendGiftsBean.MsgDataBean.GiftBean();
        // Live-room send: the gift nonce is derived from the room's cached uid and account, and
        // the request charges one gift to the room uid along with the room nonce.
        if (isLive) {
//            直播间送礼
            String nonceSystem = RandomUtils.callNonce(UserManager.getLiveRoomCacheBean().getUid(), UserManager.getLiveRoomCacheBean().getAccunt(), time, rstrd);
            msgCustomCommissionBean.setIsSelected(dataBean.isSelected());
            msgCustomCommissionBean.setPic(dataBean.getPic());
            msgCustomCommissionBean.setTo_msg("收到礼物");
            msgCustomCommissionBean.setFee(dataBean.getFee());
            msgCustomCommissionBean.setFrom_msg("送出礼物");
            msgCustomCommissionBean.setGif(dataBean.getGif());
            msgCustomCommissionBean.setType(dataBean.getId());
            msgCustomCommissionBean.setName(dataBean.getName());
            msgCustomCommissionBean.setId(dataBean.getId());
            msgCustomCommissionBean.setRstrd(rstrd);
            msgCustomCommissionBean.setNonce(LiveInfo.getInstance().getNonce());
            msgCustomCommissionBean.setGift_nonce(nonceSystem);
            msgCustomCommissionBean.setNickname(UserManager.getUser().getNickname());
            msgCustomCommissionBean.setPortrait(UserManager.getUserHeadImage());
            msgCustomCommissionBean.setUid(UserManager.getUserId());
            msgCustomCommissionBean.setAppVersion(String.valueOf(AppUtils.getVersionName(BaseApplication.getContexts())));
            msgCustomCommissionBean.setTimeStamp("" + time);
            customMessage = MessageBuilder.createCustomMessage("yxId", SessionTypeEnum.P2P, new CustomGiftMsg(msgCustomCommissionBean));
            iPresenter.sendLiveGift(dataBean.getId(), UserManager.getLiveRoomCacheBean().getUid(), 1, nonceSystem, UserManager.getLiveRoomCacheBean().getNonce());

        } else {
//            私聊通知
            String yxId = LiveInfo.getInstance().getAccId();
            String nonce = RandomUtils.callNonce(LiveInfo.getInstance().getUserId(), LiveInfo.getInstance().getAccId(), time, rstrd);
            if (ObjectUtils.isNotEmpty(yxId) && ObjectUtils.isNotEmpty(dataBean)) {
                msgCustomCommissionBean.setIsSelected(dataBean.isSelected());
                msgCustomCommissionBean.setPic(dataBean.getPic());
                msgCustomCommissionBean.setTo_msg("收到礼物");
                msgCustomCommissionBean.setFee(dataBean.getFee());//虚拟币
                msgCustomCommissionBean.setFrom_msg("送出礼物");
                msgCustomCommissionBean.setGif(dataBean.getGif());
                msgCustomCommissionBean.setType(dataBean.getId());
                msgCustomCommissionBean.setName(dataBean.getName());
                msgCustomCommissionBean.setId(dataBean.getId());
                msgCustomCommissionBean.setRstrd(rstrd);
                msgCustomCommissionBean.setGift_nonce(nonce);
                msgCustomCommissionBean.setNickname(UserManager.getUser().getNickname());
                msgCustomCommissionBean.setPortrait(UserManager.getUserHeadImage());
                msgCustomCommissionBean.setUid(UserManager.getUserId());
                msgCustomCommissionBean.setAppVersion(String.valueOf(AppUtils.getVersionName(BaseApplication.getContexts())));
                msgCustomCommissionBean.setTimeStamp("" + time);
                msgCustomCommissionBean.setNonce(LiveInfo.getInstance().getNonce());

                // The lookup callback writes the recipient's nickname and uid into the same bean
                // that the message is built from.
                UserManager.getNickName(LiveInfo.getInstance().getAccId(), (nickName, uid) -> {
                    msgCustomCommissionBean.setNickname2(nickName);
                    msgCustomCommissionBean.setUid2(uid);
                });

                // Exceptions thrown while building the message or issuing the request are caught
                // here, and the dialog still closes below.
                try {
                    customMessage = MessageBuilder.createCustomMessage(yxId, SessionTypeEnum.P2P, new CustomGiftMsg(msgCustomCommissionBean));
                    iPresenter.sendGift(dataBean.getId(), LiveInfo.getInstance().getUserId(), LiveInfo.getInstance().getAccId(), nonce, LiveInfo.getInstance().getNonce());
                } catch (Exception e) {
                }
            } else {
                ToastUtils.showLong("发送失败");
            }
        }

        // The dialog closes as soon as the request is issued, so the presenter's result arrives
        // after dismissal. Those handlers therefore only toast, notify mCallback and refresh the
        // balance.
        dismiss();
    }

    /**
     * 礼物加载成功
     */
    @Override
    public void showData(List<GiftVideoBean.ContentBean.DataBean> list) {
        // Shows the balance cached in UserManager until the fetch started in onCreate updates it.
        setDataGift(list);
        setDiamonds(UserManager.getBalance());
    }

    /**
     * 礼物加载错误
     */
    @Override
    public void showFailData(String erro) {
        ToastUtils.showLong(erro);
    }

    @Override
    public void showSendGiftsErro(String erro) {
        ToastUtils.showLong(erro);
        if (mCallback != null) {
            mCallback.onClickSendErro();
        }
    }

    /**
     * 发送礼物成功
     */
    @Override
    public void onSendGiftsSuccess() {
        // The same stored message goes to both callback methods, and the balance is fetched again
        // to reflect the charge.
        if (mCallback != null) {
            mCallback.onClickSend(customMessage);
            mCallback.onClickSendSuccess(customMessage);
        }
        updateDiamonds();
    }

    /**
     * 获取Presenter
     */
    @Override
    public void getPresenter(LiveGiftIPresenter.ILiveGiftPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    /**
     * Each page is a new RecyclerView with a four-column grid, so a full page of eight gifts shows
     * as two rows.
     */
    private PagerAdapter pager = new PagerAdapter() {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RecyclerView view = new RecyclerView(container.getContext());
            view.setLayoutParams(LayoutParamsUtil.newParamsViewGroupMW());
            view.setLayoutManager(new GridLayoutManager(container.getContext(), 4));
            LiveGiftAdapter adapter = new LiveGiftAdapter(data.get(position));
            view.setAdapter(adapter);
            // The first page's adapter is the default target for send until the user taps a gift.
            if (position == 0) {
                currentAdapter = adapter;
            }
            // A tap first clears every flag on the previously selected page, which may be a
            // different page, then makes this page current and selects only the tapped item.
            adapter.setOnItemClickListener((adapter1, view1, position1) -> {
                currentPosition = position1;

                //清除上一个
                for (int i = 0; i < currentAdapter.getData().size(); i++) {
                    currentAdapter.getData().get(i).setSelected(false);
                }
                currentAdapter.notifyDataSetChanged();

                //刷新
                currentAdapter = adapter;
                for (int i = 0; i < currentAdapter.getData().size(); i++) {
                    currentAdapter.getData().get(i).setSelected(position1 == i);
                }
                currentAdapter.notifyDataSetChanged();
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the page view drops its adapter; a later instantiateItem builds a new one
            // from the same page list.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    };

    /**
     * Closes the gift dialog before opening the recharge screen.
     */
    private void clickCharge() {
        dismiss();
        startActivity(new Intent(getContext(), RechargeActivity.class));
    }

    public void setCallback(SendGiftViewCallback callback) {
        this.mCallback = callback;
    }

    /**
     * The flag is checked only when send is tapped.
     */
    public void setMuted(boolean muted) {
        isMuted = muted;
    }

    /**
     * Posts the common request values to getbalance and updates the label only when the code is
     * "0" and content is present; errors are ignored.
     */
    private void updateDiamonds() {
        java.util.Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        RequestBody requestBodys = HttpNetUtil.createRequestBody(httpValue);
        RetrofitUtils.instanceApi(false, true)
                .getbalance(requestBodys)
                .subscribe(getbalanceResponse -> {
                    if (getbalanceResponse.getCode().equals("0") && ObjectUtils.isNotEmpty(getbalanceResponse.getContent())) {
                        setDiamonds(getbalanceResponse.getContent().getBalance());
                    }
                }, throwable -> {
                });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.dialog_live_send_gift;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        if (isLive) {
            iPresenter.liveGiftlist();
        } else {
            iPresenter.giftlist();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field, so later code that touches them, such as setDiamonds, has
        // to handle null.
        unbinder.unbind();
    }

    /**
     * Implemented by the screen that opens the dialog to receive the sent gift message or a send
     * error.
     */
    public interface SendGiftViewCallback {
        void onClickSend(IMMessage imMessage);

        void onClickSendErro();

        void onClickSendSuccess(IMMessage imMessage);

    }

}
