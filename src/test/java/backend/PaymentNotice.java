package backend;

/**
 * The pay platform's notice that an order is paid, which no host here sends (WeChat Pay and
 * Alipay are not rebuilt): only tests give it. The user gets what the order buys.
 */
public final class PaymentNotice {
    private PaymentNotice() {
    }

    public static void paid(Shop shop, String orderNumber) {
        synchronized (shop.accounts) {
            for (Shop.Order order : shop.orders) {
                if (order.num.equals(orderNumber) && order.paytime == 0) {
                    order.paytime = shop.accounts.now();
                    shop.deliver(order);
                }
            }
        }
    }
}
