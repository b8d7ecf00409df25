/*
 * Bottom-sheet action menu with lock, unlock, delete and cancel, plus first-photo and reset-photo
 * when the constructor flag is true. Every action except cancel is forwarded to a SpaceMenuListner
 * set after construction, and the dialog itself carries none of them out. The optional rows are
 * shown or hidden once, in the constructor; changing isVisible afterwards does not update the
 * views.
 */
package com.altalix.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.altalix.live.R;

public class MySpaceMenuDialog extends BottomSheetDialog {
    @BindView(R.id.tv_first_photo)
    TextView tv_first_photo;
    @BindView(R.id.tv_first_photo_view)
    View tv_first_photo_view;
    @BindView(R.id.tv_lock)
    TextView tv_lock;
    @BindView(R.id.tv_unlock)
    TextView tv_unlock;
    @BindView(R.id.tv_delted)
    TextView tv_delted;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.tv_reset_photo)
    TextView tv_reset_photo;
    @BindView(R.id.tv_reset_photo_view)
    View tv_reset_photo_view;
    private final Context context;
    private SpaceMenuListner spaceMenuListner;
    /**
     * Read only in initView, so later changes leave the shown rows as they were.
     */
    boolean isVisible;

    public MySpaceMenuDialog(Context context, boolean isVisible) {
        super(context, R.style.Share_Talk_DialogStyle);
        this.context = context;
        this.isVisible = isVisible;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.space_menu_dialog, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // GONE rather than INVISIBLE, so hidden rows take no space in the sheet; all four views
        // follow the same flag together.
        tv_first_photo.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        tv_first_photo_view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        tv_reset_photo.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        tv_reset_photo_view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
    }

    /**
     * Every action except cancel calls the listener before dismiss, so the listener runs while the
     * dialog is still showing. setSpaceMenuListner must have been called first, since there is no
     * null check.
     */
    @OnClick({R.id.tv_first_photo, R.id.tv_lock, R.id.tv_unlock, R.id.tv_delted, R.id.tv_cancle, R.id.tv_reset_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_first_photo:
                spaceMenuListner.first_photo();
                dismiss();
                break;
            case R.id.tv_lock:
                spaceMenuListner.lock();
                dismiss();
                break;
            case R.id.tv_unlock:
                spaceMenuListner.unlock();
                dismiss();
                break;
            case R.id.tv_delted:
                spaceMenuListner.delted();
                dismiss();
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_reset_photo:
                spaceMenuListner.reset_photo();
                dismiss();
                break;
        }
    }

    /**
     * Replaces any earlier listener.
     */
    public void setSpaceMenuListner(SpaceMenuListner spaceMenuListner) {
        this.spaceMenuListner = spaceMenuListner;
    }

    /**
     * One callback for each action except cancel, which only dismisses.
     */
    public interface SpaceMenuListner {
        void lock();

        void unlock();

        void delted();

        void first_photo();

        void reset_photo();

    }
}
