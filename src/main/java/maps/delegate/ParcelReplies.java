package maps.delegate;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Reads the object wrapper a map delegate sends back in a reply parcel, and recycles the parcel.
 */
public final class ParcelReplies {
    private ParcelReplies() {
    }

    public static IObjectWrapper readWrapper(Parcel reply) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
