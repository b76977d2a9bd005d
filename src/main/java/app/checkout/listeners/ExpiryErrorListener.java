/*
 * Shows a fixed, localized "invalid" string on the expiry date layout through AddressFormBuilder
 * whenever the Stripe field reports an error, and ignores the reported text itself.
 */
package app.checkout.listeners;

import android.content.Context;

import com.stripe.android.view.StripeEditText;
import com.soltator.checkout.R;
import com.soltator.checkout.views.ExpiryDateTextInputLayout;

import app.checkout2.AddressFormBuilder;

public final class ExpiryErrorListener implements StripeEditText.ErrorMessageListener {
    public final ExpiryDateTextInputLayout layout;
    public final Context context;

    public ExpiryErrorListener(ExpiryDateTextInputLayout layout, Context context) {
        this.layout = layout;
        this.context = context;
    }

    @Override
    public final void displayErrorMessage(String message) {
        ExpiryDateTextInputLayout layout = this.layout;
        Context context = this.context;
        // A null message calls nothing, so any error already on the layout is left as it was.
        if (message != null) {
            AddressFormBuilder.showError(context, layout, layout.getResources().getString(R.string.invalid));
        }
    }
}
