/*
 * Wraps three billing-client reactions in one Function1, chosen by variant: a connection-state
 * notice, country-code capture, or billing-result handling that marks the client disconnected.
 * Each branch returns UnitValue.INSTANCE.
 */
package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;

public final class PurchaseCallback extends FunctionBase implements Function1 {
    /**
     * Variant 0 expects a Boolean, 1 a country-code String, and any other value a BillingResult; a
     * mismatched argument fails the cast.
     */
    public final int variant;
    public final BillingClientWrapper billingClientImpl;

    public PurchaseCallback(BillingClientWrapper clientImpl, int variant) {
        super(1);
        this.variant = variant;
        billingClientImpl = clientImpl;
    }

    @Override
    public final Object invoke(Object arg) {
        UnitValue result = UnitValue.INSTANCE;
        BillingClientWrapper client = this.billingClientImpl;
        switch (this.variant) {
            case 0:
                // Only a false argument notifies the listener, passing the client's current key
                // and null.
                if (!((Boolean) arg)) {
                    client.stateListener.onStateChanged(client.currentKey(), null);
                }

                return result;
            case 1: {
                String countryCode = (String) arg;
                countryCode.getClass();
                client.countryCode = countryCode;
                LogLevel level = LogLevel.DEBUG;
                Logger logger = LoggerHolder.logger;
                // Logs only when the configured level is DEBUG or lower in enum order.
                if (LogConfig.level.compareTo(level) <= 0) {
                    StringBuilder prefix = new StringBuilder("[Purchases] - ");
                    logger.logDebug(LogMessages.prefix(level, prefix), String.format("Billing connected with country code: %s", Arrays.copyOf(new Object[]{countryCode}, 1)));
                }

                return result;
            }
            default: {
                BillingResult billingResult = (BillingResult) arg;
                billingResult.getClass();
                BillingResultLogger.log(billingResult);
                // For any result other than DEFAULT_RESULT, the pending value is fetched and
                // ignored before the client is marked disconnected.
                if (billingResult != BillingConstants.DEFAULT_RESULT) {
                    ConnectionHolder holder = client.connectionHolder;
                    holder.getClass();
                    holder.pending.get();
                }

                BillingClientWrapper.updateConnected(client, false);
                return result;
            }
        }
    }
}
