/*
 * Handles the address format request by hiding the progress bar and, once a format body arrives,
 * tracking an analytics event and putting a new WineClubSubscriptionSection adapter on the
 * activity's list. When the previous box has a purchase order ID, that order is fetched
 * asynchronously. Its items are then copied as mixed-case contents into the adapter's preview
 * binder, if there is one, and into its band state. For a previous box that has shipped, shipment
 * data is also requested and handed to ShipmentsCallback. The nested order callback reads the
 * adapter from holder.activity when the order arrives.
 */
package com.soltator.marketsection.activities;

import android.text.TextUtils;
import android.util.Log;

import app.adapters.WineClubSubscriptionSection;

import app.analytics.AnalyticsTracker;

import app.base.MixedCaseBandAdapter;
import app.base.PreviewBoxBinder;

import app.browse.ShipmentsCallback;

import app.util.CompatUtils;

import app.util2.VintageUtils;

import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.jsonModels.MixedCaseItem;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.views.MixedCaseBottlesView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback for loading the address format, which then sets up the subscription management screen.
 */
public final class AddressFormatCallback implements retrofit2.Callback<AddressFormat> {

	/**
	 * The activity holder.
	 */
	public final ActivityCallback holder;

	/**
	 * The club.
	 */
	public final WineClub club;

	/**
	 * The club info that contains all the subscription information.
	 */
	public final WineClubSubscriptionInfo info;

	/**
	 * Creates a new {@link AddressFormatCallback}.
	 * @param activity The activity
	 * @param club The club
	 * @param info The info
	 */
	public AddressFormatCallback(final ActivityCallback activity, final WineClub club, final WineClubSubscriptionInfo info) {
		this.holder = activity;
		this.club = club;
		this.info = info;
	}

	@Override
	public void onFailure(final Call<AddressFormat> call, final Throwable err) {
		// The progress bar is hidden here as well as in onResponse, so it is cleared whichever way
		// the request ends.
		holder.activity.progressBar.hide();
		Log.e("WineClubSubscriptionManagementActivity", "onError get address format");
	}

	@Override
	public void onResponse(final Call<AddressFormat> call, final Response<AddressFormat> resp) {
		holder.activity.progressBar.hide();
		final AddressFormat addressFormat = resp.body();
		// A null body, as Retrofit gives for an unsuccessful HTTP status, leaves the screen
		// without a new adapter and skips all further loading.
		if (addressFormat != null) {
			final AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
			// Each nested status is null-checked one level at a time, so a missing box or box
			// status is tracked as null instead of throwing.
			analyticsTracker.track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_MANAGEMENT_SHOW, "Club ID", club.id, "Subscription status", info.status != null ? info.status.getTrackingName() : null, "Previous box status", info.boxPrevious != null && info.boxPrevious.status != null ? info.boxPrevious.status.getTrackingName() : null, "Next box status", info.boxNext != null && info.boxNext.status != null ? info.boxNext.status.getTrackingName() : null, "Type", "Subscription management");
			// The adapter must be stored on holder.activity before the order request below,
			// because that request's callback reads it from there.
			holder.activity.adapter = new WineClubSubscriptionSection(holder.activity, addressFormat, club, info, holder.activity);
			holder.activity.recyclerView.setAdapter(holder.activity.adapter);

			if (info.boxPrevious != null && info.boxPrevious.purchaseOrderId != null) {
				// Load the previous box's order to fill in the bottles it contained
				holder.activity.api.getPurchaseOrder(info.boxPrevious.purchaseOrderId).enqueue(new retrofit2.Callback<PurchaseOrder>() {

					@Override
					public void onFailure(final Call<PurchaseOrder> call, final Throwable err) {

					}

					@Override
					public void onResponse(final Call<PurchaseOrder> call, final Response<PurchaseOrder> resp) {
						if (resp.isSuccessful()) {
							final PurchaseOrder po = resp.body();
							// Each item's vintage is saved with the false flag before any contents
							// are built from the order.
							for (final PurchaseItem item : po.items) {
								VintageUtils.saveVintage(item.vintage, false);
							}
							final WineClubSubscriptionSection adapter = holder.activity.adapter;
							final PreviewBoxBinder previewSection = adapter.previewSection;
							if (previewSection != null) {
								// Contents are replaced with a fresh list rather than appended to,
								// so the preview shows only this order's bottles.
								previewSection.mixedCase.contents = new ArrayList<MixedContent>();
								for (final PurchaseItem item : po.items) {
									final MixedContent content = new MixedContent();
									content.item = new MixedCaseItem();
									content.item.vintage = item.vintage;
									content.item.price = new PriceAvailabilityResponse.Price();
									content.item.price.amount = item.unit_price.floatValue();
									content.item.price.currency = po.currency_code;
									// Every content takes the first item's bottleCount as its
									// quantity; for example, items with counts 2 and 4 both get 2.
									content.quantity = po.items.get(0).bottleCount;
									previewSection.mixedCase.contents.add(content);
								}
								// A units sum of exactly 12 selects TWELVE, and any other sum,
								// such as 6 or 0, selects SIX.
								previewSection.bottleQuantity = po.items_units_sum == 12 ? MixedCaseBottlesView.BottleQuantity.TWELVE : MixedCaseBottlesView.BottleQuantity.SIX;
								previewSection.hasItem = true;
								previewSection.refresh();
							}
							// The band state is filled the same way as the preview, whether or not
							// a preview binder exists.
							final MixedCaseBandAdapter state = adapter.state;
							state.mixedCase.contents = new ArrayList<MixedContent>();
							for (final PurchaseItem item : po.items) {
								final MixedContent content = new MixedContent();
								content.item = new MixedCaseItem();
								content.item.vintage = item.vintage;
								content.item.price = new PriceAvailabilityResponse.Price();
								content.item.price.amount = item.unit_price.floatValue();
								content.item.price.currency = po.currency_code;
								content.quantity = po.items.get(0).bottleCount;
								state.mixedCase.contents.add(content);
							}
							state.bottleQuantity = po.items_units_sum == 12 ? MixedCaseBottlesView.BottleQuantity.TWELVE : MixedCaseBottlesView.BottleQuantity.SIX;
							// Only a delivered or shipped previous box marks mixed cases as
							// present, refreshes the state and records the order ID as the
							// subscription name; under other statuses the contents are filled but
							// no refresh happens.
							if (BoxStatus.DELIVERED.equals(state.subscription.boxPrevious.status) || BoxStatus.SHIPPED.equals(state.subscription.boxPrevious.status)) {
								state.hasMixedCases = true;
								state.refresh();
								state.subscriptionName = po.id;
							}
						}
					}

				});
				// This runs straight after the order request is enqueued, without waiting for it,
				// so both requests can be in flight at once.
				if (BoxStatus.SHIPPED.equals(info.boxPrevious.status)) {
					final WineClubSubscriptionManagementActivity2 activity = holder.activity;
					final String purchaseOrderId = info.boxPrevious.purchaseOrderId;
					// Skipped for an empty ID or when there is no network.
					if (!TextUtils.isEmpty(purchaseOrderId) && CompatUtils.isNetworkConnected()) {
						activity.api.getPurchaseOrderShipments(purchaseOrderId).enqueue(new ShipmentsCallback(activity));
					}
				}
			}
		}
	}

}
