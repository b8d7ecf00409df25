/*
 * Sets up the message tab once lazyLoad runs: it shows the say-hello entry only to anchors and
 * fills the recent-contact list from an asynchronous query. An observer keeps the list current by
 * moving changed conversations to the top, and both the query result and the observer leave out
 * the interaction account. The observer is registered in lazyLoad and unregistered in onDestroy,
 * where the view bindings are also released.
 */
package com.altalix.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.altalix.live.R;
import com.altalix.live.base.LazyBaseFragment;
import com.altalix.live.ui.activity.BroadcastMsgActivity;
import com.altalix.live.ui.activity.InteractionActivity;
import com.altalix.live.ui.activity.KeFuSysMsgActivity;
import com.altalix.live.ui.activity.SayHelloActivity;
import com.altalix.live.ui.activity.SysMsgActivity;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.WechatAdapter;
import com.altalix.live.utils.HttpPostUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息标签：系统公告、互动消息两个入口（主播还有打招呼）和最近联系人（WechatAdapter）。点一行
 * 进入与该帐号的聊天（客服帐号进客服聊天），长按删除该会话。互动消息帐号的会话只在互动消息里看。
 */
public class TabMsgFragment extends LazyBaseFragment {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_recyclerView)
    RecyclerView rv_recyclerView;
    @BindView(R.id.tv_msg_say_hello)
    TextView tv_msg_say_hello;
    /**
     * Unbinder from onCreateView; released in onDestroy.
     */
    private Unbinder bind;
    /**
     * Created in lazyLoad; null before that, which the callbacks check.
     */
    private WechatAdapter wechatAdapter;

    public static TabMsgFragment newInstance() {
        TabMsgFragment fragment = new TabMsgFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * 最近联系人有变化（新消息、未读数清零）时，把变了的会话移到最前
     */
    private final Observer<List<RecentContact>> recentObserver = recents -> {
        // Skips updates that arrive before the adapter exists.
        if (wechatAdapter == null) return;
        for (RecentContact recent : recents) {
            // Any existing row for this contact is removed first, so each contact appears once.
            int index = indexOf(recent.getContactId());
            if (index >= 0) {
                wechatAdapter.getData().remove(index);
            }
            // Rows A, B and C with a change for C give C, A, B. Within one batch each entry goes
            // to index 0 in turn, so the last one ends up on top. A change for the interaction
            // account only removes its row.
            if (!isInteraction(recent.getContactId())) {
                wechatAdapter.getData().add(0, recent);
            }
        }
        IMHelper.saveUserInfo(recents);
        wechatAdapter.notifyDataSetChanged();
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_msg, container, false);
        bind = ButterKnife.bind(this, view);
        // ImmersionBar uses tv_title as the title bar, keeps the status-bar icons dark and colours
        // the navigation bar.
        ImmersionBar.with(this)
                .titleBar(tv_title)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.bg_activity)
                .init();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // isAnchor returns an int; only 1 shows the say-hello entry.
        tv_msg_say_hello.setVisibility(UserManager.isAnchor() == 1 ? View.VISIBLE : View.GONE);
        //客服、互动消息帐号
        if (ObjectUtils.isEmpty(UserManager.getInteractionAccid())) {
            // The request is not awaited; the filtering below compares against whatever
            // getInteractionAccid returns when each callback runs.
            HttpPostUtils.getKeFu();
        }
        wechatAdapter = new WechatAdapter(getContext());
        rv_recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_recyclerView.setAdapter(wechatAdapter);
        wechatAdapter.setOnItemClickListener((adapter, view, position) -> openChat(wechatAdapter.getItem(position).getContactId()));
        // Returning true consumes the long press, so the row's click does not also fire.
        wechatAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            deleteDialog(wechatAdapter.getItem(position));
            return true;
        });
        // The observer is registered before the query, so an update that arrives first is
        // overwritten when the query result calls setNewData.
        IMHelper.registerRecentContactList(true, recentObserver);
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                // An empty or null result leaves the list unchanged.
                if (wechatAdapter == null || ObjectUtils.isEmpty(recents)) return;
                List<RecentContact> shown = new ArrayList<>();
                for (RecentContact recent : recents) {
                    if (!isInteraction(recent.getContactId())) {
                        shown.add(recent);
                    }
                }
                IMHelper.saveUserInfo(shown);
                wechatAdapter.setNewData(shown);
            }
        });
    }

    @OnClick({R.id.tv_msg_broadcast, R.id.tv_msg_interaction, R.id.tv_msg_say_hello})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_msg_broadcast:
                startActivity(new Intent(getContext(), BroadcastMsgActivity.class));
                break;
            case R.id.tv_msg_interaction:
                // The interaction account is passed as yxId, the same key the chat screens use.
                startActivity(new Intent(getContext(), InteractionActivity.class).putExtra("yxId", UserManager.getInteractionAccid()));
                break;
            case R.id.tv_msg_say_hello:
                startActivity(new Intent(getContext(), SayHelloActivity.class));
                break;
        }
    }

    private void openChat(String account) {
        // Only an exact match with getKeFuAccid opens KeFuSysMsgActivity, after its unread count
        // is cleared; every other account opens SysMsgActivity without clearing.
        if (account.equals(UserManager.getKeFuAccid())) {
            // 客服聊天不标记正在聊天的帐号，进入前清掉未读数（同账单详情）
            NIMClient.getService(MsgService.class).clearUnreadCount(account, SessionTypeEnum.P2P);
            startActivity(new Intent(getContext(), KeFuSysMsgActivity.class).putExtra("yxId", account));
        } else {
            startActivity(new Intent(getContext(), SysMsgActivity.class).putExtra("yxId", account));
        }
    }

    private void deleteDialog(RecentContact recent) {
        new AlertDialog.Builder(requireContext())
                .setMessage("删除该聊天？")
                .setPositiveButton("删除", (dialog, which) -> {
                    // The row's index is looked up again after deleting, since the list may have
                    // changed while the dialog was open.
                    IMHelper.deleteRecent(recent.getContactId());
                    int index = indexOf(recent.getContactId());
                    if (index >= 0) {
                        // remove also notifies the adapter, so no full refresh is needed.
                        wechatAdapter.remove(index);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Linear search by contact id; returns -1 when the account is not listed.
     */
    private int indexOf(String account) {
        List<RecentContact> data = wechatAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getContactId().equals(account)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean isInteraction(String account) {
        // The account is the receiver of equals, so it must be non-null.
        return account.equals(UserManager.getInteractionAccid());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called with false, mirroring the true passed in lazyLoad.
        IMHelper.registerRecentContactList(false, recentObserver);
        // bind is null if onCreateView never ran.
        if (bind != null) bind.unbind();
    }
}
