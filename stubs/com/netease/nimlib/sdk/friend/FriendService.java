// Stand-in for the NetEase IM SDK, written for this project: friends (with the alias the
// current account gives each) and black lists, kept per account. Adding a friend directly makes
// the two accounts friends of each other; an account on someone's black list cannot send to them.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.cloud.Cloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps friends, aliases and black lists in static maps inside this process, so they last only as
 * long as the process and never reach another device, unlike the NetEase SDK, whose server keeps
 * them.
 */
public class FriendService {
    /** Each account's friends, with the alias it gave them. */
    private static final Map<String, Map<String, String>> FRIENDS = new HashMap<>();
    private static final Map<String, Set<String>> BLACK_LISTS = new HashMap<>();

    public boolean isMyFriend(String account) {
        String me = Cloud.account();
        return me != null && friends(me).containsKey(account);
    }

    public Friend getFriendByAccount(String account) {
        return isMyFriend(account) ? new Friend(friends(Cloud.account()).get(account)) : null;
    }

    public InvocationFuture<Void> addFriend(AddFriendData data) {
        String me = Cloud.account();
        if (me == null) {
            return Cloud.failure(Cloud.ERR_NOT_LOGGED_IN);
        }
        String account = data.getAccount();
        if (account == null || account.isEmpty() || account.equals(me)) {
            return Cloud.failure(Cloud.ERR_PARAMETER);
        }
        if (!friends(me).containsKey(account)) {
            friends(me).put(account, null);
        }
        if (!friends(account).containsKey(me)) {
            friends(account).put(me, null);
        }
        return Cloud.success(null);
    }

    public InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields) {
        if (!isMyFriend(account)) {
            return Cloud.failure(Cloud.ERR_NOT_FOUND);
        }
        if (fields.containsKey(FriendFieldEnum.ALIAS)) {
            Object alias = fields.get(FriendFieldEnum.ALIAS);
            friends(Cloud.account()).put(account, alias == null ? null : alias.toString());
        }
        return Cloud.success(null);
    }

    public InvocationFuture<Void> addToBlackList(String account) {
        String me = Cloud.account();
        if (me == null) {
            return Cloud.failure(Cloud.ERR_NOT_LOGGED_IN);
        }
        blackList(me).add(account);
        return Cloud.success(null);
    }

    public InvocationFuture<Void> removeFromBlackList(String account) {
        String me = Cloud.account();
        if (me == null) {
            return Cloud.failure(Cloud.ERR_NOT_LOGGED_IN);
        }
        blackList(me).remove(account);
        return Cloud.success(null);
    }

    public boolean isInBlackList(String account) {
        String me = Cloud.account();
        return me != null && blocks(me, account);
    }

    /** Whether owner has put account on its black list. */
    public static boolean blocks(String owner, String account) {
        return blackList(owner).contains(account);
    }

    private static Map<String, String> friends(String account) {
        Map<String, String> map = FRIENDS.get(account);
        if (map == null) {
            map = new HashMap<>();
            FRIENDS.put(account, map);
        }
        return map;
    }

    private static Set<String> blackList(String account) {
        Set<String> set = BLACK_LISTS.get(account);
        if (set == null) {
            set = new HashSet<>();
            BLACK_LISTS.put(account, set);
        }
        return set;
    }
}
