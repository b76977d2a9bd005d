/*
 * Marker binder interface for device orientation listeners; it declares no methods of its own.
 */
package app.location;

import android.os.IInterface;

public interface DeviceOrientationListener extends IInterface {
}
