/*
 * Sets the CVC field's input filters each time the card number text changes. It passes 4 when the
 * card number field reports an American Express brand, and 3 for every other brand or when the
 * edit text is missing.
 */
package checkout;

import com.stripe.android.model.CardBrand;
import com.stripe.android.view.StripeEditText;

public final class CardNumberTextWatcher implements StripeEditText.AfterTextChangedListener {

    public final BillingAddressFormActivity presenter;

    public CardNumberTextWatcher(final BillingAddressFormActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onTextChanged(final String text) {
        final BillingAddressFormActivity host = presenter;
        if (host.binding.cardNumberLayout.getCardNumberEditText() != null
                && CardBrand.AmericanExpress == host.binding.cardNumberLayout.getCardNumberEditText().getCardBrand()) {
            host.binding.cvcLayout.setInputFilters(4);
        } else {
            host.binding.cvcLayout.setInputFilters(3);
        }
    }
}
