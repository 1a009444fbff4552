/*
 * Startup hook that is given the application and a callback to report to.
 */
package unnamed;

import android.app.Application;

public interface AppInitializer {
    void initialize(Application application, InitCallback callback);
}
