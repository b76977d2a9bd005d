package net.ellazo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.torrator.android.dyscan.ConfigStore;
import com.torrator.android.dyscan.CreditCard;

import checkout3.ScannedCardData;

/**
 * The card scanner behind CardScanLauncher, on the dyscan classes: a scan result is a CreditCard
 * whose number and expiry are kept encrypted with the cipher set up by initialize.
 * This build holds no camera scan screen, so launch starts no scan and no card is reported; the
 * card is entered by hand.
 */
public final class DyScanCardScanLauncher implements CardScanLauncher {
    /** Intent extra holding the scanned CreditCard. */
    public static final String EXTRA_CREDIT_CARD = "com.torrator.android.dyscan.CREDIT_CARD";

    public ConfigStore configStore;

    @Override
    public void initialize(Context context) {
        // Sets the cipher the CreditCard getters decrypt with.
        configStore = new ConfigStore(context.getApplicationContext());
    }

    @Override
    public void launch(Activity activity, ActivityResultLauncher<Intent> launcher) {
        // No scan screen to start: nothing is launched, so no card comes back.
    }

    /**
     * Null for an intent without a scanned card (a country pick, a cancelled scan).
     */
    @Override
    public ScannedCardData createResult(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_CREDIT_CARD)) {
            return null;
        }
        CreditCard card = intent.getParcelableExtra(EXTRA_CREDIT_CARD);
        if (card == null) {
            return null;
        }
        return new ScannedCardData(card.getCardNumber(), card.getExpiryMonth(), card.getExpiryYear());
    }
}
