package server;

/**
 * Test code only: stands in for the payment service telling the backend that the buyer paid. No
 * stand-in of a payment service ever does; a test does it to see what a payment buys.
 */
public final class Payments {
    private Payments() {
    }

    /** The newest unpaid order of the account with this phone number, or null. */
    public static String unpaid(BackendServer server, String mobile) {
        WalletApi.Order newest = null;
        for (WalletApi.Order o : server.state().wallet.orders.values()) {
            if (o.uid == server.state().byMobile(mobile).uid && !o.paid && (newest == null || o.sid > newest.sid)) {
                newest = o;
            }
        }
        return newest == null ? null : newest.id;
    }

    /** The buyer paid this order: the backend credits it when it next answers about the wallet. */
    public static void pay(BackendServer server, String order) {
        server.state().wallet.orders.get(order).paid = true;
    }
}
