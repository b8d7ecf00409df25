/*
 * Shows a centred dialog that loads a page of users from the presenter, lists them in a
 * three-column grid with every entry checked, and sends a greeting text to each checked user. The
 * constructor runs initView, which creates the presenter, requests the first page and binds the
 * views. Tapping send goes through block() and config(), which checks VIP state, selection and
 * text before calling groupsend. onGroupSendSuccess then builds and sends one P2P message per
 * checked user, saves the text as greeting words and loads the next page. A popup of saved words
 * can fill the edit text, and any keyboard change closes it.
 */
package com.altalix.live.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.altalix.live.R;
import com.altalix.live.bean.SayHelloListBean;
import com.altalix.live.presenter.activity.sayhello.SayHelloIPresenter;
import com.altalix.live.presenter.activity.sayhello.SayHelloPresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.SayHelloAdapter;
import com.altalix.live.ui.adapter.SayHelloWordsAdapter;
import com.altalix.live.utils.MsgDecryptUtils;
import com.altalix.live.utils.RandomUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts both as the presenter's view callback target and as the grid's item click listener.
 */
public class SayHelloDialog extends Dialog implements SayHelloIPresenter.ISayHelloView<SayHelloIPresenter.ISayHelloIPresenter>, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.bt_send)
    Button btSend;
    @BindView(R.id.lin_refresh)
    LinearLayout linRefresh;
    @BindView(R.id.tv_all_selected)
    TextView tvAllSelected;
    @BindView(R.id.tv_text_num)
    TextView tvTextNum;
    @BindView(R.id.edtext)
    EditText edtext;
    @BindView(R.id.rv_recyclerView)
    RecyclerView rvRecyclerView;
    @BindView(R.id.pro_refresh)
    ProgressBar proRefresh;
    @BindView(R.id.button)
    Button button;
    /**
     * Assigned only through getPresenter, so it stays null until the presenter hands itself back.
     */
    private SayHelloIPresenter.ISayHelloIPresenter iPresenter;
    /**
     * Starts at 0 and is incremented on every refresh tap and every successful group send. It is
     * never reset or bounded here.
     */
    private int pageId = 0;
    /**
     * Nine entries per page, which fills three rows of the three-column grid.
     */
    private int pageSize = 9;
    private SayHelloAdapter sayHelloAdapter;
    /**
     * Reused buffer that selectedItem() clears and refills, so any list it returned earlier
     * changes on the next call.
     */
    private ArrayList<SayHelloListBean.ContentBean.DataBean> dataBeans = new ArrayList<>();
    private boolean isAllSelected;
    private View mPop;
    private SayHelloWordsAdapter sayHelloWordsAdapter;
    private PopupWindow popupWindow;
    /**
     * Time of the previous send tap, read and overwritten by block().
     */
    private long lastClickTime = 0;
    /**
     * Controls whether onSubscribe shows the progress bar. config() sets it to false so the send
     * request shows no spinner, and onGroupSendSuccess sets it to true so the next page load does.
     */
    private boolean isShow = false;
    private Activity activity;
    private View inflate;
    /**
     * Passed unchanged into every sayhellolist request.
     */
    private int type;

    @SuppressLint("InflateParams")
    public SayHelloDialog(Activity context, int type) {
        super(context, R.style.VipStyle);
        this.activity = context;
        this.type = type;
        initView();
    }

    protected void initView() {
        // The presenter constructor must call getPresenter(this view) before the next line runs;
        // otherwise iPresenter is still null there.
        new SayHelloPresenterImp(this);
        // The first page is requested before the adapter exists. If the result arrived that early,
        // the null check in onSayHelloListSuccess would drop it.
        iPresenter.sayhellolist(pageSize, pageId, type);
        inflate = LayoutInflater.from(activity).inflate(R.layout.say_hello, null);
        mPop = LayoutInflater.from(activity).inflate(R.layout.sayhello_words, null);
        setContentView(inflate);
        // Fills the @BindView fields and wires the @OnClick handler from the inflated layout. It
        // must follow inflation and come before any bound field is used.
        ButterKnife.bind(this, inflate);
        RecyclerView rvWords = mPop.findViewById(R.id.rv_words);
        sayHelloWordsAdapter = new SayHelloWordsAdapter();
        rvWords.setAdapter(sayHelloWordsAdapter);
        sayHelloAdapter = new SayHelloAdapter();
        rvRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        rvRecyclerView.setAdapter(sayHelloAdapter);
        sayHelloAdapter.setOnItemClickListener(this);
        popupWindow = new PopupWindow(mPop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Any soft keyboard height change closes the word popup. onDetachedFromWindow unregisters
        // this listener.
        KeyboardUtils.registerSoftInputChangedListener(activity, height -> {
            popupWindow.dismiss();
        });
        edtextOnClick();
        Window dialogWindow = this.getWindow();
        if (dialogWindow == null)
            return;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @OnClick({R.id.bt_send, R.id.lin_refresh, R.id.tv_all_selected, R.id.button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_send:
                // A second send tap within 1000 ms of the previous one is ignored.
                if (block()) return;
                config();
                break;
            case R.id.lin_refresh:
                pageId++;
                iPresenter.sayhellolist(pageSize, pageId, type);
                // Shows the unchecked icon while the next page loads. A non-empty result switches
                // it back to checked.
                tvAllSelected.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.say_hello_nor), null, null, null);
                break;
            case R.id.tv_all_selected:
                // Flips every item to the opposite of the current flag. For example, with
                // isAllSelected true, all items become unchecked, the icon becomes say_hello_nor
                // and the flag becomes false.
                for (SayHelloListBean.ContentBean.DataBean data : sayHelloAdapter.getData()) {
                    data.setChecked(!isAllSelected);
                }
                // Re-sets the same list so the adapter redraws the changed check states.
                sayHelloAdapter.setNewData(sayHelloAdapter.getData());
                tvAllSelected.setCompoundDrawablesWithIntrinsicBounds(isAllSelected ? activity.getResources().getDrawable(R.drawable.say_hello_nor) : activity.getResources().getDrawable(R.drawable.say_hello_act), null, null, null);
                isAllSelected = !isAllSelected;
                break;
            case R.id.button:
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(mPop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // Hides the keyboard if it is showing, then loads the saved words and anchors the
                // popup below the button.
                if (KeyboardUtils.isSoftInputVisible(activity)) {
                    KeyboardUtils.toggleSoftInput();
                }
                List<String> strings = UserManager.getSayHelloWords();
                sayHelloWordsAdapter.setNewData(strings);
                popupWindow.showAsDropDown(button);
                break;
        }
    }

    @Override
    public void onSayHelloListSuccess(List<SayHelloListBean.ContentBean.DataBean> data) {
        try {
            if (sayHelloAdapter != null) {
                if (ObjectUtils.isNotEmpty(data)) {
                    for (SayHelloListBean.ContentBean.DataBean dataBean : data) {
                        dataBean.setChecked(true);
                    }
                    isAllSelected = true;
                    tvAllSelected.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.say_hello_act), null, null, null);
                    sayHelloAdapter.setNewData(data);
                } else {
                    ToastUtils.showShort("没有更多了");
                }
            }
        } catch (Exception ignored) {
        }
    }


    @Override
    public void onGroupSendSuccess(String msg) {
        try {
            List<SayHelloListBean.ContentBean.DataBean> selectedItem = sayHelloAdapter.getData();
            for (SayHelloListBean.ContentBean.DataBean dataBean : selectedItem) {
                if (dataBean.isChecked()) {
                    // Each recipient gets its own random string and timestamp. The same two values
                    // go into both callNonce and the message body, so the hash and the body agree.
                    String randomStr = RandomUtils.rstrd();
                    long time = System.currentTimeMillis();
                    String v2hash = RandomUtils.callNonce(dataBean.getUid(), dataBean.getYx_accid(), time, randomStr);
                    IMMessage message = MessageBuilder.createTextMessage(dataBean.getYx_accid(), SessionTypeEnum.P2P,
                            MsgDecryptUtils.setText(true, dataBean.getNickname(), dataBean.getUid(), -2, "", v2hash, msg, randomStr,
                                    UserManager.getUserHeadImage(), time, UserManager.getUser().getNickname(), UserManager.getUserId()));
                    sendMsg(message, dataBean.getYx_accid());
                }
            }
            if (KeyboardUtils.isSoftInputVisible(Objects.requireNonNull(activity))) {
                KeyboardUtils.toggleSoftInput();
            }
            // After sending, moves on to a fresh page with the spinner enabled and the icon reset.
            pageId++;
            isShow = true;
            iPresenter.sayhellolist(pageSize, pageId, type);
            tvAllSelected.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.say_hello_nor), null, null, null);
            // Stores the trimmed input so the word popup can offer it later.
            UserManager.setSayHelloWords(edtext.getText().toString().trim());
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSayHelloListFail(String msg) {
        // A failed load only toasts and hides the spinner; pageId keeps its advanced value.
        ToastUtils.showLong(msg);
        if (ObjectUtils.isNotEmpty(proRefresh)) {
            proRefresh.setVisibility(View.GONE);
        }
    }


    /**
     * Returns true when less than 1000 ms have passed since the previous call, and always records
     * the current time. For example, taps at 5000 and 5600 ms give 600 < 1000, so the second is
     * blocked. The first tap ever compares against 0 and passes.
     */
    public boolean block() {
        long time = System.currentTimeMillis() - lastClickTime;
        boolean b = time < 1000;
        lastClickTime = System.currentTimeMillis();
        return b;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Shows the spinner only for requests that follow a group send, as gated by isShow.
        if (ObjectUtils.isNotEmpty(proRefresh) && isShow) {
            proRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
        if (ObjectUtils.isNotEmpty(proRefresh)) {
            proRefresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void getPresenter(SayHelloIPresenter.ISayHelloIPresenter presenter) {
        this.iPresenter = presenter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SayHelloListBean.ContentBean.DataBean dataBean = sayHelloAdapter.getItem(position);
        dataBean.setChecked(!dataBean.isChecked());
        sayHelloAdapter.setData(position, dataBean);
        selectedItem();
    }

    /**
     * Rebuilds the shared dataBeans list from the checked adapter items and returns that same
     * field instance.
     */
    private ArrayList<SayHelloListBean.ContentBean.DataBean> selectedItem() {
        dataBeans.clear();
        List<SayHelloListBean.ContentBean.DataBean> selectedItem = sayHelloAdapter.getData();
        for (SayHelloListBean.ContentBean.DataBean dataBean : selectedItem) {
            if (dataBean.isChecked()) {
                dataBeans.add(dataBean);
            }
        }
        return dataBeans;
    }

    @SuppressLint("SetTextI18n")
    private void edtextOnClick() {
        sayHelloWordsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Setting the text fires afterTextChanged, which updates the counter.
            edtext.setText(sayHelloWordsAdapter.getItem(position));
            popupWindow.dismiss();
        });
        edtext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit closes the popup, including the edit made by picking a word.
                popupWindow.dismiss();
                int textNum = s.toString().length();
                // The counter only updates up to 40 characters. At length 40 it shows "40/40", and
                // at 41 or more it keeps its last value. The length itself is not limited here.
                if (textNum < 41) {
                    tvTextNum.setText(textNum + "/40");
                }
            }
        });
    }

    private void config() {
        // Keeps the spinner hidden for the groupsend request that may follow.
        isShow = false;
        // Checks run in order: VIP flag equal to "1", at least one checked user, then non-blank
        // text. Only when all pass is the trimmed text sent to the presenter.
        if (UserManager.isVip().equals("1")) {
            ArrayList<SayHelloListBean.ContentBean.DataBean> dataBeans = selectedItem();
            if (ObjectUtils.isEmpty(dataBeans)) {
                ToastUtils.showShort("请选择发送的用户");
            } else if (edtext.getText().toString().trim().equals("")) {
                ToastUtils.showShort("请输入打招呼的内容");
            } else {
                iPresenter.groupsend(edtext.getText().toString().trim());
            }
        } else {
            ToastUtils.showShort("您当前还不是VIP");
        }
    }

    private void sendMsg(IMMessage message, String yxId) {
        // Blacklisted recipients are skipped without feedback. The empty callbacks mean no send
        // result reaches the user either.
        if (IMHelper.isInBlackList(yxId)) {
            return;
        }
        IMHelper.sendMessage(message, false, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void p) {

            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregisters the keyboard listener added in initView and closes the popup before the
        // window goes away.
        KeyboardUtils.unregisterSoftInputChangedListener(Objects.requireNonNull(activity).getWindow());
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDetachedFromWindow();
    }
}
