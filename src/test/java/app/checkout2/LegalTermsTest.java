/*
 * Inflates the order summary layout and calls LegalTermsHelper directly. bindLegalSection sets up
 * the legal section for a country and cart, and validateLegalAgreement runs the given callback
 * only when the agreement allows the order. The placed list records each callback run, so its size
 * counts the orders that went through. The plain Application is enough here, since neither test
 * touches the backend.
 */
package app.checkout2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.soltator.checkout.R;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

// Checkout in France: the order goes on only once the buyer has switched on the agreement to the terms of sale
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LegalTermsTest {

    @Test
    public void aFrenchOrderWaitsForTheAgreementToTheTermsOfSale() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewGroup footer = (ViewGroup) LayoutInflater.from(screen).inflate(R.layout.content_order_summary, null);
        // Hiding the container first means the VISIBLE check below can only pass if the bind call
        // showed it.
        footer.findViewById(R.id.legal_container).setVisibility(View.GONE);
        CartBackend cart = new CartBackend();
        cart.shipping_country = "fr";
        List<String> placed = new ArrayList<>();

        // With "FR" passed and the cart's shipping country "fr", the section is shown.
        LegalTermsHelper.bindLegalSection(footer, "FR", cart, null);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.legal_container).getVisibility());
        // The switch is still off, so the callback does not run and a refusal dialog is shown
        // instead.
        LegalTermsHelper.validateLegalAgreement(footer, () -> placed.add("order"));
        assertTrue(placed.isEmpty());
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(refusal != null && refusal.isShowing());

        ((SwitchCompat) footer.findViewById(R.id.legal_switch)).setChecked(true);
        // Once the switch is on, the same call runs the callback exactly once.
        LegalTermsHelper.validateLegalAgreement(footer, () -> placed.add("order"));
        assertEquals(1, placed.size());
    }

    @Test
    public void anOrderGoesOnWithoutTheAgreementOnceTheCountryIsNoLongerFrance() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewGroup footer = (ViewGroup) LayoutInflater.from(screen).inflate(R.layout.content_order_summary, null);
        CartBackend cart = new CartBackend();
        List<String> placed = new ArrayList<>();

        // Binding again for "us" replaces the French binding, so the switch that was never turned
        // on no longer blocks the order.
        LegalTermsHelper.bindLegalSection(footer, "fr", cart, null);
        LegalTermsHelper.bindLegalSection(footer, "us", cart, null);
        LegalTermsHelper.validateLegalAgreement(footer, () -> placed.add("order"));
        assertEquals(1, placed.size());
    }
}
