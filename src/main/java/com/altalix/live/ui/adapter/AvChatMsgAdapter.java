/*
 * Shows audio/video chat messages as item_avchat_msg rows. Only text messages are bound, and their
 * content first passes through MsgDecryptUtils.getText.
 */
package com.altalix.live.ui.adapter;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.altalix.live.R;
import com.altalix.live.utils.MsgDecryptUtils;

public class AvChatMsgAdapter extends BaseQuickAdapter<IMMessage, BaseViewHolder> {
    public AvChatMsgAdapter() {
        super(R.layout.item_avchat_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, IMMessage item) {
        if (ObjectUtils.isNotEmpty(item)) {
            switch (item.getMsgType()) {
                case text:// 文本消息
                    String msg = MsgDecryptUtils.getText(item.getContent());
                    // When the result is empty the row is left untouched, so a recycled view keeps
                    // its earlier text.
                    if (ObjectUtils.isNotEmpty(msg)) {
                        helper.setText(R.id.tv_content, msg);
                    }
                    break;
            }
        }
    }
}
