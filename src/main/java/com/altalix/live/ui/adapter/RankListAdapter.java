/*
 * Binds ranked users to list rows with a VIP badge, level icon, avatar, nickname, busy state, rank
 * number and index. convert sets the badge and level, then hands the rest to getOnlin, which also
 * picks the row background by comparing the adapter position with the item's isShow flag.
 */
package com.altalix.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.RankListBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.ViewUtils;

public class RankListAdapter extends BaseQuickAdapter<RankListBean.ContentBean.UsersBean, BaseViewHolder> {

    public RankListAdapter() {
        super(R.layout.rank_buttom);
    }

    @Override
    protected void convert(BaseViewHolder holder, RankListBean.ContentBean.UsersBean item) {
        ImageView iv_is_vip = holder.getView(R.id.iv_is_vip);
        // Only the exact string "1" shows the VIP badge; any other value hides it and frees its
        // space.
        iv_is_vip.setVisibility(item.getVip().equals("1") ? View.VISIBLE : View.GONE);

        ImageView iv_level = holder.getView(R.id.iv_level);

        ViewUtils.vip(holder.itemView.getContext(),iv_level, item.getLevel());
        getOnlin(item, holder);
        // The shown index is the adapter position plus 3, so position 0 reads "3" and position 4
        // reads "7".
        holder.setText(R.id.tv_index, String.valueOf(holder.getAdapterPosition() + 3));
    }

    private void getOnlin(RankListBean.ContentBean.UsersBean usersBean, BaseViewHolder holder) {

        // Only one position can get the highlight drawable: position 1 when this item's isShow is
        // true, position 0 when it is false. Every other row gets plain white, which also clears a
        // highlight left on a recycled row.
        holder.itemView.setBackgroundResource(holder.getAdapterPosition() == (usersBean.isShow()?1:0) ? R.drawable.rank_item_style : R.color.white);

        if (usersBean.getPortrait().startsWith("http")) {
            GlideUtil.loadHeadImage(holder.itemView.getContext(), usersBean.getPortrait(),
                    (ImageView) holder.getView(R.id.iv_cover));
        } else {
            GlideUtil.loadHeadImage(holder.itemView.getContext(), UserManager.getBaseUrl() + usersBean.getPortrait(),
                    (ImageView) holder.getView(R.id.iv_cover));
        }
        // Users whose hide_online equals 1 have their nickname replaced by a fixed anonymous
        // label.
        holder.setText( R.id.tv_user_nick_name, usersBean.getHide_online()==1?"神秘人士": usersBean.getNickname());
        ViewUtils.setBusy(usersBean.getIs_busy(), (ImageView) holder.getView(R.id.iv_state));
        // The tv_city view is filled with the user's rank number.
        holder.setText(R.id.tv_city, String.valueOf(usersBean.getRank_num()));
    }
}
