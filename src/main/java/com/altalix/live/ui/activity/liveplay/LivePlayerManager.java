package com.altalix.live.ui.activity.liveplay;

import com.altalix.live.bean.LiveRoomListBean;

import java.util.List;

/**
 * Hands the room list a screen opened a room from to LivePlayerActivity: the rooms, the one
 * chosen, and the page and type to load more rooms with. The list is kept as given, so rooms the
 * player loads later are added to the caller's list too.
 */
public class LivePlayerManager {
    private static final LivePlayerManager INSTANCE = new LivePlayerManager();

    private List<LiveRoomListBean.InfosBean> mRoomData;
    private int mSelectPosition;
    private int mPagerId;
    private int mPagerSize = 10;
    /**
     * -1: the rooms are of no type, so the player pages through none.
     */
    private int mRoomType = -1;

    private LivePlayerManager() {
    }

    public static LivePlayerManager getInstance() {
        return INSTANCE;
    }

    public List<LiveRoomListBean.InfosBean> getRoomData() {
        return mRoomData;
    }

    /**
     * A new list has no type until setRoomType gives it one; a list of search results gets none.
     */
    public void setRoomData(List<LiveRoomListBean.InfosBean> roomData) {
        mRoomData = roomData;
        mRoomType = -1;
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
    }

    public int getPagerId() {
        return mPagerId;
    }

    public void setPagerId(int pagerId) {
        mPagerId = pagerId;
    }

    public int getPagerSize() {
        return mPagerSize;
    }

    public void setPagerSize(int pagerSize) {
        mPagerSize = pagerSize;
    }

    public int getRoomType() {
        return mRoomType;
    }

    public void setRoomType(int roomType) {
        mRoomType = roomType;
    }
}
