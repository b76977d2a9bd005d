/*
 * Shows a ship-to shortcut once the address format for the user's country arrives. Countries whose
 * format has a state field show the stored state in a clickable container; otherwise countries
 * with a zip field show the stored zip code. Views come from rootView, and the scroll listeners
 * built here are kept on the presenter, so repeated callbacks replace or reuse them instead of
 * stacking them on the RecyclerView.
 */
package app.util2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Field;
import com.soltator.jsonModels.address.FieldListEntry;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;

import app.social.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShipToViewBinder implements CartManager.AddressCallback {

    public final ShippingDestinationHelper presenter;

    /**
     * When null, the state branch runs without checking how many states are offered.
     */
    public final Map stateMap;

    public final AnalyticsSource listener;

    public final Activity activity;

    public final RecyclerView recyclerView;

    public final View rootView;

    /**
     * When null, or when recyclerView is null, no new scroll listener is created in either branch.
     */
    public final Float scrollThreshold;

    /**
     * Always null here, and passed as it is to ShipToClickListener.
     */
    public final ShippingDestinationHelper.DestinationCallback scrollHelper;

    public ShipToViewBinder(ShippingDestinationHelper presenter, Map stateMap, AnalyticsSource listener, Activity activity, RecyclerView recyclerView, View rootView, Float scrollThreshold) {
        this.presenter = presenter;
        this.stateMap = stateMap;
        this.listener = listener;
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.rootView = rootView;
        this.scrollThreshold = scrollThreshold;
        this.scrollHelper = null;
    }

    @Override
    public final void onAddressFormatted(AddressFormat format) {
        ShipTo shipTo = null;
        if (format != null) {
            shipTo = format.ship_to;
        }

        // The labelled block lets a state-field country with too few states break out and fall
        // through to the zip code branch.
        checkState:
        {
            if (ShippingDestinationHelper.hasStateField(shipTo)) {
                Map map = this.stateMap;
                if (map != null) {
                    Field field = format.fields.get("state");
                    List<String> states;
                    // Example: a map with three keys whose filtered list keeps two passes; a
                    // single key, a null filter result or a filtered list of one falls through.
                    boolean hasStates = map.size() >= 2
                            && (states = ShippingDestinationHelper.filterListEntries(field, new ArrayList<>(map.keySet()))) != null
                            && states.size() > 1;
                    if (!hasStates) {
                        break checkState;
                    }
                }

                ShippingDestinationHelper presenter = this.presenter;
                AnalyticsSource listener = this.listener;
                Activity activity = this.activity;
                RecyclerView recyclerView = this.recyclerView;
                View rootView = this.rootView;
                Float scrollThreshold = this.scrollThreshold;
                ShippingDestinationHelper.DestinationCallback scrollHelper = this.scrollHelper;
                Map stateMap = this.stateMap;
                // Past the state check the method returns on every path, even with no rootView, so
                // the zip branch is not reached.
                if (rootView == null) {
                    return;
                }
                (presenter.shipToContainer = rootView.findViewById(R.id.ship_to_container)).setVisibility(View.GONE);
                // A missing country becomes an empty string, while a missing state is null and
                // skips both the lookup and the display.
                String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
                String state = CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null);
                // a stored full state name is mapped back to its code
                if (!TextUtils.isEmpty(state) && state.length() != 2 && format != null) {
                    HashMap<String, Field> fields = format.fields;
                    if (fields != null && fields.containsKey("state")) {
                        Field field = format.fields.get("state");
                        if (field != null) {
                            FieldListEntry list = field.list;
                            if (list != null) {
                                ArrayList<LinkedHashMap<String, String>> entries = list.entries;
                                if (entries != null) {
                                    // Each entry's first key is taken as the code and its value as
                                    // the name, compared ignoring case: a stored "California"
                                    // matching an entry CA to California becomes CA, and an
                                    // unmatched name is kept.
                                    for (HashMap<String, String> entry : entries) {
                                        Iterator<String> iterator = entry.keySet().iterator();
                                        if (iterator.hasNext()) {
                                            String key = iterator.next();
                                            if (entry.get(key) != null
                                                    && state.toLowerCase().equals(entry.get(key).toLowerCase())) {
                                                state = key;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(state)) {
                    presenter.shipToContainer.setVisibility(View.VISIBLE);
                    ShipToClickListener clickListener = new ShipToClickListener(activity, listener, country, stateMap, scrollHelper);
                    presenter.shipToContainer.setOnClickListener(clickListener);
                    ImageView flagView = (ImageView) rootView.findViewById(R.id.flag);
                    flagView.setImageDrawable(ViewUtils.getCountryFlagDrawable(flagView.getContext(), country));
                    ((SpannableTextView) rootView.findViewById(R.id.ship_to))
                            .setText(activity.getString(R.string.ship_to_x, state.toUpperCase()));
                    if (recyclerView != null && scrollThreshold != null) {
                        // The old listener is removed before the new one is added, so repeated
                        // callbacks leave one shipping listener on the list.
                        if (presenter.shipToScrollListener != null) {
                            recyclerView.removeOnScrollListener(presenter.shipToScrollListener);
                        }
                        presenter.shipToScrollListener = new ShipToScrollListener(presenter, activity, scrollThreshold, clickListener);
                        recyclerView.addOnScrollListener(presenter.shipToScrollListener);
                        return;
                    }
                }
                return;
            }
        }

        if (ShippingDestinationHelper.hasZipField(shipTo)) {
            ShippingDestinationHelper presenter = this.presenter;
            View rootView = this.rootView;
            Activity activity = this.activity;
            Float scrollThreshold = this.scrollThreshold;
            RecyclerView recyclerView = this.recyclerView;

            if (rootView != null) {
                String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
                String zipCode = UserUtils.getCurrentUserZip();
                TextView zipCodeView = (TextView) rootView.findViewById(R.id.zip_code);
                // Hidden first, so an empty zip code leaves it hidden and creates no listener.
                zipCodeView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(zipCode)) {
                    zipCodeView.setVisibility(View.VISIBLE);
                    zipCodeView.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(activity, country), null, null, null);
                    zipCodeView.setText(zipCode);
                    com.stripe.android.view.RowClickListener clickListener = new com.stripe.android.view.RowClickListener(13, activity, country);
                    zipCodeView.setOnClickListener(clickListener);
                    ImageView flagView = (ImageView) rootView.findViewById(R.id.flag);
                    flagView.setImageDrawable(ViewUtils.getCountryFlagDrawable(flagView.getContext(), country));
                    // Built only once and reused later, so it keeps the view and click listener
                    // from the call that created it.
                    if (recyclerView != null && scrollThreshold != null && presenter.destinationPresenter == null) {
                        presenter.destinationPresenter = new ScrollAlphaListener(activity, scrollThreshold, zipCodeView, clickListener);
                    }
                }

                if (recyclerView != null) {
                    ScrollAlphaListener destinationPresenter = presenter.destinationPresenter;
                    if (destinationPresenter != null) {
                        // Removing before adding keeps this listener registered once however often
                        // the callback runs.
                        recyclerView.removeOnScrollListener(destinationPresenter);
                        recyclerView.addOnScrollListener(presenter.destinationPresenter);
                    }
                }
            }
        }
    }

    @Override
    public final void onError(String message) {
    }
}
