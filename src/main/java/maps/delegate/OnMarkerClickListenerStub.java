/*
 * Handles a marker click by finding the pickup location whose id equals the value unwrapped from
 * the marker, moving the pager to that location and, in one case, expanding its bottom sheet. The
 * boolean written to the reply tells the caller whether any location matched. It shares userSwiped
 * with the camera idle and move-started handlers, and reads locations from the target's
 * PickupLocationPagerAdapter while holding the adapter's lock.
 */
package maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzw;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.restmanager.vivinomodels.PickupLocation;

import java.util.Objects;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import app.addresses.PickupLocationPagerAdapter;
import locationpicker.LocationPickerFragmentBase;
import maps.MarkerClickHolder;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * A stub implementation for an OnMarkerClickListener. Selects the pickup location whose id matches the clicked
 * marker's tag.
 */
public abstract class OnMarkerClickListenerStub extends zzb {

    public OnMarkerClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    public final boolean zza(int code, Parcel parcel, Parcel reply, int flags)
            throws RemoteException {
        if (code != 1) {
            return false;
        }
        zzx marker = zzw.zzb(parcel.readStrongBinder());
        ParcelRequests.enforceNoDataAvail(parcel);
        LocationPickerFragmentBase target = (LocationPickerFragmentBase) ((MarkerClickHolder) this).target;
        // A null marker fails here with NullPointerException before any call is made on it.
        Preconditions.checkNotNull(marker);
        boolean value = false;
        Object tag;
        try {
            tag = ObjectWrapper.unwrap(marker.zzh());
        } catch (RemoteException e) {
            // The checked RemoteException is rethrown as the unchecked RuntimeRemoteException,
            // which this method does not catch.
            throw new RuntimeRemoteException(e);
        }
        // The string form of the tag is not used.
        Objects.toString(tag);
        // Positions are tried from 0 upward and the first match wins; an empty adapter skips the
        // loop and reports false. For example, with ids "a", "b", "c" and tag "b", position 0
        // fails, position 1 matches, the pager moves to page 1 and true is returned.
        for (int position = 0; position < target.pageAdapter.getItemCount(); position++) {
            PickupLocationPagerAdapter pageAdapter = target.pageAdapter;
            PickupLocation location;
            synchronized (pageAdapter) {
                // The location is read while holding the adapter's monitor, so other blocks
                // synchronized on the same adapter cannot interleave with this read.
                location = (PickupLocation) pageAdapter.locations.get(position);
            }
            String id = location.id;
            Object markerTag;
            try {
                markerTag = ObjectWrapper.unwrap(marker.zzh());
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }

            // String.equals is true only for a String tag with the same characters, so a null or
            // non-string tag never matches. A null location id would throw here.
            if (id.equals(markerTag)) {
                // userSwiped is set before the page change, so the next camera move-started or
                // idle handler clears the flag instead of hiding views or showing the chip.
                target.userSwiped = true;
                ((ViewPager2) target.binding.pager).setCurrentItem(position, true);

                // Any exception from marker.zzf() or from the view chain is swallowed, so the
                // click is still reported as matched even when the sheet cannot be expanded. As in
                // the move-started handler, page 0 maps to child 0 and any other page to child 1.
                try {
                    if (marker.zzf() == 1.0f) {
                        // Expand the bottom sheet of the current page.
                        int item = ((ViewPager2) target.binding.pager).getCurrentItem() == 0 ? 0 : 1;
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ((FrameLayout) ((RecyclerView) ((ViewPager2) target.binding.pager).getChildAt(0)).getChildAt(item)).getChildAt(0);
                        final BottomSheetBehavior behavior = BottomSheetBehavior.from(coordinatorLayout.getChildAt(0));
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                } catch (Exception ignored) {
                }

                value = true;
                break;
            }
        }

        reply.writeNoException();
        // The result is written after writeNoException: true when a location matched, false
        // otherwise.
        zzc.zzc(reply, value);
        return true;
    }
}
