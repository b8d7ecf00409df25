/*
 * Presents a bottom sheet with take-photo, pick-from-album and cancel rows. The first two rows
 * close the sheet and then call a TakePhoto callback. ButterKnife fills the view fields from the
 * inflated layout, and the isShow flag decides whether the lin container is visible.
 */
package com.altalix.live.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.altalix.live.R;

public class HeadImageDialog extends BottomSheetDialog {

    @BindView(R.id.tv_take_photo)
    TextView tv_take_photo;
    @BindView(R.id.tv_select_album)
    TextView tv_select_album;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.lin)
    LinearLayout lin;
    private final boolean isShow;
    private final Activity contexts;
    private TakePhoto takePhoto;


    public HeadImageDialog(Activity context, boolean isShow) {
        super(context, R.style.Share_Talk_DialogStyle);
        this.contexts = context;
        this.isShow = isShow;
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(contexts).inflate(R.layout.dialog_head_image, null);
        setContentView(inflate);
        // Binding must follow setContentView and come before any use of the annotated fields,
        // since lin is read on the next line; the returned Unbinder is not kept.
        ButterKnife.bind(this, inflate);
        // GONE is used rather than INVISIBLE, so a hidden lin takes no space in the sheet.
        lin.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
    }

    /**
     * One handler serves all three rows, telling them apart by id. Each row dismisses first, and
     * the two action rows then call takePhoto, which must have been set with setTakePhoto
     * beforehand.
     */
    @OnClick({R.id.tv_take_photo, R.id.tv_select_album, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_take_photo:
                dismiss();
                takePhoto.takePhoto();
                break;
            case R.id.tv_select_album:
                dismiss();
                takePhoto.selectAlbum();
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }

    public void setTakePhoto(TakePhoto takePhoto) {
        this.takePhoto = takePhoto;
    }

    public interface TakePhoto {
        void takePhoto();

        void selectAlbum();

    }
}
