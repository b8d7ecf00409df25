/*
 * Lets a logged-in user post a paid chat request at a per-minute price. lazyLoad fetches the
 * current price, and onQlpriceListSuccess writes it into tv_ask_chat; tapping that label opens a
 * price picker that rewrites it. Tapping the grab-chat button makes doAskChat read the price back
 * out of the label, check it against the balance, and then either show a recharge dialog or send
 * an encoded request. A successful request opens AskingChatDetailActivity. The label text is the
 * only place the chosen price is held between these steps.
 */
package com.altalix.live.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.LazyBaseFragment;
import com.altalix.live.bean.AskChatInfoBean;
import com.altalix.live.bean.AskForChatBean;
import com.altalix.live.bean.QLPriceListBean;
import com.altalix.live.bean.RobtoChatBean;
import com.altalix.live.dialog.ChatPriceDialog;
import com.altalix.live.dialog.MgsRechargeDialog;
import com.altalix.live.presenter.activity.askchat.AskingChatIPresenter;
import com.altalix.live.presenter.activity.askchat.AskingChatPresenterImp;
import com.altalix.live.ui.activity.AskingChatDetailActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.view.GrabChatBtnView;
import com.altalix.live.utils.EncodeUtils;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.RandomUtils;
import com.altalix.live.utils.ViewUtils;

public class SquareAskingChatFragment extends LazyBaseFragment implements AskingChatIPresenter.IAskingChatView<AskingChatIPresenter.IAskingChatPresenter>, View.OnClickListener {
    private Unbinder bind;
    @BindView(R.id.tv_ask_chat)
    TextView tv_ask_chat;
    private Dialog loadingDialog;
    private AskingChatIPresenter.IAskingChatPresenter iPresenter;
    @BindView(R.id.fr_grab_chat)
    FrameLayout frameLayout;
    private GrabChatBtnView grabChatBtnView;
    private View view;

    public static SquareAskingChatFragment newInstance() {
        SquareAskingChatFragment fragment = new SquareAskingChatFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Logged-out users get no price request, so the label keeps whatever text it already has.
        if (UserManager.isLogin()) {
            iPresenter.qlpricelist();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_square_asking_chat, container, false);
        bind = ButterKnife.bind(this, view);
        new AskingChatPresenterImp(this);

        // The button view is built once and reused if onCreateView runs again; it is placed into
        // the fr_grab_chat frame and stretched to the screen width.
        if (grabChatBtnView == null)
            grabChatBtnView = new GrabChatBtnView(getActivity(), true);
        // The fragment itself is the listener, so these clicks arrive in onClick, separately from
        // the ButterKnife-bound onViewClicked.
        grabChatBtnView.findView().setOnClickListener(this);

        ViewUtils.replaceView(frameLayout, grabChatBtnView);
        ViewUtils.setWidth(grabChatBtnView, ViewUtils.getScreenWidth());
        return view;
    }

    //抢聊按钮点击，发起求聊
    @Override
    public void onClick(View view) {
        doAskChat();
    }

    @OnClick({R.id.tv_ask_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ask_chat:
                initChatPriceDialog();
                break;
        }
    }
    private void doAskChat() {
        String statustr = tv_ask_chat.getText().toString().trim();
        // The price is taken from the label text through RandomUtils.getNumber; an empty result
        // ends here without a request.
        String price = RandomUtils.getNumber(statustr);
        if (price.equals(""))
            return;
        // Equal funds are enough: with a price of 30, a balance of 30 sends the request, while 29
        // opens the recharge dialog, which touches outside it do not dismiss.
        if (Integer.parseInt(price) > UserManager.getBalance()) {
            MgsRechargeDialog mgsRechargeDialog = new MgsRechargeDialog(getContext());
            mgsRechargeDialog.setCanceledOnTouchOutside(false);
            mgsRechargeDialog.show();
        } else {
            // The request info carries the portrait, nickname, price and uid. It is serialized to
            // JSON, passed through EncodeUtils.strEncode with the given arguments, and sent as hex
            // text from charToHex together with the integer price.
            AskChatInfoBean askChatInfo = new AskChatInfoBean(UserManager.getUser().getPortrait(), UserManager.getUser().getNickname(), price, String.valueOf(UserManager.getUser().getUid()));
            String infoJson = GsonUtils.toJson(askChatInfo);
            byte[] encode = EncodeUtils.strEncode(infoJson.getBytes(), 7, false);
            String infoEncode = EncodeUtils.charToHex(encode);
            iPresenter.askforchat(Integer.parseInt(price), infoEncode);
        }
    }

    private void initChatPriceDialog() {
        // A new price dialog is made on each tap; confirming writes the picked value plus the
        // per-minute unit into the label, which doAskChat later reads.
        ChatPriceDialog chatPirceDialog = new ChatPriceDialog(getActivity(), 0);
        chatPirceDialog.show();
        chatPirceDialog.setDialogCustomListener(new ChatPriceDialog.DialogCustomCallback() {
            @Override
            public void onClickCancel() {
                chatPirceDialog.dismiss();
            }

            @Override
            public void onClickConfirm(String str) {
                tv_ask_chat.setText(str + "钻石/分钟");
                chatPirceDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bind != null)
            bind.unbind();
    }

    @Override
    public void onSubscribe() {
        // Each request shows a new loading dialog, which onComplete closes when the request ends.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity(), "发起中...");
        loadingDialog.show();
    }

    @Override
    public void onAskForChatSuccess(AskForChatBean.ContentBean data) {
        // A null view means the bindings were cleared in onDestroy, so no activity is started for
        // a late reply.
        if (tv_ask_chat == null) return;
        ActivityUtils.startActivity(new Intent(getActivity(), AskingChatDetailActivity.class).putExtra("askbean", data));
    }

    @Override
    public void onQlpriceListSuccess(QLPriceListBean.ContentBean data) {
        if (tv_ask_chat == null) {
            return;
        } else {
            // Shows the current price and stores the price object in UserManager; a reply without
            // the price object changes nothing.
            if (ObjectUtils.isNotEmpty(data.getQiuliaoPrice())) {
                tv_ask_chat.setText(data.getQiuliaoPrice().getCurrent() + "钻石/分钟");
                UserManager.setQLPrice(data.getQiuliaoPrice());
            }

        }
    }

    @Override
    public void onChatterSuccess(double rate) {

    }

    @Override
    public void onRobtoChatSuccess(RobtoChatBean.ContentBean data) {

    }

    @Override
    public void onError(String err) {
        ToastUtils.showShort(err);
    }

    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void getPresenter(AskingChatIPresenter.IAskingChatPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }
}
