/*
 * Shows a live local camera preview with real-time beauty filtering and a control panel to adjust
 * it. initView(Bundle) sets up the window, then builds and loads the FURenderer, makes it the
 * panel's listener and puts an NERtcVideoView into the preview container. initSDK() then binds
 * that view as the local view, starts the preview and registers a frame callback that runs every
 * frame through the renderer. A camera switch keeps the renderer's facing in step with the engine,
 * saving stores parameters through BeautyParameterModel and closes the page, and onDestroy tears
 * the pipeline down.
 */
package com.altalix.live.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.faceunity.FURenderer;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.BeautyParameterModel;
import com.altalix.live.nertcvideo.model.NERTCVideoCall;
import com.altalix.live.ui.view.beauty.control.BeautyControlView;
import com.altalix.live.utils.CameraUtils;

public class SetBeautyActivity extends BaseActivity {
    /**
     * Used by three paths: the control panel (as its listener), the frame callback and the camera
     * switch. It is created in initView() before initSDK() registers the callback that reads it.
     */
    private FURenderer mFURenderer;


    @BindView(R.id.faceunity_control)
    BeautyControlView mFaceunityControlView;
    @BindView(R.id.large_size_preview)
    LinearLayout largeSizePreview;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_save)
    TextView tv_save;
    private NERtcVideoView largeSurface;
    /**
     * Value passed to mFURenderer.onCameraChange; it starts at 1 and flips between 1 and 0 on each
     * camera-switch click, so it matches the engine only while every switch goes through
     * onViewClicked.
     */
    private int cameraFacing = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {



        // Keeps the display awake for as long as the preview window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 8.0的手机禁止锁定屏幕方向
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Turns off the base layout's swipe-back gesture, so a swipe on this page does not close
        // it.
        getSwipeBackLayout().setEnableGesture(false);
        // Order matters: initView() creates largeSurface and mFURenderer, and initSDK() uses both
        // at once.
        initView();
        initSDK();
    }

    private void initView() {
        // Tracks at most two faces; the input orientation is read from the front camera once, at
        // build time.
        mFURenderer = new FURenderer.Builder(this)
                .createEGLContext(true) // 用FURenderer自己维护一个EGLContext
                .maxFaces(2)
                .inputImageOrientation(CameraUtils.getFrontCameraOrientation())
                .inputTextureType(1)
                .build();
        // Items are loaded here, before any frame can reach onDrawFrame through the callback set
        // in initSDK().
        mFURenderer.loadItems();

        mFURenderer.setBeautificationOn(true);
        // The renderer is the panel's listener, so panel changes reach the same renderer that the
        // frame callback draws with.
        mFaceunityControlView.setOnFUControlListener(mFURenderer);//控制面板

        // The preview view is built in code rather than in the layout, then attached to the
        // container.
        largeSurface = new NERtcVideoView(SetBeautyActivity.this);
        addIntoLargeSizePreviewLayout(largeSurface);
    }


    /**
     * Detaches the view from any current parent first, because addView throws
     * IllegalStateException for a child that already has a parent.
     */
    private void addIntoLargeSizePreviewLayout(SurfaceView surfaceView) {
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        largeSizePreview.addView(surfaceView);
        surfaceView.setZOrderMediaOverlay(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_save_beauty;
    }

    @OnClick({R.id.iv_close, R.id.tv_reset, R.id.tv_save, R.id.iv_creame})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_reset:
                resets();
                break;
            case R.id.tv_save:
                config();
                break;
            // Camera switch: the engine flips the camera, the renderer is told the new facing (1
            // becomes 0, or 0 becomes 1), and largeSurface is bound again as the local canvas.
            case R.id.iv_creame:
                //切换摄像头
                NERtcEx.getInstance().switchCamera();

                //切换本地视频美颜
                if (cameraFacing == 1){
                    cameraFacing = 0;
                }else {
                    cameraFacing = 1;
                }
                mFURenderer.onCameraChange(cameraFacing);

                NERtcEx.getInstance().setupLocalVideoCanvas(largeSurface);
                break;

        }
    }


    /**
     * A touch that no child view consumed hides the panel's bottom layout while the panel is
     * visible; the event still goes to super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mFaceunityControlView.isShown()) {
            mFaceunityControlView.hideBottomLayoutAnimator();
        }

        return super.onTouchEvent(event);
    }
/*
    重置
     */
    private void resets() {
        // The toast appears even when the panel is null and nothing was reset.
        if (mFaceunityControlView != null) {
            mFaceunityControlView.reset();
        }
        ToastUtils.showShort("重置成功");
    }

    /*
    保存 美颜
     */
    private void config() {
        if (mFaceunityControlView != null) {
            // Saving is a static call on BeautyParameterModel; the page then always shows the
            // toast and finishes.
            BeautyParameterModel.setBeauty();
        }
        ToastUtils.showShort("保存成功");
        finish();
    }

    /**
     * Binds largeSurface as the local view, turns the camera on and then starts the engine's local
     * preview.
     */
    protected void initSDK() {

        NERTCVideoCall.sharedInstance(this).setupLocalView(largeSurface);
        NERTCVideoCall.sharedInstance(this).enableCamera(true);
        NERtcEx.getInstance().startVideoPreview();

        // For each frame, the pixel data, width and height go to onDrawFrame, and the texture id
        // it returns replaces frame.textureId.
        NERtcEx.getInstance().setVideoCallback(frame -> {

            try {
                frame.textureId = mFURenderer.onDrawFrame(frame.data, frame.width, frame.height);
            }catch (Exception e){
                // A renderer exception is only logged; frame.textureId then keeps the value the
                // frame already had.
                e.printStackTrace();
            }

            // Returns true for every frame, including frames where rendering failed.
            return true;
        }, true);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to the panel so it can refresh itself.
        if (mFaceunityControlView != null) {
            mFaceunityControlView.onResume();
        }
    }



    @Override
    protected void onDestroy() {
        // Unregisters the frame callback, releases the renderer's surface and then stops the
        // preview started in initSDK.
        super.onDestroy();
        NERtcEx.getInstance().setVideoCallback(null, true);
        if (mFURenderer != null) {
            mFURenderer.onSurfaceDestroyed();
        }
        NERtcEx.getInstance().stopVideoPreview();
    }

}
