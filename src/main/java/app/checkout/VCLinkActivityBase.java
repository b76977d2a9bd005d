/*
 * Handles a link that adds a vintage at a given price to the cart. onStart sends a signed-out user
 * to sign-in with the link data kept. It opens the main screen when there is no link or the path
 * fails the two-group link pattern. Otherwise it shows a cancelable loading dialog, reads the
 * vintage id and price id from the path, and loads the vintage from the local database or fetches
 * and saves it first. It then posts a one-bottle cart item, and AddToCartCallback picks the next
 * screen.
 */
package app.checkout;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.soltator.activities.BaseActivity;
import com.soltator.checkout.R;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.TopListInclude;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.DatabaseHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.social.UserUtils;
import app.util2.VintageUtils;

public class VCLinkActivityBase extends BaseActivity {

    /**
     * The REST interface is taken from the user session when the activity is constructed.
     */
    public SoltatorGoRestInterface api = app.network3.UserSession.getRestInterface();
    /**
     * A repeat onStart reuses this dialog; onStop dismisses it and clears the field, so the next
     * start builds a new one.
     */
    public ProgressDialog loadingDialog;

    /**
     * Builds a cart body for one bottle with the label image URI, if any. It sends it with the
     * country and state from preferences and the current user's zip; the reply goes to
     * AddToCartCallback.
     */
    public final void addVintageToCart(Vintage vintage, long priceId) {

        Uri labelUri = VintageUtils.getLabelUri(vintage);
        String image = null;
        if (labelUri != null) {
            image = labelUri.toString();
        }

        String country = preferences.getString("pref_key_country", null);
        String zip = UserUtils.getCurrentUserZip();
        PostCartBody postCartBody = new PostCartBody(priceId, image, vintage.getId(), 1);
        // The stored state preference is turned into a state code with the app resources.
        String state = Address.getStateCode(preferences.getString("pref_key_state", null), getResources());

        api.addItemToCart(postCartBody, country, state, zip, "").enqueue(new AddToCartCallback(this, postCartBody, vintage));
    }

    public final void openMainActivity() {
        Intent intent = new Intent();
        intent.setClassName(this, "com.soltator.activities.MainActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("show_tab", 1);
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onStart() {

        super.onStart();

        Uri data = getIntent().getData();
        // A signed-out user goes to sign-in in a fresh task that carries the same link data.
        if (UserUtils.getCurrentUser() == null) {
            Intent intent = new Intent();
            intent.setClassName(this, "com.soltator.activities.SignInActivity");
            intent.setData(data);
            // Replaces the current task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            return;
        }

        if (data == null) {
            openMainActivity();
            return;
        }

        // The pattern comes from a string resource, and matches() requires the whole path to
        // match, not just a part of it.
        Matcher matcher = Pattern.compile(getString(R.string.vc_link_pattern)).matcher(data.getPath());
        if (!matcher.matches()) {
            openMainActivity();
            return;
        }

        // Exactly two capture groups are required: group 1 holds the vintage id and group 2 the
        // price id.
        if (matcher.groupCount() != 2) {
            openMainActivity();
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.show();
        } else {
            // The dialog is indeterminate and cancelable; cancelling runs CancelListener type 0,
            // which acts like pressing back.
            loadingDialog = ProgressDialog.show(this, getString(R.string.loading_dot), null, true, true, new CancelListener(this, 0));
        }

        // Long.parseLong throws NumberFormatException if a group is not a plain decimal number.
        long vintageId = Long.parseLong(matcher.group(1));
        long priceId = Long.parseLong(matcher.group(2));
        Vintage load = DatabaseHelper.getVintageDao().load(vintageId);
        // A vintage missing from the local database is fetched and saved, then read back, so
        // addVintageToCart gets the stored entity; a failure or error reply opens the main screen.
        if (DatabaseHelper.getVintageDao().load(vintageId) == null) {
            api.getVintageDetails(String.valueOf(vintageId), false, TopListInclude.reference, true, null, null, preferences.getString("pref_key_state", null)).enqueue(new Callback<VintageBackend>() {

                @Override
                public final void onFailure(Call<VintageBackend> call, Throwable th) {
                    openMainActivity();
                }

                @Override
                public final void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {

                    if (response.isSuccessful()) {
                        VintageBackend vintageBackend = response.body();
                        VintageUtils.saveVintage(vintageBackend, false);
                        addVintageToCart(DatabaseHelper.getVintageDao().load(vintageBackend.getId()), priceId);
                    } else {
                        openMainActivity();
                    }
                }
            });
            return;
        }

        addVintageToCart(load, priceId);
    }

    @Override
    public final void onStop() {

        super.onStop();

        // The dialog's window is dismissed along with the activity's visibility, and the field is
        // cleared so the next onStart creates a new dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
