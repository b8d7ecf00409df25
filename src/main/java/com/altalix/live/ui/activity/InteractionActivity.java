/*
 * Shows the text messages of one peer-to-peer session whose account id arrives as the yxId extra.
 * initView registers incomingMessageObserver, marks that account as the chatting one and sets up
 * the list and pull-to-refresh. Each refresh reloads history through getHistory, while the
 * observer appends live text messages from the same session. Both paths end in initTop, which
 * scrolls to the last row, and onDestroy undoes the registration and the chatting account.
 */
package com.altalix.live.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.adapter.InteractionAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * <p>
 *   互动消息
 */
public class InteractionActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_interaction;
    }

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    private InteractionAdapter interactionAdapter;
    @BindView(R.id.rv_recyclerView)
    RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText("互动消息");
        iv_title_back.setOnClickListener(v -> finish());
        yxId = getIntent().getStringExtra("yxId");
        // With no yxId only a toast is shown; the adapter stays null, so getHistory does nothing
        // and no observer is registered.
        if (ObjectUtils.isEmpty(yxId)){
            ToastUtils.showShort("初始化失败,请重新打开");
        }else {
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
            IMHelper.getMsgService().setChattingAccount(yxId, SessionTypeEnum.P2P);
            interactionAdapter = new InteractionAdapter();
            linearLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(interactionAdapter);
            mRecyclerView.scrollToPosition(interactionAdapter.getItemCount() - 1);
            initRefresh();
        }


    }

    private String yxId;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private void initRefresh() {
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Each pull grows the query by one and reloads the whole list, for example 21 messages
            // on the first pull and 22 on the next.
            size += 1;
            getHistory(size);
            refreshLayout.finishRefresh();
        });
    }

    /**
     * Number of older messages requested by getHistory; starts at 20 and only grows.
     */
    private int size = 20;

    private void getHistory(int size) {
        if (ObjectUtils.isNotEmpty(interactionAdapter)) {
            // The list is cleared first because each call requests the whole window again rather
            // than only the extra rows.
            interactionAdapter.setNewData(null);
            NIMClient.getService(MsgService.class).queryMessageListEx(IMHelper.createP2PEmptyMessage(yxId),
                    QueryDirectionEnum.QUERY_OLD, size, true)
                    .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                        @Override
                        public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                            try {
                                // Non-text messages are dropped; any exception, including one from
                                // a null list, is swallowed and leaves the list cleared without
                                // scrolling.
                                if (messages.size() > 0) {
                                    for (IMMessage imMessage : messages) {
                                        if (imMessage.getMsgType() == MsgTypeEnum.text) {
                                            interactionAdapter.addData(imMessage);
                                        }
                                    }
                                }
                                initTop();
                            } catch (Exception e) {

                            }

                        }
                    });
        }
    }

    private void initTop() {
        if (mRecyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                // Places the last row at the top edge with zero offset.
                layoutManager.scrollToPositionWithOffset(interactionAdapter.getData().size() - 1, 0);
            }
        }
    }

    /**
     * Registered in initView only when yxId is present; it keeps text messages whose session id
     * equals yxId and ignores the rest.
     */
    Observer<List<IMMessage>> incomingMessageObserver =
            new Observer<List<IMMessage>>() {
                @Override
                public void onEvent(List<IMMessage> messages) {
                    for (IMMessage imMessage : messages) {
                        if (imMessage.getMsgType() == MsgTypeEnum.text &&
                                imMessage.getSessionId().equals(yxId)) {
                            // The null check stops appends once the bound views have been cleared.
                            if (refreshLayout != null) {
                                interactionAdapter.addData(imMessage);
                                initTop();
                            }
                        }
                    }
                }
            };

    @Override
    protected void onDestroy() {
        // Clears the chatting account and unregisters the observer before the base teardown runs.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE,
                SessionTypeEnum.None);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        super.onDestroy();
    }
}
