/*
 * Hosts the live-call control panel. ButterKnife binds its buttons in onBaseInit, and
 * onViewClicked routes message, beauty, mic, camera and gift clicks to one OperateCallback. The
 * blur switch reports changes through the same callback. Mic and blur state live in fields here,
 * so setCallback should come before the user can click.
 */
package com.altalix.live.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altalix.live.R;
import com.altalix.live.base.BaseAppView;
import com.altalix.live.ui.activity.avchat.avchat.GiftBeanxx;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.video.LiveInfo;
import com.altalix.live.utils.ViewUtils;
import com.suke.widget.SwitchButton;

import java.util.List;

public class OperateButtonsView extends BaseAppView {
    @BindView(R.id.iv_msg)
    ImageView iv_msg;
    @BindView(R.id.sl_btn_blur)
    SwitchButton slBtnBlur;
    @BindView(R.id.iv_meiyan)
    ImageView iv_meiyan;
    @BindView(R.id.iv_mic)
    ImageView ivMic;
    @BindView(R.id.iv_creame)
    ImageView iv_creame;

    private OperateCallback callback;
    /**
     * Starts false, so the mic icon is drawn unselected until the first mic click that has a
     * callback to receive it.
     */
    private boolean isEnableMic = false;
    private boolean isBlur = false;

    /**
     * Time of the last gift click, whether accepted or blocked; it starts at 0, so the first gift
     * click always passes.
     */
    private long lastSendMsgTime;

    public OperateButtonsView(Context context) {
        super(context);
    }

    @Override
    protected void onBaseInit() {
        setContentView(R.layout.dialog_live_more);

        ButterKnife.bind(this);

        ivMic.setSelected(isEnableMic);

        // Hides the message button and blur switch for the answering side before the blur state is
        // read.
        setCreater(LiveInfo.getInstance().isAnswer());
        // Seeds isBlur from the switch so isBlur() is meaningful before any change event fires.
        this.isBlur = slBtnBlur.isSelected();
        slBtnBlur.setOnCheckedChangeListener((view, isSelected) -> {
            isBlur = isSelected;
            if (callback != null) {
                callback.onBlurChange(isSelected);
            }
        });

    }


    /**
     * When the chat user's seek-chat value equals the fixed marker, flag is ignored and the
     * buttons are hidden only if that chat user is the current user; otherwise flag alone decides.
     * Any exception, such as a missing chat user, leaves both views as they were.
     */
    public void setCreater(boolean flag) {
        try {
            if (LiveInfo.getInstance().getChattersUser().getIsSeekChat().equals("444444")) {
                if (LiveInfo.getInstance().getChattersUser().getUserId() == (UserManager.getUserId())) {
                    ViewUtils.setGone(iv_msg);
                    ViewUtils.setInvisible(slBtnBlur);
                }
            } else {
                if (flag) {
                    ViewUtils.setGone(iv_msg);
                    ViewUtils.setInvisible(slBtnBlur);
                }
            }
        } catch (Exception e) {

        }
    }


    @OnClick({R.id.iv_msg, R.id.iv_meiyan, R.id.iv_mic, R.id.iv_creame, R.id.iv_gift})
    public void onViewClicked(View view) {
        // Returning here also skips the mic toggle, so isEnableMic and the icon only change when a
        // callback hears about it.
        if (callback == null) return;
        switch (view.getId()) {
            case R.id.iv_msg:
                callback.onClickMsg();
                break;
            case R.id.iv_meiyan:
                callback.onClickMeiYan();
                break;
            case R.id.iv_mic:
                isEnableMic = !isEnableMic;
                ivMic.setSelected(isEnableMic);
                callback.onClickMic(isEnableMic);
                break;
            case R.id.iv_creame:
                callback.onClickSwitchCamera();
                break;
            case R.id.iv_gift:
                if (!block()) {
                    callback.onClickGift();
                }
                break;
        }
    }

    // Returns true when the previous click was less than a second ago
    private boolean block() {
        boolean isBlockGift = (System.currentTimeMillis() - lastSendMsgTime) < 1000;
        // The timestamp is refreshed even on a blocked click, so steady clicking keeps blocking:
        // clicks at 1000, 1500 and 2200 ms pass, block, block, since each gap (500, 700) is under
        // 1000 ms.
        lastSendMsgTime = System.currentTimeMillis();
        return isBlockGift;
    }

    public void updatePropList(List<GiftBeanxx> gifts) {
    }


    public void setCallback(OperateCallback callback) {
        this.callback = callback;
    }

    public boolean isBlur() {
        return isBlur;
    }

    /**
     * Toggles only when the switch's checked state differs from the request, so repeating a value
     * does nothing; the isBlur field changes only through the switch's change listener.
     */
    public void seBlurBtnSelected(boolean isBlur) {
        if (slBtnBlur != null && slBtnBlur.isChecked() != isBlur) {
            slBtnBlur.toggle(false);
        }
    }

    public SwitchButton getBtnBlur() {
        return slBtnBlur;
    }

    public interface OperateCallback {
        void onClickSwitchCamera();

        void onClickMeiYan();

        void onClickMsg();

        void onClickGift();

        void onClickMic(boolean isEnableMic);

        void onBlurChange(boolean open);
    }
}
