// Stand-in for androidx.profileinstaller's ProfileInstallReceiver: the receiver that reports the
// result code of a profile install back to whoever sent the broadcast.
package androidx.profileinstaller;

public class ProfileInstallReceiver {
    public int resultCode;

    public void setResultCode(int code) {
        resultCode = code;
    }
}
