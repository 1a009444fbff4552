package unnamed;

import java.io.Closeable;

public final class CloseHelper {
    private CloseHelper() {
    }

    /** Closes after a failure; an error from close is kept as suppressed by the first one. */
    public static void closeAfterFailure(Closeable closeable, Throwable failure) {
        try {
            closeable.close();
        } catch (Throwable closeError) {
            if (failure != null) {
                failure.addSuppressed(closeError);
            }
        }
    }
}
