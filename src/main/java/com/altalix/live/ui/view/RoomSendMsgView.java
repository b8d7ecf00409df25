/*
 * Provides the in-call text box: onBaseInit inflates and binds the layout, wires the send button
 * and hides the view. Showing the box focuses the input and opens the keyboard, and every
 * visibility change is reported to the VisibilityCallback; onBackPressed hides the box when it is
 * shown. sendMsg wraps the trimmed text with MsgDecryptUtils.setText, sends it through IMHelper,
 * and hands the message to OnMsgSendListener only on success.
 */
package com.altalix.live.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.altalix.live.R;
import com.altalix.live.base.BaseAppView;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.video.LiveInfo;
import com.altalix.live.utils.MsgDecryptUtils;
import com.altalix.live.utils.RandomUtils;

/**
 * 通话中的文字输入框。输入的文字作为点对点文本消息发给通话对方(LiveInfo.getAccId)，
 * 发送成功后交给 OnMsgSendListener 在本地显示。
 */
public class RoomSendMsgView extends BaseAppView {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_send)
    TextView tvSend;

    private OnMsgSendListener onMsgSendListener;
    private VisibilityCallback visibilityCallback;

    public RoomSendMsgView(Context context) {
        super(context);
    }

    @Override
    protected void onBaseInit() {
        setContentView(R.layout.view_room_send_msg);
        // Binding fills etContent and tvSend, which the next line and setVisibility rely on.
        ButterKnife.bind(this);
        tvSend.setOnClickListener(v -> sendMsg());
        // Hidden until the message button shows it.
        setVisibility(GONE);
    }

    /**
     * Showing the box also opens the keyboard; the callback hears every change.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only VISIBLE takes focus and opens the keyboard; GONE and INVISIBLE leave the keyboard
        // as it is, so callers close it with hideSoftInput, as onBackPressed does.
        if (visibility == VISIBLE) {
            etContent.requestFocus();
            KeyboardUtils.showSoftInput(etContent);
        }
        if (visibilityCallback != null) {
            visibilityCallback.onVisibilityChanged(this, visibility);
        }
    }

    public void setContent(String content) {
        etContent.setText(content);
        // Moves the cursor after the text so typing continues at the end.
        etContent.setSelection(etContent.getText().length());
    }

    public void hideSoftInput() {
        KeyboardUtils.hideSoftInput(etContent);
    }

    /**
     * 返回键：输入框显示时先收起它
     *
     * @return true 表示输入框被收起
     */
    public boolean onBackPressed() {
        if (getVisibility() == VISIBLE) {
            hideSoftInput();
            setVisibility(GONE);
            return true;
        }
        return false;
    }

    /**
     * 发送文字消息，格式与私聊的文本消息相同(MsgDecryptUtils.setText, type -2)
     */
    private void sendMsg() {
        String content = etContent.getText().toString().trim();
        // Whitespace-only input trims to empty, so it is refused with a toast and the box keeps
        // its state.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入发表内容");
            return;
        }
        String account = LiveInfo.getInstance().getAccId();
        long time = System.currentTimeMillis();
        String rstrd = RandomUtils.rstrd();
        // The nonce is built from the sender id, the receiver account, time and rstrd, and setText
        // receives the same time and rstrd, so the message carries the values the nonce was built
        // from.
        String nonce = RandomUtils.callNonce(LiveInfo.getInstance().getUserId(), account, time, rstrd);
        IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P,
                MsgDecryptUtils.setText(false, account, -1, -2, "", nonce, content, rstrd,
                        UserManager.getUserHeadImage(), time, UserManager.getUser().getNickname(), UserManager.getUserId()));
        IMHelper.sendMessage(message, false, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (onMsgSendListener != null) {
                    // The listener gets the same message object that was sent, for local display.
                    onMsgSendListener.onMsgSend(message);
                }
            }

            @Override
            public void onFailed(int code) {
                ToastUtils.showShort("发送失败");
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtils.showShort("发送失败");
            }
        });
        // The input is cleared and the keyboard hidden as soon as the send starts, not when it
        // succeeds; a failure only shows a toast.
        etContent.setText("");
        hideSoftInput();
    }

    public void setOnMsgSendListener(OnMsgSendListener onMsgSendListener) {
        this.onMsgSendListener = onMsgSendListener;
    }

    public void setVisibilityCallback(VisibilityCallback visibilityCallback) {
        this.visibilityCallback = visibilityCallback;
    }

    public interface OnMsgSendListener {
        void onMsgSend(IMMessage msg);
    }

    public interface VisibilityCallback {
        void onVisibilityChanged(View view, int visibility);
    }
}
