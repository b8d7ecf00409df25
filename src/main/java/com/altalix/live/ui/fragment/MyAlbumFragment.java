/*
 * Shows the current user's photos in a three-column grid, loads them page by page through a
 * presenter, and lets the user lock, unlock or delete several photos at once. lazyLoad creates the
 * presenter, and its results come back through showUserImages, showFailData and the other view
 * callbacks. On page 0 a placeholder item with an empty path is put first, and tapping it starts
 * an upload. A UI message with id 999 opens a menu, whose choices set editType and put every item
 * into a selectable state. The confirm button then sends one lock request, or a queue of single
 * deletes that advances on each success or failure callback. The host activity is told through
 * FragmentToActivity when edit mode starts (0) or ends (1), and it can end edit mode by passing 2
 * to onActivityToFragment.
 */
package com.altalix.live.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altalix.live.R;
import com.altalix.live.base.LazyBaseFragment;
import com.altalix.live.bean.UserHomeImage;
import com.altalix.live.bean.VideoListBean;
import com.altalix.live.callback.ActivityToFragmentListner;
import com.altalix.live.dialog.MySpaceMenuDialog;
import com.altalix.live.dialog.PhoneDialog;
import com.altalix.live.dialog.RoundProgressDialog;
import com.altalix.live.presenter.activity.uploaduserimage.UpLoadUserImageIPresenter;
import com.altalix.live.presenter.activity.uploaduserimage.UpLoadUserImagePresenterImp;
import com.altalix.live.ui.activity.LookPhotosActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.UserInfoImageAdapter;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.PictureSelectorUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every interface callback works on the same shared state: the adapter's item list, editType,
 * pageId and the delete queue.
 */
public class MyAlbumFragment extends LazyBaseFragment implements UpLoadUserImageIPresenter.IUpLoadUserImageView<UpLoadUserImageIPresenter.IUpLoadUserImagePresenter>,
        UiMessageUtils.UiMessageCallback, MySpaceMenuDialog.SpaceMenuListner, BaseQuickAdapter.OnItemClickListener, ActivityToFragmentListner, View.OnClickListener {
    /**
     * Set in onCreateView and used in onDestroy to release the bound views.
     */
    private Unbinder bind;
    private UserInfoImageAdapter userInfoImageAdapter;
    @BindView(R.id.rv_user_photos)
    RecyclerView rv_user_photos;
    @BindView(R.id.lin_edtext)
    LinearLayout lin_edtext;
    /**
     * 0 means browsing and 1, 2 and 3 are the lock, unlock and delete modes. editUI sets it,
     * resetData clears it, and it is also copied into each new placeholder item.
     */
    private int editType = 0;
    /**
     * Created on the first onSubscribe that has an activity, then reused for later requests.
     */
    private Dialog loadingDialog;
    /**
     * Assigned only through getPresenter; onResume skips its reload while this is still null.
     */
    private UpLoadUserImageIPresenter.IUpLoadUserImagePresenter iPresenter;
    private MySpaceMenuDialog mySpaceMenuDialog;
    @BindView(R.id.tv_config)
    TextView tv_config;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;

    /**
     * The items chosen at the last confirm tap. setLock matches adapter items against these photo
     * ids once the lock request succeeds.
     */
    private ArrayList<UserHomeImage.ContentBean.PhotosBean> mData = new ArrayList<>();
    public static MyAlbumFragment newInstance() {
        final MyAlbumFragment myAlbumFragment = new MyAlbumFragment();
        final Bundle bundle = new Bundle();
        myAlbumFragment.setArguments(bundle);
        return myAlbumFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bind must come before initRefresh, because initRefresh uses the bound refreshLayout
        // field.
        View view = inflater.inflate(R.layout.fragment_my_album, container, false);
        bind = ButterKnife.bind(this, view);
        initRefresh();
        return view;
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The time of the last confirm tap, read and overwritten by block().
     */
    private long lastTime = 0;
    /**
     * The layout handed to the load-more listener, kept so that onComplete and showFailData can
     * stop its spinner. It is a separate field from the bound refreshLayout.
     */
    private RefreshLayout refreshlayout;
    /**
     * A zero-based page index: page 0 replaces the list and later pages are appended.
     */
    private int pageId = 0;
    /**
     * True while a load-more request is pending, so a failure knows to roll pageId back.
     */
    private boolean loadingMore;
    private int pageSize = 20;
    /**
     * Starts at the batch size and drops by one on each delete result; it is passed to the
     * progress dialog as its value.
     */
    private int successCount=0;//删除总数
    /**
     * The progress dialog's dismiss listener sets this to false, which stops deletedPhoto from
     * sending any queued photos that are left.
     */
    private boolean isRemove = true;//标记是否正在删除

    private void initRefresh() {
        // Only load-more is enabled. Page 0 is reloaded from onResume, the upload callbacks and
        // the delete dialog's dismissal.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // pageId is moved forward before the request. showFailData moves it back if the
            // request fails.
            pageId++;
            loadingMore = true;
            iPresenter.getphotos(UserManager.getUserId(), pageId, pageSize);
            this.refreshlayout = refreshlayout;
        });
    }

    @Override
    protected void lazyLoad() {
        // init calls iPresenter straight after this line, so iPresenter must already be set
        // through getPresenter by then.
        new UpLoadUserImagePresenterImp(this);
        PictureSelectorUtils.initPhotoError();
        init();
    }

    private void init() {
        userInfoImageAdapter = new UserInfoImageAdapter();
        rv_user_photos.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_user_photos.setAdapter(userInfoImageAdapter);
        iPresenter.getphotos(UserManager.getUserId(), pageId, pageSize);
        // Listens for UI message id 999, which opens the edit menu; onDestroy removes the listener
        // with the same id.
        UiMessageUtils.getInstance().addListener(999, this);
        userInfoImageAdapter.setOnItemClickListener(this);
        tv_cancle.setOnClickListener(this);
        tv_config.setOnClickListener(this);
    }

    @Override
    public void showFailData(String message) {
        // A message equal to the upload-success text is treated as a cue to reload the current
        // page, not as an error.
        if (message.equals("上传成功")) {
            iPresenter.getphotos(UserManager.getUserId(), pageId, pageSize);
        } else {
            // Example: a load-more for page 2 fails, so pageId goes back to 1, and the next
            // load-more asks for page 2 again.
            if (loadingMore && pageId > 0) {
                pageId--;
            }
            loadingMore = false;
            ToastUtils.showShort(message);
            LoadingDialogUtils.closeDialog(loadingDialog);
            if (refreshlayout != null) {
                refreshlayout.finishLoadMore();
            }
        }
    }

    @Override
    public void showUserImages(List<UserHomeImage.ContentBean.PhotosBean> data) {
        loadingMore = false;
        // lin_edtext is null once the views have been unbound, so a result that arrives late is
        // dropped.
        if (lin_edtext==null){
            return;
        }
        if (ObjectUtils.isNotEmpty(data)) {
            if (pageId == 0) {
                // The placeholder has photo id 0 and an empty path, and it is added to the start
                // of the received list itself. onItemClick treats an empty path as the upload
                // tile.
                data.add(0, new UserHomeImage.ContentBean.PhotosBean(0, "", editType));
                userInfoImageAdapter.setNewData(data);
            } else {
                userInfoImageAdapter.addData(data);
            }
        } else {
            // An empty later page means there are no more photos. An empty page 0 leaves the grid
            // holding only the placeholder.
            if (pageId != 0) {
                ToastUtils.showShort("没有更多了");
            } else {
                userInfoImageAdapter.setNewData(null);
                userInfoImageAdapter.addData(new UserHomeImage.ContentBean.PhotosBean(0, "", editType));
            }
        }
    }


    @Override
    public void removephotoSucess() {
        // The count goes down before the null check, so it stays in step with the number of
        // results received even after the views are gone.
        successCount--;
        if (userInfoImageAdapter == null) {
            return;
        }
        if (roundProgressDialog!=null){
            roundProgressDialog.setProgress(successCount, true);
        }
        // Sends the next queued delete. resetData(true) leaves edit mode and tells the host 1.
        deletedPhoto();
        resetData(true);
    }

    @Override
    public void removePhotoErro(String message) {
        ToastUtils.showShort(message);
        successCount--;
        if (roundProgressDialog!=null){
            roundProgressDialog.setProgress(successCount, true);
        }
        // A failure still moves the queue on, so one failed photo does not stop the rest of the
        // batch.
        deletedPhoto();
    }


    @Override
    public void showMediaListSucess(List<VideoListBean.ContentBean.DataBean> data) {

    }

    @Override
    public void removeVideoSucess() {

    }

    @Override
    public void setlockSucess() {
        if (userInfoImageAdapter == null) {
            return;
        }
        // editType still holds the mode that was active when the request was sent: 1 marks the
        // chosen photos as locked and 2 marks them as unlocked.
        if (editType == 1) {
            setLock(1);
        } else if (editType == 2) {
            setLock(0);
        }
        ToastUtils.showShort("设置成功");
    }

    private void setLock(int isLock) {
            // Compares each adapter item with each selected item by photo id, so the work is items
            // times selected. resetData then redraws the grid and leaves edit mode.
            for (UserHomeImage.ContentBean.PhotosBean item : userInfoImageAdapter.getData()) {
            for (UserHomeImage.ContentBean.PhotosBean mydata : mData) {
                if (item.getPhoto_id() == mydata.getPhoto_id()) {
                    item.setIs_lock(isLock);
                }
            }
        }
        resetData(true);
    }

    @Override
    public void setaccVideoSucess() {

    }

    @Override
    public void reset_photo() {

    }

    @Override
    public void first_photo() {

    }

    @Override
    public void onSubscribe() {
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity(), "加载中...");
        }
        loadingDialog.show();
    }

    @Override
    public void onComplete() {
        // Ends both the loading dialog and any load-more spinner once a request finishes.
        LoadingDialogUtils.closeDialog(loadingDialog);
        if (refreshlayout != null) {
            refreshlayout.finishLoadMore();
        }
    }

    @Override
    public void getPresenter(UpLoadUserImageIPresenter.IUpLoadUserImagePresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    private void upLoadPhotos() {
        PhoneDialog phoneDialog = new PhoneDialog(getActivity());
        phoneDialog.show();
        // Both the camera and the album path reload the current page after the picker calls back.
        // They skip the reload if the grid's view has already been unbound.
        phoneDialog.setTakePhotoManger(new PhoneDialog.TakePhotoManger() {
            @Override
            public void takePhoto() {
                phoneDialog.dismiss();
                PictureSelectorUtils.takeSpaceCreame(getActivity(), () -> {
                    if (rv_user_photos == null) {
                        return;
                    }
                    iPresenter.getphotos(UserManager.getUserId(), pageId, pageSize);
                });
            }

            @Override
            public void selectAlbum() {
                phoneDialog.dismiss();
                PictureSelectorUtils.takeSpaceAlbum(getActivity(), () -> {
                    if (rv_user_photos == null) {
                        return;
                    }
                    iPresenter.getphotos(UserManager.getUserId(), pageId, pageSize);
                });
            }

            @Override
            public void cancle() {
                phoneDialog.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run before lazyLoad has set up the presenter.
        if (iPresenter == null) {
            return;
        }
        // The flag is stored in UserManager. It is cleared after the page-0 reload so that each
        // change triggers only one reload.
        if (UserManager.getAlbumSuccess()) {
            pageId = 0;
            iPresenter.getphotos(UserManager.getUserId(), pageId, pageSize);
            UserManager.saveAlbumSuccess(false);
        }
    }

    @Override
    public void handleMessage(UiMessageUtils.UiMessage message) {
        if (getActivity() == null) {
            return;
        }
        // The menu dialog is built once and reused; lock, unlock and delted on this fragment
        // receive its choices.
        if (mySpaceMenuDialog == null) {
            mySpaceMenuDialog = new MySpaceMenuDialog(getActivity(), false);
            mySpaceMenuDialog.setSpaceMenuListner(this);
        }
        mySpaceMenuDialog.show();
    }

    @Override
    public void lock() {
        editUI(1);
    }

    @Override
    public void unlock() {
        editUI(2);
    }

    @Override
    public void delted() {
        editUI(3);
    }

    private void editUI(int uitype) {
        if (userInfoImageAdapter == null) {
            return;
        }
        // A count below 2 means the grid holds at most the placeholder, so there is nothing to
        // edit.
        if (userInfoImageAdapter.getItemCount() < 2) {
            ToastUtils.showShort("没有编辑的照片！");
            return;
        }
        editType = uitype;
        // Every item, the placeholder included, gets the new mode and has its selection cleared.
        // Passing the same list to setNewData redraws it.
        for (UserHomeImage.ContentBean.PhotosBean item : userInfoImageAdapter.getData()) {
            item.setEditType(uitype);
            item.setUserd(false);
            item.setSelect(false);
        }
        userInfoImageAdapter.setNewData(userInfoImageAdapter.getData());
        // Requires setFragmentToActivity to have been called first; 0 tells the host that edit
        // mode has started.
        onFragmentToActivity.onFragmentToActivity(0);
        lin_edtext.setVisibility(View.VISIBLE);
        onReplaceText();
    }

    /**
     * Receives 0 when edit mode starts and 1 when resetData(true) ends it.
     */
    public interface FragmentToActivity {
        void onFragmentToActivity(int number);
    }

    private FragmentToActivity onFragmentToActivity;

    public void setFragmentToActivity(FragmentToActivity fragmentToActivity) {
        onFragmentToActivity = fragmentToActivity;
    }

    /**
     * Only number 2 is acted on, and only while in edit mode. It ends edit mode without calling
     * back the host, because the host started the request.
     */
    @Override
    public void onActivityToFragment(int number) {
        if (userInfoImageAdapter == null){
            return;
        }
        if (editType == 0){
            return;
        }
        if (number == 2) {
            if (ObjectUtils.isNotEmpty(userInfoImageAdapter.getData())) {
                resetData(false);
            }
        }
    }

    /**
     * isbackFargmnet decides whether the host is told 1; a reset that the host asked for passes
     * false.
     */
    private void resetData(boolean isbackFargmnet) {
        editType = 0;
        for (UserHomeImage.ContentBean.PhotosBean item : userInfoImageAdapter.getData()) {
            item.setEditType(editType);
            item.setUserd(false);
            item.setSelect(false);
        }
        userInfoImageAdapter.setNewData(userInfoImageAdapter.getData());
        lin_edtext.setVisibility(View.GONE);
        if (isbackFargmnet){
            onFragmentToActivity.onFragmentToActivity(1);
        }
    }

    @Override
    public void onClick(View v) {
        // The confirm button rebuilds mData from the selected items in grid order. Any other click
        // on this listener, which is the cancel button, just leaves edit mode.
        if (v.getId()==R.id.tv_config){
            mData.clear();
            for (UserHomeImage.ContentBean.PhotosBean item : userInfoImageAdapter.getData()) {
                if (item.isSelect()) {
                    mData.add(item);
                }
            }
            if (ObjectUtils.isNotEmpty(mData)){
                onUpDataUI(mData);
            }else {
                ToastUtils.showShort("没有可编辑的内容");
            }
        }else {
            resetData(true);
        }
    }

    private void onUpDataUI(ArrayList<UserHomeImage.ContentBean.PhotosBean> upData) {
        // Rejects a confirm tap that comes within 1500 ms of the previous tap.
        if (block()) {
            return;
        }
        // Builds the photo ids as one comma-joined string and then cuts off the trailing comma:
        // ids 5 and 9 give "5,9," and then "5,9".
        StringBuilder photo_id = new StringBuilder();
        for (UserHomeImage.ContentBean.PhotosBean data : upData) {
            photo_id.append(data.getPhoto_id()).append(",");
        }
        String photoId = photo_id.toString();
        if (ObjectUtils.isNotEmpty(photoId)) {
            String aiid = photoId.substring(0, photoId.length() - 1);
            switch (editType) {
                case 1://加锁
                    // The second argument is 1 for lock and 0 for unlock, the same is_lock values
                    // that setLock later writes.
                    iPresenter.setlock(aiid, 1, 1);
                    break;
                case 2://解锁
                    iPresenter.setlock(aiid, 0, 1);
                    break;
                case 3://删除
                    // Delete does not use the joined string; it sends one request per photo
                    // through the queue.
                    removePhoto(upData);
                    break;
            }
        }
    }

    /**
     * The queue of photos still to delete; deletedPhoto always sends the one at the front.
     */
    private ArrayList<UserHomeImage.ContentBean.PhotosBean> photoId = new ArrayList<>();
    private RoundProgressDialog roundProgressDialog;
    //移除相册逻辑
    private void removePhoto(ArrayList<UserHomeImage.ContentBean.PhotosBean> upData) {
        isRemove = true;
        // Example: with 3 photos selected, the dialog's maximum and starting value are 3, and each
        // result lowers the value until it reaches 0.
        successCount = upData.size();
        roundProgressDialog = new RoundProgressDialog(getContext());
        roundProgressDialog.setCanceledOnTouchOutside(false);
        roundProgressDialog.show();

        roundProgressDialog.setMxProgress(successCount);
        // However the dialog is closed, the remaining queue is dropped and the album is reloaded
        // from page 0.
        roundProgressDialog.setOnDismissListener(() -> {
            isRemove = false;
            photoId.clear();
            pageId = 0;
            iPresenter.getphotos(UserManager.getUserId(), pageId, pageSize);
        });
        // Only the first delete is sent here; each later one is sent from removephotoSucess or
        // removePhotoErro, so one request is in flight at a time.
        photoId.addAll(upData);
        deletedPhoto();
    }

    private void deletedPhoto(){
        if (ObjectUtils.isNotEmpty(photoId) && isRemove){
            // The front item is removed only after its request is sent, and it is removed by
            // object, not by index.
            UserHomeImage.ContentBean.PhotosBean removeId = photoId.get(0);
            iPresenter.removephoto(removeId.getPhoto_id());
            photoId.remove(removeId);
        }
    }

    public boolean block() {
        // lastTime is updated even for a rejected tap. Example: taps at 0, 1000 and 2000 ms pass,
        // fail and fail, because each gap is measured from the tap just before it.
        boolean tooSoon = System.currentTimeMillis() - this.lastTime < 1500L;
        this.lastTime = System.currentTimeMillis();
        return tooSoon;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position counts the placeholder too, because it indexes the adapter's own list.
        UserHomeImage.ContentBean.PhotosBean item = userInfoImageAdapter.getData().get(position);
        switch (editType) {
            case 0:
                // A photo opens the viewer, while the empty-path placeholder opens the upload
                // picker.
                if (!item.getPhoto_path().equals("")) {
                    // When the first item is a real photo there is no placeholder, so position is
                    // passed unchanged. Otherwise it is shifted down by one: with the placeholder
                    // at 0, tapping position 3 sends 2. The full list, placeholder included, is
                    // still passed as "photo".
                    if (!userInfoImageAdapter.getData().get(0).getPhoto_path().equals("")) {
                        startActivity(new Intent(getActivity(), LookPhotosActivity.class)
                                .putExtra("other_uid", 0)
                                .putExtra("other_accid", "")
                                .putExtra("position", position)
                                .putExtra("photo", (Serializable) userInfoImageAdapter.getData())
                                .putExtra("type", 500));
                    } else {
                        startActivity(new Intent(getActivity(), LookPhotosActivity.class)
                                .putExtra("other_uid", 0)
                                .putExtra("other_accid", "")
                                .putExtra("position", (position - 1))
                                .putExtra("photo", (Serializable) userInfoImageAdapter.getData())
                                .putExtra("type", 500));
                    }
                } else {
                    upLoadPhotos();
                }
                break;
            case 1://加锁
                // Lock mode can select only photos that are not locked, unlock mode only locked
                // photos, and delete mode any photo. The empty-path check keeps the placeholder
                // from being selected.
                if (ObjectUtils.isNotEmpty(item.getPhoto_path())&&item.getIs_lock() != 1){
                    setNotifyData(item, position);
                }
                break;
            case 2://解锁
                if (ObjectUtils.isNotEmpty(item.getPhoto_path())&&item.getIs_lock() == 1){
                    setNotifyData(item, position);
                }
                break;
            case 3://删除
                if (ObjectUtils.isNotEmpty(item.getPhoto_path())){
                    setNotifyData(item, position);
                }
                break;
        }
    }

    private void setNotifyData(Object o, int position) {
        UserHomeImage.ContentBean.PhotosBean item = (UserHomeImage.ContentBean.PhotosBean) o;
        // Toggles the selection and marks the item as touched, then setData redraws that one cell.
        item.setSelect(!item.isSelect());
        item.setUserd(true);
        userInfoImageAdapter.setData(position, item);
    }


    private void onReplaceText() {
        // With editType 0 the confirm text is left as it was.
        switch (editType) {
            case 1://加锁
                tv_config.setText("加锁");
                break;
            case 2://解锁
                tv_config.setText("解锁");
                break;
            case 3://删除
                tv_config.setText("删除");
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the unbind, lin_edtext and rv_user_photos are null, which the late-result checks
        // above rely on.
        UiMessageUtils.getInstance().removeListener(999, this);
        if (bind != null) {
            bind.unbind();
        }
        if (roundProgressDialog!=null){
            RoundProgressDialog.closeDialog(roundProgressDialog);
        }
    }

}
