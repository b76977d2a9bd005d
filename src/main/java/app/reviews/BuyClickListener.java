/*
 * Starts the quantity picker for buying a vintage from one merchant when its buy view is clicked.
 * It gathers IDs, the adapter's best price, and screen and source labels from the owning adapter
 * and its host. It adds the image URI of the user's own vintage when one exists, fills a
 * QuantityPickerLauncher with all of this and launches it.
 */
package app.reviews;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import app.util2.QuantityPickerLauncher;
import app.util2.UserVintageHelper;

public final class BuyClickListener implements View.OnClickListener {
    public final VintageDetailsAdapter owner;
    public final UserVintage userVintage;
    public final PriceAvailabilityBackend backend;
    public final MerchantBackend merchant;
    public final Vintage vintage;

    public BuyClickListener(VintageDetailsAdapter owner, PriceAvailabilityBackend backend, Vintage vintage, UserVintage userVintage, MerchantBackend merchant) {
        this.owner = owner;
        this.backend = backend;
        this.vintage = vintage;
        this.userVintage = userVintage;
        this.merchant = merchant;
    }

    @Override
    public final void onClick(View view) {
        // The price data's own vintage ID is used when present, otherwise the page vintage's ID;
        // requestedVintageId below always takes the page vintage, so the two IDs can differ.
        long vintageId = backend != null && backend.vintage != null ? backend.vintage.id : vintage.getId();
        String sourceString = owner.host.getBuySource();
        String userLabel = null;

        if (userVintage != null) {
            Uri imageUri = UserVintageHelper.getImageUri(userVintage);
            if (imageUri != null) {
                userLabel = imageUri.toString();
            }
        }

        AppCompatActivity activity = owner.host.getActivity();
        QuantityPickerLauncher launcher = new QuantityPickerLauncher(activity);
        launcher.userLabel = userLabel;
        launcher.checkoutPrice = owner.bestPrice;
        launcher.vintageId = vintageId;
        launcher.requestedVintageId = vintage.getId();
        // vintage and merchant are dereferenced unconditionally, so both must be non-null; only
        // backend and userVintage may be null.
        launcher.merchantId = merchant.getId();
        launcher.fromScreen = owner.host.getFromScreen();
        // A null source from the host falls back to "Wine Page - Buy".
        if (sourceString == null) {
            sourceString = "Wine Page - Buy";
        }
        launcher.sourceString = sourceString;
        launcher.launch();
    }
}
