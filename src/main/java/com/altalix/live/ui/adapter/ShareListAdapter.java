/*
 * Binds shared-member rows with position, an ID that is masked for hidden users, name, avatar and
 * an amount. The meaning of the amount depends on the type given to the constructor: type 1 shows
 * the remaining diamond balance, and any other type shows the accumulated reward converted from
 * consume.
 */
package com.altalix.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.ShareMemberBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.ViewUtils;

public class ShareListAdapter extends BaseQuickAdapter<ShareMemberBean.ContentBean.DataBean, BaseViewHolder> {

    /**
     * Chooses the labels and the amount shown in every row; it is fixed at construction.
     */
    private int type;

    public ShareListAdapter(int type) {
        super(R.layout.reward_rank_item);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareMemberBean.ContentBean.DataBean item) {
        // Numbering starts at 1 for adapter position 0.
        helper.setText(R.id.tv_reward_id, String.valueOf(helper.getAdapterPosition() + 1));
        // When hide_online is 1, the uid is passed through ViewUtils.replaceUid and the name below
        // becomes a fixed anonymous label.
        helper.setText(R.id.tv_reward_uid, item.getHide_online() == 1 ? "ID:" + ViewUtils.replaceUid(item.getUid()) : "ID:" + item.getUid());
        helper.setText(R.id.tv_reward_name, item.getHide_online() == 1 ? "神秘人士" : item.getNickname());
        helper.setText(R.id.tv_reward_context, type == 1 ? "剩余" : "累计获得");
        helper.setText(R.id.tv_jiangli, type == 1 ? "钻石" : "奖励");
        // consume is divided by 100.0, so 1234 shows "12.34元" and, as a double, 1200 shows
        // "12.0元".
        helper.setText(R.id.tv_moneay, type == 1 ? String.valueOf(item.getBalance()) : item.getConsume()/100.0 + "元");

        ImageView view = helper.getView(R.id.iv_head_iamge);
        if (item.getPortrait().startsWith("http")) {
            GlideUtil.loadCircleHeadImage(helper.itemView.getContext(), item.getPortrait(),
                    view);
        } else {
            GlideUtil.loadCircleHeadImage(helper.itemView.getContext(), UserManager.getBaseUrl() + item.getPortrait(),
                    view);
        }
    }
}
