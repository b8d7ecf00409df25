/*
 * Runs a one-to-one chat screen built on the NIM messaging SDK, a presenter for server checks, and
 * a message list adapter. Startup reads the peer's IM account from the "yxId" extra, looks up that
 * user, asks the presenter for the peer's fee settings, and then builds the list, input box and
 * panels. A text is shown locally first and checked by the server through sendmsg;
 * onSendMsgSuccess then sends it through the SDK, and the SDK callbacks update the status of the
 * last list item. Voice and video calls go the same way: sendVideo asks the server, and
 * callVideoOrAudio opens the call screen. The fields imMessage, rstrd, time and giftNonce carry
 * state between these steps, and other must be loaded before sending or calling.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.CallVideoBean;
import com.altalix.live.bean.CheckReason;
import com.altalix.live.bean.EmojiListBean;
import com.altalix.live.bean.MsgContentBean;
import com.altalix.live.bean.SendMsgBean;
import com.altalix.live.bean.UserPerfeeBean;
import com.altalix.live.dialog.BlankShowDialog;
import com.altalix.live.dialog.MgsRechargeDialog;
import com.altalix.live.dialog.MsgTipDialog;
import com.altalix.live.dialog.ValidTimeDialog;
import com.altalix.live.presenter.activity.sysmsg.SysMsgPresenter;
import com.altalix.live.presenter.activity.sysmsg.SysMsgPresenterImp;
import com.altalix.live.ui.activity.avchat.audio.AvCallAudioActivity;
import com.altalix.live.ui.activity.avchat.avchat.AvChatUserBean;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.avchat.SendGiftDialog;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.video.AVChatCallActivity;
import com.altalix.live.ui.activity.avchat.video.LiveInfo;
import com.altalix.live.ui.activity.emoji.EmojiFragment;
import com.altalix.live.ui.adapter.P2PWeChatContentAdapter;
import com.altalix.live.ui.adapter.ViewPagerAdapter;
import com.altalix.live.utils.ActivitySoftInput;
import com.altalix.live.utils.CallAVPermissionUtils;
import com.altalix.live.utils.EdittextUtils;
import com.altalix.live.utils.HttpPostUtils;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.MsgDecryptUtils;
import com.altalix.live.utils.RandomUtils;
import com.altalix.live.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SysMsgActivity extends BaseActivity implements SysMsgPresenter.ISysMsgView<SysMsgPresenter.ISysMsgPresenter>, BaseQuickAdapter.OnItemChildLongClickListener, P2PWeChatContentAdapter.OnHeadImageClick, View.OnFocusChangeListener {
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.iv_title_right)
    ImageView iv_title_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_recyclerView)
    RecyclerView mRecyclerView;
    private P2PWeChatContentAdapter mP2PWeChatContentAdapter;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.iv_show_expression)
    ImageView iv_show_expression;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.emojiPoint)
    LinearLayout emojiPoint;
    @BindView(R.id.emojiViewLayout)
    LinearLayout emojiViewLayout;
    @BindView(R.id.emojiVp)
    ViewPager emojiVp;
    @BindView(R.id.tv_gifts)
    TextView tv_gifts;
    @BindView(R.id.tv_audio)
    TextView tv_audio;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Counts toggles of the emoji panel, which is shown while the count is odd; the more panel,
     * the list touch handler and the expression button all increase it.
     */
    private int tag = 0;
    /**
     * Toggle count for the more panel (gifts, audio, video), shown while odd; it is raised
     * together with tag on every toggle path.
     */
    private int tag_more = 0;
    private List<ImageView> mPagerList = new ArrayList<>();
    private SysMsgPresenter.ISysMsgPresenter iPresenter;
    private List<Fragment> mFragment = new ArrayList<>();
    /**
     * The message currently shown as being sent; the send callbacks set the status of this object
     * and then redraw the last list row.
     */
    private IMMessage imMessage;
    private AvChatUserBean anchorUser;
    private AvChatUserBean chattersUser;
    private String otherUser;
    private BlankShowDialog blankShowDialog;
    /**
     * Random string and timestamp saved by sendTextMsg so that sendMsg(int, IMMessage, String) can
     * build the final SDK message later with the same values.
     */
    private String rstrd;
    private long time;
    private IMMessage newMessage;
    private SendGiftDialog mGiftDialog;
    /**
     * Raw screen position of the latest touch, recorded in dispatchTouchEvent and used to place
     * the delete popup on long press.
     */
    private int rawX;
    private int rawY;
    private String giftNonce;
    /**
     * Call kind ("audio" or "video") stored by sendVideo, because onAnchorCallVideoSuccess serves
     * both kinds and must know which screen to open.
     */
    private String callType;
    private TextView textView;
    /**
     * Peer fee and profile data from onUserPerfeeSuccess; while it is null, sendVideo returns at
     * once and sendMsg() only shows a toast.
     */
    private UserPerfeeBean.ContentBean.DataBean other;
    private Dialog loadingDialog;
    /**
     * True only for the first history load, so the list jumps to the newest message once and stays
     * where it is after pull-to-refresh.
     */
    private boolean isFirst;
    /**
     * Number of history messages fetched; each pull-to-refresh adds 20 and reloads the whole list.
     */
    private int pageSize = 20;

    /**
     * Receives pushed messages from the SDK. It keeps only text, avchat and custom types, and it
     * appends a message as a left-side bubble only when its session id equals otherUser. It does
     * nothing while otherUser is empty, which is the case when the activity opened without a
     * "yxId".
     */
    Observer<List<IMMessage>> incomingMessageObserver = messages -> {
        if (ObjectUtils.isEmpty(otherUser)) return;
        for (IMMessage message : messages) {
            if (message.getMsgType() == MsgTypeEnum.text || message.getMsgType() == MsgTypeEnum.avchat || message.getMsgType() == MsgTypeEnum.custom) {
                UserManager.getIMUser(otherUser, bean -> {
                    if (mP2PWeChatContentAdapter != null && message.getSessionId().equals(otherUser)) {
                        mP2PWeChatContentAdapter.addData(new MsgContentBean(MsgContentBean.LEFT, message, bean.getPortrait(), bean.getUid()));
                        mP2PWeChatContentAdapter.notifyDataSetChanged();
                        initTop();
                    }
                });
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both registrations happen before the "yxId" check, so they also exist on the
        // early-return path, and onDestroy always removes them.
        EventBus.getDefault().register(this);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
        // iPresenter is assigned only through getPresenter; the user lookup below calls
        // iPresenter.userperfee.
        new SysMsgPresenterImp(this);
        String stringExtra = getIntent().getStringExtra("yxId");
        if (ObjectUtils.isEmpty(stringExtra)) {
            ToastUtils.showShort("该用户存在异常,不能进行聊天");
            return;
        }
        otherUser = stringExtra;
        isFirst = true;
        // The view setup runs inside the async user lookup, so the list adapter stays null until
        // it completes; getHistory and several callbacks skip their work while it is null. The
        // et_content null check is repeated in every lookup callback that touches views.
        UserManager.getIMUser(otherUser, bean -> {
            if (et_content == null) return;
            iPresenter.userperfee(bean.getUid());
            IMHelper.getMsgService()
                    .setChattingAccount(otherUser, SessionTypeEnum.P2P);
            initView();
        });
    }

    private void initEdtext() {
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the visibility of the send button changes here; the list is not touched.
                if (ObjectUtils.isEmpty(tv_send) || ObjectUtils.isEmpty(iv_more)) {
                    return;
                }
                // Empty text shows the more button and hides send; any character, even a space,
                // switches them, while the send handler itself checks the trimmed text.
                if (s.toString().equals("")) {
                    tv_send.setVisibility(View.GONE);
                    iv_more.setVisibility(View.VISIBLE);
                } else {
                    tv_send.setVisibility(View.VISIBLE);
                    iv_more.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private long lastTime = 0;

    /**
     * Returns true when it is called less than 1000 ms after its previous call, and records every
     * call, including a blocked one. Example: taps at 0, 500 and 1800 ms return false, true and
     * false, since 1800 − 500 = 1300 is not below 1000.
     */
    public boolean block() {
        long curTime = System.currentTimeMillis();
        boolean fast = (curTime - lastTime) < 1000;
        lastTime = curTime;
        return fast;
    }

    private void initView() {
        // Returns without setup if the title view is missing, leaving the adapter null.
        if (ObjectUtils.isEmpty(iv_title_right)) {
            return;
        }
        iv_title_right.setVisibility(View.VISIBLE);
        // The tip view is inflated without a parent and never added here; only its TextView is
        // kept, and callVideoOrAudio and onUserPerfeeSuccess treat it being non-null as a sign
        // that setup has run.
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_chat_tip, null);
        textView = inflate.findViewById(R.id.tv_chat_msg_tip);
        UserManager.getIMUser(otherUser, bean -> {
            if (ObjectUtils.isEmpty(tv_title)) {
                return;
            }
            tv_title.setText(bean.getNickname());
        });

        mP2PWeChatContentAdapter = new P2PWeChatContentAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ContextUtil.getContext()));
        textView.setVisibility(View.GONE);
        mRecyclerView.setAdapter(mP2PWeChatContentAdapter);
        // The activity handles focus, header image clicks and long clicks on bubbles through the
        // interfaces it implements.
        et_content.setOnFocusChangeListener(this);
        mRecyclerView.scrollToPosition(mP2PWeChatContentAdapter.getItemCount() - 1);
        mP2PWeChatContentAdapter.setOnHeadImageClick(this);
        mP2PWeChatContentAdapter.setOnItemChildLongClickListener(this);
        hindSoftInput();
        initRefresh();
        initEdtext();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the title in case the peer's nickname changed while the screen was stopped.
        UserManager.getIMUser(otherUser, bean -> {
            if (ObjectUtils.isEmpty(tv_title)) {
                return;
            }
            tv_title.setText(bean.getNickname());
        });
    }

    private void sendVideo(String calls) {
        // With no fee data there is no uid or accid to call, so the tap is ignored.
        if (other == null) return;
        callType = calls;
        // Anchors may place calls only as VIP and pay nothing up front. Other users need a balance
        // of at least the video per-payment price, which is checked for audio calls too.
        if (UserManager.isAnchor() == 1) {
            if (UserManager.isVip().equals("1")) {
                long time = System.currentTimeMillis();
                String rstrd = RandomUtils.rstrd();
                // Both call-party records and the nonce are built from the same time and rstrd, so
                // the server request and LiveInfo get nonces made from the same inputs.
                anchorUser = UserManager.createCallAnchorsUser(other.getUid(), time, rstrd);
                chattersUser = UserManager.createCallChattersUser(other, time, rstrd);
                if (calls.equals("audio")) {
                    iPresenter.anchorcallaudio(other.getUid(), other.getYx_accid(), RandomUtils.callNonce(other.getUid(), other.getYx_accid(), time, rstrd));
                } else {
                    iPresenter.anchorcallvideo(other.getUid(), other.getYx_accid(), RandomUtils.callNonce(other.getUid(), other.getYx_accid(), time, rstrd));
                }
                LiveInfo.getInstance().setNonce(RandomUtils.callNonce(other.getUid(), other.getYx_accid(), time, rstrd));
            } else {
                ViewUtils.showRechargeVipDialog(this, "主动拨打电话为VIP专属功能,您当前还不是VIP,是否去开通VIP？", 3);
            }
        } else {
            // Always true here, since other was checked for null at the top; the toast branch is
            // kept as a fallback.
            if (ObjectUtils.isNotEmpty(other)) {
                if (UserManager.getBalance() >= other.getVideo_per_pay()) {
                    long time = System.currentTimeMillis();
                    String rstrd = RandomUtils.rstrd();
                    anchorUser = UserManager.createAnchorsUser(other, time, rstrd);
                    chattersUser = UserManager.createChattersUser(other, time, rstrd);
                    if (calls.equals("audio")) {
                        iPresenter.callaudio(other.getUid(), other.getYx_accid(), RandomUtils.callNonce(other.getUid(), other.getYx_accid(), time, rstrd));
                    } else {
                        iPresenter.callvideo(other.getUid(), other.getYx_accid(), RandomUtils.callNonce(other.getUid(), other.getYx_accid(), time, rstrd));
                    }
                    LiveInfo.getInstance().setNonce(RandomUtils.callNonce(other.getUid(), other.getYx_accid(), time, rstrd));
                } else {
                    MgsRechargeDialog dialog = new MgsRechargeDialog(this);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            } else {
                ToastUtils.showShort("当前网速较差,请重试");
            }
        }
    }

    @OnClick({R.id.iv_title_back, R.id.iv_title_right, R.id.iv_show_expression, R.id.iv_more, R.id.tv_send, R.id.tv_gifts, R.id.tv_audio, R.id.tv_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_right:
                // Opens the peer's profile after resolving their uid from the IM account.
                UserManager.getIMUser(otherUser, bean -> {
                    if (et_content == null) return;
                    startActivity(new Intent(this, UserDetailsActivity.class).putExtra("uid", bean.getUid()));
                });
                break;
            case R.id.iv_show_expression:
                // Raises both counters and hides the more panel; from tag 0 the first tap makes it
                // 1 and shows emoji, the next makes it 2 and hides it.
                tag++;
                tag_more++;
                ll_more.setVisibility(View.GONE);
                emojiViewLayout.setVisibility(tag % 2 == 1 ? View.VISIBLE : View.GONE);
                ActivitySoftInput.hindSoftInput(this);
                // Rebuilds the emoji pages and dots on every tap, even when the panel is being
                // hidden.
                showEmoji();
                et_content.clearFocus();
                break;
            case R.id.iv_more:
                tag_more++;
                tag++;
                emojiViewLayout.setVisibility(View.GONE);
                ll_more.setVisibility(tag_more % 2 == 1 ? View.VISIBLE : View.GONE);
                ActivitySoftInput.hindSoftInput(this);
                et_content.clearFocus();
                break;
            case R.id.tv_send:
                // Trimmed text is checked, so input of only spaces is refused with a toast.
                if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    ToastUtils.showShort("请输入发送内容");
                    return;
                }
                sendMsg();
                break;
            case R.id.tv_gifts:
                // Ignores a second gift tap within one second so the dialog is not opened twice.
                if (!block()) {
                    getGiftDialog().show(getSupportFragmentManager(), "gift");
                }
                break;
            case R.id.tv_audio:
                // The call is placed only from the permission helper's callback.
                CallAVPermissionUtils.initPermissions(() -> sendVideo("audio"));
                break;
            case R.id.tv_video:
                CallAVPermissionUtils.initPermissions(() -> sendVideo("video"));
                break;
        }
    }

    /**
     * Creates the gift dialog once per activity but sets a new callback on every call. The
     * callback keeps the message from onClickSend so that a later error can mark that same message
     * as failed.
     */
    protected SendGiftDialog getGiftDialog() {
        if (mGiftDialog == null) {
            mGiftDialog = SendGiftDialog.newInstance(otherUser);
        }
        mGiftDialog.setCallback(new SendGiftDialog.SendGiftViewCallback() {
            private IMMessage imMessages;

            @Override
            public void onClickSend(IMMessage imMessage) {
                // The gift appears at once as a right-side bubble with status 0, before the SDK
                // send.
                imMessages = imMessage;
                imMessages.setStatus(MsgStatusEnum.statusOfValue(0));
                mP2PWeChatContentAdapter.addData(new MsgContentBean(MsgContentBean.RIGHT, imMessage, UserManager.getUserHeadImage(), UserManager.getUserId()));
                initTop();
            }

            @Override
            public void onClickSendSuccess(IMMessage imMessage) {
                // Type 0 makes sendSDKIMMessage store this gift as imMessage, so the SDK result
                // updates the gift bubble and no text fee is deducted.
                sendMsg(0, imMessage, null);
            }

            @Override
            public void onClickSendErro() {
                imMessages.setStatus(MsgStatusEnum.statusOfValue(2));
                // Assumes the gift is still the last row of the list.
                mP2PWeChatContentAdapter.notifyItemChanged(mP2PWeChatContentAdapter.getItemCount() - 1);
            }
        });
        return mGiftDialog;
    }

    /**
     * Puts the last message at the top of the viewport with zero offset; it relies on the layout
     * manager being the LinearLayoutManager set in initView().
     */
    private void initTop() {
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset
                (mP2PWeChatContentAdapter.getData().size() - 1, 0);
    }

    private void sendMsg() {
        try {
            // A non-zero prohibit value on the current user shows the restriction dialog instead
            // of sending.
            if (UserManager.getUserBean().getProhibit() != 0) {
                validTimeDialog(UserManager.getUserBean().getProhibit(), UserManager.getUserBean().getMsg(), UserManager.getUserBean().getValid_time());
            } else {
                // Fee data is needed before sending; without it the user gets a slow-network
                // toast.
                if (ObjectUtils.isNotEmpty(other)) {
                    showTipDialog();
                } else {
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("当前网速不佳,请稍后再试...");
                }
            }
        } catch (Exception e) {
        }
    }

    private void showTipDialog() {
        // Only a non-anchor who is not VIP and whose tip flag from UserManager.getTips() is false
        // sees MsgTipDialog first, and the send then waits for that dialog's callback. Everyone
        // else sends at once.
        if (UserManager.isAnchor() != 1) {
            if (!UserManager.isVip().equals("1")) {
                if (!UserManager.getTips()) {
                    MsgTipDialog msgTipDialog = new MsgTipDialog(this, other);
                    msgTipDialog.show();
                    msgTipDialog.setSysMsgManger(() -> sendTextMsg());
                } else {
                    sendTextMsg();
                }
            } else {
                sendTextMsg();
            }
        } else {
            sendTextMsg();
        }
    }

    private void sendTextMsg() {
        // time and rstrd are saved to fields because onSendMsgSuccess later rebuilds the message
        // from them; giftNonce is saved for the same reason.
        rstrd = RandomUtils.rstrd();
        time = System.currentTimeMillis();
        UserManager.getIMUser(otherUser, bean -> {
            if (et_content == null) return;
            giftNonce = RandomUtils.callNonce(bean.getUid(), otherUser, time, rstrd);
            imMessage = MessageBuilder.createTextMessage(otherUser,
                    SessionTypeEnum.P2P, MsgDecryptUtils.setText(false, otherUser, -1, -2, "",
                    giftNonce, et_content.getText().toString().trim(),
                    rstrd, UserManager.getUserHeadImage(),
                    time, UserManager.getUser().getNickname(), UserManager.getUserId()
            ));
            // The local copy is shown right away with status 0; the server check and the SDK send
            // update it later.
            imMessage.setStatus(MsgStatusEnum.statusOfValue(0));
            imMessage.setPushContent(UserManager.getUser().getNickname() + "：" + et_content.getText().toString().trim());
            mP2PWeChatContentAdapter.addData(new MsgContentBean(MsgContentBean.RIGHT, imMessage, UserManager.getUserHeadImage(), UserManager.getUserId()));
            initTop();
            // The server request uses a fresh time and random string, not the saved fields, so its
            // nonce is made from different inputs than the message body.
            iPresenter.sendmsg(bean.getUid(), et_content.getText().toString().trim(), RandomUtils.callNonce(bean.getUid(), otherUser, System.currentTimeMillis(), RandomUtils.rstrd()));
            // Cleared last, because the message body, the push text and the server request above
            // all read the input text.
            et_content.setText("");
        });
    }

    private void validTimeDialog(int prohbit, String msg, String valid) {
        try {
            SendMsgBean.ContentBean contentBean = new SendMsgBean.ContentBean();
            contentBean.setProhibit(prohbit);
            contentBean.setMsg(msg);
            contentBean.setValid_time(valid);
            ValidTimeDialog timeDialog = new ValidTimeDialog(this, contentBean);
            timeDialog.setCanceledOnTouchOutside(false);
            // Prohibit level 2 also blocks the back button, so that dialog can close only through
            // its own controls; other levels can be closed by back but not by tapping outside.
            if (prohbit == 2) {
                timeDialog.setCancelable(false);
            }
            timeDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * A non-empty newMes builds a new SDK message from that text, reusing giftNonce, rstrd and
     * time from the last sendTextMsg, so sendTextMsg must have run first. Otherwise the given
     * message is sent as is.
     */
    private void sendMsg(int type, IMMessage message, String newMes) {
        if (ObjectUtils.isNotEmpty(newMes)) {
            newMessage = MessageBuilder.createTextMessage(otherUser,
                    SessionTypeEnum.P2P, MsgDecryptUtils.setText(false,
                            otherUser, -1, -2, "", giftNonce, newMes, rstrd,
                            UserManager.getUserHeadImage(), time, UserManager.getUser().getNickname(), UserManager.getUserId()));
            sendSDKIMMessage(type, newMessage);
        } else {
            sendSDKIMMessage(type, message);
        }
    }

    private void sendSDKIMMessage(int type, IMMessage message) {
        // For type 1 the local bubble message stays in imMessage while a rebuilt copy is sent, so
        // the result callbacks mark the bubble the user sees.
        if (type != 1) {
            imMessage = message;
        }
        IMHelper.sendMessage(message, false, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (mP2PWeChatContentAdapter == null) return;
                imMessage.setStatus(MsgStatusEnum.statusOfValue(1));
                if (type == 1) {
                    // After a successful paid text (type 1) to a peer who is not an anchor, the
                    // local balance is lowered by the peer's per-message price; for example 100
                    // with a price of 5 becomes 95.
                    if (other.getIs_anchor() != 1) {
                        UserManager.getUser().setBalance(UserManager.getBalance() - other.getSms_per_pay());
                    }
                }
                // Redraws only the last row, assuming the message being sent is still the newest
                // item.
                mP2PWeChatContentAdapter.notifyItemChanged(mP2PWeChatContentAdapter.getItemCount() - 1);
            }

            @Override
            public void onFailed(int code) {
                if (mP2PWeChatContentAdapter == null) return;
                imMessage.setStatus(MsgStatusEnum.statusOfValue(2));
                mP2PWeChatContentAdapter.notifyItemChanged(mP2PWeChatContentAdapter.getItemCount() - 1);
                LogUtils.i("send message onfailed " + code);
                // 7101 shows the blocked-by-this-user toast; any other failure code is logged to
                // the server with the peer uid when fee data exists.
                if (code == 7101) {
                    ToastUtils.showShort("您已被该用户拉黑");
                } else {
                    if (ObjectUtils.isNotEmpty(other)) {
                        HttpPostUtils.setCallLog("发消息失败:" + code, other.getUid());
                    }
                }
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.i("onException" + exception);
                exception.printStackTrace();
                if (mP2PWeChatContentAdapter == null) return;
                imMessage.setStatus(MsgStatusEnum.statusOfValue(2));
                mP2PWeChatContentAdapter.notifyItemChanged(mP2PWeChatContentAdapter.getItemCount() - 1);
            }
        });
    }

    /**
     * Reloads the whole conversation: it clears the adapter and queries the newest pageSize
     * messages, going back in time from an empty P2P message for otherUser. It does nothing while
     * the adapter is null, so an onResume before setup loads nothing.
     */
    private void getHistory() {
        if (ObjectUtils.isNotEmpty(mP2PWeChatContentAdapter)) {
            mP2PWeChatContentAdapter.setNewData(null);
            NIMClient.getService(MsgService.class).queryMessageListEx(IMHelper.createP2PEmptyMessage(otherUser), QueryDirectionEnum.QUERY_OLD, pageSize, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                @Override
                public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                    try {
                        if (messages.size() > 0) {
                            for (IMMessage message : messages) {
                                if (message.getMsgType() == MsgTypeEnum.text || message.getMsgType() == MsgTypeEnum.avchat || message.getMsgType() == MsgTypeEnum.custom) {
                                    UserManager.getIMUser(otherUser, bean -> {
                                        if (et_content == null) return;
                                        // Messages sent by the peer go on the left with the peer's
                                        // portrait; all others are treated as the user's own and
                                        // go on the right.
                                        if (message.getFromAccount().equals(otherUser)) {
                                            mP2PWeChatContentAdapter.addData(new MsgContentBean(MsgContentBean.LEFT, message, bean.getPortrait(), bean.getUid()));
                                        } else {
                                            mP2PWeChatContentAdapter.addData(new MsgContentBean(MsgContentBean.RIGHT, message, UserManager.getUserHeadImage(), UserManager.getUserId()));
                                        }
                                    });
                                }
                            }
                        }
                        mP2PWeChatContentAdapter.notifyDataSetChanged();
                        if (isFirst) {
                            initTop();
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            // Each pull makes the next query 20 messages larger; after two pulls it asks for 60
            // messages and rebuilds the list from scratch.
            pageSize = pageSize + 20;
            isFirst = false;
            getHistory();
            // Refresh finishes as soon as the query is started, not when its results arrive.
            refreshLayout1.finishRefresh();
        });
    }

    /**
     * 点击空白关闭键盘
     */
    private void hindSoftInput() {
        // Returns false so the list still scrolls and handles the touch after the panels and
        // keyboard are hidden.
        mRecyclerView.setOnTouchListener((view, event) -> {
            try {
                tag++;
                tag_more++;
                ActivitySoftInput.hindSoftInput(this);
                emojiViewLayout.setVisibility(View.GONE);
                ll_more.setVisibility(View.GONE);
            } catch (Exception e) {

            }
            return false;
        });
    }

    /**
     * Emoji picks arrive through EventBus on the main thread and are inserted into the input box
     * at the cursor through EdittextUtils.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmojiListBean bean) {
        if (ObjectUtils.isNotEmpty(bean)) {
            EdittextUtils.inputEmoji(et_content, this, bean.getText1(), bean.getPng());
        }
    }

    @Override
    public void onUserPerfeeSuccess(UserPerfeeBean.ContentBean.DataBean bean) {
        if (ObjectUtils.isNotEmpty(bean)) {
            // Returns while the tip view is missing, so other is stored only after initView() has
            // run.
            if (ObjectUtils.isEmpty(textView)) return;
            other = bean;
            textView.setText("对方设置了收费私聊，您将消耗" + bean.getSms_per_pay() + "钻石/条");
            // The fee text is filled in but the tip stays hidden.
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailData(String msg) {
        // Server failures arrive as message strings: the balance-too-low text opens recharge, the
        // text "7101" opens the blocked dialog, and any other text is shown as a centered toast.
        if (msg.equals("余额不足")) {
            MgsRechargeDialog dialog = new MgsRechargeDialog(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else if (msg.equals("7101")) {
            // The blocked dialog is created once and shown again on later failures.
            if (ObjectUtils.isEmpty(blankShowDialog)) {
                blankShowDialog = new BlankShowDialog(this);
            }
            blankShowDialog.show();
        } else {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(msg);
        }
    }

    @Override
    public void onStateSuccess(CallVideoBean.ContentBean bean) {
        //视频
        callVideoOrAudio(bean, "video");
    }

    @Override
    public void onCallAudioSuccess(CallVideoBean.ContentBean bean) {
        //语音
        callVideoOrAudio(bean, "audio");
    }

    @Override
    public void onAnchorCallVideoSuccess(CallVideoBean.ContentBean bean) {
        // Anchor calls share one success callback, so the kind saved by sendVideo decides which
        // screen opens.
        callVideoOrAudio(bean, callType.equals("video") ? "video" : "audio");
    }

    private void callVideoOrAudio(CallVideoBean.ContentBean bean, String type) {
        if (ObjectUtils.isEmpty(textView)) {
            return;
        }
        // A non-zero prohibit value shows the restriction dialog with no valid time, and no call
        // is placed.
        if (bean.getProhibit() != 0) {
            validTimeDialog(bean.getProhibit(), bean.getMsg(), "");
        } else {
            // Busy state 3 (do not disturb) and 5 (live) refuse the call with a toast; any other
            // value starts it.
            switch (bean.getIs_busy()) {
                case 3:
                    //勿扰
                    ToastUtils.showShort("对方开启了勿扰");
                    break;
                case 5:
                    //直播间
                    ToastUtils.showShort("对方正在直播");
                    break;
                default:
                    if (anchorUser != null) {
                        // Copies the server's rebate and the other party's balance into both call
                        // records before LiveInfo hands them to the call screen.
                        anchorUser.setRebate(bean.getRebate());
                        anchorUser.setBalance(bean.getOther_balance());
                        chattersUser.setBalance(bean.getOther_balance());
                        chattersUser.setRebate(bean.getRebate());
                        LiveInfo.getInstance().setAnchorUser(anchorUser);
                        LiveInfo.getInstance().setChattersUser(chattersUser);
                        if (type.equals("audio")) {
                            AvCallAudioActivity.start();
                        } else {
                            AVChatCallActivity.start();
                        }
                    } else {
                        ToastUtils.showShort("发起通话失败");
                    }
                    break;
            }
        }
    }

    @Override
    public void onValidSuccess(String code, String msg) {
        if (mP2PWeChatContentAdapter == null) {
            return;
        }
        // Code "4442" becomes prohibit level 2, which cannot be dismissed with back; any other
        // code becomes level 1.
        validTimeDialog(code.equals("4442") ? 2 : 1, msg, "");
    }

    @Override
    public void onCheckReasonSuccess(CheckReason.ContentBean bean) {
        validTimeDialog(bean.getProhibit(), bean.getMsg(), bean.getValid_time());
    }

    @Override
    public void onSubscribe() {
        // Each request start creates a new loading dialog, and onComplete closes the one created
        // most recently.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "请求中...");
        loadingDialog.show();
    }

    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void onSendMsgSuccess(SendMsgBean.ContentBean bean) {
        if (mP2PWeChatContentAdapter == null) {
            return;
        }
        // Replaces the shown text with the server-returned version through MsgDecryptUtils before
        // deciding whether to send.
        imMessage.setContent(MsgDecryptUtils.setReplaceText(imMessage.getContent(), bean.getSend_msg()));
        if (bean.getProhibit() != 0) {
            validTimeDialog(bean.getProhibit(), bean.getMsg(), bean.getValid_time());
            imMessage.setStatus(MsgStatusEnum.statusOfValue(2));
            mP2PWeChatContentAdapter.notifyItemChanged(mP2PWeChatContentAdapter.getItemCount() - 1);
        } else {
            // Type 1 sends a rebuilt message carrying the server text and causes the local fee
            // deduction on success.
            sendMsg(1, imMessage, bean.getSend_msg());
        }
    }

    @Override
    public void onSendMsgFail(int code, String msg) {
        if (mP2PWeChatContentAdapter == null) {
            return;
        }
        imMessage.setStatus(MsgStatusEnum.statusOfValue(2));
        mP2PWeChatContentAdapter.notifyItemChanged(mP2PWeChatContentAdapter.getItemCount() - 1);
        // 2002 opens the recharge dialog, 7101 shows the blocked toast, and any other code shows
        // the server message.
        if (code == 2002) {
            MgsRechargeDialog dialog = new MgsRechargeDialog(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else if (code == 7101) {
            ToastUtils.showShort("您已被该用户拉黑");
        } else {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(msg);
        }
    }

    @Override
    public void getPresenter(SysMsgPresenter.ISysMsgPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    /**
     * Rebuilds the pager with the two emoji pages and their dots each time; the first dot is
     * marked selected to match the starting page.
     */
    private void showEmoji() {
        initButtomView();
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragment, mPagerList);
        emojiVp.setAdapter(mAdapter);
        mPagerList.get(0).setImageDrawable(getResources().getDrawable(R.mipmap.point_select));
        emojiVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 are handled, matching the two pages created in
                // initButtomView.
                switch (position) {
                    case 0:
                        mPagerList.get(0).setImageDrawable(getResources().getDrawable(R.mipmap.point_select));
                        mPagerList.get(1).setImageDrawable(getResources().getDrawable(R.mipmap.point_no));
                        break;
                    case 1:
                        mPagerList.get(1).setImageDrawable(getResources().getDrawable(R.mipmap.point_select));
                        mPagerList.get(0).setImageDrawable(getResources().getDrawable(R.mipmap.point_no));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initButtomView() {
        // All three collections are cleared first so repeated calls do not stack extra pages or
        // dots.
        mFragment.clear();
        mPagerList.clear();
        emojiPoint.removeAllViews();
        for (int i = 0; i < 2; i++) {
            mFragment.add(EmojiFragment.newInstance(String.valueOf(i)));
            ImageView iv_message_image = new ImageView(this);
            iv_message_image.setImageDrawable(getResources().getDrawable(R.mipmap.point_no));
            emojiPoint.addView(iv_message_image, i);
            mPagerList.add(iv_message_image);
        }
    }

    @Override
    public void onBackPressed() {
        // Only a visible emoji panel intercepts back and closes both panels; a more panel that is
        // open on its own does not stop the activity from finishing.
        if (emojiViewLayout.getVisibility() == View.VISIBLE) {
            emojiViewLayout.setVisibility(View.GONE);
            ll_more.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pushed-message observer and clears the chatting account set during startup,
        // then unregisters from EventBus.
        NIMClient.getService(MsgServiceObserve.class)
                .observeReceiveMessage(incomingMessageObserver, false);
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE,
                SessionTypeEnum.None);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads history each time the screen returns to the foreground, after the adapter
        // exists.
        getHistory();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records every touch before normal dispatch so the long-press popup knows where the
        // finger was.
        rawX = (int) ev.getRawX();
        rawY = (int) ev.getRawY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the text bubble shows the delete popup, but the long press is consumed for every
        // child view.
        if (view.getId() == R.id.tv_msg_text) {
            ViewUtils.showDeletedPop(this, mP2PWeChatContentAdapter, view, position, rawX, rawY);
        }
        return true;
    }

    @Override
    public void OnImageClick(int type) {
        try {
            // Type 1 opens the peer's profile; any other value opens the current user's own
            // profile.
            if (type == 1) {
                if (ObjectUtils.isEmpty(otherUser)) {
                    ToastUtils.showShort("该用户异常不能进行查看");
                    return;
                }
                UserManager.getIMUser(otherUser, bean -> {
                    if (et_content == null) return;
                    startActivity(new Intent(this, UserDetailsActivity.class).putExtra("uid", bean.getUid()));
                });
            } else {
                startActivity(new Intent(this, UserDetailsActivity.class).putExtra("uid", UserManager.getUserId()));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focusing the input box closes the emoji and more panels so they do not overlap the
        // keyboard.
        if (hasFocus) {
            emojiViewLayout.setVisibility(View.GONE);
            ll_more.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sys_msg;
    }
}
