/*
 * Shows the shipping options for one cart and saves the user's choice to the server. onCreate
 * reads the cart id from the intent and finishes at once if it is missing; otherwise it sets up a
 * list whose adapter and section headers read the cart's carrier services. Choosing a relay
 * service first opens a location picker, and the choice is sent only once a pickup location comes
 * back. Any other service is sent straight away. Each send puts a cart body built from the stored
 * cart; on success it replaces the stored cart, reloads the list and sets RESULT_OK.
 */
package app.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.checkout.R;
import com.soltator.checkout.activities.LocationPickerActivity;
import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.PickupLocation;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import app.activity.contract.ActivityResultIntentContract;
import app.addresses.ShippingOptionsAdapter;
import app.analytics.AnalyticsTracker;
import app.checkout2.CarrierServiceController;
import app.checkout2.CartAnalytics;
import itemdecor.DividerDecoration;
import itemdecor.SectionHeaderDecoration;
import app.dialogs.DismissClickListener;
import app.errors.ErrorParser;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util2.CartManager;

public class ShippingOptionsActivityBase extends BaseActivity implements CarrierServiceController.CarrierServiceListener {

    public static final int NO_SELECTION = 0;
    /**
     * The service chosen last; the picker's result reads it to know which relay service the pickup
     * point belongs to.
     */
    public CarrierService selectedService;
    public SoltatorGoRestInterface cartApi;
    /**
     * Registered in onCreate, because the Activity Result API requires registration before the
     * activity starts; onCarrierServiceSelected launches it.
     */
    public ActivityResultLauncher<Intent> shippingLauncher;
    public RecyclerView recyclerView;
    public ShippingOptionsAdapter adapter;
    /**
     * Comes from ARG_SHOPPING_CART_ID; zero means there is no cart.
     */
    public long cartId;
    public View progressContainer;

    /**
     * Sends the chosen carrier service to the server, plus the pickup location id for relay
     * services, and shows the progress view until the reply arrives.
     */
    public final void updateCart(String carrierServiceSystemId, String relayId) {

        AnimationUtils.showView(progressContainer);

        // The body repeats the stored cart's coupon code, shipping country, state, zip and ice
        // pack, so only the carrier service and relay id change.
        CartBackend cart = CartManager.findCartById(cartId);

        // A cart with no coupon discount sends a null coupon code.
        String coupon = null;
        if (cart.coupon_discount != null) {
            coupon = cart.coupon_discount.code;
        }

        PutCartBody putCartBody = new PutCartBody(coupon, cart.shipping_country, cart.shipping_state, cart.ice_pack, cart.shipping_zip, carrierServiceSystemId, relayId);

        // On Android, Retrofit delivers these callbacks on the main thread, so the adapter, the
        // progress view and the dialog can be touched directly.
        repository.updateCart(cartId, putCartBody, CartManager.getCartContext(), null).enqueue(new Callback<CartBackend>() {

            // Reloads the options and shows the server's error message, or a generic one
            public final void showError(Response<CartBackend> response) {

                String errorMessage;

                // The list is reloaded on errors too, since the stored cart was not updated on
                // this path.
                adapter.loadCarrierServices();
                adapter.notifyDataSetChanged();
                // onFailure passes null here; whenever no parsed error object comes back, the
                // generic oops message is shown.
                ErrorResponse errorResponse = ErrorParser.parseError(response);
                if (errorResponse != null && errorResponse.getError() != null) {
                    errorMessage = errorResponse.getError().getMessage();
                } else {
                    errorMessage = getString(R.string.oops_error);
                }

                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(ShippingOptionsActivityBase.this);
                dialogBuilder.setTitle(R.string.error);
                dialogBuilder.setMessage(errorMessage);
                dialogBuilder.setNegativeButton(android.R.string.ok, new DismissClickListener(1));
                dialogBuilder.show();
            }

            @Override
            public final void onFailure(Call<CartBackend> call, Throwable th) {
                // Progress is hidden before the error dialog; in onResponse it is hidden after
                // either branch.
                AnimationUtils.hideView(progressContainer);
                showError(null);
            }

            @Override
            public final void onResponse(Call<CartBackend> call, Response<CartBackend> response) {

                if (response.isSuccessful()) {
                    // The new cart replaces the stored one before the list reloads, so the list
                    // shows what the server accepted.
                    CartManager.updateCart(response.body());
                    adapter.loadCarrierServices();
                    adapter.notifyDataSetChanged();
                    // Tells the caller the shipping choice changed.
                    setResult(RESULT_OK);
                } else {
                    showError(response);
                }

                AnimationUtils.hideView(progressContainer);
            }
        });
    }

    @Override
    public final void onCarrierServiceSelected(CarrierService carrierService) {

        selectedService = carrierService;

        // A relay service needs a pickup point, so the cart is not updated here; the picker's
        // result callback in onCreate does that.
        if (CarrierServiceController.CarrierServiceType.RELAY.equals(CarrierServiceController.getServiceType(carrierService))) {

            Intent intent = new Intent(this, LocationPickerActivity.class);
            CartBackend cart = CartManager.findCartById(cartId);
            PickupLocation pickupLocation = cart.pickup_location_details;

            // The cart's current pickup location is passed along only when the cart has one.
            if (pickupLocation != null && pickupLocation.location != null) {
                intent.putExtra("location", pickupLocation.location);
            }

            intent.putExtra("merchant_id", cart.merchant_id);
            intent.putExtra("carrier_service_system_id", carrierService.carrierServiceSystemId);
            shippingLauncher.launch(intent);
        } else {
            updateCart(carrierService.carrierServiceSystemId, null);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_options);
        shippingLauncher = registerForActivityResult(new ActivityResultIntentContract(), result -> {
            // A pickup point picked for the chosen relay service is sent to the cart with it.
            Intent data = result.getData();
            // All four checks must hold; a cancelled picker or a null selectedService leaves the
            // cart unchanged.
            if (result.getResultCode() == RESULT_OK && data != null && data.hasExtra("pickup_location") && selectedService != null) {
                PickupLocation pickupLocation = (PickupLocation) data.getSerializableExtra("pickup_location");
                if (pickupLocation != null) {
                    updateCart(selectedService.carrierServiceSystemId, pickupLocation.id);
                }
            }
        });

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
            ViewUtils.setActionBarTypeface(this);
        }

        recyclerView = (RecyclerView) findViewById(R.id.shipping_options_recycler_view);
        progressContainer = findViewById(R.id.progressBarContainer);

        // A missing extra also reads as 0, which is the value that means there is no cart.
        cartId = getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0);
        if (cartId == 0) {
            Log.w("ShippingOptionsActivity", "You need a cart to work with!");
            // Returning here skips the list setup, so adapter stays null for this instance.
            supportFinishAfterTransition();
            return;
        }

        DividerDecoration dividerDecoration = new DividerDecoration(this);
        dividerDecoration.setDivider(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.divider_left_margin));
        recyclerView.addItemDecoration(dividerDecoration);

        // The section headers come from ShippingSectionCallbacks, which reads
        // adapter.carrierServices; the adapter is assigned on the next line, before the list is
        // first drawn.
        recyclerView.addItemDecoration(new SectionHeaderDecoration(getResources().getDimensionPixelSize(R.dimen.section_header_top_height), new ShippingSectionCallbacks(this)));
        adapter = new ShippingOptionsAdapter(this, cartId);
        recyclerView.setAdapter(adapter);
        CartAnalytics.logCartEvent(CartManager.findCartById(cartId), AnalyticsTracker.AnalyticsEvent.CHECKOUT_ALL_SHIPPING_OPTIONS_SHOW);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // The up button, shown as a close icon, finishes the screen; every other item goes to the
        // superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        supportFinishAfterTransition();
        return true;
    }
}
