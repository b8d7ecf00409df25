/*
 * Binds comments on a life post into life_comment_item: text, relative time, nickname, level,
 * avatar and reply count. When there are replies, the reply button is swapped for a link to view
 * them. With commentType 1, second-level replies get the replied-to nickname as a coloured prefix,
 * and the reply button becomes clickable. Child click listeners for the avatar, delete button and
 * row are added on every bind, so the hosting screen handles them through the adapter's
 * child-click callback.
 */
package com.altalix.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.CommentLifeListBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.DateUtil;
import com.altalix.live.utils.EdittextUtils;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.ViewUtils;

public class LifeCommentAdapter extends BaseQuickAdapter<CommentLifeListBean.ContentBean.DataBean, BaseViewHolder> {

    /**
     * Only the value 1 changes binding; any other value skips the reply prefix and the reply
     * click.
     */
    private final int commentType;

    /**
     * When true, the delete button shows on every row. Otherwise it shows only on comments whose
     * uid equals the logged-in user's id.
     */
    private boolean showDeleted = false;

    public LifeCommentAdapter(int commentType) {
        super(R.layout.life_comment_item);
        this.commentType = commentType;
    }
    public LifeCommentAdapter(int commentType,boolean showDeleted) {
        super(R.layout.life_comment_item);
        this.commentType = commentType;
        this.showDeleted=showDeleted;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentLifeListBean.ContentBean.DataBean item) {
        // The timestamp string is parsed with Long.parseLong, so a non-numeric value throws
        // NumberFormatException out of convert.
        helper.setText(R.id.tv_life_comment, item.getText())//内容
                .setText(R.id.tv_life_time, DateUtil.formatDuringFrom(Long.parseLong(item.getTimestamp())))//时间
                .setText(R.id.tv_life_nickname, item.getNickname())//昵称
                .setText(R.id.tv_reply_all, item.getNum() > 0 ? "点击查看" + item.getNum() + "条评论" : "");//回复数量
        // With num 3, tv_reply is hidden and tv_reply_all shows the count link for 3 comments.
        // With 0, the link text is empty and hidden, and tv_reply shows.
        helper.setGone(R.id.tv_reply, item.getNum() > 0 ? false : true).setGone(R.id.tv_reply_all, item.getNum() > 0 ? true : false);
        ViewUtils.vip(helper.itemView.getContext(), helper.getView(R.id.tv_level), item.getLevel());
        //显示删除
        if (showDeleted) {
            helper.setGone(R.id.tv_deleted, true);
        } else {
            helper.setGone(R.id.tv_deleted,UserManager.getUserId() == item.getUid() ?true:false );
        }
        if (item.getPortrait().startsWith("http")) {
            GlideUtil.loadCircleHeadImage(helper.itemView.getContext(), item.getPortrait(), helper.getView(R.id.iv_life_head_image));

        } else {
            GlideUtil.loadCircleHeadImage(helper.itemView.getContext(), UserManager.getBaseUrl() + item.getPortrait(), helper.getView(R.id.iv_life_head_image));
        }
        if (commentType == 1) {
            //回复的二级评论
            if (!item.getReply_nickname().equals("") && item.getReply_nickname().length() > 0) {
                // A comment_id2 of -1 keeps the plain text even when a reply nickname is present.
                if (item.getComment_id2() == -1) {
                    helper.setText(R.id.tv_life_comment, item.getText());
                } else {
                    // The range arguments 2 and nickname length + 2 line up with the nickname that
                    // follows the two-character prefix. For the nickname "Amy", that is 2 and 5.
                    helper.setText(R.id.tv_life_comment, EdittextUtils.setTextColors(2, (item.getReply_nickname().length() + 2), "回复" + item.getReply_nickname() + ": " + item.getText(), "#FB6B8B"));

                }

            }
            helper.addOnClickListener(R.id.tv_reply);
        }
        helper.addOnClickListener(R.id.iv_life_head_image);
        helper.addOnClickListener(R.id.tv_deleted);
        helper.addOnClickListener(R.id.lin_life);

    }



}
