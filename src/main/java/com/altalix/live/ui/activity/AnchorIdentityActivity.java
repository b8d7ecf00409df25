/*
 * Screen where an anchor uploads three identity photos in a fixed order and submits them together:
 * the front of the ID card, the back, then a photo holding the front. Taps open a picker for slot
 * 1, 2 or 3, and each later slot stays blocked until the earlier one is filled. onActivityResult
 * reads each photo's bytes and rebuilds a running aByte1, aByte2, aByte3 chain with
 * ByteUtils.pingBytet. Saving checks the three flags and sends aByte3 to the presenter, whose
 * callbacks drive a loading dialog, error toasts and, on success, a RESULT_OK finish.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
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
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.presenter.activity.authorcontractdetail.AuthorContractDetailPresenter;
import com.altalix.live.presenter.activity.authorcontractdetail.AuthorContractDetailPresenterImp;
import com.altalix.live.utils.ByteUtils;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.PictureSelectorUtils;

public class AnchorIdentityActivity extends BaseActivity implements AuthorContractDetailPresenter.IAuthorContractDetailView<AuthorContractDetailPresenter.IAuthorContractDetailPresenter> {

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;

    @BindView(R.id.iv_identity_one)
    ImageView iv_identity_one;

    @BindView(R.id.iv_identity_two)
    ImageView iv_identity_two;

    @BindView(R.id.iv_identity_three)
    ImageView iv_identity_three;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_save)
    TextView tv_save;

    /**
     * Set only in getPresenter. config calls it without a null check, so the presenter must have
     * arrived before the save tap.
     */
    private AuthorContractDetailPresenter.IAuthorContractDetailPresenter iAuthorContractDetailPresenters;
    /**
     * aByte1 holds photo 1's bytes, aByte2 is pingBytet of aByte1 and photoByte2, and aByte3 is
     * pingBytet of aByte2 and photoByte3; only aByte3 is uploaded.
     */
    private byte[] aByte1;
    private byte[] aByte2;
    private byte[] aByte3;
    /**
     * Raw bytes of photos 2 and 3, kept so the chain can be rebuilt when an earlier photo is
     * retaken.
     */
    private byte[] photoByte2;
    private byte[] photoByte3;

    /**
     * Created on the first onSubscribe and reused for later uploads.
     */
    private Dialog loadingDialog;

    /**
     * Set true once a slot's picker returns a non-empty result and never reset, so a failed retake
     * leaves the slot counted as filled.
     */
    private boolean isOnePhoto;
    private boolean isTwoPhoto;
    private boolean isThreePhoto;

    @Override
    protected int getLayout() {
        return R.layout.activity_anchor_identity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        tv_title.setText("身份认证");

        // The instance is not kept here; the field is filled only through getPresenter.
        new AuthorContractDetailPresenterImp(this);
    }


    @OnClick({R.id.iv_title_back, R.id.tv_save, R.id.iv_identity_one, R.id.iv_identity_three, R.id.iv_identity_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_save:
                config();
                break;
            case R.id.iv_identity_one:
                // Slot numbers 1 to 3 passed here are the same values onActivityResult switches on
                // as requestCode.
                PictureSelectorUtils.takeIdentity(this, 1);
                break;
            case R.id.iv_identity_two:
                // Slot 2 opens only after slot 1 has a photo, and slot 3 only after slot 2, so
                // aByte1 is set before aByte2 is derived from it.
                if (!isOnePhoto) {
                    ToastUtils.showShort("请上传身份证正面");
                    return;
                }
                PictureSelectorUtils.takeIdentity(this, 2);
                break;
            case R.id.iv_identity_three:
                if (!isTwoPhoto) {
                    ToastUtils.showShort("请上传身份证反面");
                    return;
                }
                PictureSelectorUtils.takeIdentity(this, 3);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks leave all photo state as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 1:

                    // An empty selection counts as a failed photo: a retake toast shows and the
                    // slot's flag stays as it was.
                    if (ObjectUtils.isNotEmpty(PictureSelector.obtainMultipleResult(data))) {
                        PictureSelectorUtils.takeIdentity(iv_identity_one, this, PictureSelector.obtainMultipleResult(data));
                        aByte1 = ByteUtils.getByte(PictureSelector.obtainMultipleResult(data));
                        // If later slots are already filled, retaking photo 1 rebuilds the chain
                        // from the stored raw bytes. For example, with slots 2 and 3 filled, a new
                        // aByte1 yields a new aByte2, and that yields a new aByte3.
                        if (isTwoPhoto) {
                            aByte2 = ByteUtils.pingBytet(aByte1, photoByte2);
                        }
                        if (isThreePhoto) {
                            aByte3 = ByteUtils.pingBytet(aByte2, photoByte3);
                        }
                        isOnePhoto = true;
                    } else {
                        ToastUtils.showShort("照片检测失败,请重新拍照");
                    }
                    break;
                case 2:

                    if (ObjectUtils.isNotEmpty(PictureSelector.obtainMultipleResult(data))) {
                        PictureSelectorUtils.takeIdentity(iv_identity_two, this, PictureSelector.obtainMultipleResult(data));
                        photoByte2 = ByteUtils.getByte(PictureSelector.obtainMultipleResult(data));
                        // aByte1 is already set here, because this slot can only be opened after
                        // slot 1 succeeded.
                        aByte2 = ByteUtils.pingBytet(aByte1, photoByte2);
                        if (isThreePhoto) {
                            aByte3 = ByteUtils.pingBytet(aByte2, photoByte3);
                        }
                        isTwoPhoto = true;
                    } else {
                        ToastUtils.showShort("照片检测失败,请重新拍照");
                    }
                    break;
                case 3:

                    if (ObjectUtils.isNotEmpty(PictureSelector.obtainMultipleResult(data))) {
                        PictureSelectorUtils.takeIdentity(iv_identity_three, this, PictureSelector.obtainMultipleResult(data));
                        photoByte3 = ByteUtils.getByte(PictureSelector.obtainMultipleResult(data));
                        // This is the value config uploads.
                        aByte3 = ByteUtils.pingBytet(aByte2, photoByte3);
                        isThreePhoto = true;
                    } else {
                        ToastUtils.showShort("照片检测失败,请重新拍照");
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Checks the slots in order, so the toast names the first missing photo. It uploads only when
     * all three are present and aByte3 is not null.
     */
    private void config() {


        if (!isOnePhoto) {
            ToastUtils.showShort("请上传身份证正面照片");
            return;
        }

        if (!isTwoPhoto) {
            ToastUtils.showShort("请上传身份证反面照片");
            return;
        }


        if (!isThreePhoto) {
            ToastUtils.showShort("请上传手持身份证正面照片");
            return;
        }

        if (aByte3 != null) {
            iAuthorContractDetailPresenters.applyIdentify(aByte3);
        } else {
            ToastUtils.showShort("照片检测失败,请重新拍照");
        }
    }


    @Override
    public void getPresenter(AuthorContractDetailPresenter.IAuthorContractDetailPresenter iAuthorContractDetailPresenters) {
        this.iAuthorContractDetailPresenters = iAuthorContractDetailPresenters;
    }

    /**
     * Runs when the upload starts. The dialog is built once with an uploading message and shown
     * again on each later attempt.
     */
    @Override
    public void onSubscribe() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "上传中...");
        }
        loadingDialog.show();
    }

    @Override
    public void onErro(String string) {
        // Shows the presenter's error text as given.
        ToastUtils.showShort(string);
    }

    @Override
    public void onComplete() {
        // Closes the dialog shown in onSubscribe.
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void onApplyAnchorSuccess() {

    }

    @Override
    public void onApplyIdentifySuccess() {
        // Returns RESULT_OK with an empty Intent to the caller, shows a success toast and closes
        // the screen. Any exception here is caught and ignored.
        try {
            setResult(RESULT_OK, new Intent());
            ToastUtils.showShort("上传成功");
            finish();
        } catch (Exception e) {
            return;
        }
    }
}
