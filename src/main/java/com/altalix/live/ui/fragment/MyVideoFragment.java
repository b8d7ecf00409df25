/*
 * Shows the user's own videos in a three-column grid and runs a batch edit mode over them. The
 * first page is requested on lazy load, and later pages are requested by load-more. UI message 888
 * opens a menu dialog, and its callbacks pick an edit type. editUI then marks every item, shows
 * the confirm bar and notifies the host activity. In edit mode, taps select items; confirm copies
 * the selected items into mData and sends one presenter request, or one delete request per video.
 * The presenter's success callbacks update item flags by matching vids in mData, then call
 * resetData to leave edit mode.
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
import com.altalix.live.dialog.CloseFloatWindowTipDialog;
import com.altalix.live.dialog.MySpaceMenuDialog;
import com.altalix.live.dialog.RoundProgressDialog;
import com.altalix.live.presenter.activity.uploaduserimage.UpLoadUserImageIPresenter;
import com.altalix.live.presenter.activity.uploaduserimage.UpLoadUserImagePresenterImp;
import com.altalix.live.ui.activity.MineVideoActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.MineVideoAdapter;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.PictureSelectorUtils;
import com.altalix.live.utils.floating.permission.FloatWindowManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyVideoFragment extends LazyBaseFragment implements
        UpLoadUserImageIPresenter.IUpLoadUserImageView<UpLoadUserImageIPresenter.IUpLoadUserImagePresenter>, UiMessageUtils.UiMessageCallback,
        MySpaceMenuDialog.SpaceMenuListner, BaseQuickAdapter.OnItemClickListener, ActivityToFragmentListner, View.OnClickListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_user_photos)
    RecyclerView rv_user_photos;
    /**
     * Zero-based page index. Page 0 replaces the list and gets the leading upload placeholder;
     * later pages are appended.
     */
    int pageId = 0;
    /**
     * Set only by load-more, so showFailData rolls pageId back only when a load-more request
     * fails.
     */
    private boolean loadingMore;
    private MineVideoAdapter mineVideoAdapter;
    private UpLoadUserImageIPresenter.IUpLoadUserImagePresenter iPresenter;
    private Dialog loadingDialog;
    private MySpaceMenuDialog mySpaceMenuDialog;
    private Unbinder bind;
    @BindView(R.id.lin_edtext)
    LinearLayout lin_edtext;
    @BindView(R.id.tv_config)
    TextView tv_config;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    private int editType = 0;//0无 1加锁 2解锁 3删除 4设置封面 5取消封面
    /**
     * Snapshot of the items selected when confirm was tapped; the success callbacks match adapter
     * items against it by vid.
     */
    private ArrayList<VideoListBean.ContentBean.DataBean> mData = new ArrayList<>();
    /**
     * Layout handed to the load-more listener, kept so onComplete and showFailData can stop its
     * spinner; it stays null until the first load-more.
     */
    private RefreshLayout refreshlayout;
    /**
     * Time of the previous block() call, in milliseconds.
     */
    private long lastTime = 0;
    /**
     * Queue of videos still to delete; deletedPhoto sends the head item and removes it.
     */
    private ArrayList<VideoListBean.ContentBean.DataBean> videoId = new ArrayList<>();
    private RoundProgressDialog roundProgressDialog;
    /**
     * Starts at the number of videos to delete and drops by one on each delete success or failure;
     * the drop drives the progress dialog.
     */
    private int successCount;
    /**
     * Cleared when the progress dialog is dismissed, which stops deletedPhoto from sending further
     * queued deletes.
     */
    private boolean isRemove = true;
    /**
     * True after a set-cover request and false after a clear-cover request, so setaccVideoSucess
     * knows which flags to apply.
     */
    private boolean isSetAccvideo;


    public static MyVideoFragment newInstance() {
        MyVideoFragment fragment = new MyVideoFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_video, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void lazyLoad() {
        // init dereferences iPresenter right after this, so it depends on getPresenter having been
        // called by then.
        new UpLoadUserImagePresenterImp(this);
        init();
    }

    private void init() {
        iPresenter.medialist(pageId, UserManager.getUserId());
        mineVideoAdapter = new MineVideoAdapter();
        rv_user_photos.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_user_photos.setAdapter(mineVideoAdapter);
        // Message 888 opens the edit menu; the listener is removed again in onDestroy.
        UiMessageUtils.getInstance().addListener(888, this);
        mineVideoAdapter.setOnItemClickListener(this);
        tv_cancle.setOnClickListener(this);
        tv_config.setOnClickListener(this);
        initRefresh();

    }

    /**
     * 加载更多
     */
    private void initRefresh() {
        // Pull-to-refresh is off; page 0 is reloaded only after an upload or when the delete
        // progress dialog closes.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // pageId is advanced before the request. If that request fails, showFailData steps it
            // back, so a failed page 3 leaves pageId at 2.
            pageId++;
            loadingMore = true;
            iPresenter.medialist(pageId, UserManager.getUserId());
            this.refreshlayout = refreshlayout;
        });
    }


    @Override
    public void showFailData(String message) {
        // The pageId > 0 guard keeps the index from going below zero.
        if (loadingMore && pageId > 0) {
            pageId--;
        }
        loadingMore = false;
        ToastUtils.showShort(message);
        if (refreshlayout != null) {
            refreshlayout.finishLoadMore();
        }
    }

    @Override
    public void removePhotoErro(String message) {
        ToastUtils.showShort(message);
        // A failed delete still counts as processed, so progress advances and the next queued vid
        // is sent; the failed video is not retried.
        successCount--;
        if (roundProgressDialog != null) {
            roundProgressDialog.setProgress(successCount, true);
        }
        deletedPhoto();
    }


    @Override
    public void removeVideoSucess() {
        successCount--;
        if (mineVideoAdapter == null) {
            return;
        }

        if (roundProgressDialog != null) {
            roundProgressDialog.setProgress(successCount, true);
        }
        deletedPhoto();
        // resetData runs after each successful delete, so the grid leaves edit mode after the
        // first success while the rest of the queue keeps going.
        resetData(true);
    }

    @Override
    public void setaccVideoSucess() {
        if (mineVideoAdapter == null) {
            return;
        }
        // Cover selection is exclusive in onItemClick, so mData holds one item. The inner loop
        // sets that item's cover to 1 and every other item's cover to 0.
        if (isSetAccvideo) {
            for (VideoListBean.ContentBean.DataBean x : mineVideoAdapter.getData()) {
                for (VideoListBean.ContentBean.DataBean d : mData) {
                    if (x.getVid() == d.getVid()) {
                        x.setCover(1);
                    } else {
                        x.setCover(0);
                    }
                }
            }

        } else {
            // Clearing the cover resets the cover flag on every item.
            for (VideoListBean.ContentBean.DataBean x : mineVideoAdapter.getData()) {
                x.setCover(0);
            }
        }
        resetData(true);

    }

    @Override
    public void removephotoSucess() {

    }

    @Override
    public void showMediaListSucess(List<VideoListBean.ContentBean.DataBean> data) {
        loadingMore = false;
        // Views are nulled by unbind in onDestroy, so a late response after destruction is dropped
        // here.
        if (tv_cancle == null) {
            return;
        }
        if (ObjectUtils.isNotEmpty(data)) {//获取的列表
            if (pageId == 0) {
                // Page 0 gets a placeholder with a blank pic_url at index 0. onItemClick treats it
                // as the upload tile, which is why positions are shifted by one and editUI
                // requires at least two items.
                data.add(0, new VideoListBean.ContentBean.DataBean("", ""));
                mineVideoAdapter.setNewData(data);
            } else {
                mineVideoAdapter.addData(data);
            }
        } else {//当前获取的列表为空
            // An empty later page only shows a toast and leaves the list as it is.
            if (pageId != 0) {
                ToastUtils.showShort("没有更多了");

            } else {
                // An empty first page leaves only the upload placeholder in the grid.
                mineVideoAdapter.setNewData(null);
                mineVideoAdapter.addData(new VideoListBean.ContentBean.DataBean("", ""));
            }
        }
    }

    @Override
    public void setlockSucess() {
        if (mineVideoAdapter == null) {
            return;
        }
        // The edit type is still active when the response arrives, so it decides the value: 1
        // locks (is_lock 1) and 2 unlocks (is_lock 0).
        if (editType == 1) {
            setLock(1);
        } else if (editType == 2) {
            setLock(0);
        }
        ToastUtils.showShort("设置成功");

    }

    /**
     * Sets is_lock to i on each adapter item whose vid matches a selected item, then leaves edit
     * mode and notifies the host.
     */
    private void setLock(int i) {
        for (VideoListBean.ContentBean.DataBean x : mineVideoAdapter.getData()) {
            for (VideoListBean.ContentBean.DataBean d : mData) {
                if (x.getVid() == d.getVid()) {
                    x.setIs_lock(i);
                }
            }
        }
        resetData(true);
    }

    @Override
    public void onSubscribe() {
        if (getActivity() == null) {
            return;
        }
        // Posted to the UI thread so the dialog can be shown whatever thread calls this; the
        // dialog is created once and then reused.
        getActivity().runOnUiThread(() -> {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity(), "加载中...");
            }
            loadingDialog.show();
        });
    }

    @Override
    public void onComplete() {
        if (refreshlayout != null) {
            refreshlayout.finishLoadMore();
        }
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void getPresenter(UpLoadUserImageIPresenter.IUpLoadUserImagePresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    @Override
    public void showUserImages(List<UserHomeImage.ContentBean.PhotosBean> data) {

    }

    /**
     * 弹出窗口
     */
    @Override
    public void handleMessage(UiMessageUtils.UiMessage message) {
        if (getActivity() == null) {
            return;
        }
        // Created once and reused; its menu callbacks below map to edit types: cover 4, clear
        // cover 5, lock 1, unlock 2, delete 3.
        if (mySpaceMenuDialog == null) {
            mySpaceMenuDialog = new MySpaceMenuDialog(getActivity(), true);
            mySpaceMenuDialog.setSpaceMenuListner(this);
        }

        mySpaceMenuDialog.show();
    }


    @Override
    public void first_photo() {
        editUI(4);
    }

    @Override
    public void reset_photo() {
        editUI(5);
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

    /**
     * 进入编辑模式
     *
     * @param i 1加锁 2解锁 3删除 4设置封面 5取消封面
     */
    private void editUI(int i) {
        if (mineVideoAdapter == null) {
            return;
        }
        // Fewer than two items means at most the upload placeholder is present, so there is
        // nothing to edit.
        if (mineVideoAdapter.getItemCount() < 2) {
            ToastUtils.showShort("没有编辑的视频！");
            return;
        }
        editType = i;
        // Every item gets the edit type and cleared flags so the adapter can draw selection state;
        // setNewData with the same list forces a redraw.
        for (VideoListBean.ContentBean.DataBean x : mineVideoAdapter.getData()) {
            x.setEditType(i);
            x.setUserd(false);
            x.setSelect(false);
        }
        mineVideoAdapter.setNewData(mineVideoAdapter.getData());
        // Sends 0 to the host to announce edit mode; setFragmentToActivity must have been called
        // before edit mode is entered.
        onFragmentToActivity.onFragmentToActivity(0);
        lin_edtext.setVisibility(View.VISIBLE);
        onReplaceText();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VideoListBean.ContentBean.DataBean item = mineVideoAdapter.getItem(position);
        if (editType == 0) {
            // A blank pic_url marks the upload placeholder, so a tap on it starts a video upload
            // instead of playback.
            if (!item.getPic_url().equals("")) {
                Intent intent = new Intent(getActivity(), MineVideoActivity.class);
                // Passes position minus one (a tap at position 3 sends 2), the current page and
                // the whole adapter list, placeholder included.
                intent.putExtra("position", position - 1).putExtra("pageId", pageId).putExtra("MineVideoBean", ((Serializable) mineVideoAdapter.getData()));
                // If the floating window is already gone, the video opens at once. If the saved
                // preference says to close it without asking, the window is dismissed first.
                // Otherwise a tip dialog opens the video when confirmed.
                if (FloatWindowManager.isWindowDismiss()) {
                    startActivity(intent);
                } else {
                    if (UserManager.getFloatWindowCloseTips()) {
                        FloatWindowManager.getInstance().dismissWindow();
                        startActivity(intent);
                    } else {
                        CloseFloatWindowTipDialog dialog = new CloseFloatWindowTipDialog(getActivity());
                        dialog.setSysMsgManger(() -> startActivity(intent));
                        dialog.show();
                    }

                }
            } else {
                //选择视频上传
                PictureSelectorUtils.openVideo(getActivity(), 4, () -> {
                    // Guards against the view being destroyed before the upload callback arrives;
                    // reloading page 0 makes the new video appear.
                    if (rv_user_photos == null) {
                        return;
                    }
                    pageId = 0;
                    iPresenter.medialist(pageId, UserManager.getUserId());
                    ToastUtils.showLong("上传成功，审核中...");
                }, aLong -> {

                });
            }

        } else if (editType == 1) {//加锁
            // Lock mode lets only real, unlocked videos be toggled; unlock mode below lets only
            // locked ones be toggled.
            if (ObjectUtils.isNotEmpty(item.getPic_url()) && item.getIs_lock() != 1) {
                setNotifyData(item, position);
            }
        } else if (editType == 2) {
            if (ObjectUtils.isNotEmpty(item.getPic_url()) && item.getIs_lock() == 1) {
                setNotifyData(item, position);
            }

        } else if (editType == 3) {
            if (ObjectUtils.isNotEmpty(item.getPic_url())) {
                setNotifyData(item, position);
            }
        } else if (editType == 4) {
            if (ObjectUtils.isNotEmpty(item.getPic_url()) && item.getIn_check() != 1) {//排除正在审核中的
                // Clears every other selection so only the tapped video is marked.
                for (VideoListBean.ContentBean.DataBean x : mineVideoAdapter.getData()) {
                    x.setSelect(false);
                    x.setUserd(false);
                }
                item.setSelect(true);
                item.setUserd(true);
                mineVideoAdapter.setNewData(mineVideoAdapter.getData());
            }
        } else if (editType == 5) {
            // Clear-cover mode lets only the video that is currently the cover be toggled.
            if (ObjectUtils.isNotEmpty(item.getPic_url())) {
                if (item.getCover() == 1) {
                    setNotifyData(item, position);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm gathers the selected items; any other clicked view (the cancel text) leaves edit
        // mode.
        if (v.getId() == R.id.tv_config) {
            mData.clear();
            for (VideoListBean.ContentBean.DataBean x : mineVideoAdapter.getData()) {
                if (x.isSelect()) {
                    mData.add(x);
                }
            }
            if (ObjectUtils.isNotEmpty(mData)) {
                onUpDataUI(mData);
            } else {
                ToastUtils.showShort("没有可编辑的内容");
            }
        } else {
            resetData(true);
        }

    }

    private void onUpDataUI(ArrayList<VideoListBean.ContentBean.DataBean> mData) {
        // Ignores a confirm that comes within 1500 ms of the previous one.
        if (block()) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (VideoListBean.ContentBean.DataBean x : mData) {
            stringBuilder.append(x.getVid()).append(",");
        }
        String substring = stringBuilder.toString();
        if (ObjectUtils.isNotEmpty(substring)) {
            // Drops the trailing comma, so vids 5 and 9 become "5,9".
            substring = substring.substring(0, substring.length() - 1);
            switch (editType) {
                case 1:
                    iPresenter.setlock(substring, 1, 2);
                    break;
                case 2:
                    iPresenter.setlock(substring, 0, 2);
                    break;
                case 3:
                    //删除
                    removeVideo(mData);
                    break;
                case 4:
                    isSetAccvideo = true;
                    iPresenter.setaccvideo(substring);
                    break;
                case 5:
                    isSetAccvideo = false;
                    // Clear-cover sends "0" rather than the selected ids.
                    iPresenter.setaccvideo("0");
                    break;

            }
        }
    }

    /**
     * 删除视频，显示进度
     *
     * @param mData 要删除的视频
     */
    private void removeVideo(ArrayList<VideoListBean.ContentBean.DataBean> mData) {
        // Progress starts at the number of videos selected. Dismissing the dialog stops the queue,
        // empties it and reloads page 0.
        successCount = mData.size();
        isRemove = true;
        roundProgressDialog = new RoundProgressDialog(getContext());
        roundProgressDialog.setCanceledOnTouchOutside(false);
        roundProgressDialog.show();
        roundProgressDialog.setMxProgress(successCount);
        roundProgressDialog.setOnDismissListener(() -> {
            isRemove = false;
            videoId.clear();
            pageId = 0;
            iPresenter.medialist(pageId, UserManager.getUserId());
        });
        // Fills the queue and sends the first delete; each success or failure callback sends the
        // next, so deletes go out one at a time.
        videoId.addAll(mData);
        deletedPhoto();
    }

    /**
     * 删除队列中的下一个视频
     */
    private void deletedPhoto() {
        // Sends nothing once the queue is empty or the progress dialog has been dismissed.
        if (ObjectUtils.isNotEmpty(videoId) && isRemove) {
            VideoListBean.ContentBean.DataBean integer = videoId.get(0);
            iPresenter.removevideo(integer.getVid());
            videoId.remove(integer);
        }
    }


    /**
     * Returns true when less than 1500 ms have passed since the previous call. lastTime is updated
     * on every call, so taps at t=1000 and t=2000 after one at t=0 are both blocked.
     */
    public boolean block() {
        long nowTime = System.currentTimeMillis();
        long deltaTime = nowTime - lastTime;
        boolean needBlock = deltaTime < 1500;
        lastTime = System.currentTimeMillis();
        return needBlock;
    }

    /**
     * Flips the item's selection, marks it as touched, and replaces it at its position so only
     * that row redraws.
     */
    private void setNotifyData(VideoListBean.ContentBean.DataBean item, int position) {
//切换选中状态
        item.setSelect(!item.isSelect());
        item.setUserd(true);
        mineVideoAdapter.setData(position, item);
    }


    /**
     * The host sends 1 to cancel edit mode; this is ignored when not editing, and resetData(false)
     * does not echo the 1 back to the host.
     */
    @Override
    public void onActivityToFragment(int position) {
        if (mineVideoAdapter == null) {
            return;
        }
        if (editType == 0) {
            return;
        }
        switch (position) {
            case 1:
                if (ObjectUtils.isNotEmpty(mineVideoAdapter.getData())) {
                    resetData(false);
                }
                break;
        }

    }

    /**
     * Returns every item to the non-edit state and hides the confirm bar; hasData decides whether
     * the host is told with 1.
     */
    private void resetData(boolean hasData) {
        editType = 0;
        for (VideoListBean.ContentBean.DataBean x : mineVideoAdapter.getData()) {
            x.setEditType(editType);
            x.setUserd(false);
            x.setSelect(false);
        }
        mineVideoAdapter.setNewData(mineVideoAdapter.getData());
        lin_edtext.setVisibility(View.GONE);
        if (hasData) {
            onFragmentToActivity.onFragmentToActivity(1);
        }
    }

    /**
     * Labels the confirm button to match the current edit type.
     */
    private void onReplaceText() {
        switch (editType) {
            case 1:
                tv_config.setText("加锁");
                break;
            case 2:
                tv_config.setText("解锁");
                break;
            case 3:
                tv_config.setText("删除");
                break;
            case 4:
                tv_config.setText("设置封面");
                break;
            case 5:
                tv_config.setText("取消封面");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters message 888 and nulls the bound views, which the null checks in the
        // presenter callbacks rely on.
        UiMessageUtils.getInstance().removeListener(888, this);
        if (bind != null) {
            bind.unbind();
        }
        if (roundProgressDialog != null) {
            RoundProgressDialog.closeDialog(roundProgressDialog);
        }
    }

    /**
     * Implemented by the host activity and registered through setFragmentToActivity; editUI sends
     * 0 and resetData(true) sends 1.
     */
    public interface FragmentToActivity {
        /**
         * 通知编辑状态
         *
         * @param position 0为进入编辑模式 1为退出编辑模式
         */
        void onFragmentToActivity(int position);
    }

    /**
     * Null until setFragmentToActivity is called.
     */
    private FragmentToActivity onFragmentToActivity;

    public void setFragmentToActivity(FragmentToActivity l) {
        this.onFragmentToActivity = l;
    }


}
