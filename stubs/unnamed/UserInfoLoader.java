// Stand-in for the app user id service lookup: the service is not part of this app, so the
// default source finds none and fails like a device without it.
package unnamed;

import android.app.Application;

import java.io.IOException;

/** Looks up the app user id through source; another source may be set. */
public final class UserInfoLoader {
    public interface Source {
        UserInfo load(Application application) throws Exception;
    }

    public static Source source = application -> {
        throw new PurchasesException("The app user id service is not available.");
    };

    private UserInfoLoader() {
    }

    public static UserInfo load(Application application) throws IOException, PurchasesException {
        try {
            return source.load(application);
        } catch (IOException | PurchasesException | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            // Other checked failures (a timeout) reach the caller unchanged.
            throw UserInfoLoader.<RuntimeException>sneaky(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
