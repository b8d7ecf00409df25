package com.altalix.live.ui.activity.avlive.nim;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.List;

/**
 * Pairs NimController with the live-room screen it reports to.
 */
public interface NimContract {

    interface Ui {
        /**
         * 进入聊天室成功
         */
        void onEnterChatRoomSuc(String roomId);

        /**
         * Room information: the creator and the number of members online.
         */
        void refreshRoomInfo(ChatRoomInfo roomInfo);

        void refreshRoomMember(List<ChatRoomMember> members);

        /**
         * The room is over for this user, e.g. put out by the anchor; the reason is shown.
         */
        void onChatRoomFinished(String reason);

        void showTextToast(String msg);
    }
}
