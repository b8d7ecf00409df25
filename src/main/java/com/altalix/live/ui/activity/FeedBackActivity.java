/*
 * Collects a feedback text, a contact entry and up to two photos, then submits them in one
 * request. Photos live in a horizontal adapter where an entry with photo_id -1 and an empty path
 * acts as an add slot. Tapping that slot opens a camera-or-album dialog, onActivityResult appends
 * the chosen files, and deleting a photo puts the slot back at the front. On submit, config
 * validates both fields and packs the photo bytes into one array. upFeedBack then posts it with
 * the user id and token, and a success reply shows a blocking dialog that closes the screen.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.ResposeTypeBean;
import com.altalix.live.bean.UserHomeImage;
import com.altalix.live.dialog.PhoneDialog;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.SendFeddBackAdapter;
import com.altalix.live.utils.ActivitySoftInput;
import com.altalix.live.utils.BitmapUtils;
import com.altalix.live.utils.ByteUtils;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.PictureSelectorUtils;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.disposables.Disposable;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedBackActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.bt_config)
    Button bt_config;
    @BindView(R.id.rv_photos)
    RecyclerView rv_photos;
    private SendFeddBackAdapter sendFeddBackAdapter;
    /**
     * Working value reused for each picked file while onActivityResult builds entries.
     */
    private String path;
    private byte[] bytes;
    /**
     * bytes holds one photo's packed chunk and byteBase accumulates all chunks; byteBase stays
     * null when no photo was added.
     */
    private byte[] byteBase = null;
    /**
     * Kept so onDestroy can dispose the request if the screen closes while it is pending.
     */
    private Disposable subscribe;
    private Dialog loadingDialog;
    @BindView(R.id.et_feedback)
    EditText et_feedback;
    @BindView(R.id.et_contact)
    EditText et_contact;


    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText("意见反馈");
        sendFeddBackAdapter = new SendFeddBackAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_photos.setLayoutManager(linearLayoutManager);
        rv_photos.setAdapter(sendFeddBackAdapter);
        // Seeds the list with the add slot; its photo_id -1 and empty path are what the click and
        // delete handlers test for.
        sendFeddBackAdapter.addData(new UserHomeImage.ContentBean.PhotosBean(-1, "", ""));
        sendFeddBackAdapter.setOnItemClickListener(FeedBackActivity.this);
        sendFeddBackAdapter.setOnItemChildClickListener(FeedBackActivity.this);

    }

    @OnClick({R.id.iv_title_back,  R.id.bt_config})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.bt_config:
                config();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Only the add slot, recognised by its empty path, opens the picker; taps on real photos
        // do nothing.
        if (sendFeddBackAdapter.getItem(position).getPhoto_path().equals("")) {
            for (UserHomeImage.ContentBean.PhotosBean bean : sendFeddBackAdapter.getData()) {
                if (bean.getPhoto_path().equals("")) {
                    image();
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // After a removal the add slot is restored at position 0 unless the first entry already is
        // one. Deleting one of two photos therefore leaves the add slot plus the remaining photo.
        if (view.getId() == R.id.iv_image_delete) {
            sendFeddBackAdapter.remove(position);
            if (sendFeddBackAdapter.getData().size() > 1 && sendFeddBackAdapter.getData().size() < 2) {
                if (Objects.requireNonNull(sendFeddBackAdapter.getItem(0)).getPhoto_id() != -1) {
                    sendFeddBackAdapter.addData(0, new UserHomeImage.ContentBean.PhotosBean(-1, "", ""));
                }
            } else {
                if (Objects.requireNonNull(sendFeddBackAdapter.getItem(0)).getPhoto_id() != -1) {
                    sendFeddBackAdapter.addData(0, new UserHomeImage.ContentBean.PhotosBean(-1, "", ""));
                }
            }
        }
    }

    private void image() {
        PhoneDialog photoDialog = new PhoneDialog(FeedBackActivity.this);
        photoDialog.show();
        photoDialog.setTakePhotoManger(new PhoneDialog.TakePhotoManger() {
            @Override
            public void takePhoto() {
                photoDialog.dismiss();
                // Request code 2 is among the codes handled in onActivityResult.
                PictureSelectorUtils.takeCreame(FeedBackActivity.this, 2, false);
            }

            @Override
            public void selectAlbum() {
                photoDialog.dismiss();
                // Counts real photos so the album limit is what remains of two; e.g. one chosen
                // photo allows one more pick.
                int size = 0;
                for (UserHomeImage.ContentBean.PhotosBean bean : sendFeddBackAdapter.getData()) {
                    if (!bean.getPhoto_path().equals("")) {
                        size++;
                    }
                }
                PictureSelectorUtils.takeLifeAlbum(FeedBackActivity.this, 2, 2 - size);
            }

            @Override
            public void cancle() {
                photoDialog.dismiss();
            }


        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2:
            case 3:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    // The adapter size includes the add slot, so a total of 3 means the selection
                    // fills both photo slots. In that case the slot at index 0 is removed before
                    // the new photos are appended. Example: add slot only, plus 2 picked, gives 1
                    // + 2 = 3.
                    if ((selectList.size() + sendFeddBackAdapter.getData().size()) == 3) {
                        sendFeddBackAdapter.remove(0);
                        // 多选
                        for (int i = 0; i < selectList.size(); i++) {
                            // Prefers the compressed file, then the cropped one, then the original
                            // path.
                            if (!selectList.get(i).getCompressPath().equals("")) {
                                path = selectList.get(i).getCompressPath();
                            } else if (!selectList.get(i).getCutPath().equals("")) {
                                path = selectList.get(i).getCutPath();
                            } else {
                                path = selectList.get(i).getPath();
                            }
                            // Entries get photo_id i (0 or 1), never -1, so they are not mistaken
                            // for the add slot.
                            sendFeddBackAdapter.addData(new UserHomeImage.ContentBean.PhotosBean(i, path, ""));
                        }
                    } else {
                        // A total above 3 means more than two photos, so nothing is added.
                        if ((selectList.size() + sendFeddBackAdapter.getData().size()) > 3) {
                            ToastUtils.showShort("选取照片不能大于2张");
                        } else {
                            // A total below 3 (e.g. add slot plus one pick, 1 + 1 = 2) appends the
                            // photo and keeps the add slot for another pick.
                            for (int i = 0; i < selectList.size(); i++) {
                                if (!selectList.get(i).getCompressPath().equals("")) {
                                    path = selectList.get(i).getCompressPath();
                                } else if (!selectList.get(i).getCutPath().equals("")) {
                                    path = selectList.get(i).getCutPath();
                                } else {
                                    path = selectList.get(i).getPath();
                                }
                                sendFeddBackAdapter.addData(new UserHomeImage.ContentBean.PhotosBean(i, path, ""));
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort("图片加载失败，请重试");
                }
                break;
            default:
                break;

        }
    }

    private void config() {
        ActivitySoftInput.hindSoftInput(this);
        // Feedback text is checked first, then contact. Each empty field shows its own string
        // resource as a toast and stops the submit.
        if (!et_feedback.getText().toString().trim().equals("")) {
            if (!(et_contact.getText().toString().trim().equals(""))) {
                // rebuild the image payload on every submit
                byteBase = null;
                if (sendFeddBackAdapter.getItemCount() > 0) {
                    for (UserHomeImage.ContentBean.PhotosBean bean : sendFeddBackAdapter.getData()) {
                        if (!(bean.getPhoto_path().equals(""))) {
                            // image2Bytes is read twice per photo: once for the length passed to
                            // intToBytes2 and once for the data. pingBytet takes both, and its
                            // result is chained onto byteBase in list order, skipping the add
                            // slot.
                            bytes = ByteUtils.pingBytet(ByteUtils.intToBytes2(BitmapUtils.image2Bytes(bean.getPhoto_path()).length), BitmapUtils.image2Bytes(bean.getPhoto_path()));
                            if (byteBase == null) {
                                byteBase = bytes;
                            } else {
                                byteBase = ByteUtils.pingBytet(byteBase, bytes);
                            }
                        }
                    }
                }
                upFeedBack(byteBase, et_feedback.getText().toString().trim(), et_contact.getText().toString().trim());
            } else {
                ToastUtils.showShort(R.string.feedback);
            }
        } else {
            ToastUtils.showShort(R.string.adv);
        }
    }

    private void upFeedBack(byte[] file, String avdice, String phone) {
        // With no photos the request body is an empty array rather than null.
        if (file == null) {
            file = new byte[0];
        }
        // Only the feedback text is URL-encoded; the contact value is sent as typed.
        String avd = URLEncoder.encode(avdice);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserManager.getUserId());
        map.put("token", UserManager.getUserToken());
        map.put("feedback", avd);
        map.put("contact", phone);
        // The loading dialog stays up until a reply or error arrives; on success, dialog() closes
        // it.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "提交中...");
        loadingDialog.show();

        subscribe = RetrofitUtils.instanceApi(true, true)
                .feedback(map, RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), file))
                .subscribe((ResposeTypeBean feedBackBean) -> {
                    // A code of "0" counts as success. Any other code shows the server message and
                    // keeps the form filled, so the user can submit again.
                    if (feedBackBean.getCode().equals("0")) {
                        dialog();
                    } else {

                        ToastUtils.showLong(feedBackBean.getMsg());
                        LoadingDialogUtils.closeDialog(loadingDialog);

                    }

                }, (Throwable throwable) -> {
                    // A failed request closes the loading dialog, shows a toast and stays on the
                    // screen.
                    LoadingDialogUtils.closeDialog(loadingDialog);
                    ToastUtils.showLong("提交失败，请重试");
                });

    }


    private void dialog() {
        if (ObjectUtils.isNotEmpty(FeedBackActivity.this)) {
            LoadingDialogUtils.closeDialog(loadingDialog);
            // Not cancelable, so the user can leave only through the button, which dismisses the
            // dialog and finishes the activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(FeedBackActivity.this).setCancelable(false)
                    .setMessage("感谢您提出的宝贵意见，我们会尽快回复您！")
                    .setPositiveButton("知道了", (DialogInterface dialog, int which) -> {
                        dialog.dismiss();
                        finish();
                    });
            builder.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops callbacks that would touch the dialog and views after the activity is
        // destroyed.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }
}
