/*
 * Shows one gift message in a chat bubble by setting the gift's name, loading its picture as a
 * rounded image, and switching a progress spinner and a failure icon to match the message's send
 * status. onBaseInit inflates the layout and binds the view fields, so updateContent can run only
 * after it, or the fields are still null. updateContent covers a full refresh: text, then image,
 * then status.
 */
package com.altalix.live.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altalix.live.R;
import com.altalix.live.base.BaseAppView;
import com.altalix.live.bean.MsgContentBean;
import com.altalix.live.bean.SendGiftsBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;

public class RightGiftView extends BaseAppView {
    @BindView(R.id.iv_gift_fail)
    ImageView iv_gift_fail;
    @BindView(R.id.pro_gift_load)
    ProgressBar pro_gift_load;
    @BindView(R.id.gift_right)
    RelativeLayout gift_right;
    @BindView(R.id.iv_gift)
    ImageView iv_gift;
    @BindView(R.id.tv_gift_name)
    TextView tv_gift_name;
    private final Context context;

    public RightGiftView(Context context) {
        super(context);
        // Kept so each image load in updateContent has a context for GlideUtil.
        this.context = context;
    }

    @Override
    protected void onBaseInit() {
        setContentView(R.layout.right_gift);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // it inflates.
        ButterKnife.bind(this);
    }

    public void updateContent(SendGiftsBean giftsBean, MsgContentBean msgContent) {
        tv_gift_name.setText(giftsBean.getMsgData().getGift().getName());
        // Pictures whose path does not start with "http" (which also covers "https") are treated
        // as relative and prefixed with UserManager's base URL, so a pic of "gift/a.png" loads
        // from that base URL followed by "gift/a.png".
        if (giftsBean.getMsgData().getGift().getPic().startsWith("http")) {
            GlideUtil.loadRoundImage(context, giftsBean.getMsgData().getGift().getPic(), iv_gift, 10);
        } else {
            String picHead = UserManager.getBaseUrl();
            GlideUtil.loadRoundImage(context, picHead + giftsBean.getMsgData().getGift().getPic(), iv_gift, 10);
        }
        // Status is applied after the image load starts, so the spinner or fail icon reflects the
        // message, not the picture.
        msgStateGift(msgContent);
    }

    /**
     * 消息状态
     */
    private void msgStateGift(MsgContentBean msgContent) {
        // Status 0 shows only the spinner, 2 shows only the fail icon, and 1 or any other value
        // hides both.
        if (msgContent.getImMessage().getStatus().getValue() == 0) {
            pro_gift_load.setVisibility(View.VISIBLE);
            iv_gift_fail.setVisibility(View.GONE);
        } else if (msgContent.getImMessage().getStatus().getValue() == 1) {
            pro_gift_load.setVisibility(View.GONE);
            iv_gift_fail.setVisibility(View.GONE);
        } else if (msgContent.getImMessage().getStatus().getValue() == 2) {
            pro_gift_load.setVisibility(View.GONE);
            iv_gift_fail.setVisibility(View.VISIBLE);
        } else {
            pro_gift_load.setVisibility(View.GONE);
            iv_gift_fail.setVisibility(View.GONE);
        }
    }
}
