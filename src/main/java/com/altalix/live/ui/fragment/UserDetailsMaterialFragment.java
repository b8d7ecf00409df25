/*
 * Shows a user's profile tab: age, height, weight, city, signature, the newest life post, received
 * gifts and badges. newInstance puts the profile bean into the arguments, and onCreateView binds
 * the views and attaches adapters over two lists the fragment owns. lazyLoad creates the
 * presenter, which hands itself back through getPresenter; initView then fills the text rows, and
 * loadData sends three requests. The presenter answers through onAccLifeListSuccess, showGiftsData
 * and badgeList, which refill the shared lists, and onActivityToFragment reruns loadData when the
 * host activity refreshes. Clicks on the gift and badge rows pass the current lists to their own
 * screens.
 */
package com.altalix.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.LazyBaseFragment;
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
import com.altalix.live.callback.ActivityToFragmentListner;
import com.altalix.live.presenter.activity.userhome.UserHomePresenter;
import com.altalix.live.presenter.activity.userhome.UserHomePresenterImp;
import com.altalix.live.ui.activity.BadgesActivity;
import com.altalix.live.ui.activity.GiftActivity;
import com.altalix.live.ui.adapter.BadgesAdapter;
import com.altalix.live.ui.adapter.MyGiftsAdapter;
import com.altalix.live.ui.view.UserLifeView;
import com.jaltenix.live.bean.BadgeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料：用户详情页的第一个标签，显示基本资料、最新动态、收到的礼物和徽章
 */
public class UserDetailsMaterialFragment extends LazyBaseFragment implements UserHomePresenter.IUserHomeView<UserHomePresenter.IUserHomePresenter>, ActivityToFragmentListner {
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.fl_life)
    FrameLayout fl_life;
    @BindView(R.id.ll_gift)
    LinearLayout ll_gift;
    @BindView(R.id.rv_gifts)
    RecyclerView rv_gifts;
    @BindView(R.id.ll_badge)
    LinearLayout ll_badge;
    @BindView(R.id.rv_badges)
    RecyclerView rv_badges;

    /**
     * Set in onCreateView; onDestroy uses it to null the bound views, and the presenter callbacks
     * check for that before touching the UI.
     */
    private Unbinder bind;
    private UserHomePresenter.IUserHomePresenter iPresenter;
    /**
     * Stays null when the arguments hold no user, which turns loadData into a no-op, also on later
     * refreshes.
     */
    private UserHomeBean.ContentBean.UserBean userBean;
    private UserLifeView userLifeView;
    private MyGiftsAdapter myGiftsAdapter;
    private BadgesAdapter badgesAdapter;
    /**
     * The adapters are built over these same list instances, which are refilled in place, so the
     * click handlers pass exactly what the rows display.
     */
    private final ArrayList<GiftBean.ContentBean.DataBean> mGiftList = new ArrayList<>();
    private final ArrayList<BadgeBean> mBadgesList = new ArrayList<>();

    public UserDetailsMaterialFragment() {
        // Required empty public constructor
    }

    public static UserDetailsMaterialFragment newInstance(UserHomeBean.ContentBean contentBean) {
        UserDetailsMaterialFragment fragment = new UserDetailsMaterialFragment();
        Bundle args = new Bundle();
        // Stored as Serializable and read back by initView, so the bean stays with the fragment's
        // arguments.
        args.putSerializable("contentBean", contentBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_details_material, container, false);
        bind = ButterKnife.bind(this, view);
        // The life-post card is added in code rather than in the layout; onAccLifeListSuccess
        // fills it later.
        userLifeView = new UserLifeView(getContext());
        fl_life.addView(userLifeView);
        myGiftsAdapter = new MyGiftsAdapter(mGiftList);
        rv_gifts.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rv_gifts.setAdapter(myGiftsAdapter);
        // 用户详情不显示徽章特效
        badgesAdapter = new BadgesAdapter(mBadgesList, true);
        rv_badges.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rv_badges.setAdapter(badgesAdapter);
        return view;
    }

    @Override
    protected void lazyLoad() {
        // The presenter is handed back through getPresenter before the requests below use it.
        new UserHomePresenterImp(this);
        initView();
    }

    private void initView() {
        UserHomeBean.ContentBean contentBean = (UserHomeBean.ContentBean) getArguments().getSerializable("contentBean");
        // With no bean or no user, the text rows keep their layout defaults and no request is
        // sent.
        if (ObjectUtils.isEmpty(contentBean) || ObjectUtils.isEmpty(contentBean.getUser())) {
            return;
        }
        userBean = contentBean.getUser();
        // Age is shown even when it is zero, e.g. 0 gives "0岁"; a height or weight of 0 or less
        // reads "未填写", so 170 gives "170cm" and 0 gives "未填写".
        tv_age.setText(userBean.getAge() + "岁");
        tv_height.setText(userBean.getHeight() > 0 ? userBean.getHeight() + "cm" : "未填写");
        tv_weight.setText(userBean.getWeight() > 0 ? userBean.getWeight() + "kg" : "未填写");
        tv_city.setText(ObjectUtils.isNotEmpty(userBean.getCity()) ? userBean.getCity() : "未填写");
        tv_signature.setText(ObjectUtils.isNotEmpty(userBean.getSignature()) ? userBean.getSignature() : "这个人很懒，什么都没留下");
        loadData();
    }

    /**
     * 最新一条动态、收到的礼物、徽章
     */
    private void loadData() {
        if (userBean == null) {
            return;
        }
        // The three requests run independently and each answer arrives through its own callback;
        // onAccLifeListSuccess uses only the first post returned.
        iPresenter.acclifelist(userBean.getUid(), 0, 1);
        iPresenter.usergift(userBean.getUid());
        iPresenter.badgelist(userBean.getUid());
    }

    @OnClick({R.id.ll_gift, R.id.ll_badge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_gift:
                // Passes the list that showGiftsData last filled; before the first answer arrives
                // it is empty.
                startActivity(new Intent(getActivity(), GiftActivity.class).putExtra("giftList", mGiftList));
                break;
            case R.id.ll_badge:
                startActivity(new Intent(getActivity(), BadgesActivity.class).putExtra("badges", mBadgesList));
                break;
        }
    }

    /**
     * 详情页下拉刷新时调用，重新请求动态、礼物和徽章
     */
    @Override
    public void onActivityToFragment(int type) {
        // Ignored until the first lazy load has delivered the presenter.
        if (iPresenter == null) {
            return;
        }
        loadData();
    }

    @Override
    public void onAccLifeListSuccess(List<LifeListBean.ContentBean.DataBean> data) {
        // Answers can arrive after onDestroy has cleared the bound views; a null fl_life means the
        // views are gone, so the update is dropped.
        if (fl_life == null) return;
        // An empty or null list passes null, e.g. no posts gives updateContent(null); otherwise
        // only the first item is shown.
        userLifeView.updateContent(ObjectUtils.isNotEmpty(data) ? data.get(0) : null);
    }

    @Override
    public void showGiftsData(List<GiftBean.ContentBean.DataBean> data) {
        if (rv_gifts == null) return;
        // Cleared first, so an empty or null answer empties the row instead of keeping the
        // previous gifts; setNewData then receives the same list the adapter already holds.
        mGiftList.clear();
        if (ObjectUtils.isNotEmpty(data)) {
            mGiftList.addAll(data);
        }
        myGiftsAdapter.setNewData(mGiftList);
    }

    @Override
    public void badgeList(List<BadgeBean> data) {
        if (rv_badges == null) return;
        // Same refill as showGiftsData: a null answer leaves an empty badge row.
        mBadgesList.clear();
        if (ObjectUtils.isNotEmpty(data)) {
            mBadgesList.addAll(data);
        }
        badgesAdapter.setNewData(mBadgesList);
    }

    @Override
    public void showFailData(String msg) {
        // A failure only shows a toast; the rows keep what they showed before.
        ToastUtils.showShort(msg);
    }

    @Override
    public void getPresenter(UserHomePresenter.IUserHomePresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    /**
     * The remaining view callbacks do nothing here; this tab reacts only to life posts, gifts,
     * badges and failures.
     */
    @Override
    public void onSubscribe() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showData(UserHomeBean.ContentBean data) {

    }

    @Override
    public void onAnchorCallVideoSuccess(CallVideoBean.ContentBean contentBean) {

    }

    @Override
    public void onCallAudioSuccess(CallVideoBean.ContentBean contentBean) {

    }

    @Override
    public void onStateSuccess(CallVideoBean.ContentBean contentBean) {

    }

    @Override
    public void onValidSuccess(String code, String msg) {

    }

    @Override
    public void getReportSuccess(int data) {

    }

    @Override
    public void onUserAlias() {

    }

    @Override
    public void onPhtotsSuccess(List<UserHomeImage.ContentBean.PhotosBean> data) {

    }

    @Override
    public void onMediaListListSucess(List<VideoListBean.ContentBean.DataBean> data) {

    }

    @Override
    public void userImpression(List<UserImpressionBean.ContentBean.DataBean> data) {

    }

    @Override
    public void intimacy(IntimacyBean.ContentBean.DataBean data) {

    }

    @Override
    public void consumerTop(ConsumerTopBean.ContentBean data) {

    }

    @Override
    public void getRecord(UserRecordBean.RecordInfoBean data) {

    }

    @Override
    public void onDestroy() {
        // Unbinding nulls every bound view, which makes the callbacks above return early if a
        // request finishes later.
        super.onDestroy();
        // Null when onCreateView never ran.
        if (bind != null) bind.unbind();
    }
}
