/*
 * Writes three ints in fixed order (caller, data owner, processing reason), then userData as 1 or
 * 0, so one call takes four int slots in the parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

// Who a call is made for and why, sent along with a credential request.
public final class CallSettings implements Parcelable {
    public final int callerProductId;
    public final int dataOwnerProductId;
    public final int processingReason;
    public final boolean userData;

    /**
     * The values are stored as given, without range checks, so any int passes through to the
     * parcel.
     */
    public CallSettings(int callerProductId, int dataOwnerProductId, int processingReason, boolean userData) {
        this.callerProductId = callerProductId;
        this.dataOwnerProductId = dataOwnerProductId;
        this.processingReason = processingReason;
        this.userData = userData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: reordering these writes changes what a peer reading the
        // parcel gets in each slot.
        dest.writeInt(callerProductId);
        dest.writeInt(dataOwnerProductId);
        dest.writeInt(processingReason);
        dest.writeInt(userData ? 1 : 0);
    }
}
