/*
 * Shows incoming one-to-one text messages in a RecyclerView, keeping only the newest 200.
 * onMsgOneLive, reached through RoomView's message routing, parses the message content as JSON
 * into MsgDecryptBean. Type -1 messages are deleted through IMHelper and never shown. Other
 * messages are appended, the oldest are trimmed to the cap, and the list scrolls to the end when
 * idle.
 */
package com.altalix.live.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.altalix.live.R;
import com.altalix.live.bean.MsgDecryptBean;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.adapter.AvChatMsgAdapter;

import java.util.List;

public class RoomMSgView extends RoomView {
    /**
     * Upper bound on rows kept in the adapter; removeBeyondModel enforces it after each addition.
     */
    private static final int MAX_MSG_NUMBER = 200;

    @BindView(R.id.lv_content)
    RecyclerView lvContent;

    private AvChatMsgAdapter mAdapter;

    public RoomMSgView(Context context) {
        super(context);
    }


    @Override
    protected void onBaseInit() {
        super.onBaseInit();
        setContentView(R.layout.view_room_msg);
        ButterKnife.bind(this);
        mAdapter = new AvChatMsgAdapter();
        lvContent.setAdapter(mAdapter);
    }

    @Override
    public void onMsgOneLive(IMMessage message) {
        super.onMsgOneLive(message);
        MsgDecryptBean msgDecryptBean = GsonUtils.fromJson(message.getContent(), MsgDecryptBean.class);
        if (ObjectUtils.isNotEmpty(msgDecryptBean)){
            if (msgDecryptBean.getType() == -1){
                IMHelper.deletChat(message);
            }else {
                mAdapter.addData(message);
                removeBeyondModel();
                dealScrollToBottom();
            }
        }
    }

    private void dealScrollToBottom() {
        // State 0 is RecyclerView's idle state, so the list does not jump while the user is
        // dragging or a fling is running.
        if (lvContent.getScrollState() == 0) {
            List<IMMessage> imMessageList = mAdapter.getData();
            // An empty list falls back to position 0.
            lvContent.scrollToPosition(ObjectUtils.isNotEmpty(imMessageList) ? imMessageList.size() - 1 : 0);
        }
    }

    private void removeBeyondModel() {
        // Example: 203 rows gives count 3, so index 0 is removed three times, leaving the newest
        // 200; since this runs after every add, count is normally 0 or 1.
        int count = mAdapter.getData().size() - MAX_MSG_NUMBER;
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                mAdapter.remove(0);
            }
        }
    }

    private OnMsgListener listener;

    public void setOnMsgListener(OnMsgListener listener) {
        this.listener = listener;
    }

    public interface OnMsgListener {
        void onMsgSend(IMMessage im);
    }
}
