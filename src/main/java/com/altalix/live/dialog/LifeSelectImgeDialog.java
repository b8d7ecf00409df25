/*
 * Offers a bottom sheet for picking album images or a video, plus a cancel row, and forwards the
 * choice to a SelcetPhotoManger callback. The type passed in decides which choices appear: 1 shows
 * only the album row, 2 shows only the video row, and any other value shows both.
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

/**
 * 选择相册图片或视频的对话框
 **/
public class LifeSelectImgeDialog extends Dialog implements View.OnClickListener {

    private final int type1;
    private TextView tv_select_album, tv_select_video, tv_cancle;
    private final Context context1;
    /**
     * Holds the caller's handler; it stays null until setSelcetPhotoManger is called.
     */
    private SelcetPhotoManger takePhotoManger;


    public LifeSelectImgeDialog(Context context, int type) {
        super(context, R.style.TalkPhotoDialogStyle);
        this.context1 = context;
        this.type1 = type;
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(context1).inflate(R.layout.life_selcet_iamge_dialog, null);
        setContentView(inflate);
        tv_select_album = inflate.findViewById(R.id.tv_select_album);
        tv_select_video = inflate.findViewById(R.id.tv_select_video);
        tv_cancle = inflate.findViewById(R.id.tv_cancle);
        // Listeners are attached to all three rows even when one is hidden; a GONE row receives no
        // taps, so only the visible choices can reach onClick.
        tv_select_album.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        tv_select_video.setOnClickListener(this);
        // For example, type 0 or 3 reaches the last branch and shows both rows; every branch sets
        // both rows explicitly, so the layout's default visibility does not matter.
        if (type1 == 1) {
            tv_select_video.setVisibility(View.GONE);
            tv_select_album.setVisibility(View.VISIBLE);
        }else if (type1 == 2){
            tv_select_album.setVisibility(View.GONE);
            tv_select_video.setVisibility(View.VISIBLE);
        }else {
            tv_select_video.setVisibility(View.VISIBLE);
            tv_select_album.setVisibility(View.VISIBLE);
        }
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_album:
                // Both choices dismiss first and then call the manager, so setSelcetPhotoManger
                // must be called before either is tapped.
                dismiss();
                takePhotoManger.selectAlbum();
                break;
            case R.id.tv_select_video:
                dismiss();
                takePhotoManger.selectVideo();
                break;
            // Cancel only closes the dialog and needs no manager.
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }

    public void setSelcetPhotoManger(SelcetPhotoManger takePhotoManger) {
        this.takePhotoManger = takePhotoManger;
    }

    public interface SelcetPhotoManger {
        void selectAlbum();
        void selectVideo();
    }
}
