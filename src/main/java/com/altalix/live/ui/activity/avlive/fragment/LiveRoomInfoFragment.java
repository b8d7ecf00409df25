/*
 * Shows the live room's header: the anchor's name and portrait, a follow button for the audience,
 * the number online, a horizontal row of queue members and a top hint. The anchor's data comes
 * through the presenter, which refreshUserInfo asks and onUserInfo answers. Follow changes come
 * back through onRelation or the profile popup, and both update the same bean. mMasterUserBean and
 * mTopHint outlive the views, so onViewCreated can show them again, while every view field is
 * nulled in onDestroyView and checked before use. Chat-room members and their mute changes are
 * written into the static ChatRoomCacheClass and never into this fragment.
 */
package com.altalix.live.ui.activity.avlive.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.util.Entry;
import com.altalix.live.R;
import com.altalix.live.bean.GiftBean;
import com.altalix.live.bean.SetRelationBean;
import com.altalix.live.bean.UserHomeBean;
import com.altalix.live.callback.NimUserInFoListner;
import com.altalix.live.presenter.fragment.Live.roominfo.LiveRoomInfoPresenter;
import com.altalix.live.presenter.fragment.Live.roominfo.LiveRoomInfoPresenterImp;
import com.altalix.live.ui.activity.UserDetailsActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avlive.base.BaseFragment;
import com.altalix.live.ui.activity.avlive.base.BaseLiveActivity;
import com.altalix.live.ui.activity.avlive.nim.adapter.MemberAdapter;
import com.altalix.live.ui.activity.avlive.util.ChatRoomCacheClass;
import com.altalix.live.ui.view.popupwindow.LiveRoomUserInfoPopupWindow;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.ViewUtils;
import com.jaltenix.live.bean.BadgeBean;

import java.util.List;

/**
 * 直播间信息: the anchor (tap for the profile window), follow for the audience, the number online,
 * the room's members from its queue and the tip at the top. It keeps the chat-room members the
 * screen fetched, so a tapped message finds its sender, and their muting.
 */
public class LiveRoomInfoFragment extends BaseFragment implements LiveRoomInfoPresenter.ILiveRoomInfoView {
    /**
     * Argument key for the audience flag; getInstance is the way to set it.
     */
    private static final String IS_AUDIENCE = "is_audience";

    /**
     * Defaults to true, so a fragment created without arguments acts as an audience view: the
     * follow button is shown and the popup gets true.
     */
    private boolean isAudience = true;
    private ImageView ivAnchorHead;
    private TextView tvAnchorName;
    private TextView tvOnlineCount;
    private TextView tvBtnFollow;
    private TextView tvLiveTopHint;
    private MemberAdapter mMemberAdapter;
    private LiveRoomInfoPresenterImp mPresenter;
    /**
     * The anchor, with this user's follow state; null until loaded.
     */
    private UserHomeBean.ContentBean.UserBean mMasterUserBean;
    /**
     * Kept apart from the view so a hint set while no view exists is shown once onViewCreated
     * calls setLiveTopHintText.
     */
    private String mTopHint;

    public static LiveRoomInfoFragment getInstance(boolean isAudience) {
        LiveRoomInfoFragment fragment = new LiveRoomInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_AUDIENCE, isAudience);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key also falls back to true.
            isAudience = getArguments().getBoolean(IS_AUDIENCE, true);
        }
        // mPresenter is set through getPresenter.
        new LiveRoomInfoPresenterImp(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_room_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivAnchorHead = findView(R.id.iv_anchor_head);
        tvAnchorName = findView(R.id.tv_anchor_name);
        tvOnlineCount = findView(R.id.tv_online_count);
        tvBtnFollow = findView(R.id.tv_btn_follow);
        tvLiveTopHint = findView(R.id.tv_live_top_hint);
        RecyclerView recyclerView = findView(R.id.recycler_view_member);

        mMemberAdapter = new MemberAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(mMemberAdapter);
        // A tapped member opens the user details screen, with its uid under the "uid" extra.
        mMemberAdapter.setOnItemClickListener(uid -> startActivity(new Intent(getActivity(), UserDetailsActivity.class).putExtra("uid", uid)));

        findView(R.id.ll_anchor_info).setOnClickListener(v -> showAnchorInfo());
        tvBtnFollow.setOnClickListener(v -> setRelation());
        // The anchor data may have arrived while no view existed, for example before creation or
        // after onDestroyView, so it is shown again here.
        if (mMasterUserBean != null) {
            showAnchor();
        }
        setLiveTopHintText(mTopHint);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, presenter callbacks still update mMasterUserBean and mTopHint but skip the
        // views, because each use checks for null.
        ivAnchorHead = null;
        tvAnchorName = null;
        tvOnlineCount = null;
        tvBtnFollow = null;
        tvLiveTopHint = null;
    }

    /**
     * 房间在线人数
     */
    public void refreshRoomInfo(ChatRoomInfo roomInfo) {
        if (tvOnlineCount != null && roomInfo != null) {
            // A count of 35, for example, shows "35人在线". Calls made while the view is gone are
            // dropped, not kept.
            tvOnlineCount.setText(roomInfo.getOnlineUserCount() + "人在线");
        }
    }

    /**
     * Loads the anchor's data, with this user's follow state.
     */
    public void refreshUserInfo() {
        // Without a cached live room nothing is requested and the anchor stays as it was.
        if (UserManager.getLiveRoomCacheBean() != null) {
            mPresenter.getUserInfo(UserManager.getLiveRoomCacheBean().getUid());
        }
    }

    /**
     * 房间创建者的云信资料
     */
    public void getRoomCreatorInfo(ChatRoomInfo roomInfo, NimUserInFoListner listener) {
        // If the creator is missing or empty, the listener is never called.
        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getCreator())) {
            UserManager.getIMUser(roomInfo.getCreator(), listener);
        }
    }

    /**
     * 房间队列中的成员
     */
    public void refreshMember(List<Entry<String, String>> entries) {
        // Entries that arrive before the adapter exists are dropped, not kept for later.
        if (mMemberAdapter != null && entries != null) {
            mMemberAdapter.updateMember(entries);
        }
    }

    /**
     * Keeps the chat-room members fetched.
     */
    public void updateMember(List<ChatRoomMember> members) {
        for (ChatRoomMember member : members) {
            // Each member is filed under its account id, the key the mute updates below also use.
            ChatRoomCacheClass.setChatRoomInfoS(member.getAccount(), member);
        }
    }

    /**
     * A member muted or set free changes its kept copy.
     */
    public void onReceivedNotification(ChatRoomNotificationAttachment attachment) {
        // A notification without targets changes nothing.
        if (attachment.getTargets() == null) {
            return;
        }
        for (String account : attachment.getTargets()) {
            // The type is checked once per target account. Types other than the four mute cases,
            // such as members coming in, leave the cache unchanged.
            switch (attachment.getType()) {
                case ChatRoomMemberMuteAdd:
                    // Permanent and temporary muting are separate flags, so lifting one leaves the
                    // other as it was.
                    ChatRoomCacheClass.byAccIdToChatRoomMemberMuted(account, true);
                    break;
                case ChatRoomMemberMuteRemove:
                    ChatRoomCacheClass.byAccIdToChatRoomMemberMuted(account, false);
                    break;
                case ChatRoomMemberTempMuteAdd:
                    ChatRoomCacheClass.byAccIdToChatRoomMemberMutedTemp(account, true);
                    break;
                case ChatRoomMemberTempMuteRemove:
                    ChatRoomCacheClass.byAccIdToChatRoomMemberMutedTemp(account, false);
                    break;
                default:
                    break;
            }
        }
    }

    public void setLiveTopHintText(String hint) {
        mTopHint = hint;
        if (tvLiveTopHint != null) {
            tvLiveTopHint.setText(hint);
            // A null or empty hint hides the view instead of leaving an empty strip.
            ViewUtils.setVisibleOrGone(tvLiveTopHint, !TextUtils.isEmpty(hint));
        }
    }

    /**
     * 关注 or 取消关注 the anchor.
     */
    public void setRelation() {
        if (mMasterUserBean != null) {
            // Relation 1 means followed, so 1 asks for 0 (unfollow) and any other value asks for
            // 1. The button changes only when onRelation brings the server's answer.
            mPresenter.setRelation(mMasterUserBean.getUid(), mMasterUserBean.getRelation() == 1 ? 0 : 1);
        }
    }

    private void showAnchorInfo() {
        // The popup needs an activity and a view to anchor at the bottom, and it needs the cached
        // room's uid.
        if (getActivity() == null || getView() == null || UserManager.getLiveRoomCacheBean() == null) {
            return;
        }
        // The relation the popup reports is written into the same bean and button, so the two
        // follow controls agree. It is ignored until the anchor has loaded.
        new LiveRoomUserInfoPopupWindow(getActivity(), UserManager.getLiveRoomCacheBean().getUid(), isAudience, relation -> {
            if (mMasterUserBean != null) {
                mMasterUserBean.setRelation(relation);
                refreshRelation();
            }
        }).showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    private void showAnchor() {
        if (tvAnchorName != null) {
            tvAnchorName.setText(mMasterUserBean.getNickname());
            String portrait = mMasterUserBean.getPortrait();
            // A portrait starting with "http" is used as it is; any other value, including an
            // empty one, is prefixed with UserManager's base URL.
            if (!TextUtils.isEmpty(portrait) && portrait.startsWith("http")) {
                GlideUtil.loadHeadImage(getContext(), portrait, ivAnchorHead);
            } else {
                GlideUtil.loadHeadImage(getContext(), UserManager.getBaseUrl() + portrait, ivAnchorHead);
            }
        }
        // This runs even without views, so the hosting activity still gets the bean.
        refreshRelation();
    }

    private void refreshRelation() {
        if (tvBtnFollow != null) {
            tvBtnFollow.setText(mMasterUserBean.getRelation() == 1 ? "已关注" : "关注");
            // The anchor never sees its own follow button.
            ViewUtils.setVisibleOrGone(tvBtnFollow, isAudience);
        }
        // The hosting live activity gets the anchor bean through refreshFinishLayout each time the
        // relation is shown.
        if (getActivity() instanceof BaseLiveActivity) {
            ((BaseLiveActivity) getActivity()).refreshFinishLayout(mMasterUserBean);
        }
    }

    @Override
    public void onSubscribe() {
    }

    @Override
    public void onUserInfo(UserHomeBean.ContentBean userInfo) {
        // Replaces the whole anchor bean, including its relation.
        mMasterUserBean = userInfo.getUser();
        showAnchor();
    }

    @Override
    public void onRelation(SetRelationBean.ContentBean.DataBean dataBean) {
        if (mMasterUserBean != null) {
            // The server's is_follow value becomes the relation that setRelation toggles next
            // time.
            mMasterUserBean.setRelation(dataBean.getIs_follow());
            refreshRelation();
        }
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onUserGift(GiftBean.ContentBean data) {
    }

    @Override
    public void onBadgeList(List<BadgeBean> list) {
    }

    @Override
    public void getPresenter(LiveRoomInfoPresenterImp presenter) {
        // Assigns the presenter that refreshUserInfo and setRelation use.
        mPresenter = presenter;
    }
}
