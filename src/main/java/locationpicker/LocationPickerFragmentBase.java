/*
 * Shows a Google map of pickup locations with a horizontal pager of location cards over it and
 * keeps the two in step. onCreate reads the launch extras and builds the view model and adapter,
 * and onCreateView binds the views and wires the pager. onViewCreated gets the fused location
 * client and posts the map setup; mapReadyCallback stores the map, registers the camera and marker
 * listeners and asks for location permission. When the camera starts moving, the toolbar and cards
 * are hidden; when it goes idle, they are shown again. The userSwiped flag marks moves caused by
 * the pager or a marker tap, so those skip the hiding and the search-area chip. A pager position
 * indexes both adapter.locations and markers, and binding is valid only between onCreateView and
 * onDestroyView.
 */
package locationpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LiveDataObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.material.chip.Chip;
import com.soltator.checkout.R;
import com.soltator.checkout.viewmodels.LocationPickerViewModel;
import com.soltator.restmanager.vivinomodels.Location;
import com.soltator.restmanager.vivinomodels.PickupLocation;
import com.soltator.search.SoltatorSearchView2;
import com.soltator.views.ViewUtils;

import app.callbacks.DismissCallback;

import app.util2.ViewModelHelper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import app.addresses.PickupLocationPagerAdapter;

import ui.binding.ProgressRowBinding;

import address.PickupLocationsCallback;
import address.AddressFormatCallback;

import app.checkout.ui.ActionClickListener;

import app.pager.OffsetPageTransformer;

import app.dispatch3.DispatchRunnable;

import androidx.activity.result.contract.ActivityResultContracts;


import app.network3.UserSession;

import net.ellazo.EventTracker;


import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;


import androidx.core.content.ContextCompat;

import com.google.android.gms.common.internal.Preconditions;



import java.util.ArrayList;


public class LocationPickerFragmentBase extends Fragment implements GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraMoveStartedListener {

    /**
     * Set in onCreate from vector drawables. highlightMarker puts selectedPin on exactly one
     * marker and deselectedPin on all the others.
     */
    public Bitmap selectedPin, deselectedPin;
    public Geocoder geocoder;
    public static final int initialPage = 0;
    public GoogleMap mapController;
    /**
     * Indexed by pager position: the page callback and highlightMarkerAt treat index n as the
     * marker for card n. All reads here hold the list's own monitor. The initial capacity equals
     * the 30 passed as a request argument in fetchPickupLocations.
     */
    public final ArrayList<Marker> markers = new ArrayList<>(30);
    public LocationPickerViewModel viewModel;
    public PickupLocationPagerAdapter pageAdapter;
    public EventTracker pendingRequest;
    /**
     * Set just before a camera move that the pager or a marker tap may trigger.
     * onCameraMoveStarted then leaves the cards visible, and onCameraIdle clears the flag instead
     * of fetching or showing the chip. The page callback also clears it when no move will follow.
     */
    public boolean userSwiped;
    /**
     * Comes from the merchant_id extra and stays 0 when that extra is absent.
     */
    public long merchantId;
    public String carrierServiceSystemId;
    /**
     * True when a location extra arrived, or when permission was granted without one. The first
     * idle not caused by a swipe clears it and fetches pickup locations.
     */
    public boolean hasInitialLocation = false;
    public EditText searchText;
    public ProgressRowBinding binding;
    public View mapContainer;
    public View pagerContainer;
    /**
     * The Serializable location extra. When it is null, the camera instead goes to the device's
     * last location after the permission grant.
     */
    public Location initialLocation = null;
    /**
     * Stays null if creating the fused client throws in onViewCreated. LocationCallbacks checks
     * for that before asking for the last location.
     */
    public FusedLocationProviderClient placesClient;
    /**
     * Registered in a field initializer because AndroidX requires activity-result registration
     * before the fragment is created. The result goes to LocationCallbacks.onActivityResult.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), new LocationCallbacks(this));
    /**
     * Launched by AddressFinderTouchListener when the address search is tapped.
     */
    public final ActivityResultLauncher<Intent> intentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new DismissCallback(this, 25));
    public final OnMapReadyCallback mapReadyCallback = new OnMapReadyCallback() {
        @Override
        public final void onMapReady(GoogleMap map) {
            // Stored before the permission request, because the permission callback dereferences
            // mapController.
            mapController = map;
            map.setOnCameraIdleListener(LocationPickerFragmentBase.this);
            map.setOnMarkerClickListener(LocationPickerFragmentBase.this);
            map.setOnCameraMoveStartedListener(LocationPickerFragmentBase.this);
            permissionLauncher.launch(new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION });

            // Move the map's built-in controls below the toolbar.
            mapContainer = ((ViewGroup) ((FragmentContainerView) binding.bottomDivider).getChildAt(0)
                    .findViewById(Integer.parseInt("1")).getParent()).getChildAt(4);

            // Taken from the same parent as mapContainer. The camera callbacks hide and show it
            // together with mapContainer.
            pagerContainer = ((View)((FragmentContainerView)binding.bottomDivider)
                    .findViewById(Integer.parseInt("1"))
                    .getParent())
                    .findViewById(Integer.parseInt("2"));

            RelativeLayout.LayoutParams mapLayoutParams = (RelativeLayout.LayoutParams)mapContainer.getLayoutParams();
            // Clearing ALIGN_PARENT_TOP and then setting it to TRUE anchors the view to the
            // parent's top, so the margin below is measured from there.
            mapLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            mapLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            int footerBottom = ((Toolbar)binding.footer).getBottom();
            // The margin is the toolbar's bottom edge plus a quarter, truncated to int. For
            // example, a bottom of 150 px gives 150 + 37.5 = 187 px, and 160 px gives 200 px.
            footerBottom += 0.25 * footerBottom;
            mapLayoutParams.setMargins(0, footerBottom, 0, 0);

            RelativeLayout.LayoutParams pagerLayoutParams = (RelativeLayout.LayoutParams)pagerContainer.getLayoutParams();
            pagerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            pagerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            pagerLayoutParams.setMargins(0, footerBottom, 0, 0);

            // moveCameraTo does nothing while mapController is null, so a location read in
            // onCreate only takes effect here.
            if (initialLocation != null) {
                moveCameraTo(initialLocation);
            }
        }
    };

    /**
     * Requests pickup locations around the centre of the visible map region, plus the address
     * format for the session country. The query is whatever the caller passes; the first idle
     * passes carrierServiceSystemId, which may be null. mapController must already be set.
     */
    public final void fetchPickupLocations(String query) {
        GoogleMap map = this.mapController;
        VisibleRegion region = map.getProjection().getVisibleRegion();
        LatLngBounds bounds = region.latLngBounds;
        LatLng southwest = bounds.southwest;
        LatLng northeast = bounds.northeast;
        // The centre latitude is the mean of the south and north edges.
        double latitude = (southwest.latitude + northeast.latitude) / 2.0;
        double east = northeast.longitude;
        double west = southwest.longitude;
        // Bounds crossing the antimeridian: shift the east edge by 360 degrees.
        double adjustedEast = !(west <= east) ? east + 360.0 : east;
        // Example across the antimeridian: west 175 and east -165 give an adjusted east of 195, so
        // the centre is 185. LatLng wraps that to -175.
        LatLng latLng = new LatLng(latitude, (adjustedEast + west) / 2.0);
        LocationPickerViewModel vm = viewModel;
        // The centre is sent as a "lat,lng" string; both responses are handed to callbacks holding
        // the view model.
        vm.service.getPickupLocations(merchantId, query, "geo",
                30, latLng.latitude + "," + latLng.longitude, 1000).enqueue(new PickupLocationsCallback(vm));
        vm.service.getAddressFormat(UserSession.getCountry4()).enqueue(new AddressFormatCallback(vm));
    }

    public final void moveCameraTo(Location location) {
        if (mapController != null) {
            // Every camera jump in this class uses zoom level 14.
            mapController.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.latitude, location.longitude), 14));
        }
    }

    public final void highlightMarkerAt(int position) {
        synchronized (markers) {
            // A position past the end of markers is ignored, since the markers can lag behind the
            // pager's items.
            if (position < markers.size()) {
                highlightMarker(markers.get(position));
            }
        }
    }

    public final void highlightMarker(Marker marker) {
        synchronized (markers) {
            // Every marker is reset to the plain pin at z-index 0 first, so exactly one marker
            // ends up selected at z-index 1. onMarkerClick reads that z-index as "already
            // highlighted".
            for (int i = 0; i < markers.size(); i++) {
                Marker current = markers.get(i);
                current.setIcon(BitmapDescriptorFactory.fromBitmap(deselectedPin));
                markers.get(i).setZIndex(0.0f);
            }
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(selectedPin));
            marker.setZIndex(1.0f);
        }
    }

    /**
     * A tapped marker selects the card of the location whose id is the marker's tag; tapping the
     * already highlighted marker also expands that card's sheet. True when a card matched.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Preconditions.checkNotNull(marker);
        boolean value = false;
        // A linear scan matches the marker's tag against each location id. The first match wins,
        // and no match returns false.
        for (int position = 0; position < pageAdapter.getItemCount(); position++) {
            PickupLocationPagerAdapter adapter = pageAdapter;
            PickupLocation location;
            // The adapter is locked while reading its list, just as the page callback does.
            synchronized (adapter) {
                location = (PickupLocation) adapter.locations.get(position);
            }
            if (location.id.equals(marker.getTag())) {
                // Set before scrolling the pager. The scroll settles in the page callback, which
                // may move the camera, and the flag keeps that move from hiding the cards.
                userSwiped = true;
                ((ViewPager2) binding.spacer).setCurrentItem(position, true);
                // currentSheet throws when the pager's view tree is not laid out as expected; the
                // tap still selects the card.
                try {
                    // The highlighted marker sits at z-index 1; tapping it again expands the sheet.
                    if (marker.getZIndex() == 1.0f) {
                        currentSheet().setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                } catch (Exception ignored) {
                }
                value = true;
                break;
            }
        }
        // Returning true consumes the tap, so the map skips its default marker behaviour of
        // centring the camera and opening the info window. An unmatched marker returns false and
        // gets that default.
        return value;
    }

    /**
     * The bottom sheet of the pager's current page, found through ViewPager2's own RecyclerView;
     * a different view tree throws.
     */
    public final BottomSheetBehavior currentSheet() {
        // setOffscreenPageLimit(1) keeps one neighbour page laid out on each side. For any page
        // after the first, the current page is therefore the RecyclerView's second child. For
        // example, with current item 3 the laid-out pages are 2, 3 and 4, so index 1 is used.
        int item = ((ViewPager2) binding.spacer).getCurrentItem() == 0 ? 0 : 1;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ((FrameLayout) ((RecyclerView) ((ViewPager2) binding.spacer).getChildAt(0)).getChildAt(item)).getChildAt(0);
        // BottomSheetBehavior.from throws when the view is not a CoordinatorLayout child with a
        // BottomSheetBehavior; callers catch and ignore that.
        return BottomSheetBehavior.from(coordinatorLayout.getChildAt(0));
    }

    /**
     * A move the user starts collapses the current card and hides the toolbar and the cards until
     * the camera is idle; a move started by a card swipe leaves the swipe flag for onCameraIdle.
     */
    @Override
    public void onCameraMoveStarted(int reason) {
        // The reason argument is never checked. Any move while the flag is false, including
        // moveCameraTo jumps, hides the views below.
        if (userSwiped) {
            // Left set so onCameraIdle can consume it.
        } else {
            try {
                // Fails when no page is laid out, for example with an empty pager; the hiding
                // below still runs.
                currentSheet().setState(BottomSheetBehavior.STATE_COLLAPSED);
            } catch (Exception ignored) {
            }
            ((Toolbar) binding.footer).setVisibility(View.GONE);
            ((ViewPager2) binding.spacer).setVisibility(View.GONE);
            mapContainer.setVisibility(View.GONE);
            pagerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the toolbar and cards again once the camera is idle. The first idle after an initial
     * location fetches the pickup locations there; later user moves offer the search-area chip.
     */
    @Override
    public void onCameraIdle() {
        ((Toolbar) binding.footer).setVisibility(View.VISIBLE);
        ((ViewPager2) binding.spacer).setVisibility(View.VISIBLE);
        mapContainer.setVisibility(View.VISIBLE);
        pagerContainer.setVisibility(View.VISIBLE);
        // A camera move caused by a card swipe sets userSwiped; it is consumed here once, so the
        // next idle runs normally.
        if (userSwiped) {
            // Consumed here once, so the next idle runs normally.
            userSwiped = false;
        } else if (hasInitialLocation) {
            // Cleared before fetching, so each initial location triggers one fetch.
            hasInitialLocation = false;
            fetchPickupLocations(carrierServiceSystemId);
        } else {
            ((Chip) binding.label).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the launch extras from the hosting activity's intent. Missing extras leave the
        // defaults: no initial location, merchantId 0 and a null carrier id.
        if (getActivity() != null && getActivity().getIntent() != null) {
            Intent intent = getActivity().getIntent();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                if (extras.containsKey("location")) {
                    // getSerializable needs the sender to have put a Serializable Location under
                    // this key; otherwise the cast throws.
                    initialLocation = (Location) extras.getSerializable("location");
                    hasInitialLocation = true;
                }
                if (extras.containsKey("merchant_id")) {
                    merchantId = extras.getLong("merchant_id");
                }
                // getString returns null when the key is absent; that null is then used as the
                // pickup-location query.
                carrierServiceSystemId = extras.getString("carrier_service_system_id");
            }
        }
        selectedPin = ViewUtils.getBitmapDrawableFromVectorDrawable(getContext(), R.drawable.pin_selected).getBitmap();
        deselectedPin = ViewUtils.getBitmapDrawableFromVectorDrawable(getContext(), R.drawable.pin_deselected).getBitmap();
        // Built from the fragment's context, which HiltLocationPickerBase wraps.
        geocoder = new Geocoder(getContext());

        ViewModelHelper.getInstance().getClass();
        // ViewModelProvider(this) uses the fragment's default factory, which is the Hilt factory
        // from HiltLocationPickerBase. The view model is scoped to this fragment.
        viewModel = new ViewModelProvider(this).get(LocationPickerViewModel.class);

        final LocationPickerViewModel vm = viewModel;
        // Both observers are tied to the fragment's lifecycle, not the view's, so they stay
        // registered across view re-creation.
        vm.pickupLocations.observe(this, new LiveDataObserver(this, 18));
        vm.addressFormat.observe(this, new com.stripe.android.googlepaylauncher.ScreenObserver(this, 17));
        // Created once per fragment and attached to the pager in onCreateView.
        pageAdapter = new PickupLocationPagerAdapter(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are looked up in a fixed order. i always holds the id being looked up, so the
        // exception at the end names the first missing view.
        View view = inflater.inflate(R.layout.fragment_location_picker, container, false);

        int i = R.id.address_search;
        SoltatorSearchView2 searchView = (SoltatorSearchView2) ViewBindings.findChildViewById(view, i);
        if (searchView != null) {
            i = R.id.map;
            FragmentContainerView map = (FragmentContainerView) ViewBindings.findChildViewById(view, i);
            if (map != null) {
                i = R.id.no_pickup_locations;
                CardView card = (CardView) ViewBindings.findChildViewById(view, i);
                if (card != null) {
                    i = R.id.pickup_locations;
                    ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, i);
                    if (pager != null) {
                        i = R.id.search_area;
                        Chip chip = (Chip) ViewBindings.findChildViewById(view, i);
                        if (chip != null) {
                            i = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                            if (toolbar != null) {

                                // The code below reads these views back through binding's fields
                                // by casting them: topDivider is the search view, bottomDivider
                                // the map container, spacer the pager, label the chip and footer
                                // the toolbar.
                                binding = new ProgressRowBinding(
                                        (ConstraintLayout) view,
                                        searchView, map, card, pager, chip, toolbar, 0);

                                // Looks up the framework id of the search view's text field by
                                // name; searchText is that field.
                                int resourceId = getContext().getResources()
                                        .getIdentifier("android:id/search_src_text", null, null);

                                // The toolbar becomes the action bar, so the hosting activity must
                                // be an AppCompatActivity.
                                searchText = ((SoltatorSearchView2)binding.topDivider).findViewById(resourceId);
                                ((AppCompatActivity)getActivity()).setSupportActionBar((Toolbar) binding.footer);
                                ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                ((Toolbar) binding.footer).getNavigationIcon()
                                        .setColorFilter(ContextCompat.getColor(getContext(), R.color.smoke_backdrop), PorterDuff.Mode.SRC_IN);

                                ((Chip) binding.label).setOnClickListener(new ActionClickListener(this, 1));

                                ((ViewPager2) binding.spacer).setAdapter(pageAdapter);
                                ((ViewPager2) binding.spacer).setOffscreenPageLimit(1);

                                ((ViewPager2) binding.spacer).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                    @Override
                                    public final void onPageScrollStateChanged(int state) {
                                        // Acts only once a scroll has settled, whether the user
                                        // dragged or setCurrentItem scrolled.
                                        if (state == ViewPager2.SCROLL_STATE_IDLE) {
                                            int page = initialPage;
                                            ((ViewPager2) binding.spacer).getCurrentItem();
                                            // An empty adapter has no item to read, so the
                                            // callback returns before indexing.
                                            if (pageAdapter.getItemCount() == 0) return;
                                            int itemPosition = ((ViewPager2) binding.spacer).getCurrentItem();
                                            // The marker at the same index is highlighted before
                                            // any camera decision.
                                            highlightMarkerAt(itemPosition);
                                            PickupLocationPagerAdapter adapter = pageAdapter;
                                            PickupLocation location;
                                            synchronized (adapter) {
                                                location = (PickupLocation) adapter.locations.get(itemPosition);
                                            }

                                            // Set in advance; the camera move below would
                                            // otherwise hide the cards and end by showing the
                                            // chip.
                                            userSwiped = true;

                                            // Checks if visible region contains point.
                                            VisibleRegion region = mapController.getProjection().getVisibleRegion();
                                            LatLngBounds cameraBounds = region.latLngBounds;
                                            // The markers may not yet match the pager's items, so
                                            // an out-of-range position does nothing.
                                            Marker markerEntry;
                                            synchronized (markers) {
                                                // If there is no marker yet for this page, nothing
                                                // moves, so the flag is cleared here.
                                                if (itemPosition >= markers.size()) {
                                                    userSwiped = false;
                                                    return;
                                                }
                                                markerEntry = markers.get(itemPosition);
                                            }
                                            LatLng pointToCheck = markerEntry.getPosition();
                                            Preconditions.checkNotNull(pointToCheck, "point must not be null.");
                                            boolean isVisible = false;
                                            double latitude = pointToCheck.latitude;
                                            LatLng southwest = cameraBounds.southwest;
                                            // The visibility test checks that the marker's
                                            // latitude lies between the south and north edges.
                                            if (southwest.latitude <= latitude) {
                                                LatLng northeast = cameraBounds.northeast;
                                                if (latitude <= northeast.latitude) {
                                                    double longitude = pointToCheck.longitude;
                                                    double west = southwest.longitude;
                                                    double east = northeast.longitude;
                                                    // When west > east, the region crosses the
                                                    // antimeridian, so a longitude only has to be east
                                                    // of west or west of east. For example, with west
                                                    // 170 and east -170, 175 is visible and 0 is not.
                                                    isVisible = west <= east
                                                            ? west <= longitude && longitude <= east
                                                            : west <= longitude || longitude <= east;
                                                }
                                            }

                                            // A marker already on screen needs no move, and no
                                            // idle will come to clear the flag, so it is cleared
                                            // here.
                                            if (isVisible) {
                                                userSwiped = false;
                                                return;
                                            } else if (mapController != null) {
                                                // The camera goes to the card's own location
                                                // coordinates at zoom 14, not to the marker's
                                                // position.
                                                mapController.moveCamera(CameraUpdateFactory
                                                        .newLatLngZoom(new LatLng(location.location.latitude, location.location.longitude), 14));
                                            }
                                        }
                                    }
                                });

                                ((ViewPager2) binding.spacer).getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
                                    // True from a down until the matching up. Its value is what
                                    // onTouch returns.
                                    public boolean touching;

                                    @SuppressLint("ClickableViewAccessibility")
                                    @Override
                                    public final boolean onTouch(View v, MotionEvent event) {
                                        int page = initialPage;
                                        // Forward the touch to the map beneath the pager.
                                        MotionEvent event2 = MotionEvent.obtain(event);
                                        // The pager's RecyclerView starts after the pager's start
                                        // padding, so x is shifted by that padding before the
                                        // event goes to the map. For example, with 48 px padding,
                                        // x 10 becomes 58.
                                        event2.offsetLocation((float) ((ViewPager2) binding.spacer).getPaddingStart(), 0.0f);
                                        ((FragmentContainerView) binding.bottomDivider).getChildAt(0).dispatchTouchEvent(event2);
                                        // The copy from obtain is recycled here; the original
                                        // event still belongs to the caller.
                                        event2.recycle();

                                        // The map has already received the copy, even with no
                                        // cards; returning false leaves the event unconsumed.
                                        if (pageAdapter.getItemCount() == 0) return false;
                                        switch (event.getActionMasked()) {
                                            case MotionEvent.ACTION_DOWN:
                                                touching = true;
                                                break;
                                            case MotionEvent.ACTION_UP:
                                                touching = false;
                                                break;
                                            case MotionEvent.ACTION_POINTER_DOWN:
                                                touching = true;
                                                break;
                                            case MotionEvent.ACTION_POINTER_UP:
                                                touching = false;
                                                break;
                                            default:
                                                break;
                                        }
                                        // A down returns true, so this listener consumes the
                                        // event; an up returns false.
                                        return touching;
                                    }
                                });
                                ((ViewPager2) binding.spacer).setPageTransformer(new OffsetPageTransformer(getResources()
                                        .getDimension(R.dimen.location_cards_page_margin)));

                                View child = ((ViewPager2) binding.spacer).getChildAt(0);
                                // Turns off the overscroll glow on the pager's inner RecyclerView.
                                if (child instanceof RecyclerView) {
                                    child.setOverScrollMode(View.OVER_SCROLL_NEVER);
                                }
                                return binding.getLayout();
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id of the first missing view into its resource name for the
        // message.
        String resName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The camera, marker and pager callbacks read binding without a null check, so they rely
        // on running only while the view exists.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If creating the client throws, placesClient stays null and the last-location lookup
        // after the permission grant is skipped.
        try {
            Context context = view.getContext();
            placesClient = LocationServices.getFusedLocationProviderClient(context);
        } catch (Exception ignored) {
        }
        // The SupportMapFragment lives in the child fragment manager under the map container's id.
        SupportMapFragment map = (SupportMapFragment)getChildFragmentManager().findFragmentById(R.id.map);
        // The runnable receives this fragment and the map fragment and is posted on the map
        // container 500 ms later.
        if (map != null) {
            ((FragmentContainerView)binding.bottomDivider).postDelayed(
                    new DispatchRunnable(18, this, map), 500L);
        }
    }
}
