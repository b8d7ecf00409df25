/*
 * Runs the launch screen. It creates the presenter, starts a background auth-file check and
 * requests permissions. Permission results lead, when the network is up, to isAppInstalled, which
 * either stops at an uninstall prompt or sets the base address and calls initpic. The presenter
 * answers through onInitPicSuccess or onFail, which route to start, to startInto or to the
 * agreement dialog. The intent field acts as a shared one-shot guard, and mHandler with mRunnable
 * carry the delayed navigation that onDestroy cancels.
 */
package com.altalix.live.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.faceunity.authpack;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.AdvertisementBean;
import com.altalix.live.dialog.AgreementHintDialog;
import com.altalix.live.dialog.ReplaceUrlDialog;
import com.altalix.live.presenter.activity.init.IinitPresenter;
import com.altalix.live.presenter.activity.init.InitPresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.brocast.BroadcastMessageList;
import com.altalix.live.utils.AppUtils;
import com.altalix.live.utils.BaseUrlUtls;
import com.altalix.live.utils.Constant;
import com.altalix.live.utils.EncodeUtils;
import com.altalix.live.utils.HttpPostUtils;
import com.altalix.live.utils.IsInternetUtils;

import java.io.File;
import java.util.List;

public class InitActivity extends BaseActivity implements IinitPresenter.IInitView<IinitPresenter.InitIPresenter> {

    /**
     * 所需权限
     */
    public String[] permissions = new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };


    @Override
    protected int getLayout() {
        return R.layout.activity_init;
    }

    /**
     * Assigned only through getPresenter; isAppInstalled and the replace-address dialog call
     * initpic on it, so it must be set before permissions resolve.
     */
    private IinitPresenter.InitIPresenter initIPresenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Portrait is locked on every API level except 26, where the request is skipped.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        BarUtils.setStatusBarLightMode(getWindow(), false);

        FileUtils.delete(Constant.avRecording);

        // The presenter comes first because the permission callbacks started by initPermissions
        // can reach initIPresenter.initpic.
        initPresenter();
        init();
        initPermissions();

    }

    private void init() {
        BroadcastMessageList.remove();
        getSwipeBackLayout().setEnableGesture(false);
        TextView tv_app_version = findViewById(R.id.tv_app_version);
        tv_app_version.setText("V " + AppUtils.getVersionName(this));

        // Path of the auth file under the app's save directory with the _fubeauty suffix, read by
        // the worker thread below.
        String mCurrentAuthpackPath = com.altalix.live.utils.FileUtils.getSaveFile(getApplicationContext(), "_fubeauty").getPath() +
                File.separator + "authpack.txt";
        // Runs off the main thread and quits early when no activity is on top. The file bytes are
        // hex-encoded into keymd5, falling back to authpack.A() when the file is missing or the
        // result is empty, and the value goes with the path to HttpPostUtils.chekFuBeauty.
        new Thread(() -> {
            if (ActivityUtils.getTopActivity() == null){
                return;
            }
            if (com.altalix.live.utils.FileUtils.fileIsExists(mCurrentAuthpackPath)) {
                keymd5 = EncodeUtils.charToHex(FileIOUtils.readFile2BytesByChannel(mCurrentAuthpackPath));
            } else {
                keymd5 = EncodeUtils.charToHex(authpack.A());
            }
            if (ObjectUtils.isEmpty(keymd5)){
                keymd5 = EncodeUtils.charToHex(authpack.A());
            }

            HttpPostUtils.chekFuBeauty(keymd5, mCurrentAuthpackPath);
        }).start();


    }

    /**
     * 获取权限
     */
    private void initPermissions() {
        // Both callbacks end in the same network check and isAppInstalled, so startup continues
        // even when some permissions are denied.
        PermissionUtils.permission(permissions)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        //获取权限回调
                        if (!PermissionUtils.isGranted(permissions)) {
                            // Reached when the callback fires but not every listed permission is
                            // held: all activities close and the app's system settings page opens.
                            ActivityUtils.finishAllActivities();
                            ToastUtils.showLong("我们仅需要保证程序正常运行所需权限");
                            PermissionUtils.launchAppDetailsSettings();
                        } else {
                            if (!IsInternetUtils.isNetworkAvalible(getApplicationContext())) {//没网络
                                //跳转设置网络界面
                                IsInternetUtils.checkNetwork(InitActivity.this);
                            } else {
                                isAppInstalled();
                            }
                        }
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showLong("我们仅需要保证程序正常运行所需权限");
                        if (!IsInternetUtils.isNetworkAvalible(getApplicationContext())) {//没网络
                            //跳转设置网络界面
                            IsInternetUtils.checkNetwork(InitActivity.this);
                        } else {
                            isAppInstalled();
                        }
                    }
                })
                .request();
    }

    /**
     * Package name of an older build; if it is installed, startup stops at the uninstall prompt.
     */
    private String oldAppName = "com.liaomi.live2";

    /**
     * Also called from onRestart, so returning to this screen repeats the check and, once the
     * package is gone, repeats the image request.
     */
    private void isAppInstalled() {
        boolean b = com.blankj.utilcode.util.AppUtils.isAppInstalled(oldAppName);
        if (b) {
            // The dialog cannot be cancelled, and its only button starts the uninstall, so nothing
            // else advances startup.
            new AlertDialog.Builder(this).setCancelable(false).setMessage(com.blankj.utilcode.util.AppUtils.getAppName() + "已经更新至最新版本,请卸载原来的应用")
                    .setPositiveButton("知道了", (dialog, which) -> {
                        dialog.dismiss();
                        com.blankj.utilcode.util.AppUtils.uninstallApp(oldAppName);
                    }).show();
        } else {
            // The base address is set before the presenter request that reports back to
            // onInitPicSuccess or onFail.
            BaseUrlUtls.initBaseUrl();
            //初始化图片
            initIPresenter.initpic();
        }
    }


    Handler mHandler = new Handler();

    @Override
    public void onInitPicSuccess(List<AdvertisementBean.ContentBean.DataBean> pictureBeans) {
        if (mHandler == null) {
            return;
        }

        // Only the first entry is used; an empty or null list goes straight to startInto.
        if (ObjectUtils.isNotEmpty(pictureBeans)) {
            start(pictureBeans.get(0));
        } else {
            startInto();
        }
    }

    @Override
    public void onFail(String code, String msg) {
        try {
            if (this.mHandler == null) {
                return;
            }

            // Only code 404 changes the flow; any other code is shown as a toast and startup waits
            // for onRestart or the replace-address dialog.
            if (code.equals("404")) {
                switch (msg) {
                    // When msg names the fixed fallback address, the request is retried at once,
                    // unless the replace-address dialog is open, since its dismissal retries
                    // anyway.
                    case "http://api-server.example:8081":
                        if (ObjectUtils.isNotEmpty(replaceUrlDialog) && replaceUrlDialog.isShowing()) {
                            return;
                        }
                        BaseUrlUtls.setUrl("http://api-server.example:8081");
                        initIPresenter.initpic();
                        break;

                    default:
                        // Any other message sets the fallback address and runs startInto after
                        // 1000 ms without image data.
                        BaseUrlUtls.setUrl("http://api-server.example:8081");
                        mRunnable = () -> startInto();
                        this.mHandler.postDelayed(mRunnable, 1000);
                        break;
                }
            } else {
                ToastUtils.showShort(code);
            }


        } catch (Exception e) {

        }


    }

    @Override
    public void getPresenter(IinitPresenter.InitIPresenter initIPresenter) {
        this.initIPresenter = initIPresenter;

    }

    /**
     * 初始化
     */
    private void initPresenter() {
        // The instance is not kept here; initIPresenter is assigned only when getPresenter is
        // called.
        new InitPresenterImp(this);

    }

    private Runnable mRunnable;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the runnable last stored in mRunnable is removed, cancelling a pending startInto or
        // navigation once the screen is gone.
        if (ObjectUtils.isNotEmpty(mHandler) && ObjectUtils.isNotEmpty(mRunnable)) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isAppInstalled();
    }

    private String keymd5 = "";

    /**
     * Once non-null, start and startInto do nothing, so a second presenter answer or an onRestart
     * cannot launch another screen; the agreement confirm sets it too.
     */
    private Intent intent;


    /**
     * 显示首页广告
     */
    private void start(AdvertisementBean.ContentBean.DataBean pictureBean) {
        if (intent == null) {
            // When UserManager.isSecondLogin() is true the advert screen opens with the entry as
            // dataBean; otherwise the agreement dialog is shown.
            if (UserManager.isSecondLogin()) {
                intent = new Intent(this, AdvertisementActivity.class);
                intent.putExtra("dataBean", pictureBean);
                try {
                    // Blocks the calling thread for 500 ms before the advert screen starts.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
                finish();
            } else {
                showProtocolDialog();
            }
        }

    }

    private void startInto() {
        try {
            if (intent == null) {
                if (UserManager.isSecondLogin()) {
                    // Logged in with a stored user whose gender is -1 goes to BindUserInfoActivity
                    // with that user, other logged-in cases go to MainActivity, and not logged in
                    // goes to LoginActivity.
                    if (UserManager.isLogin()) {//是否登录
                        if (UserManager.getSPUser() != null) {//判断用户信息存在
                            if (UserManager.getSPUser().getGender() == -1) {
                                intent = new Intent(this, BindUserInfoActivity.class).putExtra("userinfo",
                                        UserManager.getSPUser());
                            } else {
                                intent = new Intent(this, MainActivity.class);
                            }
                        } else {
                            intent = new Intent(this, MainActivity.class);
                        }
                    } else {
                        intent = new Intent(this, LoginActivity.class);
                    }
                    // Kept in mRunnable so onDestroy can cancel the 1000 ms delayed launch.
                    mRunnable = () -> {
                        startActivity(intent);
                        finish();
                    };
                    mHandler.postDelayed(mRunnable, 1000);
                } else {
                    showProtocolDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showProtocolDialog() {
        AgreementHintDialog agreementHintDialog = new AgreementHintDialog(this);
        agreementHintDialog.setDialogCustomListener(new AgreementHintDialog.DialogCustomCallback() {
            @Override
            public void onClickCancel() {
                finish();
            }

            @Override
            public void onClickConfirm() {
                // Sets intent, which blocks later start or startInto calls; this activity is not
                // finished here.
                intent = new Intent(InitActivity.this, LoadActivity.class);
                startActivity(intent);
            }
        });
        agreementHintDialog.show();
    }

    /**
     * Counts taps on content_layout; the ninth tap opens the replace-address dialog and resets the
     * count to 0.
     */
    private int tag = 0;

    @OnClick(R.id.content_layout)
    public void onViewClicked() {
        tag++;
        if (tag == 9) {
            showReplaceUrl();
        }
    }

    private ReplaceUrlDialog replaceUrlDialog;

    private void showReplaceUrl() {
        if (replaceUrlDialog == null) {
            replaceUrlDialog = new ReplaceUrlDialog(this, true);
        }
        replaceUrlDialog.setCanceledOnTouchOutside(false);
        // Closing the dialog repeats the image request; onFail skips its own retry while the
        // dialog is showing.
        replaceUrlDialog.setOnDismissListener(dialog -> initIPresenter.initpic());
        replaceUrlDialog.show();

        tag = 0;
    }

}
