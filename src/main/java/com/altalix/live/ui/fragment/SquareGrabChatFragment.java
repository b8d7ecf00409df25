/*
 * Hosts one GrabChatBtnView, placed into the fr_grab_chat container and stretched to screen width.
 * A click on it, made while MainActivity is on top, asks the presenter for robtochat, and results
 * come back through the IAskingChatView callbacks. onSubscribe shows a loading dialog, onComplete
 * closes it, and onError toasts the message. onRobtoChatSuccess starts GrabChatDetailActivity with
 * the returned bean as the "content" extra, but only if MainActivity is still on top. The
 * presenter interface reaches the fragment only through getPresenter, and that call must come
 * before any click.
 */
package com.altalix.live.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.LazyBaseFragment;
import com.altalix.live.bean.AskForChatBean;
import com.altalix.live.bean.QLPriceListBean;
import com.altalix.live.bean.RobtoChatBean;
import com.altalix.live.presenter.activity.askchat.AskingChatIPresenter;
import com.altalix.live.presenter.activity.askchat.AskingChatPresenterImp;
import com.altalix.live.ui.activity.GrabChatDetailActivity;
import com.altalix.live.ui.activity.MainActivity;
import com.altalix.live.ui.view.GrabChatBtnView;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.ViewUtils;

/**
 * Shows one GrabChatBtnView inside fr_grab_chat. Tapping it enters the hall, and the result opens
 * GrabChatDetailActivity, but only while MainActivity is the top activity.
 */
public class SquareGrabChatFragment extends LazyBaseFragment implements AskingChatIPresenter.IAskingChatView<AskingChatIPresenter.IAskingChatPresenter>, View.OnClickListener {

    private Unbinder bind;
    @BindView(R.id.fr_grab_chat)
    FrameLayout frameLayout;


    /**
     * Kept across view recreations. onCreateView builds it only when it is null, then rewires its
     * click listener and places it in the new container.
     */
    private GrabChatBtnView      grabChatBtnView;
    /**
     * Set only by getPresenter and null until then. onClick calls it without a check.
     */
    private AskingChatIPresenter.IAskingChatPresenter iPresenter;
    /**
     * Created on the first onSubscribe and reused for later requests, so every request shows the
     * same dialog instance.
     */
    private Dialog loadingDialog;

    public static SquareGrabChatFragment newInstance() {
        SquareGrabChatFragment fragment = new SquareGrabChatFragment();
        Bundle                 args     = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_square_grab_chat, container, false);
        bind = ButterKnife.bind(this, view);
        // The constructed presenter is not stored here. The fragment keeps only the reference
        // handed to getPresenter.
        new AskingChatPresenterImp(this);
        if (grabChatBtnView == null){
            grabChatBtnView = new GrabChatBtnView(getActivity(), false);
        }
        // Clicks are taken from whatever view findView returns. onClick ignores its View argument,
        // so every click routed here starts the same request.
        grabChatBtnView.findView().setOnClickListener(this);
        ViewUtils.replaceView(frameLayout, grabChatBtnView);
        // The width is forced to the full screen width after the view has been placed in the
        // container.
        ViewUtils.setWidth(grabChatBtnView, ViewUtils.getScreenWidth());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bind stays null if onDestroy runs without onCreateView having bound views. Unbinding
        // nulls frameLayout through the binding class.
        if (ObjectUtils.isNotEmpty(bind)) {
            bind.unbind();
        }
    }

    @Override
    public void onSubscribe() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity(), "同步中...");
        }
        loadingDialog.show();
    }

    @Override
    public void onRobtoChatSuccess(RobtoChatBean.ContentBean bean) {
        // The top activity is checked again when the result arrives, not only at click time. If
        // another activity is in front by then, the result is dropped and nothing opens.
        if (ActivityUtils.getTopActivity() instanceof MainActivity){
            ActivityUtils.startActivity(new Intent(getActivity(), GrabChatDetailActivity.class).putExtra("content", bean));
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onComplete() {
        // Closes the dialog created in onSubscribe. The field keeps the instance, so the next
        // request shows it again.
        LoadingDialogUtils.closeDialog(loadingDialog);

    }

    @Override
    public void getPresenter(AskingChatIPresenter.IAskingChatPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    @Override
    public void onChatterSuccess(double bean) {

    }

    @Override
    public void onQlpriceListSuccess(QLPriceListBean.ContentBean bean) {

    }

    @Override
    public void onAskForChatSuccess(AskForChatBean.ContentBean bean) {

    }

    @Override
    public void onClick(View v) {
        // Entering the hall gives its group id, which onRobtoChatSuccess hands to the hall screen.
        if (ActivityUtils.getTopActivity() instanceof MainActivity){
            // Called without a null check, so getPresenter must already have run. When
            // MainActivity is not on top, the click is ignored entirely.
            iPresenter.robtochat(1, "");
        }
    }
}
