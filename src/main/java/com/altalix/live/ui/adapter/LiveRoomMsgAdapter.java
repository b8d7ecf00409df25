/*
 * Renders chat room messages as rich text rows: text messages, member-joined and mute
 * notifications, gift messages and room tips. convert takes the sender's nickname and level from
 * the message's local extension or, failing that, its sender extension, and builds a span string
 * whose two leading characters are covered by a level badge drawable. Mute notices go through
 * hintMuteMsg, which reads the target member from ChatRoomCacheClass or fetches it from the NIM
 * chat room service, while gift icons load through Glide. Each asynchronous result compares the
 * row's R.id.tv_content tag with its message before writing, since the holder may have been
 * rebound meanwhile.
 */
package com.altalix.live.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.altalix.live.R;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.zdymsg.CustomGiftMsg;
import com.altalix.live.ui.activity.avchat.zdymsg.LikeAttachment;
import com.altalix.live.ui.activity.avchat.zdymsg.RoomTipsAttachment;
import com.altalix.live.ui.activity.avlive.util.ChatRoomCacheClass;
import com.altalix.live.utils.AppUtils;
import com.altalix.live.utils.CenterImageSpan;
import com.altalix.live.utils.EdittextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveRoomMsgAdapter extends BaseQuickAdapter<ChatRoomMessage, BaseViewHolder> {

    /**
     * Scratch values for the row being bound: convert sets map, level and nickname, and
     * hintMuteMsg and its fetch callback reassign map and nickname. msgContent only carries the
     * text message body.
     */
    Map<String, Object> map;
    String msgContent;
    int level = 0;
    String nickname;

    public LiveRoomMsgAdapter() {
        super(R.layout.item_live_room_msg_view);
    }

    /**
     * Rows whose message has neither a local nor a sender extension are shown with empty text.
     */
    @Override
    protected void convert(BaseViewHolder helper, ChatRoomMessage item) {
        if (ObjectUtils.isNotEmpty(item)) {
            // Records which message this row now shows; the Glide and fetch callbacks compare
            // against it by reference and drop their result when the holder has moved to another
            // message.
            helper.itemView.setTag(R.id.tv_content, item);
            // The local extension wins; the sender extension is read only when the local one is
            // null or empty.
            map = item.getLocalExtension();
            if (MapUtils.isEmpty(map)) {
                map = item.getChatRoomMessageExtension().getSenderExtension();
            }
            if (MapUtils.isNotEmpty(map)) {

                // nickname starts as the message's sender nick. The extension's nickname key
                // replaces it only if the level parse just before succeeds, because a missing
                // level key or a non-numeric level jumps straight to the catch.
                nickname = item.getFromNick();
                try {
                    level = Integer.parseInt(map.get("level").toString());
                    nickname = map.get("nickname").toString();
                } catch (NumberFormatException | NullPointerException e) {
                    e.printStackTrace();
                }

                switch (item.getMsgType()) {
                    case text:
                        msgContent = item.getContent();
                        if (MapUtils.isNotEmpty(map)) {
                            // The two leading characters exist to be covered by the badge span
                            // below. The colour range 0 to nickname.length() + 3 covers those two,
                            // the nickname and the full-width colon, e.g. nickname "abc" colours
                            // indexes 0 to 6 of "占位abc：hi".
                            String msg = "占位" + nickname + "：" + msgContent;
                            SpannableString string = EdittextUtils
                                    .setTextColors(0, nickname.length() + 3, msg, "#FFEC16");
                            // Looks up a drawable named "lv" plus the level in the app package at
                            // runtime, e.g. level 12 gives lv12.
                            Drawable drawable = ContextCompat.getDrawable(mContext,
                                    mContext.getResources()
                                            .getIdentifier("lv" + level, "drawable",
                                                    AppUtils.getPackageName(mContext)));

                            // Bounds are the drawable's minimum size; a drawable keeps zero bounds
                            // until setBounds, and an image span would then draw nothing visible.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                    drawable.getMinimumHeight());
                            CenterImageSpan imageSpan = new CenterImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                            // Covers indexes 0 to 2, the two leading characters, so the badge is
                            // drawn in their place in front of the nickname.
                            string.setSpan(imageSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            helper.setText(R.id.tv_content, string);
                        }
                        break;
                    case notification:
                        // Only chat room notification attachments are handled. The type chooses
                        // the text, and the target nicks and accounts feed the mute notices; other
                        // notification types set no text here.
                        if (item.getAttachment() instanceof ChatRoomNotificationAttachment) {
                            NotificationType type =
                                    ((ChatRoomNotificationAttachment)
                                            item.getAttachment()).getType();
                            ArrayList<String> nicks =
                                    ((ChatRoomNotificationAttachment)
                                            item.getAttachment()).getTargetNicks();
                            ArrayList<String> accounts =
                                    ((ChatRoomNotificationAttachment)
                                            item.getAttachment()).getTargets();
                            // Member-joined rows reuse the text-message layout: badge over the
                            // prefix, coloured nickname and colon, then the joined text.
                            if (type == NotificationType.ChatRoomMemberIn) {
                                String msg = "占位" + nickname + "： 来了";
                                SpannableString string = EdittextUtils
                                        .setTextColors(0, nickname.length() + 3, msg, "#FFEC16");
                                Drawable drawable = ContextCompat.getDrawable(mContext,
                                        mContext.getResources()
                                                .getIdentifier("lv" + level, "drawable",
                                                        AppUtils.getPackageName(mContext)));

                                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                        drawable.getMinimumHeight());
                                CenterImageSpan imageSpan = new CenterImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                                string.setSpan(imageSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                helper.setText(R.id.tv_content, string);
                            } else if (type == NotificationType.ChatRoomMemberMuteAdd) { //被禁言

                                hintMuteMsg(helper, item, nicks, accounts, false);

                            } else if (type == NotificationType.ChatRoomMemberTempMuteAdd) { //24小时禁言

                                hintMuteMsg(helper, item, nicks, accounts, true);

                            }
                        }
                        break;
                    case custom:
                        // Likes are only logged; no text is set for them.
                        if (item.getAttachment() instanceof LikeAttachment) {/// 点赞
                            LogUtils.i(nickname + "点赞");
                        } else if (item.getAttachment() instanceof CustomGiftMsg) { // 礼物

                            CustomGiftMsg attachment = ((CustomGiftMsg) item.getAttachment());
                            // The message also ends with a two-character pair, reserved for the
                            // gift icon span added once Glide delivers the bitmap; e.g. a
                            // 10-character msg gets the icon on indexes 8 to 10.
                            String msg = "占位" + nickname + "：" + mContext.getString(R.string.send_gift) + attachment.getGift()
                                    .getName() + "占位";
                            final SpannableString spanString = EdittextUtils
                                    .setTextColors(0, nickname.length() + 3, msg, "#FFEC16");

                            Drawable drawable = ContextCompat.getDrawable(mContext,
                                    mContext.getResources()
                                            .getIdentifier("lv" + level, "drawable",
                                                    AppUtils.getPackageName(mContext)));

                            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                    drawable.getMinimumHeight());
                            CenterImageSpan imageSpan = new CenterImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                            spanString.setSpan(imageSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                            // Gift picture paths without an http prefix are resolved against the
                            // base URL.
                            String pic = attachment.getGift().getPic();
                            if (!attachment.getGift().getPic().startsWith("http")) {
                                pic = UserManager.getBaseUrl() + attachment.getGift().getPic();
                            }
                            // Loads the gift image asynchronously as a 50 by 50 bitmap; the text
                            // set right after the request shows the badge and gift name until the
                            // bitmap arrives.
                            Glide
                                    .with(mContext)
                                    .asBitmap()
                                    .load(pic)
                                    .override(50, 50)
                                    .into(new CustomTarget < Bitmap > () {
                                        @Override
                                        public void onLoadCleared(@Nullable Drawable drawable) {
                                        }

                                        @Override
                                        public void onResourceReady(@NonNull final Bitmap resource,
                                                                    @Nullable Transition < ? super Bitmap > transition) {
                                            // A late bitmap is discarded when this holder has
                                            // since been bound to a different message, so it never
                                            // lands on another row.
                                            if (helper.itemView.getTag(R.id.tv_content) != item) {
                                                return;
                                            }
                                            CenterImageSpan centerImageSpan = new CenterImageSpan(mContext, resource, ImageSpan.ALIGN_BOTTOM);
                                            // Adds the icon over the last two characters of the
                                            // same span string and sets the text again so the view
                                            // redraws with it.
                                            spanString.setSpan(centerImageSpan, msg.length() - 2, msg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                            helper.setText(R.id.tv_content, spanString);
                                        }
                                    });
                            helper.setText(R.id.tv_content, spanString);
                        } else if (item.getAttachment() instanceof RoomTipsAttachment) {
                            // Tip rows use the separate hint view: it is shown and the content
                            // view removed, and the early return skips the visibility reset after
                            // the switch, which would undo this.
                            helper.setText(R.id.tv_hint_content,
                                    ((RoomTipsAttachment) item.getAttachment()).getTips());
                            helper
                                    .setGone(R.id.tv_hint_content, true)
                                    .setGone(R.id.tv_content, false);
                            return;
                        }
                        break;
                    default:
                        break;
                }

                // Every non-tip row with an extension ends here, with the hint view removed and
                // the content view shown.
                helper.setGone(R.id.tv_hint_content, false);
                helper.setGone(R.id.tv_content, true);
            } else {
                // Clears the text so a recycled row does not keep the previous message's content.
                helper.setText(R.id.tv_content, "");
                helper.setGone(R.id.tv_hint_content, false);
                helper.setGone(R.id.tv_content, true);
            }
        }
    }

    /**
     * Writes a mute notice for the first target account. A cached member is used at once;
     * otherwise the member is fetched by id for the current room. Nothing is written when accounts
     * is null or empty, and isTemp picks the 24-hour wording.
     */
    private void hintMuteMsg(BaseViewHolder helper, ChatRoomMessage item,
                             ArrayList<String> nicks, ArrayList<String> accounts, boolean isTemp) {

        if (ObjectUtils.isNotEmpty(accounts)) {
            // ChatRoomCacheClass is read by account id; the fetch callback below fills it for
            // later rows.
            ChatRoomMember infoS = ChatRoomCacheClass.byAccIdToChatRoomMember(accounts.get(0));
            if (ObjectUtils.isNotEmpty(infoS)) {
                map = infoS.getExtension();
                // A member with an extension is labelled with the nickname it carries. Without
                // one, the first target nick is used.
                if (MapUtils.isNotEmpty(map)) {
                    nickname = map.get("nickname") != null ? map.get("nickname").toString() : nicks.get(0);
                } else {
                    nickname = nicks.get(0);
                }

                // No badge prefix here, so the colour range is nickname.length() + 1, the nickname
                // and the colon, e.g. "abc" colours indexes 0 to 4.
                String msg = nickname + (isTemp ? "： 已被禁言24小时" : "： 已被禁言");
                SpannableString string = EdittextUtils
                        .setTextColors(0, nickname.length() + 1, msg, "#FFEC16");
                helper.setText(R.id.tv_content, string);
            } else {
                // The text is set only when the fetch returns. Failures and exceptions fall back
                // to the first target nick.
                NIMClient.getService(ChatRoomService.class).fetchRoomMembersByIds(
                        UserManager.getLiveRoomCacheBean().getRoomid(),
                        accounts)
                        .setCallback(new RequestCallback < List < ChatRoomMember >> () {
                            @Override
                            public void onSuccess(List < ChatRoomMember > param) {
                                try {
                                    if (ObjectUtils.isNotEmpty(param)) {
                                        // The fetched member is cached before the tag check, so
                                        // the cache is filled even when this row has moved on, and
                                        // later binds for this account take the cached path.
                                        ChatRoomCacheClass.setChatRoomInfoS(param.get(0).getAccount(), param.get(0));
                                        // The text is written only if the holder still shows the
                                        // message that started the fetch.
                                        if (helper.itemView.getTag(R.id.tv_content) != item) {
                                            return;
                                        }
                                        map = param.get(0).getExtension();
                                        if (MapUtils.isNotEmpty(map)) {
                                            nickname = map.get("nickname") != null ? map.get("nickname").toString() : nicks.get(0);
                                        } else {
                                            nickname = nicks.get(0);
                                        }

                                        String msg = nickname + (isTemp ? "： 已被禁言24小时" : "： 已被禁言");
                                        SpannableString string = EdittextUtils
                                                .setTextColors(0, nickname.length() + 1, msg, "#FFEC16");
                                        helper.setText(R.id.tv_content, string);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailed(int code) {
                                showMuteFallback(helper, item, nicks, isTemp);
                            }

                            @Override
                            public void onException(Throwable exception) {
                                showMuteFallback(helper, item, nicks, isTemp);
                            }
                        });
            }
        }
    }

    /**
     * Used when the fetch fails or throws: labels the notice with the first target nick, and does
     * nothing if the row was rebound or there are no nicks.
     */
    private void showMuteFallback(BaseViewHolder helper, ChatRoomMessage item,
                                  ArrayList<String> nicks, boolean isTemp) {
        if (helper.itemView.getTag(R.id.tv_content) != item || ObjectUtils.isEmpty(nicks)) {
            return;
        }
        String msg = nicks.get(0) + (isTemp ? "： 已被禁言24小时" : "： 已被禁言");
        helper.setText(R.id.tv_content, EdittextUtils.setTextColors(0, nicks.get(0).length() + 1, msg, "#FFEC16"));
    }

}
