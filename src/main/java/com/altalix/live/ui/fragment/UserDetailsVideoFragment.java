/*
 * Shows one user's videos in a two-column grid, loaded page by page through the upload-image
 * presenter, and opens a player screen when a video is tapped. lazyLoad builds the presenter,
 * which must be stored through getPresenter before initView reads the arguments and asks for page
 * 0. Later pages come from the bottom load-more gesture. Each response reaches
 * showMediaListSucess, and the shared pager field decides there whether to replace or append. A
 * tap first deals with any open floating window, then either pays to unlock the video or starts a
 * video activity with the whole list and the tapped position.
 */
package com.altalix.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altalix.live.R;
import com.altalix.live.base.LazyBaseFragment;
import com.altalix.live.bean.UserHomeImage;
import com.altalix.live.bean.VideoListBean;
import com.altalix.live.callback.ActivityToFragmentListner;
import com.altalix.live.dialog.CloseFloatWindowTipDialog;
import com.altalix.live.dialog.PayMoneyDialog;
import com.altalix.live.presenter.activity.uploaduserimage.UpLoadUserImageIPresenter;
import com.altalix.live.presenter.activity.uploaduserimage.UpLoadUserImagePresenterImp;
import com.altalix.live.ui.activity.MineVideoActivity;
import com.altalix.live.ui.activity.UserDetailsVideoLockActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.UserdetailsVideoListAdapter;
import com.altalix.live.utils.ViewUtils;
import com.altalix.live.utils.floating.permission.FloatWindowManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class UserDetailsVideoFragment extends LazyBaseFragment implements UpLoadUserImageIPresenter.IUpLoadUserImageView<UpLoadUserImageIPresenter.IUpLoadUserImagePresenter>, BaseQuickAdapter.OnItemClickListener, ActivityToFragmentListner {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the layout given to the load-more callback so onComplete can stop its footer
     * animation; it stays null until the first load-more, so onComplete does nothing after the
     * first request.
     */
    private RefreshLayout refreshlayoutbuttom;
    @BindView(R.id.rv_recyclerview)
    RecyclerView mRecyclerview;
    private Unbinder bind;
    private UpLoadUserImageIPresenter.IUpLoadUserImagePresenter iPresenter;
    private  int other_uid;
    private  String yx_accid;
    /**
     * Zero-based page index; 0 means the next response replaces the list, and any higher value
     * means it is appended.
     */
    private int pager=0;
    private UserdetailsVideoListAdapter userdetailsVideoListAdapter;
    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;
    /**
     * Becomes true when initView first runs, and only from then does onResume re-request page 0.
     */
    private boolean isStarView;

    /**
     * The keys "otherUid" and "yx_accid" must match those read back in initView.
     */
    public static UserDetailsVideoFragment newInstance(int other_uid, String yxAccid) {
        UserDetailsVideoFragment userDetailsFragment = new UserDetailsVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("otherUid", other_uid);
        bundle.putString("yx_accid", yxAccid);
        userDetailsFragment.setArguments(bundle);
        return userDetailsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_user_details_video, container, false);
        bind = ButterKnife.bind(this, inflate);
        return inflate;
    }
    private void initView() {
        isStarView=true;
        // A default of -1 marks a missing uid; with no uid or no account id, initView returns
        // before any request or adapter setup.
        other_uid = getArguments().getInt("otherUid", -1);
        yx_accid = getArguments().getString("yx_accid");
        if(other_uid == -1 || ObjectUtils.isEmpty(yx_accid)){
            return;
        }
        iPresenter.medialist(pager,other_uid);
        userdetailsVideoListAdapter = new UserdetailsVideoListAdapter(other_uid);
        mRecyclerview.setLayoutManager(new GridLayoutManager(getContext(),2));
        mRecyclerview.setAdapter(userdetailsVideoListAdapter);
        userdetailsVideoListAdapter.setOnItemClickListener(this);
        initLoading();
    }
    private void initLoading()
    {
        // Pull-to-refresh is turned off, so paging only moves forward: each load-more adds one to
        // pager and requests that page.
        refreshLayout.setEnableRefresh(false);

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pager++;
            iPresenter.medialist(pager,other_uid);
            refreshlayoutbuttom = refreshLayout;
        });
    }
    @Override
    protected void lazyLoad() {
        // The presenter receives this view and is expected to store itself through getPresenter,
        // because initView calls iPresenter right after.
        new UpLoadUserImagePresenterImp(this);
        initView();
    }

    @Override
    public void getPresenter(UpLoadUserImageIPresenter.IUpLoadUserImagePresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    @Override
    public void showUserImages(List<UserHomeImage.ContentBean.PhotosBean> list) {

    }

    @Override
    public void setlockSucess() {

    }

    @Override
    public void showFailData(String s) {
        ToastUtils.showShort(s);
    }

    @Override
    public void showMediaListSucess(List<VideoListBean.ContentBean.DataBean> list) {
        try {
            // Example: page 0 with 10 items replaces the adapter data; page 2 with items appends
            // them. An empty page 0 clears the list and lets ViewUtils.showEmoy switch to the
            // ll_kong empty view, while an empty later page is passed to addData unchanged.
            if (ObjectUtils.isNotEmpty(list)){
                refreshLayout.setVisibility(View.VISIBLE);
                ll_kong.setVisibility(View.GONE);
                    if (pager == 0)
                        userdetailsVideoListAdapter.setNewData(list);
                    else
                        userdetailsVideoListAdapter.addData(list);
            }else {
                if (pager==0){
                    userdetailsVideoListAdapter.setNewData(null);
                    ViewUtils.showEmoy(userdetailsVideoListAdapter,refreshLayout,ll_kong);
                }else {
                    userdetailsVideoListAdapter.addData(list);
                }
            }
        }catch (Exception exception){
        }
    }

    @Override
    public void setaccVideoSucess() {

    }

    @Override
    public void removeVideoSucess() {

    }

    @Override
    public void removephotoSucess() {

    }

    @Override
    public void removePhotoErro(String s) {

    }

    @Override
    public void onSubscribe() {

    }

    @Override
    public void onComplete() {
        // Ends the load-more footer once a request finishes.
        if (refreshlayoutbuttom!=null)
            refreshlayoutbuttom.finishLoadMore();
    }

    /**
     * With no floating window, the video opens at once. If one is showing, the user either
     * confirms in a tip dialog, whose callback opens the video, or, when tips are off, the window
     * is dismissed first.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

        if (FloatWindowManager.isWindowDismiss()) {// 没有悬浮窗显示
           startVideoActivity(i);
        } else {
            // 已有悬浮窗显示
            if (!UserManager.getFloatWindowCloseTips()) {
                CloseFloatWindowTipDialog closeFloatWindowTipDialog = new CloseFloatWindowTipDialog(getActivity());
                closeFloatWindowTipDialog.setSysMsgManger(() -> startVideoActivity(i));
                closeFloatWindowTipDialog.show();
            } else {
                FloatWindowManager.getInstance().dismissWindow();
                startVideoActivity(i);
            }
        }
    }

    private void startVideoActivity(int i) {
        // On one's own profile, the full list, the tapped position and the current page go to
        // MineVideoActivity.
        if (other_uid== UserManager.getUserId()){
            startActivity(new Intent(getActivity(), MineVideoActivity.class)
                    .putExtra("MineVideoBean",(Serializable) userdetailsVideoListAdapter.getData())
                    .putExtra("position",i).putExtra("pageId",pager)
            );
        }else {

            VideoListBean.ContentBean.DataBean item = userdetailsVideoListAdapter.getData().get(i);
            // A locked video sends VIP users ("1") to the pay dialog with is_vip true, even when
            // has_unlock is set. Non-VIP users see the dialog with false unless has_unlock == 1,
            // in which case the video opens directly. Unlocked videos always open directly.
            if (item.getIs_lock() == 1){
                if (UserManager.isVip().equals("1")){
                    showDialog(true,i, item);
                }else {
                    if (item.getHas_unlock()!=1){
                        showDialog(false, i, item);
                    }else {
                        startActivity(new Intent(getActivity(), UserDetailsVideoLockActivity.class)
                                .putExtra("MineVideoBean",(Serializable) userdetailsVideoListAdapter.getData())
                                .putExtra("other_uid",other_uid).putExtra("position",i).putExtra("yx_accid",yx_accid)
                        );
                    }
                }
            }else{
                startActivity(new Intent(getActivity(), UserDetailsVideoLockActivity.class)
                        .putExtra("MineVideoBean",(Serializable) userdetailsVideoListAdapter.getData())
                        .putExtra("other_uid",other_uid).putExtra("position",i).putExtra("yx_accid",yx_accid)
                );
            }
        }
    }
    /**
     * The dialog is built with type 2, the owner's ids and a photo bean made from the video.
     */
    private void showDialog(boolean is_vip, int position,VideoListBean.ContentBean.DataBean item) {
        PayMoneyDialog payMoneyDialog = new PayMoneyDialog(2, is_vip, Objects.requireNonNull(getActivity()), other_uid, yx_accid, getPhotosBean(item));
        payMoneyDialog.show();
        payMoneyDialog.setLookPhotoListner(() -> {
            // Marks the item unlocked in the adapter data so the list sent to the activity, and
            // later taps, treat it as open until a page-0 reload replaces the data.
            userdetailsVideoListAdapter.getData().get(position).setIs_lock(0);
            startActivity(new Intent(getActivity(), UserDetailsVideoLockActivity.class)
                    .putExtra("MineVideoBean",(Serializable) userdetailsVideoListAdapter.getData())
                    .putExtra("other_uid",other_uid).putExtra("position",position).putExtra("yx_accid",yx_accid)
            );
        });
    }
    /**
     * Copies the fee and lock fields into the photo bean the pay dialog takes, using the video id
     * as photo_id.
     */
    private UserHomeImage.ContentBean.PhotosBean getPhotosBean(VideoListBean.ContentBean.DataBean item) {
        UserHomeImage.ContentBean.PhotosBean photosBean = new UserHomeImage.ContentBean.PhotosBean();
        photosBean.setFee(item.getFee());
        photosBean.setHas_unlock(item.getHas_unlock());
        photosBean.setIs_lock(item.getIs_lock());
        photosBean.setPhoto_id(item.getVid());
        return photosBean;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first lazy load, every resume requests page 0 again, so the response replaces
        // the list. Before that, isStarView is false and nothing is requested.
        if (isStarView){
            pager=0;
            iPresenter.medialist(pager,other_uid);
        }
    }

    @Override
    public void onActivityToFragment(int upDataPager) {
        if (iPresenter==null)
            return;
        pager=0;
        iPresenter.medialist(pager,other_uid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bind is null if no view was ever created, so the null check guards against that.
        if (bind != null)
            bind.unbind();
    }
}
