/*
 * Kotlin function callback that opens ShopAlternativeBottomSheetFragment for the host's current
 * vintage, passing the vintage id in the fragment arguments and the received view state directly.
 */
package app.listeners;

import android.os.Bundle;

import app.listeners.VintageDetailsBaseActivity;
import com.soltator.fragments.ShopAlternativeBottomSheetFragment;
import com.soltator.views.BaseShopAlternative;

public final class ShopAlternativeInvoker implements kotlin.jvm.functions.Function1 {
    public final VintageDetailsBaseActivity host;

    public ShopAlternativeInvoker(VintageDetailsBaseActivity host) {
        this.host = host;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a BaseShopAlternative.ViewState; anything else fails the cast.
        BaseShopAlternative.ViewState state = (BaseShopAlternative.ViewState) p1;
        long id = this.host.vintage.getId();
        ShopAlternativeBottomSheetFragment fragment = new ShopAlternativeBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("viewed_vintage_data", id);
        fragment.setArguments(bundle);
        fragment.setViewState(state);
        fragment.show(this.host.getSupportFragmentManager(), "ShopAlternativeBottomSheetFragment");

        // No result is produced, so the callback returns null.
        return null;
    }
}
