package maps.delegate;

import android.os.BadParcelableException;
import android.os.Parcel;

/**
 * Checks that the request parcel of an incoming binder call was read to its end before the call runs.
 */
public final class ParcelRequests {
    private ParcelRequests() {
    }

    public static void enforceNoDataAvail(Parcel request) {
        int unread = request.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
