/*
 * Reacts to an address-format result for the delivery step and decides which checkout screen opens
 * next. A null format goes straight to the delivery address screen. A non-null format first gets
 * its shipping prefill filled in from the carried checkout data. It then either moves on to the
 * billing address screen, when that prefill is valid, or opens the address finder screen for a
 * result. Each branch logs a next-button event, tagged "Club" when the cart id is 0, and nothing
 * runs once the host activity is finishing.
 */
package checkout;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.DeliveryIntermediateActivity;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Prefill;
import com.soltator.jsonModels.address.PrefillBase;

import checkout3.CheckoutData;
import app.checkout2.AddressFormBuilder;

public final class AddressFinderObserver implements Observer {
    public final DeliveryIntermediateActivity activity;
    /**
     * Zero means no cart: it tags events as "Club", and any value that is not positive is kept out
     * of the launched intents.
     */
    public final long shoppingCartId;
    public final CheckoutData addressIntent;
    public final String countryCode;
    /**
     * Only a positive value is forwarded to the next screen.
     */
    public final long wineClubId;
    public final String launchedFrom;

    public AddressFinderObserver(DeliveryIntermediateActivity activity, long shoppingCartId, CheckoutData addressIntent,
                          String countryCode, long wineClubId, String launchedFrom) {
        this.activity = activity;
        this.shoppingCartId = shoppingCartId;
        this.addressIntent = addressIntent;
        this.countryCode = countryCode;
        this.wineClubId = wineClubId;
        this.launchedFrom = launchedFrom;
    }

    @Override
    public final void onChanged(Object value) {
        AddressFormat addressFormat = (AddressFormat) value;
        // Skips all navigation while the host is closing, so no screen is started from an activity
        // that is going away.
        if (!activity.isFinishing()) {
            Intent intent;
            String screen;
            if (addressFormat != null) {
                // Logged for every non-null format before the branch below, so the shipping-info
                // path records two events in a row.
                AddressFormBuilder.trackNextButtonEvent("Review order", "Address finder", shoppingCartId == 0L ? "Club" : null);
                // The prefill chain is built level by level so that the getShipping() calls below
                // cannot hit null.
                if (addressFormat.prefill == null) {
                    addressFormat.prefill = new Prefill();
                }

                if (addressFormat.prefill.getShipping() == null) {
                    addressFormat.prefill.setShipping(new PrefillBase());
                }

                // An address already in the format is kept; the carried address only fills a gap.
                if (addressFormat.prefill.getShipping().address == null) {
                    addressFormat.prefill.getShipping().address = addressIntent.address;
                }

                // Both checks must pass: with no carried address, the finder opens even if the
                // format's own prefill is valid.
                if (addressIntent.address != null && AddressFormBuilder.isShippingPrefillValid(addressFormat)) {
                    screen = "Shipping info";
                    AddressFormBuilder.trackNextButtonEvent("Review order", screen, shoppingCartId != 0L ? null : "Club");
                    AddressFormBuilder.launchBillingAddressActivity(activity, countryCode, activity.getIntent().getStringExtra("CurrencyCode"), shoppingCartId, addressIntent, screen, false);
                } else {
                    intent = new Intent(activity, AddressFinderActivity.class);
                    intent.putExtra("countryCode", countryCode);
                    intent.putExtra("CurrencyCode", activity.getIntent().getStringExtra("CurrencyCode"));
                    // Ids that are not positive are left out of the intent instead of being sent
                    // as zero.
                    if (shoppingCartId > 0L) {
                        intent.putExtra("ARG_SHOPPING_CART_ID", shoppingCartId);
                    }

                    if (wineClubId > 0L) {
                        intent.putExtra("wine_club_id", wineClubId);
                    }

                    intent.putExtra("ARG_ADDRESS_FORMAT_AUTOCOMPLETE", addressFormat.autocomplete_finder);
                    intent.putExtra("ARG_ADDRESS_INTENT_DATA", addressIntent);
                    intent.putExtra("ARG_LAUNCHED_FROM", launchedFrom);
                    // The finder's outcome comes back to this activity under request code 1003.
                    activity.startActivityForResult(intent, 1003);
                }
            } else {
                screen = "Shipping info";
                AddressFormBuilder.trackNextButtonEvent("Review order", screen, shoppingCartId != 0L ? null : "Club");
                // On this path, absent ids are passed as null rather than left out.
                AddressFormBuilder.launchDeliveryAddressActivity(activity, countryCode, activity.getIntent().getStringExtra("CurrencyCode"),
                        shoppingCartId > 0L ? Long.valueOf(shoppingCartId) : null,
                        wineClubId > 0L ? Long.valueOf(wineClubId) : null, addressIntent, null, launchedFrom, false);
            }
        }
    }
}
