package unnamed;

import kotlin.jvm.functions.Function1;

// Receives one message map (for example a log line's level and text).
public interface MessageCallback extends Function1 {
}
