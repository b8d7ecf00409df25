package server;

/**
 * Test code only: stands in for the payment service telling the backend that the buyer paid. No
 * stand-in of a payment service ever does; a test does it to see what a payment buys.
 */
public final class Payments {
    private Payments() {
    }

    /** The newest unpaid order of the account with this phone number is paid; its number. */
    public static String payLatest(BackendServer server, String mobile) {
        WalletApi wallet = server.state().wallet;
        WalletApi.Order latest = null;
        for (WalletApi.Order o : wallet.orders.values()) {
            if (o.uid == server.state().byMobile(mobile).uid && !o.paid) {
                latest = o;
            }
        }
        latest.paid = true;
        wallet.settle();
        return latest.id;
    }
}
