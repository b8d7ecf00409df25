/*
 * Lets the user see their avatar and replace it with a photo from the camera or the album. On
 * start, it asks the server for the current avatar and its review state, shows a state label while
 * it is under review, and loads the image with rounded corners. A tap on the avatar or on the edit
 * icon opens a dialog. The dialog starts the camera or the album with request codes 2 and 3, and
 * onActivityResult takes only those codes and passes the chosen media to the upload helper. The
 * request's subscription is disposed in onDestroy.
 */
package com.altalix.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.callback.UpImageListener;
import com.altalix.live.dialog.HeadImageDialog;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.PictureSelectorUtils;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 编辑头像
 */
public class EditHeadImageActivity extends BaseActivity {

  @BindView(R.id.iv_title_back)
  ImageView iv_title_back;
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.iv_edit_head)
  ImageView iv_edit_head;
  @BindView(R.id.iv_head)
  ImageView iv_head;
  @BindView(R.id.tv_state)
  TextView tv_state;

  /**
   * Subscription of the avatar request; disposing it in onDestroy stops the callback from touching
   * views after the activity is gone.
   */
  private Disposable subscribe;

  @Override
  protected void initView(Bundle savedInstanceState) {
    tv_title.setText("编辑头像");

    initHeadImage();
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_edit_head_image;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    if (subscribe!=null&&!subscribe.isDisposed()){
      subscribe.dispose();
    }

  }

  /**
   * The edit icon falls through to the avatar case, so both taps open the same dialog.
   */
  @OnClick({R.id.iv_title_back, R.id.iv_edit_head, R.id.iv_head})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      //返回
      case R.id.iv_title_back:
        finish();
        break;
      //编辑头像
      case R.id.iv_edit_head:
        //编辑头像
      case R.id.iv_head:
        //替换头像
        replaceHeadImage();
        break;
    }
  }

  //替换头像
  private void replaceHeadImage() {

    // The dialog's second argument is true only when isAnchor() returns exactly 1.
    HeadImageDialog headImageDialog = new HeadImageDialog(this,
        UserManager.isAnchor() == 1 ? true : false);

    headImageDialog.show();
    headImageDialog.setTakePhoto(new HeadImageDialog.TakePhoto() {

      @Override
      public void takePhoto() {
        // Request code 2 must match the check in onActivityResult, or the photo result is ignored.
        PictureSelectorUtils.takeCreame(EditHeadImageActivity.this, 2, true);
      }

      @Override
      public void selectAlbum() {
        // Request code 3 pairs with the album branch in onActivityResult in the same way.
        PictureSelectorUtils.takeAlbum(EditHeadImageActivity.this, 3, true);
      }

    });

  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    //拍照、相册选择结果回调
    if (resultCode != RESULT_OK || requestCode != 2 && requestCode != 3) {
      // Because && binds tighter than ||, this returns on any non-OK result, or on an OK result
      // whose code is neither 2 nor 3.
      return;
    } else {

      //图片选择
      List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

      //头像上传
      PictureSelectorUtils
          .takeAlbumResult(tv_state, this, iv_head, selectList, 1, 0, new UpImageListener() {
            @Override
            public void onSuccess() {

            }
          });

    }

  }

  //头像信息
  private void initHeadImage() {

    // Any request error shows a short message and the view stays as it was.
    subscribe = RetrofitUtils.instanceApi(false, true)
        .checkportrait(HttpNetUtil.createRequestBody(HttpNetUtil.getInstance().getHttpValue()))
        .subscribe(checkportraitBean -> {
      // Only the code string "0" counts as success; any other code shows the server's message and
      // leaves the view unchanged.
      if (checkportraitBean.getCode().equals("0")) {
        // If the content is empty, nothing is changed and no message is shown.
        if (ObjectUtils.isNotEmpty(checkportraitBean.getContent())) {

          //头像状态
          tv_state.setVisibility(checkportraitBean.getContent().getIncheck() == 0 ? View.GONE
              : View.VISIBLE);

          //头像
          if (ObjectUtils.isEmpty(checkportraitBean.getContent().getPortrait())){
            // With no avatar on the server, the cached user's avatar is shown instead.
            checkportraitBean.getContent().setPortrait(UserManager.getUser().getPortrait());
          }
          // Full URLs load as they are; any other value is treated as a path and prefixed with the
          // base URL.
          if (checkportraitBean.getContent().getPortrait().startsWith("http")){

            GlideUtil.loadRoundImage(EditHeadImageActivity.this,
                checkportraitBean.getContent().getPortrait(),
                iv_head, 10);

          }else {

            GlideUtil.loadRoundImage(EditHeadImageActivity.this,
                UserManager.getBaseUrl() + checkportraitBean.getContent().getPortrait(),
                iv_head, 10);

          }
        }
      } else {
        ToastUtils.showShort(checkportraitBean.getMsg());
      }

    }, throwable -> {
      ToastUtils.showShort("头像信息加载失败");
    });

  }

}
