/*
 * Maps a pay channel number to a new PayResultHandler: 1 gives YintongPayHandler, 7 gives
 * FuiouPayHandler, and any other number gives null. createDirectHandler covers the no-pay case.
 * The single instance is created in Holder the first time getInstance is called.
 */
package unnamed;

public class PayHandlerFactory {

    private PayHandlerFactory() {

    }

    public static PayHandlerFactory getInstance() {

        return Holder.INSTANCE;
    }

    /**
     * Returns a new handler on each call, so callers must check for null.
     */
    public PayResultHandler createHandler(int payWay) {
        PayResultHandler handler = null;
        if (payWay == 1) {
            handler = new YintongPayHandler();
        } else if (payWay == 7) {
            handler = new FuiouPayHandler();
        }
        return handler;
    }

    public PayResultHandler createDirectHandler() {
        return new DirectResultHandler();
    }


    static class Holder {
        public static final PayHandlerFactory INSTANCE = new PayHandlerFactory();

        private Holder() {

        }
    }
}
