/*
 * Runs a one-to-one text chat with a single support account through the NIM SDK, whose account id
 * comes from the "yxId" intent extra. initView registers the EventBus subscriber and the
 * incoming-message observer, then wires the list adapter, touch and click handlers and
 * pull-to-refresh. onResume reloads the latest `size` messages from local history. Each refresh
 * raises `size` by 20 and reloads the whole list. Sent messages reach the shared adapter only
 * through the send callback's success path, and incoming ones only through the observer. The emoji
 * panel's visibility follows the parity of `tag`, and chosen emoji arrive as EventBus events.
 */
package com.altalix.live.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.EmojiListBean;
import com.altalix.live.bean.MsgContentBean;
import com.altalix.live.dialog.BlankShowDialog;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.emoji.EmojiFragment;
import com.altalix.live.ui.adapter.P2PWeChatContentAdapter;
import com.altalix.live.ui.adapter.ViewPagerAdapter;
import com.altalix.live.utils.ActivitySoftInput;
import com.altalix.live.utils.EdittextUtils;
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

/**
 * 客服消息
 */
public class KeFuSysMsgActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText et_content;

    @BindView(R.id.iv_show_expression)
    ImageView iv_show_expression;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.emojiPoint)
    LinearLayout emojiPoint;

    @BindView(R.id.emojiViewLayout)
    LinearLayout emojiViewLayout;

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;

    @BindView(R.id.iv_title_right)
    ImageView iv_title_right;

    @BindView(R.id.iv_more)
    ImageView iv_more;

    @BindView(R.id.ll_more)
    LinearLayout ll_more;

    @BindView(R.id.emojiVp)
    ViewPager emojiVp;

    @BindView(R.id.rv_recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_send)
    TextView tv_send;

    /**
     * Shared by history loading, incoming messages and sending; all three append MsgContentBean
     * rows to it and then call notifyDataSetChanged.
     */
    private P2PWeChatContentAdapter mP2PWeChatContentAdapter;

    /**
     * Peer account id for the session; it stays null when the extra was empty, and every send or
     * receive path checks it before use.
     */
    private String otherUser;

    /**
     * Counts emoji-button taps since the last tap on the list, which resets it to 0.
     */
    private int tag = 0;

    /**
     * One page-indicator dot per emoji page, in page order; initButtomView rebuilds this list and
     * mFragment together, so index i of each refers to the same page.
     */
    private List<ImageView> mPagerList = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();

    /**
     * True until the first pull-to-refresh. getHistory scrolls to the bottom only while it is
     * true.
     */
    private boolean isFirst;
    @Override
    protected int getLayout() {
        return R.layout.activity_ke_fu_sys_msg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both registrations happen before the id check, so onDestroy's unregister calls are
        // matched even when the screen bails out below.
        EventBus.getDefault().register(this);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
        String yxId = getIntent().getStringExtra("yxId");
        // With no peer id the toast shows and setup stops. No adapter, refresh or click handlers
        // are installed.
        if (ObjectUtils.isEmpty(yxId)){
            ToastUtils.showShort("该用户存在异常,不能进行聊天");
            return;
        }
        otherUser = yxId;
        isFirst=true;
        initView();
    }

    private void initView() {
        // 右侧更多按钮隐藏
        iv_more.setVisibility(View.GONE);
        // 发送按钮显示
        tv_send.setVisibility(View.VISIBLE);
        tv_title.setText("客服");
        mP2PWeChatContentAdapter = new P2PWeChatContentAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ContextUtil.getContext()));
        mRecyclerView.setAdapter(mP2PWeChatContentAdapter);

        // Focusing the input closes the emoji panel, so the keyboard and the panel are not shown
        // together.
        et_content.setOnFocusChangeListener((view, hasFcous) -> {
            if (hasFcous) {
                emojiViewLayout.setVisibility(View.GONE);
            }
        });

        mRecyclerView.scrollToPosition(mP2PWeChatContentAdapter.getItemCount() - 1);
        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 点击消息列表关闭键盘
        hindSoftInput();
        initRefresh();
        initOnClick();
    }

    // 点击事件
    private void initOnClick() {
        // For chatType 2, opens UserDetailsActivity with the current user's id unless that id is
        // -1. Any other type does nothing.
        mP2PWeChatContentAdapter.setOnHeadImageClick(chatType -> {
            if (chatType == 2) {
                if (UserManager.getUserId()!=-1){
                    startActivity(new Intent(this, UserDetailsActivity.class).putExtra("uid", UserManager.getUserId()));
                }
            } else {
                return;
            }
        });
        // Long-pressing a message's text view opens the delete popup at rawX/rawY, the last touch
        // point recorded by dispatchTouchEvent. Returning true consumes the long press.
        mP2PWeChatContentAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_msg_text) {
                ViewUtils.showDeletedPop(KeFuSysMsgActivity.this, mP2PWeChatContentAdapter, view, position, rawX, rawY);
            }
            return true;
        });

    }

    /**
     * 标题:  滚动消息到底部.
     */
    private void initTop() {
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(mP2PWeChatContentAdapter.getData().size() - 1, 0);
    }

    /**
     * The message is shown only after the SDK reports success. It is added as a RIGHT row carrying
     * the current user's avatar and id, and then the input is cleared.
     */
    private void sendMsg(IMMessage imMessage) {
        IMHelper.sendMessage(imMessage, false, new RequestCallback<Void>() {
            // Created lazily on the first 7101 failure and reused for later failures within this
            // same callback object.
            private BlankShowDialog blankShowDialog;

            @Override
            public void onSuccess(Void param) {
                if (mP2PWeChatContentAdapter == null) {
                    return;
                }
                // Sets the message's status through statusOfValue(1) before the row is built from
                // it.
                imMessage.setStatus(MsgStatusEnum.statusOfValue(1));
                mP2PWeChatContentAdapter.addData(new MsgContentBean(MsgContentBean.RIGHT, imMessage, UserManager.getUserHeadImage(),UserManager.getUserId()));
                mP2PWeChatContentAdapter.notifyDataSetChanged();
                et_content.setText("");
                initTop();
            }

            @Override
            public void onFailed(int code) {
                // Failure code 7101 opens BlankShowDialog instead of the generic toast. Every
                // other code shows the failure toast.
                if (code == 7101) {
                    if (mP2PWeChatContentAdapter == null) {
                        return;
                    }
                    if (ObjectUtils.isEmpty(blankShowDialog)) {
                        blankShowDialog = new BlankShowDialog(KeFuSysMsgActivity.this);
                    }
                    blankShowDialog.show();
                } else {
                    ToastUtils.showShort("消息发送失败");
                }
            }

            // Exceptions show the failure toast, and nothing is added to the list.
            @Override
            public void onException(Throwable exception) {
                ToastUtils.showShort("消息发送失败");
            }
        });
    }

    @OnClick({R.id.iv_title_back, R.id.iv_title_right, R.id.iv_show_expression, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.iv_title_back:
                finish();
                break;
            // 表情
            case R.id.iv_show_expression:
                // The parity of tag decides the panel: odd shows it, even hides it. The list's
                // touch listener resets tag to 0 when it hides the panel.
                tag = tag + 1;
                // 如果键盘显示自动隐藏并且展示表情布局
                emojiViewLayout.setVisibility(tag % 2 == 1 ? View.VISIBLE : View.GONE);
                // 焦点置于消息框中 并且隐藏键盘
                ActivitySoftInput.hindSoftInput(this);
                // Rebuilds the emoji pages and dots on every tap, including taps that hide the
                // panel.
                showEmoji();
                et_content.clearFocus();
                break;
            // 聊天发送
            case R.id.tv_send:
                // Whitespace-only input counts as empty, and the trimmed text is what gets sent.
                if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    ToastUtils.showShort("请输入发送内容");
                } else {
                    // The callback checks et_content again, because the bindings may be cleared by
                    // then. It also re-reads the input text rather than using a value captured
                    // earlier.
                    UserManager.getIMUser(otherUser, (userInfo) -> {
                        if (et_content == null) {
                            return;
                        }

                        if (ObjectUtils.isNotEmpty(otherUser)){
                            if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                                ToastUtils.showShort("请输入发送内容");
                            } else {
                                // The same rstrd and time values go into both callNonce and the
                                // message body built by setText, so the two agree.
                                String rstrd = RandomUtils.rstrd();
                                long time = System.currentTimeMillis();
                                String callNonce = RandomUtils.callNonce(userInfo.getUid(), otherUser, time, rstrd);
                                IMMessage msg = MessageBuilder.createTextMessage(otherUser, SessionTypeEnum.P2P,MsgDecryptUtils.setText(false,otherUser, -1, -2, "", callNonce, et_content.getText().toString().trim(),rstrd, UserManager.getUserHeadImage(), time,UserManager.getUser().getNickname(),UserManager.getUserId()));
                                // Push notification text is the sender's nickname, a full-width
                                // colon, and the trimmed message.
                                msg.setPushContent(UserManager.getUser().getNickname()+"："+et_content.getText().toString().trim());
                                sendMsg(msg);
                            }
                        }
                    });
                    // Runs right after the request is made and before the success callback adds
                    // the row. onSuccess scrolls to the bottom again once the row exists.
                    initTop();
                }
                break;
        }
    }

    private ClipboardManager cm;

    private String content;

    /**
     * Screen coordinates of the most recent touch, used as the anchor for the delete popup.
     */
    private int rawX;

    private int rawY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records the raw coordinates of every touch before normal dispatch, so any later
        // long-press handler can read them.
        rawX = (int) ev.getRawX();
        rawY = (int) ev.getRawY();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Clears the list, then asks the SDK for up to `size` messages older than an empty anchor
     * message for otherUser. Text and custom messages are appended as LEFT rows when sent by
     * otherUser and as RIGHT rows otherwise, in the order the result lists them.
     */
    private void getHistory(int size) {
        if (ObjectUtils.isEmpty(mP2PWeChatContentAdapter)) {
        } else {
            mP2PWeChatContentAdapter.setNewData(null);
            // The final `true` argument is the SDK's ordering flag for the returned list.
            NIMClient.getService(MsgService.class).queryMessageListEx(IMHelper.createP2PEmptyMessage(otherUser), QueryDirectionEnum.QUERY_OLD, size, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                @Override
                public void onResult(int code, List<IMMessage> result, Throwable exception) {
                    try {
                        // A null result throws here and falls into the catch, which refreshes the
                        // empty list and shows a failure toast.
                        if (result.size() > 0) {
                            for (IMMessage message : result) {
                                // Each message is added inside the getIMUser callback. The
                                // notifyDataSetChanged after the loop shows whatever rows have
                                // been added by then.
                                UserManager.getIMUser(otherUser, (userInfo) -> {
                                    if (et_content == null) {
                                        return;
                                    }
                                        switch (message.getMsgType()) {
                                            case text:
                                            case custom:
                                                if (message.getFromAccount().equals(otherUser)) {   // 接收到的消息
                                                    mP2PWeChatContentAdapter.addData(new MsgContentBean(MsgContentBean.LEFT, message, userInfo.getPortrait(), userInfo.getUid()));
                                                } else { // 自己发的消息
                                                    mP2PWeChatContentAdapter.addData(new MsgContentBean(MsgContentBean.RIGHT, message, UserManager.getUserHeadImage(), UserManager.getUserId()));
                                                }
                                                break;
                                        }
                                });
                            }
                        }
                        mP2PWeChatContentAdapter.notifyDataSetChanged();
                        // Only the first load jumps to the newest message. Reloads triggered by
                        // pull-to-refresh leave the scroll position to the adapter.
                        if (isFirst) {
                            initTop();
                        }
                    } catch (Exception throwable) {
                        mP2PWeChatContentAdapter.notifyDataSetChanged();
                        ToastUtils.showShort("消息记录加载失败");
                    }
                }
            });
        }
    }

    /**
     * 网易云重写方法
     */
    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // Messages are ignored until a peer id exists. Only text and custom messages whose
            // session id equals otherUser are shown, each as a LEFT row.
            if (ObjectUtils.isNotEmpty(otherUser)) {
                for (IMMessage message : messages) {
                    switch (message.getMsgType()) {
                        case text:
                        case custom:
                            UserManager.getIMUser(otherUser, (userInfo) -> {
                                if (et_content == null) {
                                    return;
                                }
                                    // Messages from other sessions fall through without being
                                    // added.
                                    if (message.getSessionId().equals(otherUser)) {// 判断消息是否是当前用户发来的
                                        mP2PWeChatContentAdapter.addData(new MsgContentBean(MsgContentBean.LEFT, message, userInfo.getPortrait(), userInfo.getUid()));
                                        mP2PWeChatContentAdapter.notifyDataSetChanged();
                                        initTop();
                                    }
                            });
                            break;
                    }
                }
            }
        }
    };

    /**
     * History window size. Example: the first load asks for 20 messages, and the first and second
     * pulls reload 40 and 60.
     */
    private int size = 20;

    private void initRefresh() {
        refreshLayout.setOnRefreshListener((v) -> {
            size += 20;
            isFirst=false;
            getHistory(size);
            // The refresh indicator is closed right after the query is issued, without waiting for
            // the result.
            v.finishRefresh();
        });
    }

    /**
     * 点击消息列表关闭软键盘
     */
    private void hindSoftInput() {
        // Tapping the list hides the keyboard and the emoji panel and resets tag, so the next
        // emoji tap (tag 1) shows the panel. Returning false lets the list still scroll and handle
        // the touch.
        mRecyclerView.setOnTouchListener((view, motionEvent) -> {
            try {
                tag = 0;
                ActivitySoftInput.hindSoftInput(KeFuSysMsgActivity.this);
                emojiViewLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                return false;
            }
            return false;
        });
    }

    /**
     * Delivered on the main thread. Each non-empty EmojiListBean inserts its text and image into
     * the input through EdittextUtils.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmojiListBean bean) {
        if (ObjectUtils.isNotEmpty(bean)) {
            EdittextUtils.inputEmoji(et_content, this, bean.getText1(), bean.getPng());
        }
    }

    private void showEmoji() {
        // 1. 先初始化底部小按钮
        initButtomView();
        // 2. 初始化
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragment, mPagerList);
        emojiVp.setAdapter(viewPagerAdapter);
        // Marks the first dot as selected, matching the pager's starting page.
        mPagerList.get(0).setImageDrawable(getResources().getDrawable(R.mipmap.point_select));
        // 3. 监听
        emojiVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Handles only positions 0 and 1, which matches the two pages built in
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
        // Clearing both lists and the dot container first keeps repeated taps from adding extra
        // pages or dots.
        mFragment.clear();
        mPagerList.clear();
        // 先清空小点按钮
        emojiPoint.removeAllViews();
        for (int i = 0; i < 2; i++) {
            // Pages are created with the ids "0" and "1". Each gets an unselected dot, placed at
            // index i in the container.
            mFragment.add(EmojiFragment.newInstance(String.valueOf(i)));
            ImageView view = new ImageView(this);
            view.setImageDrawable(getResources().getDrawable(R.mipmap.point_no));
            emojiPoint.addView(view, i);
            mPagerList.add(view);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open emoji panel. Only a second press leaves the screen.
        if (emojiViewLayout.getVisibility() == View.VISIBLE) {
            emojiViewLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads history on every resume using the current window, so returning to the screen
        // keeps any enlarged size.
        getHistory(size);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observer and the EventBus subscription registered in initView.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        EventBus.getDefault().unregister(this);
    }

}
