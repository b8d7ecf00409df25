/*
 * Centred dialog that shows the sign-in calendar from a SignInListBean content in a seven-column
 * grid and sends the sign-in request when its button is tapped. The request runs on an IO thread
 * and its result is handled on the main thread. On code "0" the dialog closes, may post a "SignIn"
 * event, and gives a SignInSuccessDialog to DialogManger under key 6 if the reply has content; any
 * other code shows the server message in a toast. Either way the loading dialog closes and the
 * subscription is disposed, and on detach the dialog removes itself from DialogManger under key 5.
 */
package com.altalix.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.bean.SignInBean;
import com.altalix.live.bean.SignInListBean;
import com.altalix.live.ui.adapter.SignInAdapter;
import com.altalix.live.utils.DialogManger;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SignInDialog extends Dialog {
    private SignInAdapter signInAdapter;
    /**
     * Passed to SignInAdapter when the view is built; this class does not change it afterwards.
     */
    private int today;
    private final Activity activity;
    private SignInListBean.ContentBean content;

    private Dialog loadingDialog;
    private Disposable disposable;

    /**
     * Zero suppresses the "SignIn" EventBus post after a success; the value is also handed on to
     * the success dialog.
     */
    private int type;

    public SignInDialog(Activity context, SignInListBean.ContentBean data, int types, int t) {
        super(context, R.style.VipStyle);
        activity = context;
        content = data;
        today = t;
        type = types;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.sign_in_dialog, null);
        setContentView(view);
        RecyclerView recyclerView = view.findViewById(R.id.rv_recyclerView);
        view.findViewById(R.id.iv_dialog_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.bt_sign_in).setOnClickListener(v -> getSignInData());
        // Seven columns, so a list of 14 day entries fills two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 7));
        signInAdapter = new SignInAdapter(today);
        recyclerView.setAdapter(signInAdapter);
        signInAdapter.setNewData(content.getData());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
        }
    }

    private void getSignInData() {
        // Created once and reused, so repeated taps after a failure show the same loading dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(activity, "签到中...");
        }
        loadingDialog.show();
        Map<String, Object> httpValue = HttpNetUtil
                .getInstance()
                .getHttpValue();
        Observable<SignInBean> call = RetrofitUtils
                .instanceApi(false, true)
                .signin(HttpNetUtil.createRequestBody(httpValue));
        disposable = call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((item) -> {
                    // Any code other than the string "0" only shows its message and leaves this
                    // dialog open for another try.
                    if (item.getCode().equals("0")) {
                        dismiss();
                        if (type != 0) {
                            EventBus.getDefault().post("SignIn");
                        }
                        // An empty content skips the success dialog even though the sign-in
                        // succeeded.
                        if (ObjectUtils.isNotEmpty(item.getContent())) {
                            SignInSuccessDialog signInSuccessDialog = new SignInSuccessDialog(type, activity, item);
                            DialogManger.getInstance().addDialog(6, signInSuccessDialog);
                        }
                    } else {
                        ToastUtils.showShort(item.getMsg());
                    }
                    onDisposable();
                }, (item) -> {
                    ToastUtils.showShort("签到失败");
                    onDisposable();
                });
    }

    /**
     * Called from both result paths so the loading dialog does not stay up after a reply or an
     * error.
     */
    private void onDisposable() {
        LoadingDialogUtils.closeDialog(loadingDialog);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Removes under key 5, while the success dialog is added and removed under key 6.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DialogManger.getInstance().removeDialog(5, this);
    }
}
