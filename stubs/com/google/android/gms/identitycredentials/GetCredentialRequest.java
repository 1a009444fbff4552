// Stand-in for Play services' identity credential request: the credential options asked for,
// the request data and the calling origin.
package com.google.android.gms.identitycredentials;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class GetCredentialRequest implements Parcelable {
    public final List<Bundle> credentialOptions;
    public final Bundle data;
    public final String origin;

    public GetCredentialRequest(List<Bundle> credentialOptions, Bundle data, String origin) {
        this.credentialOptions = credentialOptions;
        this.data = data;
        this.origin = origin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(credentialOptions);
        dest.writeBundle(data);
        dest.writeString(origin);
    }
}
