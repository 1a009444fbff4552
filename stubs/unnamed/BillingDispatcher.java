// Stand-in for the store billing client's config query: the store is not part of this app, so
// the country code answered is the device locale's.
package unnamed;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

public class BillingDispatcher {
    public void post(Function1<Object, Object> callback, DispatchMode mode) {
        callback.invoke(Locale.getDefault().getCountry());
    }
}
