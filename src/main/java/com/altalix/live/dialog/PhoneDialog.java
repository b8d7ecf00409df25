/*
 * Shows a bottom-anchored, full-width sheet with three options: take a photo, pick from the album,
 * or cancel. It only routes each tap to the matching method of a TakePhotoManger supplied by the
 * caller. It keeps no other state and does no work of its own.
 */
package com.altalix.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.altalix.live.R;

public class PhoneDialog extends Dialog implements View.OnClickListener {
    private final Context context1;
    /**
     * Each of these is looked up by id right after inflating, so the layout must contain all
     * three, or the setOnClickListener calls throw.
     */
    private TextView tv_take_photo, tv_select_album, tv_cancle;
    private TakePhotoManger takePhotoManger;

    public PhoneDialog(Context context) {
        super(context, R.style.TalkPhotoDialogStyle);
        this.context1 = context;
        initView();


    }

    private void initView() {
        View inflate = LayoutInflater.from(context1).inflate(R.layout.phone_dialog, null);
        setContentView(inflate);
        tv_take_photo = inflate.findViewById(R.id.tv_take_photo);
        tv_select_album = inflate.findViewById(R.id.tv_select_album);
        tv_cancle = inflate.findViewById(R.id.tv_cancle);
        tv_take_photo.setOnClickListener(this);
        tv_select_album.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);

        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // BOTTOM combined with CENTER_HORIZONTAL pins the full-width sheet to the bottom edge
            // of the screen.
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }

    }

    /**
     * setTakePhotoManger must be called before any tap, or these calls throw NullPointerException.
     * The dialog never dismisses itself, so the callback has to, even for cancel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_take_photo:
                takePhotoManger.takePhoto();
                break;
            case R.id.tv_select_album:
                takePhotoManger.selectAlbum();
                break;
            case R.id.tv_cancle:
                takePhotoManger.cancle();
                break;
        }
    }

    /**
     * Replaces any earlier manager, so later taps go to the newest one.
     */
    public void setTakePhotoManger(TakePhotoManger takePhotoManger) {
        this.takePhotoManger = takePhotoManger;
    }

    /**
     * Each method maps to one option and receives no arguments, so an implementer must hold any
     * context it needs itself.
     */
    public interface TakePhotoManger {
        void takePhoto();

        void selectAlbum();

        void cancle();
    }
}
