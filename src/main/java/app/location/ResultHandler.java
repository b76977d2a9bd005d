/*
 * Base for location API calls made through a GoogleApiClient and bound to LocationServices.API.
 */
package app.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.location.LocationServices;

public abstract class ResultHandler extends BaseImplementation.ApiMethodImpl {
    public ResultHandler(GoogleApiClient googleApiClient) {
        super(LocationServices.API, googleApiClient);
    }

    @Override // com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl
    public final void setResult(Object obj) {
        // Casting to Result means a non-Result argument fails with ClassCastException before it
        // reaches the superclass.
        super.setResult((Result) obj);
    }
}
