package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Hands the answer to a request sent under the default name back to its dispatcher (kind 0).
public class DefaultRequestCallback implements Function1<Object, Unit> {
    public final RequestDispatcher dispatcher;
    public final int kind;

    public DefaultRequestCallback(RequestDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object answer) {
        dispatcher.onAnswer(answer);
        return Unit.INSTANCE;
    }
}
