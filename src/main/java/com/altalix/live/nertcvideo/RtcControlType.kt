package com.altalix.live.nertcvideo

/**
 * Codes are strings, not ints; each value must stay unique across every group here.
 */
object RtcControlType {

    const val SCREENSHOT="69"//截屏推流
    const val SCREENSHOUP="70"//关闭
    const val FLUSH_AUTHOR="67"//刷新作者信息

    //美颜
    const val CAMERA_BLUR="65"//开关美颜   用户自己开启
    const val CAMERA_CANCEL_BLUR="66"//取消美颜


    //PK
    const val PK_INVITE="71"//发起邀请
    const val PK_ACCEPT="72"//接受邀请
    const val PK_NONCE="73"//主播端自己挂断
    const val PK_REFUSED="74"//主播端拒绝邀请

    //付费通话
    const val SEND_DO_FEE_DEDUCTION="75"
    const val SEND_BALANCE="76"//打开付费计时器


}
