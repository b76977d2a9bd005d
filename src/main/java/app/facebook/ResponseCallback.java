/*
 * Routes one Graph API completion to one of two handlers chosen by type. Type 0 hands the
 * response, together with the List held in value, to the crash-report companion. Any other type
 * passes the response to DeviceAuthDialog.R along with the dialog held in value.
 */
package app.facebook;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.login.DeviceAuthDialog;

import java.util.List;

public final class ResponseCallback implements GraphRequest.Callback {
    public final int type;
    public final Object value;

    /**
     * Arguments come value first, then type. Value must be a List for type 0 and a
     * DeviceAuthDialog otherwise, or the cast in onCompleted throws.
     */
    public ResponseCallback(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override // com.facebook.GraphRequest.Callback
    public final void onCompleted(GraphResponse response) {
        switch (this.type) {
            case 0:
                ((CrashHandler.Companion) null).a((List) this.value, response);
                return;
            default:
                DeviceAuthDialog.R((DeviceAuthDialog) this.value, response);
                return;
        }
    }
}
