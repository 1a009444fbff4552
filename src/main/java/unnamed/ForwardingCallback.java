package unnamed;

import kotlin.jvm.functions.Function1;

/** Sends each value it is given to the sink, paired with Empty as dispatch does. */
public final class ForwardingCallback implements Function1<Object, Object> {
    public final ResultSink sink;
    public final int kind;

    public ForwardingCallback(ResultSink sink, int kind) {
        this.sink = sink;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        sink.send(Coordinates.of(value, Empty.INSTANCE));
        return UnitValue.INSTANCE;
    }
}
