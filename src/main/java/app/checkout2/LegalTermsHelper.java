/*
 * Static helpers for the legal-terms block of checkout. bindLegalSection chooses which legal views
 * show for a country. validateLegalAgreement later blocks progress while that block is visible and
 * its switch is off. openUrl opens a link in a custom tab through the page host. The visibility of
 * legal_container is the state the two first methods share, so binding has to run before
 * validation for the check to apply.
 */
package app.checkout2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import app.contracts.PageHost;
import app.dialogs.DismissClickListener;
import app.listeners.ClickHandler;
import app.util2.CustomTabsLauncher;

import com.soltator.checkout.R;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.SpannableTextView;

public final class LegalTermsHelper
{
    /**
     * Binds the legal block for countryCode; only "fr" (any case) shows the container that
     * validateLegalAgreement later checks.
     */
    public static void bindLegalSection(final ViewGroup viewGroup, final String countryCode, final CartBackend cartBackend, final PageHost pageHost) {
        final ViewGroup legalContainer = (ViewGroup)viewGroup.findViewById(R.id.legal_container);
        final SpannableTextView legalText = (SpannableTextView)viewGroup.findViewById(R.id.legal_text);
        final SpannableTextView agreeText = (SpannableTextView)viewGroup.findViewById(R.id.i_agree);
        // One handler serves two cases: the plain app-terms text in the French branch and the
        // agree text in every other country.
        final ClickHandler clickListener = new ClickHandler(4, pageHost, cartBackend, countryCode);
        if ("fr".equalsIgnoreCase(countryCode)) {
            legalContainer.setVisibility(View.VISIBLE);
            agreeText.setVisibility(View.GONE);
            if (cartBackend != null && cartBackend.merchant != null && !TextUtils.isEmpty(cartBackend.merchant.tos_url)) {
                // Listeners are reset before adding, so binding the same view again does not stack
                // duplicates.
                legalText.resetMultiOnTextClickedListener();
                legalText.addMultiOnTextClickedListener(new LegalClickListener(pageHost, cartBackend, 0));
                legalText.addMultiOnTextClickedListener(new TermsOfSaleClickListener(pageHost, cartBackend, countryCode));
                legalText.setText(R.string.checkout_legal_merchant_and_soltator_terms);
            }
            else {
                // Without a merchant terms URL, only the app's own terms are shown, and the whole
                // text view becomes one click target.
                legalText.setText(R.string.checkout_legal_soltator_terms);
                legalText.setClickable(true);
                legalText.setOnClickListener(clickListener);
            }
        }
        else {
            // Hiding the container here is what lets validateLegalAgreement skip the switch check
            // for these countries.
            legalContainer.setVisibility(View.GONE);
            agreeText.setVisibility(View.VISIBLE);
            agreeText.setOnClickListener(clickListener);
        }
    }

    public static void validateLegalAgreement(final ViewGroup viewGroup, final OnSuccessCallback onSuccessCallback) {
        final SwitchCompat switchCompat = (SwitchCompat)viewGroup.findViewById(R.id.legal_switch);
        // Example: for country "FR" the container is visible, so an unchecked switch shows the
        // error dialog and onSuccess is not called. For "de" the container is gone, so onSuccess
        // runs at once.
        if (viewGroup.findViewById(R.id.legal_container).getVisibility() == View.VISIBLE && !switchCompat.isChecked()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(viewGroup.getContext());
            builder.setTitle(R.string.settings_legal_terms_of_sale);
            builder.setMessage(R.string.legal_error_message);
            builder.setPositiveButton(android.R.string.ok, new DismissClickListener(3));
            builder.show();
        }
        else {
            onSuccessCallback.onSuccess();
        }
    }

    public static void openUrl(final PageHost pageHost, final String url) {
        // The host supplies its launcher; the URL is set before openTab so the tab opens this
        // link.
        final CustomTabsLauncher paymentHelper = pageHost.getCustomTabsLauncher();
        paymentHelper.setUrl(url);
        paymentHelper.openTab();
    }

    public interface OnSuccessCallback
    {
        void onSuccess();
    }
}
