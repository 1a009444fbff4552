package unnamed;

import java.io.Serializable;

// A failed result: stands where a value would be and carries the exception instead.
public final class ErrorResult implements Serializable {
    public final Throwable exception;

    public ErrorResult(Throwable exception) {
        this.exception = exception;
    }
}
