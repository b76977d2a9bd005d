/*
 * Text-click listener that opens the terms-of-sale page for a country through
 * LegalTermsHelper.openUrl.
 */
package app.checkout2;

import android.view.View;

import app.contracts.OnTextClickedListener;
import app.contracts.PageHost;

import com.soltator.restmanager.vivinomodels.CartBackend;

public final class TermsOfSaleClickListener implements OnTextClickedListener {
    public final PageHost host;
    public final CartBackend backend;
    public final String fallbackCountry;

    @Override
    public final void onClick(final View view) {
        // The cart's shipping_country wins whenever a cart is present. Example: a null cart with
        // fallback "fr" gives "country=fr", while a cart with a null shipping_country gives
        // "country=null".
        LegalTermsHelper.openUrl(this.host, "https://www.shop.example/terms-of-sale?country=" + ((this.backend != null) ? this.backend.shipping_country : this.fallbackCountry));
    }

    public TermsOfSaleClickListener(final PageHost host, final CartBackend backend, final String fallbackCountry) {
        this.host = host;
        this.backend = backend;
        this.fallbackCountry = fallbackCountry;
    }
}
