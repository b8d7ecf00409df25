// Stand-in for the NetEase IM SDK, written for this project: call signalling between
// accounts of this process. A channel is created, joined and left; a member invites another
// account, whose observers get an InvitedEvent; the invitee accepts (and joins) or rejects, and
// the inviter's observers get an InviteAckEvent; the inviter may cancel while the invitation is
// open, and the invitee's observers get a CanceledInviteEvent. Joins, leaves and the close of a
// channel are told to its other members; a member's control words reach the account it names.
package com.netease.nimlib.sdk.avsignalling;

import com.netease.nimlib.cloud.Cloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class SignallingService {
    private static final Map<String, Channel> CHANNELS = new HashMap<>();

    private static final class Channel {
        final ChannelBaseInfo info;
        final Set<String> members = new LinkedHashSet<>();
        /** The open invitations by request id: inviter and invitee. */
        final Map<String, String[]> invites = new HashMap<>();

        Channel(ChannelBaseInfo info) {
            this.info = info;
        }
    }

    public InvocationFuture<ChannelBaseInfo> create(ChannelType type, String channelName, String channelExt) {
        if (Cloud.account() == null) {
            return Cloud.failure(Cloud.ERR_NOT_LOGGED_IN);
        }
        // channelExt is dropped here, so the channel carries no extension. The SDK keeps the
        // extension given at creation as part of the channel's information.
        ChannelBaseInfo info = new ChannelBaseInfo(UUID.randomUUID().toString().replace("-", ""), type, channelName);
        CHANNELS.put(info.getChannelId(), new Channel(info));
        return Cloud.success(info);
    }

    /**
     * selfUid is ignored in this stub. In the SDK, the uid passed to join becomes the member's uid
     * in the channel info that comes back.
     */
    public InvocationFuture<ChannelFullInfo> join(String channelId, long selfUid, String customInfo, boolean offlineEnabled) {
        String me = Cloud.account();
        Channel channel = CHANNELS.get(channelId);
        if (me == null || channel == null) {
            return Cloud.failure(me == null ? Cloud.ERR_NOT_LOGGED_IN : Cloud.ERR_NOT_FOUND);
        }
        enter(channel, me, customInfo);
        return Cloud.success(new ChannelFullInfo(channel.info));
    }

    public InvocationFuture<Void> invite(InviteParamBuilder param) {
        String me = Cloud.account();
        Channel channel = CHANNELS.get(param.getChannelId());
        if (me == null || channel == null || !channel.members.contains(me)) {
            return Cloud.failure(me == null ? Cloud.ERR_NOT_LOGGED_IN : Cloud.ERR_NOT_FOUND);
        }
        if (param.getAccount() == null || param.getRequestId() == null) {
            return Cloud.failure(Cloud.ERR_PARAMETER);
        }
        channel.invites.put(param.getRequestId(), new String[]{me, param.getAccount()});
        SignallingServiceObserver.ONLINE.send(param.getAccount(), new InvitedEvent(channel.info, me,
                param.getAccount(), param.getRequestId(), param.getCustomInfo()));
        return Cloud.success(null);
    }

    public InvocationFuture<Void> cancelInvite(InviteParamBuilder param) {
        String me = Cloud.account();
        Channel channel = take(param, me, param.getAccount());
        if (channel == null) {
            return Cloud.failure(Cloud.ERR_NOT_FOUND);
        }
        SignallingServiceObserver.ONLINE.send(param.getAccount(), new CanceledInviteEvent(channel.info, me,
                param.getAccount(), param.getRequestId(), param.getCustomInfo()));
        return Cloud.success(null);
    }

    public InvocationFuture<Void> rejectInvite(InviteParamBuilder param) {
        String me = Cloud.account();
        Channel channel = take(param, param.getAccount(), me);
        if (channel == null) {
            return Cloud.failure(Cloud.ERR_NOT_FOUND);
        }
        SignallingServiceObserver.ONLINE.send(param.getAccount(), new InviteAckEvent(channel.info, me,
                param.getAccount(), param.getRequestId(), param.getCustomInfo(), SignallingEventType.REJECT));
        return Cloud.success(null);
    }

    public InvocationFuture<ChannelFullInfo> acceptInviteAndJoin(InviteParamBuilder param, long selfUid) {
        String me = Cloud.account();
        Channel channel = take(param, param.getAccount(), me);
        if (channel == null) {
            return Cloud.failure(Cloud.ERR_NOT_FOUND);
        }
        SignallingServiceObserver.ONLINE.send(param.getAccount(), new InviteAckEvent(channel.info, me,
                param.getAccount(), param.getRequestId(), param.getCustomInfo(), SignallingEventType.ACCEPT));
        enter(channel, me, param.getCustomInfo());
        return Cloud.success(new ChannelFullInfo(channel.info));
    }

    /**
     * offlineEnabled is ignored here: events go only to the observers registered in this process.
     * In the SDK, this flag decides whether members who are offline still get the notice.
     */
    public InvocationFuture<Void> leave(String channelId, boolean offlineEnabled, String customInfo) {
        String me = Cloud.account();
        Channel channel = CHANNELS.get(channelId);
        if (me == null || channel == null || !channel.members.remove(me)) {
            return Cloud.failure(me == null ? Cloud.ERR_NOT_LOGGED_IN : Cloud.ERR_NOT_FOUND);
        }
        tell(channel, me, customInfo, SignallingEventType.LEAVE);
        return Cloud.success(null);
    }

    public InvocationFuture<Void> close(String channelId, boolean offlineEnabled, String customInfo) {
        String me = Cloud.account();
        Channel channel = CHANNELS.remove(channelId);
        if (me == null || channel == null) {
            return Cloud.failure(me == null ? Cloud.ERR_NOT_LOGGED_IN : Cloud.ERR_NOT_FOUND);
        }
        tell(channel, me, customInfo, SignallingEventType.CLOSE);
        return Cloud.success(null);
    }

    public InvocationFuture<Void> sendControl(String channelId, String accountId, String customInfo) {
        String me = Cloud.account();
        Channel channel = CHANNELS.get(channelId);
        if (me == null || channel == null || !channel.members.contains(me)) {
            return Cloud.failure(me == null ? Cloud.ERR_NOT_LOGGED_IN : Cloud.ERR_NOT_FOUND);
        }
        SignallingServiceObserver.ONLINE.send(accountId, new ChannelCommonEvent(channel.info, me, customInfo,
                SignallingEventType.CONTROL));
        return Cloud.success(null);
    }

    /** Takes the open invitation of param out of its channel if it is from inviter to invitee. */
    private static Channel take(InviteParamBuilder param, String inviter, String invitee) {
        Channel channel = CHANNELS.get(param.getChannelId());
        String[] invite = channel == null ? null : channel.invites.get(param.getRequestId());
        if (inviter == null || invitee == null || invite == null || !invite[0].equals(inviter)
                || !invite[1].equals(invitee)) {
            return null;
        }
        channel.invites.remove(param.getRequestId());
        return channel;
    }

    private static void enter(Channel channel, String account, String customInfo) {
        channel.members.add(account);
        tell(channel, account, customInfo, SignallingEventType.JOIN);
    }

    /** Tells the channel's members other than the account what it did. */
    private static void tell(Channel channel, String account, String customInfo, SignallingEventType type) {
        for (String member : new ArrayList<>(channel.members)) {
            if (!member.equals(account)) {
                SignallingServiceObserver.ONLINE.send(member, new ChannelCommonEvent(channel.info, account,
                        customInfo, type));
            }
        }
    }
}
