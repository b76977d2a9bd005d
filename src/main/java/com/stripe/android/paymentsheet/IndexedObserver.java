package com.stripe.android.paymentsheet;

import android.location.Address;

import androidx.lifecycle.Observer;

import com.soltator.checkout.R;
import com.soltator.checkout.activities.AddressFinderActivity;

import address.AddressFinderViewModel;
import app.util2.ApiResult;
import checkout.AddressFinderBinding;
import kotlin.Pair;

/**
 * The app's observer (the shrinker placed it in this package) of one found address's shipping
 * check; kind picks the branch, and the two objects must be the types that branch casts them to.
 */
public final class IndexedObserver implements Observer {
    public final Object first;
    public final Object second;
    public final int kind;

    public IndexedObserver(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 2: {
                // A supported country fills the form from the found address; otherwise the
                // locator reports that the address can't be shipped to, or that the check failed.
                AddressFinderBinding finder = (AddressFinderBinding) first;
                Address address = (Address) second;
                if (value instanceof ApiResult.Success) {
                    Pair support = (Pair) ((ApiResult.Success) value).getBody();
                    if (support != null && support.getFirst() == AddressFinderViewModel.CountrySupport.COUNTRY_SUPPORTED) {
                        AddressFinderActivity.applyFoundAddress(finder.activity, address);
                    } else {
                        finder.activity.locationHelper.showStatus(R.string.cannot_ship_to_your_address);
                    }
                } else if (value != null) {
                    finder.activity.locationHelper.showStatus(R.string.location_error);
                }
                break;
            }
            default:
                break;
        }
    }
}
