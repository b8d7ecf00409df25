/*
 * Records a video with JCameraView while showing a code passed in the Intent, then uploads the
 * recorded file with that code. After permissions are granted, the granted flag is set and the
 * camera listener is attached. onResume resumes the camera only after that. A captured photo
 * counts as a failure and closes the screen. A finished recording shows the upload panel and
 * starts the upload: an error brings the code back, and success returns RESULT_OK. The upload's
 * Disposable is kept so onDestroy can cancel it.
 */
package com.altalix.live.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.callback.AnchorMaterialsListner;
import com.altalix.live.ui.view.jcameraview.JCameraListener;
import com.altalix.live.ui.view.jcameraview.JCameraView;
import com.altalix.live.utils.CallAVPermissionUtils;
import com.altalix.live.utils.FileUtils;
import com.altalix.live.utils.HttpPostUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;

/**
 * 立即录制视频
 */
public class CrameAnchorActivity extends BaseActivity {
    @BindView(R.id.jcameraview)
    JCameraView jCameraView;
    @BindView(R.id.tv_random)
    TextView tv_random;
    @BindView(R.id.ll_take_video)
    LinearLayout ll_take_video;
    Disposable disposable1;
    private boolean granted = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_crame_anchor;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //设置竖屏
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // Portrait is forced on every API level except O (26).
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        String say_code = getIntent().getStringExtra("say_code");
        // An empty code leaves the camera without a save path, permissions or listener.
        if (ObjectUtils.isEmpty(say_code))return;
        tv_random.setText(say_code);
        // Recordings are saved into the "_video" folder that FileUtils returns for the top
        // activity.
        jCameraView.setSaveVideoPath(FileUtils.getSaveFile(ActivityUtils.getTopActivity(), "_video") + File.separator);

        CallAVPermissionUtils.initPermissions(() -> {
            if (jCameraView == null) return;
            // Until this is set, onResume does not resume the camera view.
            granted = true;
            onClick();
        });
    }

    private void onClick() {
        try {

            // The listener is attached from a new thread; the two callbacks below are the camera
            // view's only reports of a capture or recording result.
            new Thread(() -> jCameraView.setJCameraLisenter(new JCameraListener() {
                @Override
                public void captureSuccess(Bitmap bitmap) {
                    //录制失败
                    ToastUtils.showShort("录制视频失败，请重新录制");
                    // A still photo is not an accepted result, so the screen closes with a prompt
                    // to record again.
                    finish();
                }

                @Override
                public void recordSuccess(String url, Bitmap firstFrame) {
                    // Swaps the code for the upload panel while the file is being uploaded.
                    ll_take_video.setVisibility(View.VISIBLE);
                    tv_random.setVisibility(View.GONE);
                    HttpPostUtils.anchorMaterials(new File(url), CrameAnchorActivity.this, tv_random.getText().toString(), new AnchorMaterialsListner() {
                        @Override
                        public void onErro(String erro) {
                            ToastUtils.showShort(erro);
                            // On failure the code is shown again, unless the views were already
                            // unbound.
                            if(ll_take_video==null)return;
                            ll_take_video.setVisibility(View.GONE);
                            tv_random.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable1 = d;
                        }

                        @Override
                        public void onSuccess() {
                            ToastUtils.showShort("上传成功");
                            setResult(RESULT_OK, new Intent());
                            finish();
                        }
                    });
                }
            })).start();


            // The camera view's left button closes the activity.
            jCameraView.setLeftClickListener(this::finish);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (granted) {
            // Resumes the camera only after permissions were granted; onPause always passes the
            // pause on.
            jCameraView.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an upload that is still running so its callbacks do not reach a finished
        // activity.
        if (disposable1 != null && !disposable1.isDisposed()) {
            disposable1.dispose();
        }
    }

}
