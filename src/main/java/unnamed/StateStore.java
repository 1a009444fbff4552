package unnamed;

import kotlin.jvm.functions.Function2;

// A store of one state value: its flow of values and a transform applied to it in a coroutine.
public interface StateStore {
    DataFlow getSignal();

    Object execute(Function2 transform, ResumeHandle handle);
}
