/*
 * Supplies the builder the Api framework calls to create the activity-recognition connection.
 * buildClient wraps the context, looper, settings and both callbacks into a zzbe tagged with a
 * fixed service string.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.location.zzbe;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public final class ActivityRecognitionClientFactory extends Api.AbstractClientBuilder {
    @Override // com.google.android.gms.common.api.Api.AbstractClientBuilder
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        // The options argument obj is not forwarded, so any options given with the Api are ignored
        // here.
        return new zzbe(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener, "activity_recognition");
    }
}
