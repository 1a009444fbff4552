package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Sends named requests to their targets and keeps the answers in arrival order. defaults holds
// the name used when a caller gives none.
public final class RequestDispatcher {
    public final Object defaults;
    public final List<Object> answers = new ArrayList<>();

    public RequestDispatcher(Object defaults) {
        this.defaults = defaults;
    }

    public static void dispatch(RequestDispatcher dispatcher, RequestTarget target, String name, Function1<Object, Unit> callback, int flags) {
        target.request(name, flags, callback);
    }

    public void onAnswer(Object answer) {
        synchronized (answers) {
            answers.add(answer);
        }
    }
}
