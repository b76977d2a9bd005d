/*
 * Shows one pickup location inside a bottom sheet and lets the user choose it. The location comes
 * from the fragment arguments under "pickup_location". onCreateView inflates the layout, finds six
 * required child views and wraps them with the root in a ListBinding. It then fills in the name,
 * street and hours, wires the deliver button and attaches a BottomSheetBehavior. That behavior is
 * shared with the callback, which turns hiding into collapsing, and with onPause, which collapses
 * the sheet; both need onCreateView to have run first. onDestroyView drops the binding.
 */
package com.soltator.checkout.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.checkout.R;
import com.soltator.restmanager.jsonModels.Address;
import com.soltator.restmanager.vivinomodels.PickupLocation;
import ui.binding.ListBinding;

/**
 * The bottom sheet to display the selected pickup location with opening hours.
 */
public class PickupLocationFragment extends Fragment {

    public static final int INITIAL_STATE_ID = 0;
    /**
     * Holds views only between onCreateView and onDestroyView; it is null before and after.
     */
    public ListBinding binding;
    public BottomSheetBehavior<? extends View> bottomSheetBehavior;

    /**
     * Registered on the behavior in onCreateView; onSlide does nothing.
     */
    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public final void onStateChanged(View bottomSheet, int newState) {
            // the sheet is not allowed to be hidden; collapse it instead
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public final void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public final View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pickup_location, container, false);

        // i always holds the id currently being looked up. When a lookup returns null, the nested
        // ifs fall through and the exception below names that id.
        int i = R.id.address;
        TextView address = (TextView) ViewBindings.findChildViewById(view, i);
        if (address != null) {
            i = R.id.bottom_sheet;
            FrameLayout bottomSheet = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (bottomSheet != null) {
                i = R.id.deliver_here;
                Button deliverHere = (Button) ViewBindings.findChildViewById(view, i);
                if (deliverHere != null) {
                    i = R.id.name;
                    TextView name = (TextView) ViewBindings.findChildViewById(view, i);
                    if (name != null) {
                        i = R.id.opening_hours;
                        TextView openingHours = (TextView) ViewBindings.findChildViewById(view, i);
                        if (openingHours != null) {
                            i = R.id.opening_hours_heading;
                            TextView openingHoursHeading = (TextView) ViewBindings.findChildViewById(view, i);
                            if (openingHoursHeading != null) {
                                // The inflated root is cast to CoordinatorLayout, so the layout
                                // root must be one; the bottom sheet child needs that parent for
                                // BottomSheetBehavior.from below.
                                binding = new ListBinding((CoordinatorLayout) view, address, bottomSheet, deliverHere, name, openingHours, openingHoursHeading);

                                // Assumes the arguments hold a Serializable PickupLocation under
                                // this key; the result intent below reuses the same key.
                                PickupLocation pickupLocation = (PickupLocation) getArguments().getSerializable("pickup_location");
                                ((TextView) binding.body).setText(pickupLocation.name);
                                Address pickupAddress = pickupLocation.address;

                                // With no address, the street view keeps whatever text the layout
                                // gave it.
                                if (pickupAddress != null) {
                                    ((TextView) binding.header).setText(pickupAddress.getStreet());
                                }

                                ((TextView) binding.footerA).setText(pickupLocation.hours);

                                // Delivering here returns the pickup point to the screen that
                                // opened the picker.
                                ((Button) binding.extra).setOnClickListener(v -> {
                                    // Sends the location back with RESULT_OK under
                                    // "pickup_location", then finishes the activity, running its
                                    // return transition if one is set.
                                    Intent data = new Intent();
                                    data.putExtra("pickup_location", pickupLocation);
                                    requireActivity().setResult(Activity.RESULT_OK, data);
                                    requireActivity().supportFinishAfterTransition();
                                });
                                // BottomSheetBehavior.from throws IllegalArgumentException unless
                                // the view's layout params carry a BottomSheetBehavior inside a
                                // CoordinatorLayout.
                                bottomSheetBehavior = BottomSheetBehavior.from((FrameLayout) binding.button);
                                bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);

                                return (CoordinatorLayout) binding.root;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name of the id, so the message names
        // the missing view readably.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is cleared to stop holding destroyed
        // views.
        binding = null;
    }

    @Override
    public final void onPause() {
        // Collapses the sheet on every pause, before the superclass call; this uses the behavior
        // set in onCreateView.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        super.onPause();
    }
}
