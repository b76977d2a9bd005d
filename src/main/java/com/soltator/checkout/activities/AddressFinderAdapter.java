/*
 * Lists address suggestions in a RecyclerView and acts on the one the user taps. Each row shows an
 * item's display_text. Every holder gets a click listener when it is created, and that listener
 * passes the item at the holder's current position to selectAddress. Depending on which ids the
 * item carries, selectAddress either drills down, puts the item's text into the search field,
 * returns the text to the caller, or fetches the full address and watches the view model for the
 * prefill result. The items list is shared by binding and by click handling.
 */
package com.soltator.checkout.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.checkout.R;
import com.soltator.jsonModels.AddressWSPayload;
import com.soltator.restmanager.vivinomodels.CartBackend;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsTracker.AnalyticsEvent;
import app.analytics.AnalyticsTracker;

import address.AddressFinderViewModel;
import address.GetAddressSuspendLambda;

import kotlin.jvm.internal.Intrinsics;
import app.checkout2.CartAnalytics;

public final class AddressFinderAdapter extends RecyclerView.Adapter {

    public final AddressFinderHost host;
    /**
     * Starts empty, so getItemCount returns 0 until the list is filled.
     */
    public List<AddressWSPayload> items;
    /**
     * Null until the first full-address fetch. After that it keeps the one observer registered on
     * the prefill result.
     */
    private com.stripe.android.b_2 prefillObserver;

    public AddressFinderAdapter(AddressFinderHost addressFinderActivity) {
        this.items = new ArrayList<>();
        this.host = addressFinderActivity;
    }

    public static void selectAddress(AddressFinderAdapter adapter, AddressWSPayload item) {
        // The host must really be an AddressFinderActivity. Any other AddressFinderHost fails here
        // with a ClassCastException.
        AddressFinderActivity activity = (AddressFinderActivity) adapter.host;
        activity.getClass();
        // An item without address_id is not a final address. If address_type is also null and
        // drilldown_id is set, the item is a drill-down. Any other mix of ids fills the search
        // box.
        if (item.address_id == null) {
            if (item.address_type == null && item.drilldown_id != null) {
                // The text in the search box goes with the drill-down id, so the new request keeps
                // the user's current query.
                String query = activity.binding.addressSearch.getQuery().toString();

                activity.finder.requestAddress(query, null, item.drilldown_id);
            } else {
                activity.lastQuery = item.address_type;
                // Passing false to SearchView.setQuery swaps the text without submitting it.
                activity.binding.addressSearch.setQuery(item.display_text, false);
            }
        } else {
            // Only items that have an address_id are logged as a selection.
            CartAnalytics.logCartEvent(activity.cartBackend, AnalyticsEvent.SOLTATOR_CHECKOUT_ADDRESS_FINDER_SELECT);
            // In return mode only display_text goes back to the caller. The address id is not
            // sent.
            if (activity.returnAddress) {
                Intent intent = new Intent();
                intent.putExtra("address", item.display_text);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.supportFinishAfterTransition();
            } else {
                activity.setLoading(true);
                AddressFinderViewModel viewModel = activity.addressViewModel;

                String shippingCountry;
                // The cart's shipping country is used when a cart is present. Otherwise the
                // activity's countryCode is used.
                if (activity.cartBackend != null) {
                    CartBackend backend = activity.cartBackend;
                    shippingCountry = backend.shipping_country;
                } else {
                    shippingCountry = activity.countryCode;
                }

                String addressId = item.address_id;

                viewModel.getClass();
                // These checks throw on null before the coroutine is launched, so the failure
                // happens here and not on the IO thread.
                Intrinsics.checkNotNull(shippingCountry, "shippingCountry");
                Intrinsics.checkNotNull(addressId, "addressId");

                // Fetch the selected address in the background and prefill the form from the result
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        new GetAddressSuspendLambda(shippingCountry, addressId, viewModel, null));
                // The observer is added once per adapter, so repeated selections share one
                // observer on prefillResult.
                if (adapter.prefillObserver == null) {
                    adapter.prefillObserver = new com.stripe.android.b_2(activity, 16);
                    viewModel.getPrefillResult().observe(activity, adapter.prefillObserver);
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AddressViewHolder holder = (AddressViewHolder) viewHolder;
        final AddressWSPayload item = items.get(position);
        holder.addressText.setText(item.display_text);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_finder, parent, false);
        AddressViewHolder holder = new AddressViewHolder(v);
        // The listener is attached once per holder, not on each bind. It reads the position when
        // the click happens, so recycled rows still map to their current item.
        holder.itemView.setOnClickListener(new AddressClickListener(this, holder));
        return holder;
    }

    /**
     * Has no members. selectAddress still casts the host to AddressFinderActivity.
     */
    public interface AddressFinderHost {}

    /**
     * An inner class, so each holder is tied to the adapter instance that created it.
     */
    public final class AddressViewHolder extends RecyclerView.ViewHolder {

        public final TextView addressText;

        public AddressViewHolder(View itemView) {
            super(itemView);
            addressText = itemView.findViewById(R.id.address);
        }
    }
}
