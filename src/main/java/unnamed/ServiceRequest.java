package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

// A request answered by the service through a task callback.
public final class ServiceRequest implements Parcelable {
    public final Bundle data;

    public ServiceRequest(Bundle data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(data);
    }
}
