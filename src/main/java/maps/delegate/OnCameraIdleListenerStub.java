/*
 * Handles the incoming camera-idle call by making visible again the toolbar, pager and containers
 * that OnCameraMoveStartedListenerStub hides. Only code 1 is handled. The handler reads nothing
 * from the parcel and works on the LocationPickerFragmentBase held as the CameraIdleHolder's
 * target.
 */
package maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.material.chip.Chip;

import locationpicker.LocationPickerFragmentBase;
import maps.CameraIdleHolder;

/**
 * A stub implementation for an OnCameraIdleListener. Shows the pickup location views again once the camera is idle.
 */
public abstract class OnCameraIdleListenerStub extends zzb {

    public OnCameraIdleListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }

    @Override
    public final boolean zza(int code, Parcel parcel, Parcel reply, int flags)
            throws RemoteException {
        if (code != 1) {
            return false;
        }
        // Every instance must be a CameraIdleHolder whose target is a LocationPickerFragmentBase;
        // otherwise these casts throw ClassCastException.
        CameraIdleHolder cameraIdleHolder = (CameraIdleHolder) this;
        LocationPickerFragmentBase target = (LocationPickerFragmentBase) cameraIdleHolder.target;
        ((Toolbar) target.binding.toolbar).setVisibility(View.VISIBLE);
        ((ViewPager2) target.binding.pager).setVisibility(View.VISIBLE);
        target.mapContainer.setVisibility(View.VISIBLE);
        target.pagerContainer.setVisibility(View.VISIBLE);
        // userSwiped is a one-shot flag set by OnMarkerClickListenerStub, and whichever of this
        // handler or the move-started handler sees it first clears it. Otherwise, on the first
        // idle while hasInitialLocation is set, the flag is cleared and pickup locations are
        // fetched once. In every other case the chip is shown.
        if (target.userSwiped) {
            target.userSwiped = false;
        } else if (target.hasInitialLocation) {
            target.hasInitialLocation = false;
            target.fetchPickupLocations(target.carrierServiceSystemId);
        } else {
            ((Chip) target.binding.chip).setVisibility(View.VISIBLE);
        }

        reply.writeNoException();
        return true;
    }
}
