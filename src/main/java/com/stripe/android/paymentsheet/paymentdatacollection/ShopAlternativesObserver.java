package com.stripe.android.paymentsheet.paymentdatacollection;

import androidx.lifecycle.Observer;

import com.soltator.views.BaseShopAlternative;

import app.listeners.VintageDetailsBaseActivity;

/**
 * An observer of the app's (the shrinker placed it in this package); kind picks the branch, and
 * first and second must be the types that branch casts them to.
 */
public final class ShopAlternativesObserver implements Observer {
    public final int kind;
    public final Object first;
    public final Object second;

    public ShopAlternativesObserver(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 3: {
                // The wine page's buying alternatives state goes to the page's current controller,
                // with the footer type it was registered for.
                VintageDetailsBaseActivity activity = (VintageDetailsBaseActivity) first;
                if (activity.shopAlternatives != null) {
                    activity.shopAlternatives.onViewState((BaseShopAlternative.ViewType) second, (BaseShopAlternative.ViewState) value);
                }
                break;
            }
            default:
                break;
        }
    }
}
