/*
 * Carries a Bundle of request parameters through a Parcel: writeToParcel writes only the bundle,
 * and describeContents returns 0, declaring no file descriptors.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

// The parameters of a one-way remote request.
public class RequestParams implements Parcelable {
    public final Bundle data;

    public RequestParams(Bundle data) {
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
