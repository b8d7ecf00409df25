package com.jaltenix.live.ui.activity.avchat.avchat;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;

/**
 * 连麦列表数据监听回掉.
 */
public interface PleasChatChangeListener {

    /**
     * 添加连麦列表数据更新.
     *
     * @param mChat_room_id
     * @param mSegmentPacketAttachment
     */
    void addPleasChatChange(String mChat_room_id, ChatRoomNotificationAttachment mSegmentPacketAttachment);

    /**
     * 删除连麦列表数据更新.
     *
     * @param mChat_room_id
     * @param mSegmentPacketAttachment
     */
    void deletePleasChatChange(String mChat_room_id, ChatRoomNotificationAttachment mSegmentPacketAttachment);
}
