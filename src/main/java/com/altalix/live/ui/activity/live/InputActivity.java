/*
 * Full-screen text entry over a live room: it opens with the caller's draft text and the soft
 * keyboard shown, and hands back the typed text either to a callback or as an activity result. A
 * caller starts it through startActivityForResult, which parks an InputActivityProxy in a
 * process-wide holder. Tapping send validates and rate-limits the text, passes it to that proxy
 * and finishes. Tapping the background, or any collapse of the keyboard, instead stores the
 * trimmed text and MODE_KEYBOARD_COLLAPSE as the result and closes the screen once the keyboard is
 * gone. The proxy is cleared in onDestroy, and a chat-room kick-out observer stays registered for
 * the activity's lifetime.
 */
package com.altalix.live.ui.activity.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.altalix.live.R;
import com.altalix.live.bean.UserHomeBean;
import com.altalix.live.ui.activity.avlive.base.BaseLiveActivity;
import com.altalix.live.utils.ActivitySoftInput;

import java.util.List;

public class InputActivity extends BaseLiveActivity {
    public interface InputActivityProxy {
        void onSendMessage(String text);
    }

    /**
     * Holds at most one proxy for the whole process, so starting a second input screen replaces
     * the first caller's proxy.
     */
    private static class InputActivityProxyManager {
        static class InstanceHolder {
            static final InputActivityProxyManager instance = new InputActivityProxyManager();
        }

        public static InputActivityProxyManager getInstance() {
            return InstanceHolder.instance;
        }

        private InputActivityProxy proxy;

        public void setProxy(InputActivityProxy proxy) {
            this.proxy = proxy;
        }

        public InputActivityProxy getProxy() {
            return proxy;
        }

        public void clearProxy() {
            proxy = null;
        }
    }

    public static final String EXTRA_TEXT = "EXTRA_TEXT";
    public static final String EXTRA_MODE = "EXTRA_MODE";

    public static final int MODE_KEYBOARD_COLLAPSE = 0;

    /**
     * Sent text is cut to this many characters, after trimming and newline removal.
     */
    private static final int MAX_INPUT_LENGTH = 50;

    /**
     * Minimum gap in milliseconds between two send attempts, checked by block().
     */
    private static final int DUR_BLOCK_MSG = 2000;

    /**
     * Window in milliseconds in which repeating the last text is refused, checked by
     * blockObject().
     */
    private static final int DUR_BLOCK_SAME_MSG = 5000;

    private static final long SCROLL_DELAY = 100;

    /**
     * Time of the latest send attempt, whether blocked or not; 0 means there has been none yet.
     */
    private long lastSendMsgTime = 0;
    private String lastSendMsg;

    private View rootView;
    private View background_view;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_send)
    TextView tvSend;
    private String text;

    /**
     * context must be an Activity, since it is cast to launch this screen with request code 100;
     * the proxy is stored before the launch so that sendMessage can find it.
     */
    public static void startActivityForResult(Context context, String content, final InputActivityProxy proxy) {
        InputActivityProxyManager.getInstance().setProxy(proxy);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_TEXT, content);
        intent.setClass(context, InputActivity.class);
        ((Activity) context).startActivityForResult(intent, 100);
    }

    @Override
    protected void handleIntent(Intent intent) {
        this.text = intent.getStringExtra(EXTRA_TEXT);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // immersive setting
        ImmersionBar.with(this)
                .keyboardEnable(true, 20)
                .init();

        findViews();
        setInputListener();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so the kick-out observer
        // lives as long as the activity.
        registerObservers(true);
    }

    @Override
    protected void onDestroy() {
        // Drops the caller's callback so the process-wide holder does not keep it after this
        // screen closes.
        InputActivityProxyManager.getInstance().clearProxy();
        registerObservers(false);
        super.onDestroy();
    }

    private void registerObservers(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
    }

    //当前用户被踢下线监听
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            // A kick-out only hides the keyboard; if the keyboard was up, that collapse is what
            // closes this screen through setInputListener.
            hideInputMethod();
        }
    };

    private void findViews() {
        rootView = findView(R.id.input_layout);
        background_view = findView(R.id.background_view);
        // This only sets the result and hides the keyboard; the keyboard listener finishes the
        // screen once it sees the collapse.
        background_view.setOnClickListener(v -> setActivityResult(MODE_KEYBOARD_COLLAPSE));

        // button
        tvSend.setOnClickListener(v -> {
            if (validateContent()) {
                sendMessage();
            }
        });

        // Consumes Enter key events, so a hardware Enter neither inserts a newline nor reaches
        // other handlers.
        etContent.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_ENTER);

        etContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once, on the first layout. It fills in the draft text, puts the cursor at
                // its end and raises the keyboard. text comes from EXTRA_TEXT and must not be null
                // here.
                etContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                etContent.setText(text);
                etContent.setSelection(text.length());
                ActivitySoftInput.showSoftInputFromWindow(InputActivity.this, etContent);
            }
        });
    }

    /**
     * Returns false with a toast when offline or when the trimmed input is empty; otherwise it
     * leaves the cleaned input in text for sendMessage.
     */
    private boolean validateContent() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showLong("无网络");
            return false;
        }
        text = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showLong("请输入内容");
            return false;
        }
        if (text.contains("\n")) {
            // Example: "hi\nthere" becomes "hithere", because newlines are removed rather than
            // turned into spaces.
            text = text.replace("\n", "");
        }
        if (text.length() > MAX_INPUT_LENGTH) {
            // Example: a 60-character entry keeps only its first 50 characters.
            text = text.substring(0, MAX_INPUT_LENGTH);
        }

        return true;

    }


    protected void sendMessage() {
        // The frequency check runs before the repeat check, and each refusal shows a toast and
        // keeps the screen open.
        if (block()) {
            ToastUtils.showLong("发送太频繁");
            return;
        }
        if (blockObject(text)) {
            ToastUtils.showLong("请勿刷屏");
            return;
        }

        // The proxy may be null if none was passed or it was already cleared; the text is then
        // dropped, but the screen still finishes.
        final InputActivityProxy proxy = InputActivityProxyManager.getInstance().getProxy();
        if (proxy != null) {
            proxy.onSendMessage(text);
        }
        etContent.setText("");
        doFinish();
    }

    public boolean block() {
        // Example: attempts at 0 ms and 1500 ms make the second one return true; a third at 3000
        // ms is also true, because the gap is measured from 1500 ms.
        boolean ret = System.currentTimeMillis() - lastSendMsgTime < DUR_BLOCK_MSG;
        lastSendMsgTime = System.currentTimeMillis();

        return ret;
    }

    public boolean blockObject(String s) {
        // True when s matches the previously recorded text and lastSendMsgTime is less than 5000
        // ms old; the current text is then recorded as the last message.
        boolean ret = s.equals(lastSendMsg) && System.currentTimeMillis() - lastSendMsgTime < DUR_BLOCK_SAME_MSG;
        lastSendMsg = text;

        return ret;
    }

    /**
     * Bottom of the first visible frame seen, taken as the height with no keyboard shown; it stays
     * 0 until the first layout.
     */
    private int screenHeight = 0;//屏幕高度
    /**
     * Stays -1 until the first layout pass, so that pass only records a baseline.
     */
    private int keyboardOldHeight = -1;//软件盘弹起前高度
    private int keyboardNowHeight = -1;//软件盘弹起后高度

    private void setInputListener() {
        //监听输入法的显隐
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                if (screenHeight == 0) {
                    //最先获得的值,大部分情况下,是全屏模式的,如果当前布局未使用全屏,该值就是屏幕高度
                    screenHeight = r.bottom;
                }
                // Example: with screenHeight 2000, a visible bottom of 1200 gives 800 while the
                // keyboard is up; back at 2000 it gives 0.
                keyboardNowHeight = screenHeight - r.bottom;//键盘高度
                //判断高度是否有变化,键盘弹起和收起会有变化

                if (keyboardOldHeight != -1) {
                    // Acts only on a change to zero or less, so the keyboard rising or resizing is
                    // ignored; going from 800 to 0 sets MODE_KEYBOARD_COLLAPSE and finishes.
                    if (keyboardNowHeight != keyboardOldHeight) {
                        if (keyboardNowHeight <= 0) {
                            setActivityResult(MODE_KEYBOARD_COLLAPSE);
                            doFinish();
                        }
                    }
                }
                keyboardOldHeight = keyboardNowHeight;
            }
        });
    }


    private void setActivityResult(int mode) {
        hideInputMethod();
        // Reads the field again instead of using text, so the result holds what is typed now:
        // trimmed, but with newlines and length left uncut.
        text = etContent.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra(EXTRA_TEXT, text);
        intent.putExtra(EXTRA_MODE, mode);
        setResult(Activity.RESULT_OK, intent);
    }

    private void doFinish() {
        // Finishes after 50 ms on the activity's handler, with no exit animation.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputActivity.this.finish();
                InputActivity.this.overridePendingTransition(0, 0);
            }
        }, 50L);
    }

    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses rootView's window token, so it relies on findViews having already run.
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }

    /**
     * These BaseLiveActivity callbacks have no work to do on this screen and are left empty.
     */
    @Override
    public void dismissMemberOperateLayout() {

    }

    @Override
    public void showBeautyView(boolean isFirst) {

    }



    @Override
    public void showTextToast(String msg) {

    }

    @Override
    public void refreshRoomInfo(ChatRoomInfo roomInfo) {

    }


    @Override
    public void refreshRoomMember(List<ChatRoomMember> members) {

    }

    @Override
    public void refreshFinishLayout(UserHomeBean.ContentBean.UserBean contentBean) {

    }


    @Override
    public void showInputPanel() {

    }


    @Override
    public void setMsgOneLive(ChatRoomMessage msg) {

    }


    @Override
    protected int getLayout() {
        return R.layout.input_activity;
    }


    @Override
    public void onEnterChatRoomSuc(String roomId) {

    }

    @Override
    public void onChatRoomFinished(String roomId) {

    }
}
