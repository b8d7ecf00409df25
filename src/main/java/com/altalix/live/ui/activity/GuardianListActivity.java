/*
 * Shows a paged intimacy ranking for the user whose id arrives in the "author_uid" extra, plus a
 * summary row with a value and a rank. A pull-to-refresh asks the presenter for page 0 and for the
 * summary, and a load-more asks for the next page; the presenter answers through consumerTop,
 * intimacy or showFailData. pageId is shared between the gesture listeners and those callbacks,
 * which use it to decide whether a page replaces or extends the adapter's rows. The refresh
 * layouts captured by the listeners let onFinish stop the running animation once an answer
 * arrives.
 */
package com.altalix.live.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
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
import com.altalix.live.presenter.activity.userhome.UserHomePresenter;
import com.altalix.live.presenter.activity.userhome.UserHomePresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.GuarDianListAdapter;
import com.altalix.live.utils.GlideUtil;
import com.jaltenix.live.bean.BadgeBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class GuardianListActivity extends BaseActivity implements UserHomePresenter.IUserHomeView<UserHomePresenter.IUserHomePresenter> {

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_guardian)
    RecyclerView rv_guardian;
    @BindView(R.id.iv_head_iamge)
    ImageView iv_head_iamge;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.tv_context)
    TextView tv_context;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Defaults to -1 when the extra is absent; the value is passed unchanged to every presenter
     * request.
     */
    private int other_uid;
    /**
     * Assigned only in getPresenter; both gesture listeners call it, so it must be set before the
     * first refresh or load-more runs.
     */
    private UserHomePresenter.IUserHomePresenter iPresenter;
    private GuarDianListAdapter guarDianListAdapter;
    /**
     * Captured by the listeners so onFinish can end their animations; each stays null until its
     * own listener has run once.
     */
    private RefreshLayout refreshlayouttop;
    private RefreshLayout refreshlayoutbutom;

    /**
     * Zero-based page index: refresh resets it to 0 and each load-more raises it before the
     * request, so one refresh followed by two load-mores ends with a request for page 2 of 20
     * rows.
     */
    private int pageId = 0;
    private int pageSize = 20;

    @Override
    protected int getLayout() {
        return R.layout.activity_guardian_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        other_uid = getIntent().getIntExtra("author_uid",-1);
        // The new presenter is not kept from this expression; the activity gets its reference
        // through getPresenter.
        new UserHomePresenterImp(this);
        tv_title.setText("亲密榜");
        iv_title_back.setOnClickListener(view -> finish());
        guarDianListAdapter = new GuarDianListAdapter();
        rv_guardian.setAdapter(guarDianListAdapter);
        initLoading();
    }

    private void initLoading() {
        // Starts a refresh without user input; the listener registered next handles it and loads
        // page 0 together with the summary.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshlayouttop ->{
            pageId = 0;
            iPresenter.intimacylist(other_uid,pageId,pageSize);
            iPresenter.intimacy(other_uid);
            this.refreshlayouttop = refreshlayouttop;
        });
        refreshLayout.setOnLoadMoreListener(refreshlayoutbutom ->{
            // Raised before the request; showFailData steps it back when that load fails, so the
            // next attempt asks for the same page again.
            pageId++;
            iPresenter.intimacylist(other_uid,pageId,pageSize);
            this.refreshlayoutbutom = refreshlayoutbutom;
        });


    }
    @Override
    public void consumerTop(ConsumerTopBean.ContentBean gifts) {
        // Results arriving after the binding has nulled the views are dropped.
        if (refreshLayout == null) return;
        onFinish();
        // An empty page changes nothing: a refresh keeps the old rows and a load-more appends
        // none.
        if (ObjectUtils.isNotEmpty(gifts.getData())){
            // Page 0 comes from a refresh and replaces the list; any later page is appended after
            // the existing rows.
            if (pageId == 0){
                guarDianListAdapter.setNewData(gifts.getData());
            }else {
                guarDianListAdapter.addData(gifts.getData());
            }
        }


    }


    @Override
    public void intimacy(IntimacyBean.ContentBean.DataBean data) {
        // Returns early when the views are already cleared or the summary is empty, so the row
        // stays hidden.
        if (lin == null) return;
        if (ObjectUtils.isEmpty(data)) return;
        lin.setVisibility(View.VISIBLE);
        // consume_fee is divided by 100 and rounded to the nearest whole number, so 12345 shows as
        // 123 and 12350 as 124; the rank comes straight from getRowNo.
        tv_context.setText("亲密值 "+Math.round(data.getConsume_fee()/100.00)+"，排名 "+data.getRowNo());
        // The avatar is the signed-in user's portrait from UserManager, not the listed user's.
        headImage(iv_head_iamge, UserManager.getSPUser().getPortrait());
    }

    /**
     * Anything starting with "http" loads as is; other paths get the base URL prefixed, so
     * "/img/a.jpg" becomes the base URL followed by "/img/a.jpg".
     */
    private void headImage(ImageView iv_head_iamge, String photo) {
        if (photo.startsWith("http")) {
            GlideUtil.loadHeadImage(this, photo, iv_head_iamge);
        } else {
            GlideUtil.loadHeadImage(this, UserManager.getBaseUrl() + photo, iv_head_iamge);
        }
    }

    @Override
    public void getPresenter(UserHomePresenter.IUserHomePresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    /**
     * Left empty: this screen uses only the list, summary, presenter and failure callbacks.
     */
    @Override
    public void showData(UserHomeBean.ContentBean homeBean) {

    }

    @Override
    public void onPhtotsSuccess(List<UserHomeImage.ContentBean.PhotosBean> photes) {

    }

    @Override
    public void badgeList(List<BadgeBean> badgeBeanList) {

    }

    @Override
    public void onUserAlias() {

    }

    @Override
    public void userImpression(List<UserImpressionBean.ContentBean.DataBean> contentBeans) {

    }

    @Override
    public void showGiftsData(List<GiftBean.ContentBean.DataBean> recList) {

    }

    @Override
    public void onAccLifeListSuccess(List<LifeListBean.ContentBean.DataBean> liftLists) {

    }

    @Override
    public void onMediaListListSucess(List<VideoListBean.ContentBean.DataBean> mediaLists) {

    }

    @Override
    public void getReportSuccess(int code) {

    }

    @Override
    public void onSubscribe() {

    }

    @Override
    public void onValidSuccess(String byteDatas, String deviceQR) {

    }

    @Override
    public void onStateSuccess(CallVideoBean.ContentBean stateBeans) {

    }

    @Override
    public void onCallAudioSuccess(CallVideoBean.ContentBean audiobeans) {

    }

    @Override
    public void onAnchorCallVideoSuccess(CallVideoBean.ContentBean videobeans) {

    }

    @Override
    public void getRecord(UserRecordBean.RecordInfoBean recordInfos) {

    }

    @Override
    public void showFailData(String error) {
        if (refreshLayout == null) return;
        // A failed load-more has already advanced the page, so step it back.
        if (refreshLayout.isLoading() && pageId > 0) {
            pageId--;
        }
        onFinish();
    }

    @Override
    public void onComplete() {

    }
    /**
     * Ends the animations of whichever listeners have already run; before any gesture both
     * references are null and nothing is finished.
     */
    private void onFinish() {
        if (ObjectUtils.isNotEmpty(refreshlayouttop)){
            refreshlayouttop.finishRefresh();
        }
        if (ObjectUtils.isNotEmpty(refreshlayoutbutom)){
            refreshlayoutbutom.finishLoadMore();
        }
    }

}
