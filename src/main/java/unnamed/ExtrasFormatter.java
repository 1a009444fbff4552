package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;

/**
 * One-argument callback; kind picks the body. Kind 3 completes a future's completer when a job
 * ends; kind 11 gives the text of the widget extra at an index.
 */
public final class ExtrasFormatter implements Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public ExtrasFormatter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 3: {
                // value is the job's failure, null when it completed normally.
                FutureCompleter completer = (FutureCompleter) target;
                if (value == null) {
                    completer.set(null);
                } else if (value instanceof CancellationException) {
                    completer.setCancelled();
                } else {
                    completer.setException((Throwable) value);
                }
                return kotlin.Unit.INSTANCE;
            }
            default:
                return ((JSONArray) target).optString((Integer) value);
        }
    }
}
