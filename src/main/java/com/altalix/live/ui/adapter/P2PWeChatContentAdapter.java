/*
 * Renders a one-to-one chat as left and right bubbles, picking the layout from each
 * MsgContentBean's item type. convert first splits on side, then on message kind: text goes to
 * initView, a gift attachment to initGifts and initGift, and a call-record attachment to
 * initAvChatView. All three paths share showTime, which reads the previous item in mData to decide
 * whether a timestamp header appears, and they share the same head-image loading. Right-side text
 * rows also show their send state through msgState. Head taps are forwarded to the
 * OnHeadImageClick set by the owner, which must be set before any head can be tapped.
 */
package com.altalix.live.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.altalix.live.R;
import com.altalix.live.bean.MsgContentBean;
import com.altalix.live.bean.OneToOneMessageInfo;
import com.altalix.live.bean.SendGiftsBean;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.zdymsg.AVChatAttachment;
import com.altalix.live.ui.activity.avchat.zdymsg.CustomAttachment;
import com.altalix.live.ui.activity.avchat.zdymsg.CustomGiftMsg;
import com.altalix.live.ui.view.RightGiftView;
import com.altalix.live.utils.DateUtil;
import com.altalix.live.utils.EdittextUtils;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.MsgDecryptUtils;
import com.altalix.live.utils.ViewUtils;

/**
 * Describe: 一对一聊天适配器
 */

public class P2PWeChatContentAdapter extends BaseMultiItemQuickAdapter<MsgContentBean, BaseViewHolder> {

    /**
     * The item-type keys that addItemType maps to the left and right layouts; each MsgContentBean
     * reports one of them as its item type.
     */
    private static final int LEFT_MSG = 1;
    private static final int RIGHT_MSG = 2;

    /**
     * 5 × 60 × 1000 = 300000 ms, the gap that showTime uses to decide whether a message starts a
     * new time group.
     */
    private long displayMsgTimeWithInterval = 5 * 60 * 1000;

    public P2PWeChatContentAdapter() {
        // Starts with no data; messages are supplied to the adapter's list later by its owner.
        super(null);
        addItemType(LEFT_MSG, R.layout.p2p_chat_left_item);
        addItemType(RIGHT_MSG, R.layout.p2p_chat_right_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgContentBean item) {

        // Registered for every row so the owner's item-child long-click listener receives long
        // presses on the message text, whatever the message kind.
        helper.addOnLongClickListener(R.id.tv_msg_text);

        // Custom attachments that are neither gifts nor call records are shown as an empty text row.
        if (ObjectUtils.isNotEmpty(item)) {
            switch (helper.getItemViewType()) {
                case RIGHT_MSG:
                    // Only text and custom messages are handled. Any other message type leaves
                    // this recycled row as it was last bound.
                    switch (item.getImMessage().getMsgType()) {
                        case text:

                            helper.setVisible(R.id.text_right, true);//右边
                            helper.setGone(R.id.frameLayout_right_gift, false);//礼物
                            initView(helper, item, RIGHT_MSG);
                            helper.getView(R.id.img_head).setOnClickListener(v -> {
                                onHeadImageClick.OnImageClick(RIGHT_MSG);
                            });
                            break;

                        case custom:

                            // A gift row hides the text bubble and shows the gift frame. The text
                            // and call branches do the reverse, so a recycled row never shows
                            // both.
                            if (item.getImMessage().getAttachment() instanceof CustomGiftMsg) {
                                helper.setVisible(R.id.text_right, false);//右边
                                helper.setGone(R.id.frameLayout_right_gift, true);//礼物
                                initGifts(helper, RIGHT_MSG, item);
                                helper.getView(R.id.img_head).setOnClickListener(v -> {
                                    onHeadImageClick.OnImageClick(RIGHT_MSG);
                                });
                            } else if (item.getImMessage().getAttachment() instanceof AVChatAttachment) {
                                helper.setVisible(R.id.text_right, true); //right
                                helper.setGone(R.id.frameLayout_right_gift, false); //right
                                initAvChatView(helper, RIGHT_MSG, item);

                                helper.getView(R.id.img_head).setOnClickListener(v -> {
                                    onHeadImageClick.OnImageClick(RIGHT_MSG);
                                });

                            } else {
                                helper.setVisible(R.id.text_right, true);
                                helper.setGone(R.id.frameLayout_right_gift, false);
                                // clearMsgText empties the text and removes any call icon, so the
                                // row cannot keep content from the message it showed before.
                                clearMsgText(helper);
                            }
                            break;
                    }

                    break;
                case LEFT_MSG:
                    switch (item.getImMessage().getMsgType()) {
                        case text:

                            helper.setVisible(R.id.text_left, true);
                            // The left layout uses its own ids, text_left and gift_left, for the
                            // same switch between text bubble and gift.
                            helper.setGone(R.id.gift_left, false);
                            initView(helper, item, LEFT_MSG);

                            helper.getView(R.id.img_head).setOnClickListener(v -> {
                                onHeadImageClick.OnImageClick(LEFT_MSG);
                            });
                            break;
                        case custom:
                            if (item.getImMessage().getAttachment() instanceof CustomGiftMsg) {
                                helper.setVisible(R.id.text_left, false);
                                helper.setGone(R.id.gift_left, true);
                                initGifts(helper, LEFT_MSG, item);

                                helper.getView(R.id.img_head).setOnClickListener(v -> {
                                    onHeadImageClick.OnImageClick(LEFT_MSG);
                                });

                            } else if (item.getImMessage().getAttachment() instanceof AVChatAttachment) {
                                helper.setVisible(R.id.text_left, true);
                                helper.setGone(R.id.gift_left, false);
                                initAvChatView(helper, LEFT_MSG, item);

                                helper.getView(R.id.img_head).setOnClickListener(v -> {
                                    onHeadImageClick.OnImageClick(LEFT_MSG);
                                });

                            } else {
                                helper.setVisible(R.id.text_left, true);
                                helper.setGone(R.id.gift_left, false);
                                clearMsgText(helper);
                            }
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Decrypts the message content, shows the time header and avatar, then renders the text. For
     * right-side rows it also shows the send-state indicators.
     */
    private void initView(BaseViewHolder helper, MsgContentBean item, int msgType) {

        // Any exception while binding is caught and the row's text is cleared, so a bad message
        // does not break the list or keep a recycled row's text.
        try {
            //解密
            String str = MsgDecryptUtils.getText(item.getImMessage().getContent());

            if (ObjectUtils.isNotEmpty(item)) {
                //是否显示聊天的时间
                showTime(helper, item);

                //加载头像
                if (item.getHeadImage().startsWith("http")) {
                    GlideUtil.loadCircleHeadImage(helper.itemView.getContext(), item.getHeadImage(), helper.getView(R.id.img_head));
                } else {
                    GlideUtil.loadCircleHeadImage(helper.itemView.getContext(), UserManager.getBaseUrl() + item.getHeadImage(), helper.getView(R.id.img_head));
                }

                //显示文字.

                TextView view = helper.getView(R.id.tv_msg_text);
                // A row recycled from a call record drops its call icon.
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // The decrypted string is passed to EdittextUtils.extractMessageByRegularss, which
                // is what writes it into the text view.
                EdittextUtils.extractMessageByRegularss(view, helper.itemView.getContext(), str);
                //展示状态

                if (msgType == RIGHT_MSG) {
                    // Only sent messages, which are right-side rows, have the loading and failure
                    // indicators.
                    msgState(helper, item, R.id.iv_msg_fail, R.id.pro_msg_load);
                }

            }
        } catch (Exception e) {
            helper.setText(R.id.tv_msg_text, "");
        }
    }

    /**
     * 处理通话时的状态显示
     */
    private void initAvChatView(BaseViewHolder helper, int type, MsgContentBean item) {
        // Call-record rows reuse the text bubble: an audio or video icon is attached to the text,
        // and a label chosen from the call state is shown.
        try {
            if (ObjectUtils.isNotEmpty(item)) {
                showTime(helper, item);

                if (item.getHeadImage().startsWith("http")) {
                    GlideUtil.loadCircleHeadImage(helper.itemView.getContext(), item.getHeadImage(), helper.getView(R.id.img_head));
                } else {
                    GlideUtil.loadCircleHeadImage(helper.itemView.getContext(), UserManager.getBaseUrl() + item.getHeadImage(), helper.getView(R.id.img_head));
                }

                // This cast holds because convert only calls this method after an instanceof
                // AVChatAttachment check.
                OneToOneMessageInfo oneToOneMessageInfo = ((AVChatAttachment) (item.getImMessage()).getAttachment()).getmOneToOneMessageInfo();

                TextView textView = helper.getView(R.id.tv_msg_text);
                // The icon goes on the outer side of the bubble: left drawable for left rows and
                // right drawable for right rows. The AUDIO channel type picks the audio icon, and
                // any other type picks the video one.
                textView.setCompoundDrawablesWithIntrinsicBounds(type == RIGHT_MSG ?
                                null :
                                oneToOneMessageInfo.getType() == ChannelType.AUDIO.getValue()
                                        ? helper.itemView.getContext().getResources().getDrawable(R.drawable.audio_left)
                                        : helper.itemView.getContext().getResources().getDrawable(R.drawable.video_left),
                        null, type == RIGHT_MSG ? oneToOneMessageInfo.getType() == ChannelType.AUDIO.getValue()
                                ? helper.itemView.getContext().getResources().getDrawable(R.drawable.audio_right) :
                                helper.itemView.getContext().getResources().getDrawable(R.drawable.video_right) : null, null);
                textView.setCompoundDrawablePadding(ViewUtils.dp2px(5));

                // Only states 13 to 16 set a label. Any other state clears the text.
                switch (oneToOneMessageInfo.getState()) {
                    case 13:
                        String unanswered = "[视频未接通]";
                        if (oneToOneMessageInfo.getType() == ChannelType.AUDIO.getValue()) {
                            unanswered = "[语音未接通]";
                        }
                        textView.setText(unanswered);
                        break;
                    case 14:
                        String refused = "[视频已拒绝]";
                        if (oneToOneMessageInfo.getType() == ChannelType.AUDIO.getValue()) {
                            refused = "[语音已拒绝]";
                        }
                        textView.setText(refused);
                        break;
                    case 15:
                        String cancelled = "[视频已取消]";
                        if (oneToOneMessageInfo.getType() == ChannelType.AUDIO.getValue()) {
                            cancelled = "[语音已取消]";
                        }
                        textView.setText(cancelled);
                        break;
                    case 16:
                        String callTime = "[视频通话时长]: " + oneToOneMessageInfo.getDuration();
                        if (oneToOneMessageInfo.getType() == ChannelType.AUDIO.getValue()) {
                            callTime = "[语音通话时长]: " + oneToOneMessageInfo.getDuration();
                        }
                        textView.setText(callTime);
                        break;
                    default:
                        textView.setText("");
                        break;
                }
                // A call record has no send progress, so both right-side indicators are hidden
                // rather than kept from a recycled text row.
                if (type == RIGHT_MSG) {
                    helper.setGone(R.id.pro_msg_load, false);
                    helper.setGone(R.id.iv_msg_fail, false);
                }
            }
        } catch (Exception ignored) {
            clearMsgText(helper);
        }
    }

    private void clearMsgText(BaseViewHolder helper) {
        TextView view = helper.getView(R.id.tv_msg_text);
        view.setText("");
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Serializes the attachment to JSON and parses it into a SendGiftsBean for initGift. If the
     * attachment is not a CustomAttachment, the row is hidden and the message is passed to
     * IMHelper.deletChat. An empty JSON string leaves the row unbound.
     */
    private void initGifts(BaseViewHolder helper, int msgType, MsgContentBean item) {
        if (item.getImMessage() != null) {
            if (item.getImMessage().getAttachment() instanceof CustomAttachment) {
                if (item.getImMessage().getAttachment() != null) {
                    String messageJson = item.getImMessage().getAttachment().toJson(true);

                    if (ObjectUtils.isNotEmpty(messageJson)) {
                        SendGiftsBean customBean = GsonUtils.fromJson(messageJson, SendGiftsBean.class);
                        initGift(customBean, helper, msgType, item);
                    }
                } else {
                    helper.itemView.setVisibility(View.GONE);
                    IMHelper.deletChat(item.getImMessage());
                }
            } else {
                helper.itemView.setVisibility(View.GONE);
                IMHelper.deletChat(item.getImMessage());
            }
        }
    }

    /**
     * Used by every head-image click in convert without a null check, so it must be set through
     * setOnHeadImageClick before rows can be tapped.
     */
    private OnHeadImageClick onHeadImageClick;

    public void setOnHeadImageClick(OnHeadImageClick onHeadImageClick) {
        this.onHeadImageClick = onHeadImageClick;
    }

    public interface OnHeadImageClick {
        /**
         * Receives LEFT_MSG or RIGHT_MSG, telling the owner whose avatar was tapped.
         */
        void OnImageClick(int type);
    }

    /**
     * Left gifts show only the gift name. Right gifts build a new RightGiftView on every bind,
     * hand it to ViewUtils.replaceView with the gift frame, and then fill it with the gift data
     * and the message. Both sides then get the time header, the avatar and the gift picture, which
     * is rounded with a radius of 10.
     */
    private void initGift(SendGiftsBean msgContent, BaseViewHolder helper, int msgType, MsgContentBean item) {
        if (msgType == LEFT_MSG) {
            helper.setText(R.id.tv_gift_name, msgContent.getMsgData().getGift().getName());
        } else if (msgType == RIGHT_MSG) {
            FrameLayout frameLayout_right_gift = helper.getView(R.id.frameLayout_right_gift);
            RightGiftView rightGiftView = new RightGiftView(helper.itemView.getContext());
            ViewUtils.replaceView(frameLayout_right_gift, rightGiftView);
            rightGiftView.updateContent(msgContent, item);
        }

        showTime(helper, item);

        if (item.getHeadImage().startsWith("http")) {
            GlideUtil.loadCircleHeadImage(helper.itemView.getContext(), item.getHeadImage(), (ImageView) helper.getView(R.id.img_head));
        } else {
            GlideUtil.loadCircleHeadImage(helper.itemView.getContext(), UserManager.getBaseUrl() + item.getHeadImage(), (ImageView) helper.getView(R.id.img_head));
        }
        if (msgContent.getMsgData().getGift().getPic().startsWith("http")) {
            GlideUtil.loadRoundImage(helper.itemView.getContext(), msgContent.getMsgData().getGift().getPic(), (ImageView) helper.getView(R.id.iv_gift), 10);
        } else {
            GlideUtil.loadRoundImage(helper.itemView.getContext(), UserManager.getBaseUrl() + msgContent.getMsgData().getGift().getPic(), (ImageView) helper.getView(R.id.iv_gift), 10);
        }
    }

    /**
     * Status value 0 shows only the loading indicator, 2 shows only the failure icon, and 1 or any
     * other value hides both.
     */
    private void msgState(BaseViewHolder helper, MsgContentBean item, int failId, int loadId) {
        if ((item.getImMessage()).getStatus().getValue() == 0) {
            helper.setGone(loadId, true);
            helper.setGone(failId, false);
        } else if ((item.getImMessage()).getStatus().getValue() == 1) {
            helper.setGone(loadId, false);
            helper.setGone(failId, false);
        } else if ((item.getImMessage()).getStatus().getValue() == 2) {
            helper.setGone(loadId, false);
            helper.setGone(failId, true);
        } else {
            helper.setGone(loadId, false);
            helper.setGone(failId, false);
        }
    }

    /**
     * 设置是否需要显示時間，若上一条消息和本条间隔超过displayMsgTimeWithInterval，则显示
     */
    private void showTime(BaseViewHolder helper, MsgContentBean item) {
        // The first row always shows its time. A later row shows it only when more than 300000 ms
        // passed since the previous item in mData. Example: 10:00:00 then 10:06:00 is 360000 ms,
        // so the header is shown; 10:00:00 then 10:04:00 is 240000 ms, so it is hidden. A negative
        // position, such as a holder not yet bound to the adapter, leaves the header as it was.
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.tv_chat_msg_tip, true);
            helper.setGone(R.id.ll_time, true);
            helper.setText(R.id.tv_chat_msg_tip, DateUtil.formatDuringFrom(item.getImMessage().getTime()));
        } else if (helper.getAdapterPosition() > 0) {
            // Reading the previous item by adapter position assumes the adapter position equals
            // the index in mData.
            long nearTime = (item.getImMessage()).getTime() - (mData.get(helper.getAdapterPosition() - 1).getImMessage()).getTime();
            if (nearTime > displayMsgTimeWithInterval) {
                helper.setVisible(R.id.tv_chat_msg_tip, true);
                helper.setGone(R.id.ll_time, true);
                helper.setText(R.id.tv_chat_msg_tip, DateUtil.formatDuringFrom(item.getImMessage().getTime()));
            } else {
                helper.setGone(R.id.ll_time, false);
            }
        }
    }
}
