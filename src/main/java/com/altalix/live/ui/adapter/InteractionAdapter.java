/*
 * Shows text instant messages in the interaction_item layout. The content goes through
 * MsgDecryptUtils.getText, and the result is rendered by EdittextUtils, which parses emoji or
 * keywords into the TextView. A time header appears on the first row and on any row more than five
 * minutes after the row above. The previous message is read from the adapter's data list, so the
 * check expects ascending times; if the earlier row is newer, the difference is negative and no
 * header shows.
 */
package com.altalix.live.ui.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.altalix.live.R;
import com.altalix.live.utils.DateUtil;
import com.altalix.live.utils.EdittextUtils;
import com.altalix.live.utils.MsgDecryptUtils;

public class InteractionAdapter extends BaseQuickAdapter<IMMessage, BaseViewHolder> {
    /**
     * Five minutes as 5 × 60 × 1000 = 300000, in the same unit as the message times it is compared
     * against.
     */
    private long displayMsgTimeWithInterval = 5 * 60 * 1000l; // 显示消息时间的间隔

    public InteractionAdapter() {
        super(R.layout.interaction_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, IMMessage imMessage) {
        //长按
        helper.addOnLongClickListener(R.id.tv_msg_text);
        // Any exception while binding is caught, and the row's text and time are cleared.
        try {
            if (ObjectUtils.isNotEmpty(imMessage) && imMessage.getMsgType() == MsgTypeEnum.text) {
                String msgText = MsgDecryptUtils.getText(imMessage.getContent());
                if (ObjectUtils.isNotEmpty(imMessage)) {
                    showTime(helper, imMessage);
                    TextView textMessageView = helper.getView(R.id.tv_msg_text);
                    //解析文字中的表情或者关键字
                    EdittextUtils.extractMessageByRegularss(textMessageView, helper.itemView.getContext(), msgText);
                }
            }
        }catch (Exception e){
            // When binding fails, the text is blanked and the time header hidden, so the row shows
            // no leftover content from a recycled view.
            helper.setText(R.id.tv_msg_text, "");
            helper.setGone(R.id.ll_time, false);
        }



    }

    private void showTime(BaseViewHolder helper, IMMessage imMessage) {
        // 如果是第1条消息，或者消息的时间离上一条消息的时间超过5分钟，则显示时间
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.tv_chat_msg_tip,true);
            helper.setGone(R.id.ll_time, true);
            helper.setText(R.id.tv_chat_msg_tip, DateUtil.formatDuringFrom(imMessage.getTime()));
        } else if (helper.getAdapterPosition() > 0) {
            // The neighbour is taken by position - 1. A message at 10:00:00 followed by one at
            // 10:05:01 gives 301000 > 300000 and shows the header, while one at exactly 10:05:00
            // does not.
            IMMessage lastMessage = mData.get(helper.getAdapterPosition() - 1);

            // 如果此条消息和上1条消息时间间隔超过5分钟，则显示时间
            if (imMessage.getTime() - lastMessage.getTime() > displayMsgTimeWithInterval) {
                helper.setVisible(R.id.tv_chat_msg_tip,true);
                helper.setGone(R.id.ll_time, true);
                helper.setText(R.id.tv_chat_msg_tip, DateUtil.formatDuringFrom(imMessage.getTime()));
            } else {
                helper.setGone(R.id.ll_time, false);
            }
        }
    }
}
