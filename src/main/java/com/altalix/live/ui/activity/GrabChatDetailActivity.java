/*
 * Lists members of one IM team who posted a chat request, refreshing every six seconds, and lets
 * an anchor pick one to start a two-person video call. initView reads the room bean from the
 * intent, swaps a RecyclerView in beside frameLayout and triggers a refresh; the refresh listener
 * starts a polling runnable that clears the adapter and queries the team's member list, with
 * results arriving in onSuccess. Tapping an item builds both call participants and a nonce, then
 * asks the presenter to notify the server; onChatterSuccess stores the users in LiveInfo and opens
 * the call screen. Team updates for the same team restart polling, and leaving goes through
 * UserManager.exitGrabChatRoom with this activity as the exit callback.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonSyntaxException;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.AskChatInfoBean;
import com.altalix.live.bean.AskForChatBean;
import com.altalix.live.bean.QLPriceListBean;
import com.altalix.live.bean.RobtoChatBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.bean.UserPerfeeBean;
import com.altalix.live.dialog.AskExitRoomDialog;
import com.altalix.live.presenter.activity.askchat.AskingChatIPresenter;
import com.altalix.live.presenter.activity.askchat.AskingChatPresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.AvChatUserBean;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.video.AVChatCallActivity;
import com.altalix.live.ui.activity.avchat.video.LiveInfo;
import com.altalix.live.ui.adapter.GrabChatAdapter;
import com.altalix.live.ui.adapter.SlideInLeftAnimatorAdapter;
import com.altalix.live.utils.DensityUtils;
import com.altalix.live.utils.EncodeUtils;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.RandomUtils;
import com.altalix.live.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 大厅详情
 */
public class GrabChatDetailActivity extends BaseActivity implements AskingChatIPresenter.IAskingChatView<AskingChatIPresenter.IAskingChatPresenter>, BaseQuickAdapter.OnItemClickListener, AskExitRoomDialog.AskExitRoomOnClick, RequestCallback<List<TeamMember>> {

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private GrabChatAdapter mGrabChatAdapter;
    private RecyclerView mRrabChat;
    private RobtoChatBean.ContentBean content;
    private AskingChatIPresenter.IAskingChatPresenter iPresenter;
    private Dialog loadingDialog;
    private AvChatUserBean askChatUser;
    private AvChatUserBean grabChatUser;
    /**
     * Set to 1 only in onBackPressed, so exit() can tell a back-key exit from one started by the
     * title back icon.
     */
    private int type;//1 返回键触发的退出


    @Override
    protected void initView(Bundle savedInstanceState) {

        //获取群聊信息
        IMHelper.observeTeamUpdate(teamUpdateObserver, true);
        //群聊被解散
        IMHelper.observeTeamRemove(observer, true);

        //禁止滑动
        getSwipeBackLayout().setEnableGesture(false);

        // iPresenter is filled only through getPresenter, which onItemClick depends on.
        new AskingChatPresenterImp(this);

        initView();
    }

    /*监听群组被解散*/
    Observer<Team> observer = team -> team.isMyTeam();


    /**
     * Everything here needs the "content" extra; without it no list, adapter or back-icon handler
     * is set up and content stays null.
     */
    protected void initView() {

        RobtoChatBean.ContentBean serializableExtra = (RobtoChatBean.ContentBean) getIntent().getSerializableExtra("content");

        if (ObjectUtils.isNotEmpty(serializableExtra)) {

            tv_title.setText("抢聊大厅");
            content = serializableExtra;

            mRrabChat = new RecyclerView(this);
            ViewUtils.replaceView(frameLayout, mRrabChat);
            mGrabChatAdapter = new GrabChatAdapter();
            mRrabChat.setLayoutManager(new LinearLayoutManager(this));
            mRrabChat.setAdapter(mGrabChatAdapter);
            mGrabChatAdapter.setOnItemClickListener(this);
            iv_title_back.setOnClickListener(view -> {
                UserManager.exitGrabChatRoom(this, serializableExtra, this);
            });

            // Starts the first refresh; polling begins only from the refresh listener installed
            // there.
            onRefresh();

            // When DensityUtils reports a height above 1920, up to 5 requests are listed instead
            // of 4; for example 2340 gives 5 and 1920 keeps 4.
            if (DensityUtils.getScreenHeight(this) > 1920) {
                showNum = 5;
            }

        }


    }

    /**
     * Created with the activity, so the polling runnable runs on the thread that built the
     * activity.
     */
    private Handler mHandler = new Handler();
    private Runnable runnable;

    /**
     * Cancels any pending run first, so repeated refreshes or team updates leave a single polling
     * chain; the new runnable runs addList at once and then re-posts itself every 6000 ms until
     * removeHandler.
     */
    private void initData() {

        try {
            removeHandler();
            runnable = () -> {
                addList();
                mHandler.postDelayed(runnable, 6 * 1000);
            };
            mHandler.post(runnable);
        } catch (Exception e) {

        }
    }

    private void removeHandler() {
        // Before the first initData runnable is null, so nothing is removed.
        if (ObjectUtils.isNotEmpty(mHandler) && ObjectUtils.isNotEmpty(runnable)) {
            mHandler.removeCallbacks(runnable);
        }
    }


    /**
     * 获取抢聊用户客户信息
     */
    private void addList() {
        // Emptying the list before each query makes onSuccess count against showNum from zero.
        mGrabChatAdapter.setNewData(null);
        // The answer arrives asynchronously in this activity's onSuccess, onFailed or onException.
        NIMClient.getService(TeamService.class).queryMemberList(content.getGroup_chat_id())
                .setCallback(this);
    }

    private int showNum = 4;//默认显示

    @Override
    public void onSuccess(List<TeamMember> param) {

        try {
            for (TeamMember teamMember : param) {
                // Adding stops once the adapter holds showNum entries; with showNum 4 and ten
                // matching members, only the first four are shown.
                if (mGrabChatAdapter.getItemCount() < showNum) {

                    // Only members with an extension map and the team nick "求聊" count as
                    // requesters.
                    if (teamMember.getExtension() != null && "求聊".equals(teamMember.getTeamNick())) {

                        if (teamMember.getExtension().containsKey("ext")) {
                            try {
                                // The "ext" value passes through EncodeUtils.hexStr2Str and
                                // strEncode before being parsed as AskChatInfoBean JSON; malformed
                                // JSON skips only this member.
                                AskChatInfoBean askChatInfoBean = GsonUtils.fromJson(new String(EncodeUtils.strEncode(EncodeUtils.hexStr2Str(teamMember.getExtension().get("ext").toString()), 7, true)), AskChatInfoBean.class);
                                // The member's IM account becomes the call target and an input to
                                // the nonce.
                                askChatInfoBean.setOther_accid(teamMember.getAccount());
                                mGrabChatAdapter.addData(askChatInfoBean);
                            } catch (JsonSyntaxException je) {

                            }

                        }

                    }
                }
            }

            // A fresh animated wrapper is set after each query so the new items slide in; the data
            // itself stays in mGrabChatAdapter.
            mRrabChat.setAdapter(new SlideInLeftAnimatorAdapter(mGrabChatAdapter, mRrabChat));
            //处理空页面
            ViewUtils.showEmoy(mGrabChatAdapter, refreshLayout, ll_kong);
        } catch (Exception e) {

        }


    }

    @Override
    public void onException(Throwable exception) {

    }

    @Override
    public void onFailed(int code) {

    }


    private void onRefresh() {
        refreshLayout.autoRefresh();
        refreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        refreshLayout.setEnableLoadMore(false);
        // Each pull restarts polling through initData, and finishRefresh ends the indicator at
        // once without waiting for the query.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            initData();
            refreshLayout.finishRefresh();
        });
    }


    /**
     * Only users whose stored profile has is_anchor 1 may grab a request; everyone else gets a
     * toast.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //抢聊发起双人视频聊天
        if (UserManager.getSPUser().getIs_anchor() == 1) {
            //拉取caller信息

            long time = System.currentTimeMillis();
            // time and rstrd are generated once and shared by both user beans and the nonce, so
            // all of them carry the same values.
            String rstrd = RandomUtils.rstrd();


            askChatUser = UserManager.createAskChatUser(getUserPerfeeBean(mGrabChatAdapter.getItem(position)), time, rstrd);
            grabChatUser = UserManager.createGrabChatUser(
                    getUserGrabBean(UserManager
                            .getUser(), mGrabChatAdapter.getItem(position).getVideo_per_pay()), time, rstrd);
            // The nonce stored in LiveInfo is built from the item's uid, its other_accid, time and
            // rstrd; callNonce gets the same four inputs again for the server request below.
            LiveInfo.getInstance().setNonce(RandomUtils.callNonce(Integer.parseInt(mGrabChatAdapter.getItem(position).getUid()), mGrabChatAdapter.getItem(position).getOther_accid(), time, rstrd));

            //点击抢聊请求服务端，通知用户
            iPresenter.chatter(Integer.parseInt(mGrabChatAdapter.getItem(position).getUid()), mGrabChatAdapter.getItem(position).getOther_accid(), UserManager.getUser().getYx_accid(), RandomUtils.callNonce(Integer.parseInt(mGrabChatAdapter.getItem(position).getUid()), mGrabChatAdapter.getItem(position).getOther_accid(), time, rstrd));
        } else {
            ToastUtils.showShort("只有主播可抢单");
        }


    }

    /**
     * The item supplies nickname, portrait, account, video price and uid, while audio price 200,
     * SMS price 20, gender 0 and is_anchor 1 are fixed; an empty item yields a bean with none of
     * these set.
     */
    private UserPerfeeBean.ContentBean.DataBean getUserPerfeeBean(AskChatInfoBean user) {
        UserPerfeeBean.ContentBean.DataBean dataBean = new UserPerfeeBean.ContentBean.DataBean();
        if (ObjectUtils.isNotEmpty(user)) {
            dataBean.setAudio_per_pay(200);
            dataBean.setGender(0);
            dataBean.setIs_anchor(1);
            dataBean.setNickname(user.getNickname());
            dataBean.setPortrait(user.getPortrait());
            dataBean.setYx_accid(user.getOther_accid());
            dataBean.setSms_per_pay(20);
            dataBean.setVideo_per_pay(Integer.parseInt(user.getVideo_per_pay()));
            dataBean.setUid(Integer.parseInt(user.getUid()));
        }

        return dataBean;
    }

    /**
     * Copies the logged-in user's profile but replaces the video price with the clicked request's,
     * so both sides carry the requester's rate.
     */
    private UserPerfeeBean.ContentBean.DataBean getUserGrabBean(UserInfoBean.ContentBean.UserBean user, String videoprice) {
        UserPerfeeBean.ContentBean.DataBean dataBean = new UserPerfeeBean.ContentBean.DataBean();
        if (ObjectUtils.isNotEmpty(user)) {
            dataBean.setAudio_per_pay(user.getAudio_per_pay());
            dataBean.setGender(user.getGender());
            dataBean.setIs_anchor(user.getIs_anchor());
            dataBean.setNickname(user.getNickname());
            dataBean.setPortrait(user.getPortrait());
            dataBean.setYx_accid(user.getYx_accid());
            dataBean.setSms_per_pay(user.getSms_per_pay());
            dataBean.setVideo_per_pay(Integer.parseInt(videoprice));
            dataBean.setUid(user.getUid());
        }

        return dataBean;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_grab_chat_detail;
    }


    @Override
    public void onSubscribe() {

        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "加载中...");
        loadingDialog.show();
    }

    @Override
    public void onRobtoChatSuccess(RobtoChatBean.ContentBean bean) {
    }

    @Override
    public void onChatterSuccess(double ining) {
        try {
            askChatUser.setRebate(ining);
            grabChatUser.setRebate(ining);
            LiveInfo.getInstance().setAnchorUser(askChatUser);
            LiveInfo.getInstance().setChattersUser(grabChatUser);
            AVChatCallActivity.start();
            finish();
        } catch (Exception e) {

        }
    }

    @Override
    public void onQlpriceListSuccess(QLPriceListBean.ContentBean bean) {

    }

    @Override
    public void onAskForChatSuccess(AskForChatBean.ContentBean content) {

    }

    @Override
    public void onError(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void getPresenter(AskingChatIPresenter.IAskingChatPresenter presenter) {
        this.iPresenter = presenter;
    }


    @Override
    public void onBackPressed() {
        // The flag is set before leaving the room, because exit() reads it when UserManager calls
        // back.
        type = 1;
        UserManager.exitGrabChatRoom(this, content, this);
    }

    @Override
    public void exit() {
        finish();
        if (type == 1) {
            super.onBackPressed();
        }
    }


    /**
     * Registered in initView(Bundle) and removed in onDestroy, which must pass the same instance.
     */
    Observer<List<Team>> teamUpdateObserver = new Observer<List<Team>>() {
        @Override
        public void onEvent(List<Team> teams) {
            //刷新接口
            if (ObjectUtils.isNotEmpty(mGrabChatAdapter) && ObjectUtils.isNotEmpty(content)) {
                // The list is cleared and polling restarts only when a changed
                // team matches this room's group id.
                for (Team team : teams) {
                    // If several updated teams match, each call to initData cancels the pending
                    // runnable first, so one polling chain remains.
                    if (team.getId().equals(content.getGroup_chat_id())) {
                        mGrabChatAdapter.setNewData(null);
                        initData();
                    }
                }
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        IMHelper.observeTeamUpdate(teamUpdateObserver, false);
        IMHelper.observeTeamRemove(observer, false);
        // Stops the polling chain so no member query is started after the activity is destroyed.
        removeHandler();
    }
}
