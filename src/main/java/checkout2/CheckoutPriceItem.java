/*
 * Immutable value that groups a checkout price with the wine and vintage ids, an optional cart id,
 * a currency code and the home card type it belongs to. All fields are set once in the
 * constructor.
 */
package checkout2;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

import app.cards.HomeCardType;

/**
 * Holds a checkout price backend together with its wine id.
 */
public final class CheckoutPriceItem {
    public final CheckoutPriceBackend price;
    public final long wineId;
    public final long vintageId;
    /**
     * Boxed, so it can be null when no cart applies.
     */
    public final Long cartId;
    public final String currencyCode;
    public final HomeCardType cardType;

    public CheckoutPriceItem(CheckoutPriceBackend checkoutPriceBackend, long wineId, long vintageId, Long cartId, String currencyCode, HomeCardType cardType) {
        price = checkoutPriceBackend;
        this.wineId = wineId;
        this.vintageId = vintageId;
        this.cartId = cartId;
        this.currencyCode = currencyCode;
        this.cardType = cardType;
    }
}
