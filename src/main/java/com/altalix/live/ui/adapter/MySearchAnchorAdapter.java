/*
 * Binds user search results to rows: nickname, avatar, signature, VIP icon, gender-and-age badge
 * and busy state. Users with hide_online set to 1 get a fixed alias and the default signature in
 * place of their own.
 */
package com.altalix.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.RelationListBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.ViewUtils;

public class MySearchAnchorAdapter extends BaseQuickAdapter<RelationListBean.ContentBean.UsersBean, BaseViewHolder> {
    public MySearchAnchorAdapter() {
        super(R.layout.search_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RelationListBean.ContentBean.UsersBean datas) {
        ImageView view = baseViewHolder.getView(R.id.civ_head_image);
        ImageView iv_vip = baseViewHolder.getView(R.id.iv_vip);
        TextView tv_user_sex = baseViewHolder.getView(R.id.tv_user_sex);

        baseViewHolder.setText(R.id.tv_nick_name, datas.getHide_online()==1 ? "神秘人士":datas.getNickname());
        // http paths load as given; others get UserManager.getBaseUrl() in front.
        if (datas.getPortrait().startsWith("http")) {
            GlideUtil.loadHeadImage(baseViewHolder.itemView.getContext(), datas.getPortrait(), view);
        } else {
            GlideUtil.loadHeadImage(baseViewHolder.itemView.getContext(), UserManager.getBaseUrl() + datas.getPortrait(), view);
        }
        // The default signature also covers users whose own signature is null or empty.
        baseViewHolder.setText(R.id.tv_signature, datas.getHide_online()==1 || ObjectUtils.isEmpty(datas.getSignature()) ?"你不主动,我们之间怎么会有故事呢？":datas.getSignature());

        // The VIP icon shows only when getVip() is the string "1".
        iv_vip.setVisibility(datas.getVip().equals("1")?View.VISIBLE:View.GONE);
        // Gender 0 gets the female symbol and the women background, any other value the male ones;
        // e.g. gender 0 with age 23 shows "♀23".
        baseViewHolder.setText(R.id.tv_user_sex, (datas.getGender() == 0 ?"♀":"♂")+ datas.getAge());
        tv_user_sex.setBackgroundResource(datas.getGender() == 0 ? R.drawable.draw_women_bg:R.drawable.draw_man_bg);

        // is_busy is handed to ViewUtils.setBusy together with the iv_state view.
        ViewUtils.setBusy(datas.getIs_busy(), baseViewHolder.getView(R.id.iv_state));

    }


}
