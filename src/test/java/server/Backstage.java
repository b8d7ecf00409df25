package server;

import java.util.ArrayList;
import java.util.List;

/**
 * Test code only: reads the backend stand-in's accounts, and credits diamonds as a recharge the
 * payment service confirmed (no stand-in ever does; only a test gives a balance).
 */
public final class Backstage {
    private final State state;

    public Backstage(BackendServer server) {
        state = server.state();
    }

    public int uid(String mobile) {
        return state.byMobile(mobile).uid;
    }

    /** IM account and token. */
    public String[] im(String mobile) {
        Account a = state.byMobile(mobile);
        return new String[]{a.yx_accid, a.yx_token};
    }

    public int balance(String mobile) {
        return state.byMobile(mobile).balance;
    }

    /**
     * The user that a first WeChat login makes (an account with no mobile), as the app reads it. The
     * WeChat sign-in stand-in never signs anyone in, so a test makes the account here.
     */
    public <T> T weChatUser(Class<T> type) {
        Account a = state.newAccount();
        a.openid = "wx" + a.uid;
        a.nickname = "微信用户" + a.uid;
        a.token = State.newToken();
        return BackendServer.GSON.fromJson(state.user(a), type);
    }

    /** A recharge of this many diamonds, paid. */
    public void recharged(String mobile, int diamonds) {
        state.byMobile(mobile).balance += diamonds;
    }

    /** The ID photos body the account's anchor application was sent with, or null. */
    public byte[] identityPhotos(String mobile) {
        State.Application a = state.applications.get(uid(mobile));
        return a == null ? null : a.identity;
    }

    /** The tags one account gave another after calls. */
    public List<Integer> tagsGiven(String rater, String rated) {
        List<Integer> tags = new ArrayList<>();
        for (int[] o : state.opinions) {
            if (o[0] == uid(rater) && o[1] == uid(rated)) {
                tags.add(o[2]);
            }
        }
        return tags;
    }
}
