package unnamed

import android.os.Parcel
import android.os.Parcelable

/** Writes parcelable arguments of binder calls: a presence flag, then the value. */
object ParcelCodec {
    /** Reading it loads the codec before a call is written. */
    const val INIT = 0

    @JvmStatic
    fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }
}
