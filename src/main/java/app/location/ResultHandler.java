package app.location;

import api.GoogleApiClient;
import api.Result;

/**
 * Base for pending results bound to the location services API.
 */
public abstract class ResultHandler extends com.google.android.gms.common.api.internal.a_2 {
    public ResultHandler(GoogleApiClient googleApiClient) {
        super(LocationServicesApi.API, googleApiClient);
    }

    @Override // com.google.android.gms.common.api.internal.a_2
    public final void setResult(Object obj) {
        super.setResult((Result) obj);
    }
}
