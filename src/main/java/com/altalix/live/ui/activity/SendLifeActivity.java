/*
 * Composes and publishes a post made of text plus either photos (up to nine) or one video. A
 * three-column grid holds the media tiles, and an item with id -1 and an empty path acts as the
 * add tile that opens the picker dialog; photos come back through onActivityResult and a video
 * through a callback. The type field tracks the mode (0 text, 1 photos, 2 video) and is sent with
 * the text and the user's coordinates to the presenter. When onSendLifeSuccess later delivers the
 * new post id, the chosen media are uploaded against that id.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.CommentLifeListBean;
import com.altalix.live.bean.UserHomeImage;
import com.altalix.live.dialog.LifeSelectImgeDialog;
import com.altalix.live.presenter.activity.sendlife.SendLifePresenter;
import com.altalix.live.presenter.activity.sendlife.SendLifePresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.SendLifeSelectImageAdapter;
import com.altalix.live.utils.ActivitySoftInput;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.PictureSelectorUtils;
import com.altalix.live.utils.QnUploadHelper;

import java.io.File;
import java.util.List;

public class SendLifeActivity extends BaseActivity implements SendLifePresenter.ISendLifeView<SendLifePresenter.ISendLifePresenter>, BaseQuickAdapter.OnItemClickListener, LifeSelectImgeDialog.SelcetPhotoManger, BaseQuickAdapter.OnItemChildClickListener {

  @BindView(R.id.iv_title_back)
  ImageView iv_title_back;
  @BindView(R.id.tv_title_right)
  TextView tv_title_right;
  @BindView(R.id.ed_life_content)
  EditText ed_life_content;
  @BindView(R.id.rv_life_recyclerview)
  RecyclerView rv_life_recyclerview;
  /**
   * Assigned only in getPresenter; config calls through it, so it must be set before the publish
   * button is tapped.
   */
  private SendLifePresenter.ISendLifePresenter iPresenter;
  private SendLifeSelectImageAdapter sendLifeSelectImageAdapter;
  /**
   * Scratch holder for the path of the image currently being appended in onActivityResult;
   * overwritten on each loop pass.
   */
  private String path;
  private int type = 0;//类型，0仅文字，1图片，2视频
  private LifeSelectImgeDialog lifeSelectImgeDialog;
  /**
   * Time of the previous publish tap, read and rewritten by block.
   */
  private long lastTime = 0L;
  /**
   * Number of real photos in the grid, recounted each time the album is opened.
   */
  private int count;
  /**
   * Dialog for the publish request, opened in onSubscribe and closed in onComplete; the separate
   * dialog field covers the image uploads.
   */
  private Dialog loadingDialog;
  private String videoPath;
  /**
   * Created once for image uploads and reused while non-null; set back to null only after an
   * upload throws.
   */
  private Dialog dialog;

  @Override
  protected int getLayout() {
    return R.layout.activity_send_life;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    new SendLifePresenterImp(this);
    init();
  }

  private void init() {
    sendLifeSelectImageAdapter = new SendLifeSelectImageAdapter();
    rv_life_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
    rv_life_recyclerview.setAdapter(sendLifeSelectImageAdapter);
    // The add tile is found in two ways: onItemClick treats any empty-path item as the add tile,
    // while onItemChildClick checks for photo id -1 at index 0.
    sendLifeSelectImageAdapter.addData(new UserHomeImage.ContentBean.PhotosBean(-1, "", ""));
    sendLifeSelectImageAdapter.setOnItemClickListener(this);
    sendLifeSelectImageAdapter.setOnItemChildClickListener(this);
  }

  @OnClick({R.id.iv_title_back, R.id.tv_title_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      //返回键
      case R.id.iv_title_back:
        finish();
        break;
      //发布，需要处理上传图片和生活的被返回的地址和id，以及类型判断
      case R.id.tv_title_right:
        // block stamps every tap, even a blocked one, so steady tapping keeps extending the
        // lockout: taps at 0, 1500 and 3000 ms give pass, blocked (1500 < 2000), blocked (1500
        // after the previous tap).
        if (!block()) {
          config();
        }
        break;
    }
  }
  @Override
  public void selectAlbum() {
    // The add tile has an empty path, so it is not counted: add tile plus 3 photos gives count 3
    // and lets the picker return up to 9 - 3 = 6.
    count = 0;
    for (UserHomeImage.ContentBean.PhotosBean photosBean : sendLifeSelectImageAdapter.getData()) {
      if (!photosBean.getPhoto_path().equals("")) {
        count += 1;
      }
    }
    // Request code 2 is the one onActivityResult handles.
    PictureSelectorUtils.takeLifeAlbum(SendLifeActivity.this, 2, 9 - count);
  }

  @Override
  public void selectVideo() {
    PictureSelectorUtils.openVideo(SendLifeActivity.this, 500,
      () -> {
      }, item -> {
        if (ObjectUtils.isNotEmpty(item)) {
          // The grid is cleared, including the add tile, and replaced by a single tile whose two
          // path fields both hold the video path.
          videoPath = item.getPaht();
          sendLifeSelectImageAdapter.setNewData(null);
          sendLifeSelectImageAdapter.addData(0, new UserHomeImage.ContentBean.PhotosBean(0, item.getPaht(), item.getPaht()));
          type = 2;
        } else {
          ToastUtils.showLong("视频格式错误");
        }
      });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result with request code 2 is handled; cancelled picks change nothing.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 2:
          // 图片选择结果回调
          List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
          if (selectList.size() > 0) {
            //select the max images, we will drop the top position
            if (selectList.size() + sendLifeSelectImageAdapter.getData().size() == 10) {
              sendLifeSelectImageAdapter.remove(0);
              for (int i = 0; i < selectList.size(); i++) {
                // Path preference is compressed copy, then cropped copy, then the original file.
                if (!selectList.get(i).getCompressPath().equals("")) {
                  path = selectList.get(i).getCompressPath();
                } else if (!selectList.get(i).getCutPath().equals("")) {
                  path = selectList.get(i).getCutPath();
                } else {
                  path = selectList.get(i).getPath();
                }
                // The id is the index within this batch, not the grid position, so ids repeat
                // across batches; the second field is left empty for images.
                sendLifeSelectImageAdapter.addData(new UserHomeImage.ContentBean.PhotosBean(i, path, ""));
                type = 1;
              }
            } else if (selectList.size() + sendLifeSelectImageAdapter.getData().size() > 10) {
              // Sums above 10 reject the whole pick with a toast and add nothing.
              ToastUtils.showShort("选取照片不能大于9张");
            } else {
              for (int i = 0; i < selectList.size(); i++) {
                if (!selectList.get(i).getCompressPath().equals("")) {
                  path = selectList.get(i).getCompressPath();
                } else if (!selectList.get(i).getCutPath().equals("")) {
                  path = selectList.get(i).getCutPath();
                } else {
                  path = selectList.get(i).getPath();
                }
                sendLifeSelectImageAdapter.addData(new UserHomeImage.ContentBean.PhotosBean(i, path, ""));
                type = 1;
              }
            }
          } else {
            ToastUtils.showShort("图片加载失败，请重试");
          }
          break;
      }
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    //点击添加项时打开选择对话框
    if (sendLifeSelectImageAdapter.getItem(position).getPhoto_path().equals("")) {
      // The current type is handed to the dialog; the listener is attached right after it is
      // shown.
      lifeSelectImgeDialog = new LifeSelectImgeDialog(SendLifeActivity.this,type);
      lifeSelectImgeDialog.show();
      lifeSelectImgeDialog.setSelcetPhotoManger(this);
    }
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    switch (view.getId()) {
      case R.id.iv_image_delete:
        sendLifeSelectImageAdapter.remove(position);
        // With 2 to 8 items left, the add tile is put back at the front if missing: deleting one
        // of nine photos leaves 8, and the tile makes it 9 items.
        if (sendLifeSelectImageAdapter.getData().size() > 1 && sendLifeSelectImageAdapter.getData().size() < 9) {
          if (sendLifeSelectImageAdapter.getItem(0).getPhoto_id() != -1) {
            sendLifeSelectImageAdapter.addData(0, new UserHomeImage.ContentBean.PhotosBean(-1, "", ""));
          }
        } else if (sendLifeSelectImageAdapter.getData().size() == 1 && type != 2) {
          //当图集全部删光就回到仅文字状态
          if (sendLifeSelectImageAdapter.getItem(0).getPhoto_id() != -1) {
            sendLifeSelectImageAdapter.addData(0, new UserHomeImage.ContentBean.PhotosBean(-1, "", ""));
          }
          // Only a grid reduced to one item outside video mode falls back to text-only.
          type = 0;
        }else if (type == 2){
          // Deleting the single video tile leaves the grid empty, so the add tile is restored and
          // the mode returns to text.
          sendLifeSelectImageAdapter.addData(0, new UserHomeImage.ContentBean.PhotosBean(-1, "", ""));
          type = 0;
        }
        break;
    }
  }

  private void config() {
    // The soft keyboard is hidden before validation so the toast is not covered.
    ActivitySoftInput.hindSoftInput(SendLifeActivity.this);
    //在用户点击了发布按钮的时候触发
    if (TextUtils.isEmpty(ed_life_content.getText().toString().trim()) | ed_life_content.getText().toString().equals("")) {
      // The text is trimmed first, so whitespace-only input counts as empty.
      ToastUtils.showShort("发表内容不能为空");
    } else {
      if (sendLifeSelectImageAdapter.getItem(0).getPhoto_path().equals("") && type == 0) {
        type = 0;
      }
      // Coordinates are turned into strings by concatenation and the trimmed text is sent; the
      // post id for the uploads comes back in onSendLifeSuccess.
      iPresenter.sendlife(ed_life_content.getText().toString().trim(), UserManager.getLongitude() + "", UserManager.getLatitue() + "", type);
    }
  }
  /**
   * Returns true when less than 2000 ms have passed since the previous call, and records this
   * call's time in every case.
   */
  public boolean block() {
    long thisTime = System.currentTimeMillis();
    boolean isBlock = (thisTime - lastTime) < 2000L;
    lastTime = System.currentTimeMillis();
    return isBlock;
  }


  @Override
  public void onSubscribe() {
    // A new dialog is built for each request; onComplete closes it.
    loadingDialog = LoadingDialogUtils.createLoadingDialog(SendLifeActivity.this, "请稍等...");
    loadingDialog.show();
  }
  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onSendLifeSuccess(int postId) {
    //进入上传
    try {
      if (type == 1) {
        // The dialog is shown on the top activity and handed to each upload call so they share it.
        if (dialog == null ) {
          dialog = LoadingDialogUtils.createLoadingDialog(ActivityUtils.getTopActivity(), "上传中");
          dialog.show();
        }
        // The add tile is present at index 0 whenever fewer than nine photos were chosen.
        boolean hasAddTile = sendLifeSelectImageAdapter.getItem(0).getPhoto_id() == -1;
        for (int i = 0; i < sendLifeSelectImageAdapter.getData().size() - (hasAddTile ? 1 : 0); i++) {
          // Without the add tile, item i is photo i. Otherwise the tile sits at
          // index 0, photos start at i + 1, and the total leaves the tile out. The 1-based
          // sequence number i + 1 is passed with the total.
          if (!hasAddTile) {
            QnUploadHelper.doLifeImageFilePost(SendLifeActivity.this,dialog,new File(sendLifeSelectImageAdapter.getItem(i).getPhoto_path()), 5, i,1, postId, i + 1, sendLifeSelectImageAdapter.getData().size());
          } else {
            // Example: grid [tile, A, B, C] has size 4, so i runs 0 to 2, uploading items 1 to 3
            // with sequence numbers 1 to 3 and total 3.
            QnUploadHelper.doLifeImageFilePost(SendLifeActivity.this,dialog,new File(sendLifeSelectImageAdapter.getItem(i + 1).getPhoto_path()), 5, i,1, postId, i + 1, sendLifeSelectImageAdapter.getData().size() - 1);
          }
        }
      } else if (type == 2) {
        if (!StringUtils.isEmpty(videoPath)) {
          // Nothing is uploaded and the screen stays open if no video path was recorded; otherwise
          // the screen closes from the upload's completion callback.
          QnUploadHelper.doLifeVideoFilePost(new File(videoPath),5,2, postId, () -> finish());

        }
      } else {
        // A text-only post needs no upload, so success is recorded and the screen closes at once.
        UserManager.saveLifeSuccess(true);
        finish();
      }
    }catch (Exception e){
      // Closing and nulling the dialog makes the next success build a fresh one.
      if (dialog != null) {
        LoadingDialogUtils.closeDialog(dialog);
        dialog = null;
      }
      ToastUtils.showShort("上传失败");
    }

  }

  @Override
  public void onFail(String erro) {
    ToastUtils.showShort(erro);
  }

  @Override
  public void onComplete() {
    LoadingDialogUtils.closeDialog(loadingDialog);
  }
  @Override
  public void getPresenter(SendLifePresenter.ISendLifePresenter iPresenter) {
    this.iPresenter = iPresenter;
  }

  /**
   * The comment callbacks of the shared view interface have no use on this screen and stay empty.
   */
  @Override
  public void onCommentLifeSuccess() {

  }

  @Override
  public void onRmCommentLifeSuccess() {

  }

  @Override
  public void onCommentLifeListSuccess(CommentLifeListBean.ContentBean contentBean) {

  }

  @Override
  public void onComment2LifeListSuccess(CommentLifeListBean.ContentBean contentBean) {

  }
}
