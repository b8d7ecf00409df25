/*
 * Shows the user's honour badges in a three-column grid and opens a dialog when a badge is tapped.
 * The list comes from the "badges" intent extra. When that extra is null or empty, it is fetched
 * through the user-home presenter for the signed-in user's uid and delivered back through
 * badgeList. BadgesDialog reports back through onCallback, and the matching grid item is then
 * marked with state 1. Most presenter callbacks are implemented empty; this screen only acts on
 * getPresenter, badgeList, showFailData and the dialog callback.
 */
package com.altalix.live.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.CallVideoBean;
import com.altalix.live.bean.ConsumerTopBean;
import com.altalix.live.bean.GiftBean;
import com.altalix.live.bean.IntimacyBean;
import com.altalix.live.bean.LifeListBean;
import com.altalix.live.bean.UserHomeBean;
import com.altalix.live.bean.UserHomeImage;
import com.altalix.live.bean.UserImpressionBean;
import com.altalix.live.bean.UserRecordBean;
import com.altalix.live.bean.VideoListBean;
import com.altalix.live.dialog.BadgesDialog;
import com.altalix.live.presenter.activity.userhome.UserHomePresenter;
import com.altalix.live.presenter.activity.userhome.UserHomePresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.BadgesAdapter;
import com.jaltenix.live.bean.BadgeBean;

import java.util.ArrayList;
import java.util.List;

public class BadgesActivity extends BaseActivity implements UserHomePresenter.IUserHomeView<UserHomePresenter.IUserHomePresenter>, BaseQuickAdapter.OnItemClickListener, BadgesDialog.BadgesCallback {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.rv_gifts)
    RecyclerView rv_gifts;
    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;

    private UserHomePresenter.IUserHomePresenter iUserHomePresenter;
    /**
     * Replaced in initView by the intent extra, which may be null. The adapter is built on
     * whatever list results.
     */
    private ArrayList<BadgeBean> mBadgesList = new ArrayList<>();

    private BadgesAdapter badgesAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_badges;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText("荣誉徽章");
        mBadgesList = (ArrayList<BadgeBean>) getIntent().getSerializableExtra("badges");

        if (ObjectUtils.isEmpty(mBadgesList)){
            // iUserHomePresenter is only ever assigned in getPresenter, so the request below needs
            // this constructor to have called getPresenter on this activity.
            new UserHomePresenterImp(this);
            iUserHomePresenter.badgelist(UserManager.getSPUser().getUid());
        }

        // The adapter is created even when the list is null or empty; badgeList later swaps in the
        // fetched data with setNewData.
        badgesAdapter = new BadgesAdapter(mBadgesList,false);
        rv_gifts.setLayoutManager(new GridLayoutManager(this, 3));
        rv_gifts.setAdapter(badgesAdapter);
        iv_title_back.setOnClickListener(v -> finish());
        badgesAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped position goes to the dialog and comes back in onCallback, which replaces the
        // item at that same position.
        BadgesDialog badgesDialog = new BadgesDialog(BadgesActivity.this,badgesAdapter.getItem(position),position);
        badgesDialog.setOnCallbackLister(this);
        badgesDialog.show();
    }

    @Override
    public void getPresenter(UserHomePresenter.IUserHomePresenter iUserHomePresenter) {
        this.iUserHomePresenter = iUserHomePresenter;
    }

    @Override
    public void showData(UserHomeBean.ContentBean bean) {
    }

    @Override
    public void badgeList(List<BadgeBean> badges) {
        // tv_title is null once the views are unbound, so a late presenter result is dropped.
        if (tv_title == null){
            return;
        }
        if (ObjectUtils.isEmpty(badges)){
            // Shown only here; nothing in this class hides it again, so an empty result leaves the
            // empty-state view visible.
            ll_kong.setVisibility(View.VISIBLE);
        }
        badgesAdapter.setNewData(badges);
    }

    @Override
    public void onCallback(BadgeBean bean,int pos) {
        if (bean == null){
            return;
        }
        // Every item whose bid equals the dialog's bean triggers an update. Each update writes the
        // same bean, with state 1, into slot pos rather than into the matching item's own slot.
        List<BadgeBean> data = badgesAdapter.getData();
        for (BadgeBean badgeBean:data){
            if (badgeBean.getBid() == bean.getBid()){
                bean.setState(1);
                badgesAdapter.setData(pos,bean);
            }
        }
    }

    @Override
    public void showFailData(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Like the other empty overrides below, this exists only to satisfy the IUserHomeView
     * interface.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe() {

    }

    @Override
    public void showGiftsData(List<GiftBean.ContentBean.DataBean> data) {

    }

    @Override
    public void onAnchorCallVideoSuccess(CallVideoBean.ContentBean videoBean) {

    }

    @Override
    public void onCallAudioSuccess(CallVideoBean.ContentBean audioBean) {

    }

    @Override
    public void onStateSuccess(CallVideoBean.ContentBean callBack) {

    }


    @Override
    public void onValidSuccess(String uid, String accid) {

    }

    @Override
    public void getRecord(UserRecordBean.RecordInfoBean recordInfoBean) {

    }

    @Override
    public void intimacy(IntimacyBean.ContentBean.DataBean dataBean) {

    }

    @Override
    public void onAccLifeListSuccess(List<LifeListBean.ContentBean.DataBean> data) {


    }

    @Override
    public void onMediaListListSucess(List<VideoListBean.ContentBean.DataBean> data) {

    }

    @Override
    public void onPhtotsSuccess(List<UserHomeImage.ContentBean.PhotosBean> data) {


    }

    @Override
    public void getReportSuccess(int result) {

    }

    @Override
    public void userImpression(List<UserImpressionBean.ContentBean.DataBean> data) {

    }

    @Override
    public void onUserAlias() {

    }

    @Override
    public void consumerTop(ConsumerTopBean.ContentBean bean) {

    }
}
