package unnamed;

import android.os.Binder;
import android.os.Parcel;

// Callback binder handed to a remote service: the service calls it once with a status code (0 is
// success), which completes the waiting task. kind tells the callers apart.
public class ResultCallbackStub extends Binder {
    public final int kind;
    public final CompletionSource source;

    public ResultCallbackStub(int kind, CompletionSource source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code < FIRST_CALL_TRANSACTION || code > LAST_CALL_TRANSACTION) {
            return false;
        }
        int statusCode = data.readInt();
        String message = data.readString();
        if (statusCode == 0) {
            source.task.complete();
        } else {
            source.task.fail(new PlayServicesApiException(new PlayServicesApiException.Status(statusCode, message)));
        }
        return true;
    }
}
