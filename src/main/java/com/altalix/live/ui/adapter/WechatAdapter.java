package com.altalix.live.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.altalix.live.R;
import com.altalix.live.bean.IMUserInfoBean;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.zdymsg.CustomAttachment;
import com.altalix.live.utils.DateUtil;
import com.altalix.live.utils.EdittextUtils;
import com.altalix.live.utils.EncodeUtils;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.MsgDecryptUtils;

import java.util.List;

/**
 * Lists recent IM conversations, one row per RecentContact, bound into the view_sys_msg layout.
 */
public class WechatAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {

    private final Context contexts;




    public WechatAdapter(Context mContext) {
        super(R.layout.view_sys_msg);
        this.contexts=mContext;
    }

    /**
     * With a non-empty payload list only the base partial bind runs; an empty list also triggers
     * the full bind through the two-argument overload.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder,position);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentContact item) {
        try {
            if (ObjectUtils.isNotEmpty(item)) {

                ImageView ivAvatr = helper.getView(R.id.iv_headImage);
                TextView tvUserName = helper.getView(R.id.tv_user_name);
                TextView tvSumMsg = helper.getView(R.id.tv_sys_msg_tip);
                TextView tvSystemNum = helper.getView(R.id.tv_sys_unread_num);
                helper.setText(R.id.tv_kefu_time, DateUtil.formatDuringFrom(item.getTime()));

                int unreadCount = item.getUnreadCount();

                String account = item.getContactId();
                NimUserInfo infos = IMHelper.getNIMUserInfo(account);
                if (infos != null) {
                    if (infos.getMobile() != null) UserManager.setNotiys();
                    // The extension is hex-decoded and run through strEncode before parsing as
                    // IMUserInfoBean JSON; avatar and nickname are only set when that yields a
                    // non-empty string.
                    String user_extension = EncodeUtils.hexStr2Str(infos.getExtension());
                    String usex = new String(EncodeUtils.strEncode(user_extension, 7, true));
                    if (ObjectUtils.isNotEmpty(usex)) {
                        IMUserInfoBean infoBean = GsonUtils.fromJson(usex, IMUserInfoBean.class);
                        // Portraits starting with "http" are loaded as given; any other value is
                        // appended to UserManager.getBaseUrl().
                        if (infoBean.getPortrait().startsWith("http")) {
                            GlideUtil.loadMsgRoundImage(contexts, infoBean.getPortrait(), ivAvatr);
                        } else {
                            GlideUtil.loadMsgRoundImage(contexts, UserManager.getBaseUrl() + infoBean.getPortrait(), ivAvatr);
                        }
                        tvUserName.setText(infoBean.getNickname());
                    }
                }
                // A non-empty remark for the account replaces the nickname taken from the
                // extension.
                String str = IMHelper.getNIMRemark(account);
                if (ObjectUtils.isNotEmpty(str)) {
                    tvUserName.setText(str);
                }
                switch (item.getMsgType()) {
                    case text://文本消息
                        // When the decrypted text is empty, the row shows the placeholder and the
                        // badge counts one message fewer, never going below zero.
                        String txts = MsgDecryptUtils.getText(item.getContent());
                        if (!txts.equals("")) {
                            EdittextUtils.extractMessageByRegularss(tvSumMsg,contexts,txts);
                        }else {
                            if (unreadCount > 0) {
                                unreadCount--;
                            }else {
                                unreadCount = 0;
                            }
                            tvSumMsg.setText("暂无消息");
                        }
                        break;
                    case avchat://音视频通话
                    case audio://音频
                    case video://视频
                        tvSumMsg.setText("[音视频通话]");
                        break;
                    case custom:
                        MsgAttachment attachment1 = item.getAttachment();
                        // Custom messages without a CustomAttachment get the unknown label; break
                        // leaves the switch, so the badge below is still updated.
                        if (!(attachment1 instanceof CustomAttachment)){//礼物过滤
                            tvSumMsg.setText("[未知类型]");
                            break;
                        }

                        CustomAttachment attachment = (CustomAttachment) item.getAttachment();
                        if (attachment != null) {//礼物过滤
                            // Only attachment types 888888 and 12 get their own labels; every
                            // other type shows the unknown label.
                            if (attachment.getType()==888888){
                                tvSumMsg.setText("[礼物]");
                            }else if (attachment.getType() ==12){
                                tvSumMsg.setText("[音视频通话]");
                            }else {
                                tvSumMsg.setText("[未知类型]");
                            }
                        }
                        break;
                    default:
                        tvSumMsg.setText("[未知类型]");
                        break;
                }

                // Counts above 99 show as "99+"; zero or less hides the badge.
                if (unreadCount>0){
                    tvSystemNum.setVisibility(View.VISIBLE);
                    tvSystemNum.setText(unreadCount>99?"99+":String.valueOf(unreadCount));
                }else {
                    tvSystemNum.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {


        }

    }

}
