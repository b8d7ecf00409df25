/*
 * View callbacks for a PK session: set the opponent by notice bean or numeric id, start with an
 * end time, refresh both scores, then finish with a result code or exit.
 */
package com.altalix.live.ui.activity.avlive.liveStreaming;

import com.altalix.live.bean.LiveConnectMicNoticeBean;
import com.altalix.live.ui.activity.avlive.widget.LivePkView;

public interface ILivePkContract {

    /**
     * 刷新pk比分
     */
    void refreshPkScore(int myScore,int pkScore);

    /**
     * 更新pk对方的信息
     */
    void refreshOtherUserId(LiveConnectMicNoticeBean bean);

    void refreshOtherUserId(int otherUserId);

    /**
     * 开始pk，显示pk状态
     */
    void startPk(int endTime);

    /**
     * 退出pk
     */
    void exitPK();

    /**
     * pk结束
     */
    void finishPK(int myScore,int pkScore,int result);
    void setPkOtherUserClickListener(LivePkView.PkOtherUserClickListener pkOtherUserClickListener);


}
