package com.altalix.live.ui.activity.avchat.zdymsg;

/**
 * 自定义的消息类型。
 */
public interface CustomAttachmentType {
    //点赞消息
    int LIKE = 6;
    //提示消息
    int TIPS = 5;
    //一对一消息
    int ONE_TO_ONE_MSG = 12;
    //礼物消息
    int GIFT_MSG = 888888;
    //PK开始
    int LIVE_START_PK = 10;
    //PK结束
    int LIVE_STOP_PK = 11;
    //直播停止
    int LIVE_STOP = 9;
    //录制视频消息
    int RECORD_VIDEO = 999999;
    //未知消息
    int UNKNOWN_MSG = 321;
    //文字消息
    int TEXT_MSG = 323;
    //语音消息
    int VOICE_MSG = 324;
    //视频消息
    int VIDEO_MSG = 326;

    //邀约接听
    int CALL_ANSWER = 16;
    //邀约未接听
    int CALL_NOT_ANSWER = 13;
    //邀约拒绝
    int CALL_REFUSED = 14;
    //邀约取消
    int CALL_CANCEL = 15;
}
