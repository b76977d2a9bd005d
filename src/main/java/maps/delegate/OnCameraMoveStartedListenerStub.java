/*
 * Handles the incoming camera-move-started call by collapsing the current page's bottom sheet and
 * hiding the toolbar, pager and containers, unless userSwiped is set. It shares userSwiped on the
 * LocationPickerFragmentBase target with the idle and marker-click handlers, and
 * OnCameraIdleListenerStub makes the hidden views visible again.
 */
package maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import locationpicker.LocationPickerFragmentBase;
import maps.CameraMoveStartedHolder;

/**
 * A stub implementation for an OnCameraMoveStartedListener. Hides the pickup location views while the camera moves.
 */
public abstract class OnCameraMoveStartedListenerStub extends zzb {

    public OnCameraMoveStartedListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    @Override
    public final boolean zza(int code, Parcel parcel, Parcel reply, int flags)
            throws RemoteException {
        if (code != 1) {
            return false;
        }
        // The int is read and discarded so the parcel has been fully read before
        // ParcelRequests.enforceNoDataAvail runs.
        parcel.readInt();
        ParcelRequests.enforceNoDataAvail(parcel);
        CameraMoveStartedHolder cameraMoveStartedHolder = (CameraMoveStartedHolder) this;
        LocationPickerFragmentBase target = (LocationPickerFragmentBase) cameraMoveStartedHolder.target;

        // When userSwiped is set, the flag is cleared and the views stay exactly as they are.
        if (target.userSwiped) {
            target.userSwiped = false;
        } else {
            // RecyclerView children count attached views, not adapter positions. Page 0 is
            // therefore looked up as child 0 and every later page as child 1; for example, current
            // item 4 gives child 1.
            try {
                // Collapse the bottom sheet of the current page.
                int item = ((ViewPager2) target.binding.pager).getCurrentItem() == 0 ? 0 : 1;
                // Any failure along this cast chain, such as a missing child or a different view
                // type, is caught below and ignored, so the views are still hidden afterwards.
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ((FrameLayout) ((RecyclerView) ((ViewPager2) target.binding.pager).getChildAt(0)).getChildAt(item)).getChildAt(0);
                final BottomSheetBehavior behavior = BottomSheetBehavior.from(coordinatorLayout.getChildAt(0));
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } catch (Exception ignored) {
            }

            ((Toolbar) target.binding.toolbar).setVisibility(View.GONE);
            ((ViewPager2) target.binding.pager).setVisibility(View.GONE);
            target.mapContainer.setVisibility(View.GONE);
            target.pagerContainer.setVisibility(View.GONE);
        }

        reply.writeNoException();
        return true;
    }
}
