package unnamed;

import android.os.Bundle;

// A request answered by the service through a task callback; written like the one-way parameters.
public final class ServiceRequest extends RequestParams {
    public ServiceRequest(Bundle data) {
        super(data);
    }
}
