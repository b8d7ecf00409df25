package server;

import java.lang.reflect.Field;

/**
 * What a test may do with the backend stand-in's state from the inside: read an account, and
 * credit diamonds as a recharge the payment service confirmed (only tests do that).
 */
public final class Backstage {
    private final State state;

    public Backstage(BackendServer server) {
        try {
            Field f = BackendServer.class.getDeclaredField("state");
            f.setAccessible(true);
            state = (State) f.get(server);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private Account account(String mobile) {
        return state.byMobile(mobile);
    }

    public int uid(String mobile) {
        return account(mobile).uid;
    }

    /** IM account and token. */
    public String[] im(String mobile) {
        return new String[]{account(mobile).yx_accid, account(mobile).yx_token};
    }

    public int balance(String mobile) {
        return account(mobile).balance;
    }

    /** A recharge of this many diamonds, marked paid. */
    public void recharged(String mobile, int diamonds) {
        account(mobile).balance += diamonds;
    }

    /** The tags one account gave another after calls. */
    public java.util.List<Integer> tagsGiven(String rater, String rated) {
        java.util.List<Integer> tags = new java.util.ArrayList<>();
        for (int[] o : state.opinions) {
            if (o[0] == uid(rater) && o[1] == uid(rated)) {
                tags.add(o[2]);
            }
        }
        return tags;
    }

}
