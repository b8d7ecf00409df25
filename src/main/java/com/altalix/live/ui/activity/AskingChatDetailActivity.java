/*
 * Runs the waiting screen shown after a chat request: it shows a wave view with the user's avatar
 * and a live count of team members grabbing the request, and lets the user leave. The group id
 * comes from the "askbean" intent extra, and every count, team observer and exit path is keyed to
 * it. Two team observers are registered in initView and unregistered in onDestroy. Both the close
 * icon and the back key go through UserManager.exitGrabChatRoom, which receives this activity as
 * the exit callback. If the team is removed while the user is not in it, a timer closes the
 * screen.
 */
package com.altalix.live.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.AskForChatBean;
import com.altalix.live.bean.RobtoChatBean;
import com.altalix.live.dialog.AskExitRoomDialog;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.view.AskingChatWaveView;
import com.altalix.live.utils.ViewUtils;
import com.umeng.socialize.utils.ContextUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 等待接听窗口
 */
public class AskingChatDetailActivity extends BaseActivity implements AskExitRoomDialog.AskExitRoomOnClick {
    @BindView(R.id.frameLayout_wave)
    FrameLayout frameLayout_wave;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.iv_ask_chat_wait_close)
    ImageView ivAskChatWaitClose;

    /**
     * Created once and reused, so calling initView() again swaps the same wave view back into
     * frameLayout_wave instead of building a new one.
     */
    private AskingChatWaveView askingChatWaveView;

    /**
     * Holds the close timer so a restarted timer or onDestroy can dispose of the previous one.
     */
    private Disposable subscribe;
    private AskForChatBean.ContentBean askbean;
    /**
     * Set to 1 only by onBackPressed, so exit() can tell a back-key exit from a close-icon exit.
     */
    private int type;

    @Override
    protected int getLayout() {
        return R.layout.activity_asking_chat_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Swipe-back is turned off, so the only ways out are the close icon, the back key or the
        // team-removed timer.
        getSwipeBackLayout().setEnableGesture(false);
        IMHelper.observeTeamUpdate(teamUpdateObserver, true);
        IMHelper.observeTeamRemove(observer, true);
        initView();
    }

    protected void initView() {
        if (askingChatWaveView == null) askingChatWaveView = new AskingChatWaveView(ContextUtil.getContext());
        askingChatWaveView.setHeadImage(UserManager.getUserHeadImage());
        ViewUtils.replaceView(frameLayout_wave, askingChatWaveView);

        // The bean must be present: the count query, the update observer and both exit paths all
        // read its group id.
        askbean = (AskForChatBean.ContentBean) getIntent().getSerializableExtra("askbean");
        initPeople(askbean);

        ivAskChatWaitClose.setOnClickListener(v->{
            // Leaves type at 0, so exit() only finishes the activity and skips
            // super.onBackPressed().
            UserManager.exitGrabChatRoom(this,new RobtoChatBean.ContentBean(askbean.getGroup_chat_id()),this);
        });
    }

    /**
     * 人数收到变化
     */
    Observer<List<Team>> teamUpdateObserver = new Observer<List<Team>>() {
        @Override
        public void onEvent(List<Team> teams) {
            for (Team team : teams) {
                // Teams other than the one being waited on are ignored, so updates to the user's
                // other teams leave the label alone.
                if (team.getId().equals(askbean.getGroup_chat_id())) {
                    tvPeople.setText(team.getMemberCount() + "个萌妹,已经在疯狂抢单中");
                }
            }
        }
    };

    private void initPeople(AskForChatBean.ContentBean bean) {
        // The member count is fetched asynchronously once at start, and teamUpdateObserver keeps
        // the label current afterwards.
        NIMClient.getService(TeamService.class).queryMemberList(bean.getGroup_chat_id()).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int i, List<TeamMember> teamMembers, Throwable throwable) {
                // The result can arrive after the views are unbound, and a null member list leaves
                // the label unchanged.
                if (tvPeople != null && teamMembers != null) {
                    tvPeople.setText(teamMembers.size() + "个萌妹,已经在疯狂抢单中");
                }
            }
        });
    }

    /**
     * 被人解散
     */
    Observer<Team> observer = new Observer<Team>() {
        @Override
        public void onEvent(Team team) {
            if (!team.isMyTeam()) {
                callVideoTimer();
            }
        }
    };

    public void callVideoTimer() {
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        // The first tick comes after 3 seconds and later ticks every second after that, all on the
        // main thread, and each tick calls finish().
        subscribe = Observable.interval(3, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    finish();
                })
                .subscribe();
    }

    @Override
    public void onBackPressed() {
        // Marked before the exit request so the exit() callback also runs the default back
        // handling.
        type =1; //准备退出
        UserManager.exitGrabChatRoom(this,new RobtoChatBean.ContentBean(askbean.getGroup_chat_id()),this);
    }

    @Override
    public void exit() {
        finish();
        // Only the back-key path reaches here with type == 1.
        if(type ==1)  super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IMHelper.observeTeamUpdate(teamUpdateObserver, false);
        IMHelper.observeTeamRemove(observer, false);
        // Stops a pending close timer so it cannot fire on a destroyed activity.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }



}
