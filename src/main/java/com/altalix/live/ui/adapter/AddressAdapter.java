/*
 * Binds each user of a relation list into one address_item row: nickname, avatar, signature, VIP
 * mark, gender and age tag, busy-state icon, and a relation button. The button's text, color and
 * background depend on the list kind passed to the constructor and on the user's relation code.
 * Every row is filled in convert, which the base adapter calls for each visible position. The
 * tv_state button is registered as a child view so that taps on it reach the host screen.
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

public class AddressAdapter extends BaseQuickAdapter<RelationListBean.ContentBean.UsersBean, BaseViewHolder> {

    /**
     * List kind fixed at construction that selects the branch of the final switch. A value outside
     * 0 to 2 matches no case, so the relation button keeps whatever the recycled row last showed.
     */
    private final int type;

    public AddressAdapter(int type) {
        super(R.layout.address_item);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RelationListBean.ContentBean.UsersBean item) {
        ImageView heads = helper.getView(R.id.civ_head_image);// 头像
        TextView state = helper.getView(R.id.tv_state);// 状态
        // When hide_online is 1 the real nickname is replaced by a fixed placeholder. The
        // signature below follows the same rule, and also falls back to a fixed line when it is
        // empty.
        helper.setText(R.id.tv_nick_name, item.getHide_online() == 1 ? "神秘人士" : item.getNickname());// 用户昵称
        // A portrait that already starts with http is loaded as given; any other value is treated
        // as a path and joined to the base URL, so "/a.png" becomes the base URL followed by
        // "/a.png". The portrait must not be null, since startsWith is called on it.
        if (item.getPortrait().startsWith("http")){
            GlideUtil.loadHeadImage(helper.itemView.getContext(), item.getPortrait(), heads);// 头像
        }else {
            GlideUtil.loadHeadImage(helper.itemView.getContext(), UserManager.getBaseUrl()+item.getPortrait(), heads);// 头像
        }
        helper.setText(R.id.tv_signature, (item.getHide_online() == 1 || ObjectUtils.isEmpty(item.getSignature())) ? "你不主动,我们之间怎么会有故事呢？" : item.getSignature());// 用户签名
        helper.getView(R.id.iv_vip).setVisibility(item.getVip().equals("1") ? View.VISIBLE : View.GONE);// VIp
        // Gender 0 gets the female symbol and every other value gets the male one, followed by the
        // age, so gender 0 with age 23 shows "♀23".
        helper.setText(R.id.tv_user_sex, (item.getGender() == 0 ? "♀" : "♂") + item.getAge());// 性别 + 年龄
        helper.getView(R.id.tv_user_sex).setBackgroundResource(item.getGender() == 0 ? R.drawable.draw_women_bg : R.drawable.draw_man_bg);// 背景
        // Registers tv_state as a child view, so taps on it go to the adapter's item-child click
        // listener rather than the row click listener.
        helper.addOnClickListener(R.id.tv_state);//添加item点击事件
        // Codes 2 and 5 share the chatting icon and 3 has its own icon. Any other code, including
        // 0 and 4, falls to the default icon.
        switch (item.getIs_busy()){
            case 1:// 空闲
                helper.setImageResource(R.id.iv_user_chat_stus, R.drawable.draw_icon_user_free);
                break;
            case 2:
                helper.setImageResource(R.id.iv_user_chat_stus, R.drawable.draw_icon_user_chatting);
                break;
            case 3:
                helper.setImageResource(R.id.iv_user_chat_stus, R.drawable.draw_icon_user_not_wurao);
                break;
            case 5:// 聊天中
                helper.setImageResource(R.id.iv_user_chat_stus, R.drawable.draw_icon_user_chatting);
                break;
            default:
                helper.setImageResource(R.id.iv_user_chat_stus, R.drawable.draw_icon_user_not_disturb);
        }
        switch (type){
            // 0:好友, 1:关注, 2:粉丝
            case 0:
                // In every branch a relation of "1" and any other string give opposite text, color
                // and background. The branches differ only in which label goes with which code.
                // getRelation must be non-null because equals is called on it.
                state.setText(!item.getRelation().equals("1") ? "相互关注" : "关注");// 关系
                state.setTextColor(item.getRelation().equals("1") ? helper.itemView.getResources().getColor(R.color.white) : helper.itemView.getResources().getColor(R.color.address_text));// 关系颜色
                state.setBackground(!item.getRelation().equals("1") ? helper.itemView.getResources().getDrawable(R.drawable.address_flow) : helper.itemView.getResources().getDrawable(R.drawable.task_incomplete));// 背景
                break;
            case 2:
                state.setText(!item.getRelation().equals("1") ? "关注" : "相互关注");// 关系
                state.setTextColor(item.getRelation().equals("1") ? helper.itemView.getResources().getColor(R.color.address_text) : helper.itemView.getResources().getColor(R.color.white));// 关系颜色
                state.setBackground(!item.getRelation().equals("1") ? helper.itemView.getResources().getDrawable(R.drawable.task_incomplete) : helper.itemView.getResources().getDrawable(R.drawable.address_flow));// 背景
                break;
            case 1:
                state.setText(!item.getRelation().equals("1") ? "已关注" : "关注");// 关系
                state.setTextColor(item.getRelation().equals("1") ? helper.itemView.getResources().getColor(R.color.white) : helper.itemView.getResources().getColor(R.color.address_text));// 关系颜色
                state.setBackground(!item.getRelation().equals("1") ? helper.itemView.getResources().getDrawable(R.drawable.address_flow) : helper.itemView.getResources().getDrawable(R.drawable.task_incomplete));// 背景
                break;
        }

    }

}
