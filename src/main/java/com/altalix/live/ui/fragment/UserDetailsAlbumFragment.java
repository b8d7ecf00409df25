/*
 * Shows a user's photo album as a two-column grid, paged 20 photos at a time, through an image
 * presenter whose replies arrive in the view callbacks. lazyLoad creates the presenter and reads
 * the uid and account id from the arguments. Load-more, onResume and onActivityToFragment then
 * request pages, and showUserImages replaces or appends grid items depending on whether pageId is
 * 0. Tapping a photo opens LookPhotosActivity, but on another user's album a locked photo may
 * first go through a payment dialog. getShowImage appends a marker character to the paths of
 * locked, unpaid photos, and unlocking strips it off again.
 */
package com.altalix.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.altalix.live.dialog.PayMoneyDialog;
import com.altalix.live.presenter.activity.uploaduserimage.UpLoadUserImageIPresenter;
import com.altalix.live.presenter.activity.uploaduserimage.UpLoadUserImagePresenterImp;
import com.altalix.live.ui.activity.LookPhotosActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.UserdetailsAlbumListAdapter;
import com.altalix.live.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 相册
 */

public class UserDetailsAlbumFragment extends LazyBaseFragment implements UpLoadUserImageIPresenter.IUpLoadUserImageView<UpLoadUserImageIPresenter.IUpLoadUserImagePresenter>, BaseQuickAdapter.OnItemClickListener, ActivityToFragmentListner {
    @BindView(R.id.rv_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private UpLoadUserImageIPresenter.IUpLoadUserImagePresenter iPresenter;
    private Unbinder bind;
    /**
     * Zero-based page index: when it is 0 the next reply replaces the grid, and higher values
     * append to it.
     */
    private int pageId = 0;
    private int pageSize = 20;
    private UserdetailsAlbumListAdapter userdetailsAlbumListAdapter;
    /**
     * The refresh layout from the most recent load-more callback, kept so onComplete can end that
     * load; it stays null until the first load-more.
     */
    private RefreshLayout refreshlayoutbuttom;
    /**
     * Set to -1 when the argument is absent, in which case initView skips both the fetch and the
     * adapter setup.
     */
    private int other_uid;
    private String yx_accid;
    private boolean isStartView;

    public UserDetailsAlbumFragment() {
        // Required empty public constructor
    }

    public static UserDetailsAlbumFragment newInstance(int otherUid, String yx_accid) {
        UserDetailsAlbumFragment fragment = new UserDetailsAlbumFragment();
        Bundle args = new Bundle();
        args.putInt("otherUid", otherUid);
        args.putString("yx_accid", yx_accid);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user_details_album, container, false);
        bind = ButterKnife.bind(this, view);
        initLoading();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // iPresenter is assigned only in getPresenter, and initView uses it immediately, so it
        // must already be set when this constructor returns.
        new UpLoadUserImagePresenterImp(this);
        initView();
    }

    private void initLoading() {
        // Pull-to-refresh is off; only loading more at the bottom is wired, and each load-more
        // asks for the next page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshlayoutbuttom -> {
            // pageId advances before the request, so after the first page (0) successive
            // load-mores fetch pages 1, 2 and so on.
            pageId++;
            iPresenter.getphotos(other_uid, pageId, pageSize);
            this.refreshlayoutbuttom = refreshlayoutbuttom;
        });
    }

    private void initView() {
        isStartView = true;
        other_uid = getArguments().getInt("otherUid", -1);
        yx_accid = getArguments().getString("yx_accid");
        // Both the uid and the account id must be present; otherwise no request is made and no
        // adapter is created.
        if (other_uid != -1 && ObjectUtils.isNotEmpty(yx_accid)) {
            iPresenter.getphotos(other_uid, pageId, pageSize);
            userdetailsAlbumListAdapter = new UserdetailsAlbumListAdapter(other_uid);
            mRecyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mRecyclerview.setAdapter(userdetailsAlbumListAdapter);
            userdetailsAlbumListAdapter.setOnItemClickListener(this);
        }
    }


    @Override
    public void onSubscribe() {

    }

    @Override
    public void showFailData(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showUserImages(List<UserHomeImage.ContentBean.PhotosBean> photos) {
        // Unbinding nulls refreshLayout, so this check drops replies that arrive after the view is
        // gone.
        if (refreshLayout == null)
            return;
        if (ObjectUtils.isNotEmpty(photos)) {
            if (pageId == 0) {
                userdetailsAlbumListAdapter.setNewData(photos);
            } else {
                userdetailsAlbumListAdapter.addData(photos);
            }
        } else {
            // An empty first page clears the grid, while an empty later page leaves it unchanged;
            // for example, page 2 returning nothing keeps pages 0 and 1 on screen.
            if (pageId == 0) {
                userdetailsAlbumListAdapter.setNewData(null);
            }

        }
        ViewUtils.showEmoy(userdetailsAlbumListAdapter, refreshLayout, ll_kong);
    }

    @Override
    public void setlockSucess() {

    }

    @Override
    public void removePhotoErro(String msg) {

    }

    @Override
    public void showMediaListSucess(List<VideoListBean.ContentBean.DataBean> list) {

    }

    @Override
    public void removephotoSucess() {

    }

    @Override
    public void removeVideoSucess() {

    }

    @Override
    public void setaccVideoSucess() {

    }

    @Override
    public void onComplete() {
        // Only load-more sets refreshlayoutbuttom, so a first-page fetch made before any load-more
        // has nothing to finish here.
        if (refreshlayoutbuttom != null) {
            refreshlayoutbuttom.finishLoadMore();
        }
    }

    @Override
    public void getPresenter(UpLoadUserImageIPresenter.IUpLoadUserImagePresenter presenter) {
        this.iPresenter = presenter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // On the viewer's own album every photo opens directly, with type 500 and request code 0,
        // using the unmarked adapter list.
        if (other_uid == UserManager.getUserId()) {
            startActivityCode(500, position, 0, userdetailsAlbumListAdapter.getData());
            return;
        }
        UserHomeImage.ContentBean.PhotosBean photosBean = userdetailsAlbumListAdapter.getData().get(position);
        // For a locked photo, VIP viewers always get the VIP dialog, while other viewers get the
        // paid dialog only if they have not unlocked it yet. Unlocked and free photos open
        // directly with request code 100.
        if (photosBean.getIs_lock() == 1) {
            if (UserManager.isVip().equals("1")) {
                showVipImage(photosBean, position, getShowImage(userdetailsAlbumListAdapter.getData()));
            } else {
                if (photosBean.getHas_unlock() != 1) {
                    showImage(photosBean, position, getShowImage(userdetailsAlbumListAdapter.getData()));
                } else {
                    startActivityCode(0, position, 100, getShowImage(userdetailsAlbumListAdapter.getData()));
                }
            }
        } else {
            startActivityCode(0, position, 100, getShowImage(userdetailsAlbumListAdapter.getData()));
        }
    }

    private void showImage(UserHomeImage.ContentBean.PhotosBean photosBean, int position, List<UserHomeImage.ContentBean.PhotosBean> data) {
        // position indexes data, which holds the adapter's own objects, so the unlock callback's
        // edits also change the grid's data.
        PayMoneyDialog payMoneyDialog = new PayMoneyDialog(1, false, Objects.requireNonNull(getActivity()), other_uid, yx_accid, photosBean);
        payMoneyDialog.show();
        payMoneyDialog.setLookPhotoListner(() -> {
            // Marks the photo unlocked and drops the last character of its path, the one
            // getShowImage appended to locked, unpaid photos; for example, "a.jpg1" becomes
            // "a.jpg".
            data.get(position).setHas_unlock(1);
            String photo_path = data.get(position).getPhoto_path();
            String substring = photo_path.substring(0, photo_path.length() - 1);
            data.get(position).setPhoto_path(substring);
            startActivityCode(0, position, 100, data);

        });
    }

    private void showVipImage(UserHomeImage.ContentBean.PhotosBean photosBean, int position, List<UserHomeImage.ContentBean.PhotosBean> data) {
        PayMoneyDialog payMoneyDialog = new PayMoneyDialog(1, true, Objects.requireNonNull(getActivity()), other_uid, yx_accid, photosBean);
        payMoneyDialog.show();
        payMoneyDialog.setLookPhotoListner(() -> {
            // Same unlock steps as in showImage; the only difference is the dialog's VIP flag.
            data.get(position).setHas_unlock(1);
            String photo_path = data.get(position).getPhoto_path();
            String substring = photo_path.substring(0, photo_path.length() - 1);
            data.get(position).setPhoto_path(substring);
            startActivityCode(0, position, 100, data);

        });
    }

    /**
     * The list is cast to Serializable to go into the intent.
     */
    private void startActivityCode(int type, int position, int requestCode, List<UserHomeImage.ContentBean.PhotosBean> photosBeans) {
        // Only results for request code 100 are handled, in onActivityResult.
        startActivityForResult(new Intent(getActivity(), LookPhotosActivity.class).putExtra("photo", (Serializable) photosBeans).putExtra("position", position).putExtra("type", type), requestCode);

    }

    /**
     * 给未解锁的加锁图片路径加上标记后返回显示用的列表
     *
     * @param photosBeans
     */
    private List<UserHomeImage.ContentBean.PhotosBean> getShowImage(List<UserHomeImage.ContentBean.PhotosBean> photosBeans) {
        List<UserHomeImage.ContentBean.PhotosBean> list = new ArrayList<>();
        for (UserHomeImage.ContentBean.PhotosBean datum : photosBeans) {
            // isSelect prevents a second mark, so repeated calls append the marker only once:
            // "a.jpg" becomes "a.jpg1" on the first call and then stays that way.
            if (datum.getIs_lock() == 1&& datum.getHas_unlock()==0&&!datum.isSelect()) {
                datum.setPhoto_path(datum.getPhoto_path() + "1");
                datum.setSelect(true);
            }
            // The same objects go into the new list, so the marks also change the adapter's data.
            list.add(datum);
        }
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 103 from the viewer, for request 100, reopens the unlock dialog for the
        // photo the viewer sent back, at the given position.
        if (resultCode == 103 && requestCode == 100) {
            UserHomeImage.ContentBean.PhotosBean serializableExtra = (UserHomeImage.ContentBean.PhotosBean) data.getSerializableExtra("bean");
            int position = data.getIntExtra("position", -1);
            // A missing bean or a position of -1 ends handling here.
            if (ObjectUtils.isNotEmpty(serializableExtra) && position != -1) {
                if (UserManager.isVip().equals("1")) {
                    showVipImage(serializableExtra, position, getShowImage(userdetailsAlbumListAdapter.getData()));
                } else {
                    showImage(serializableExtra, position, getShowImage(userdetailsAlbumListAdapter.getData()));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches from the first page when the page becomes visible again. Nothing is fetched
        // before the first lazy load.
        if (isStartView) {
            pageId = 0;
            iPresenter.getphotos(other_uid, pageId, pageSize);
        }
    }

    @Override
    public void onActivityToFragment(int type) {
        if (iPresenter == null) {
            return;
        }
        // Resets to the first page so the reply replaces the grid; before the presenter exists the
        // method returns without fetching.
        pageId = 0;
        iPresenter.getphotos(other_uid, pageId, pageSize);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bind is null when no view was created, and in that case nothing is unbound.
        if (bind != null) bind.unbind();
    }
}
