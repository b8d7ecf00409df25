/*
 * Shows chat room messages in a RecyclerView whose list is capped at 200 entries. onBaseInit
 * inflates the layout, binds lvContent and installs the adapter, so it must run before any message
 * is added. onMsgOneLive appends a message, drops the oldest ones past the cap and scrolls to the
 * last row unless the list is being scrolled. Taps on a row go to the listener given to
 * setMessageClickListener, if one is set.
 */
package com.altalix.live.ui.activity.avlive.widget;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.altalix.live.R;
import com.altalix.live.base.BaseAppView;
import com.altalix.live.ui.adapter.LiveRoomMsgAdapter;

import java.util.List;

/**
 * 聊天列表控件
 */
public class LiveRoomMSgView extends BaseAppView {

    /**
     * 聊天列表最大消息个数
     */
    private static final int MAX_MSG_NUMBER = 200;

    @BindView(R.id.lv_content)
    RecyclerView lvContent;

    private LiveRoomMsgAdapter mAdapter;

    private MessageClickListener mMessageClickListener;

    public LiveRoomMSgView(Context context) {
        super(context);
    }

    @Override
    protected void onBaseInit() {
        // The layout must be inflated before bind, since lvContent is looked up inside it.
        setContentView(R.layout.view_room_msg);
        ButterKnife.bind(this);

        mAdapter = new LiveRoomMsgAdapter();
        lvContent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The cast relies on adapter items being ChatRoomMessage objects, as onMsgOneLive adds
            // them.
            ChatRoomMessage msg = (ChatRoomMessage) adapter.getItem(position);
            if (mMessageClickListener != null) {
                mMessageClickListener.onMessageClick(msg);
            }
        });
    }

    public void onMsgOneLive(ChatRoomMessage msg) {
        mAdapter.addData(msg);

        // Trimming before scrolling means the scroll target is computed from the final list size.
        removeBeyondModel();

        dealScrollToBottom();
    }

    public void clearMsgList() {
        // The backing list is cleared directly, so the adapter must be told to redraw.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 列表空闲时滚动到最后一条消息
     */
    private void dealScrollToBottom() {
        // Skipping the jump while the user drags or the list flings avoids pulling the view away
        // from what is being read.
        if (lvContent.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            List<ChatRoomMessage> messageList = mAdapter.getData();
            lvContent.scrollToPosition(ObjectUtils.isNotEmpty(messageList) ? messageList.size() - 1 : 0);
        }
    }

    /**
     * 超过N条移除顶部部分消息
     */
    private void removeBeyondModel() {
        // With 203 messages, beyondNumber is 3 and position 0 is removed three times, dropping the
        // three oldest and leaving 200.
        int beyondNumber = mAdapter.getData().size() - MAX_MSG_NUMBER;
        if (beyondNumber > 0) {
            for (int i = 0; i < beyondNumber; i++) {
                mAdapter.remove(0);
            }
        }
    }

    /**
     * 设置点击回调
     */
    public void setMessageClickListener(MessageClickListener messageClickListener) {
        this.mMessageClickListener = messageClickListener;
    }

    public interface MessageClickListener {
        void onMessageClick(IMMessage message);
    }
}
