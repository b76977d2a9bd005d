/*
 * Lets the user find a delivery or pickup address by typing a search query or by using the device
 * location, and collects what the following address screen returns. onCreate reads the launch
 * extras, finishing at once when there are none or they lack a country code. It then binds the
 * layout through bindViews, wires the search box and buttons, and calls initFinder, which feeds
 * the view model's suggestions to the screen and builds an AddressFinderClient for the chosen
 * country. Each query change goes either to that client or to an information panel drawn by
 * showMessage. launchNextStep opens the delivery address screen, and onActivityResult passes that
 * screen's answer back to the caller through finishWithResult.
 */
package com.soltator.checkout.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.Manifest;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.stripe.android.model.PaymentMethodCreateParams;
import com.soltator.activities.BaseActivity;
import com.soltator.checkout.R;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.address.AddressMappingField;
import com.soltator.jsonModels.address.AutocompleteFinder;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.search.SoltatorSearchView2;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import address.AddressFinderViewModel;
import address.AddressListCallback;
import app.analytics.AnalyticsTracker;
import binding.AddressFinderLayoutBinding;
import checkout.AddressFinderBinding;
import checkout3.CheckoutData;
import app.checkout2.AddressFormBuilder;
import app.checkout2.AddressLocator;
import app.checkout2.CarrierServiceController;
import app.checkout2.CartAnalytics;
import app.util.CompatUtils;
import itemdecor.DividerDecoration;
import app.dispatch3.IndexedTask;
import app.observers.ObserverDispatcher;
import app.network3.UserSession;
import app.tasks.TaskRunnable;
import app.util2.AddressFinderClient;
import app.util2.CartManager;
import app.util2.ViewModelHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the host of its own AddressFinderAdapter, which is created with this activity in
 * onCreate. All fields are public and hold both the launch arguments and the state that is
 * returned to the caller.
 */
public class AddressFinderActivity extends BaseActivity implements AddressFinderAdapter.AddressFinderHost {
    /**
     * Used as the minimum trimmed query length: a query is sent to the finder only when it has
     * more than zero non-space characters.
     */
    public static final int ZERO_INDEX = 0;

    /**
     * Created only when Geocoder.isPresent() is true. Every use either checks it for null or sits
     * in the location button listener, which is set up in that same branch.
     */
    public AddressLocator locationHelper;
    public AutocompleteFinder autocompleteFinder;
    /**
     * Stays null unless the launch intent carries "wine_club_id". It is only passed on to the next
     * screen by launchNextStep.
     */
    public Long wineClubId;
    /**
     * Required: onCreate finishes when it is empty. initFinder uses it as the country only when
     * there is no cart.
     */
    public String countryCode;
    /**
     * Looked up from ARG_SHOPPING_CART_ID in onCreate and again in every onResume, so it may be
     * null or be replaced while the screen is open.
     */
    public CartBackend cartBackend;
    /**
     * Never null once onCreate gets past the extras checks, because it falls back to a new
     * CheckoutData. It is replaced by the next screen's result and sent back in finishWithResult.
     */
    public CheckoutData addressData;
    /**
     * Read from "return_address". When true, the screen is set up to search for a pickup location,
     * and manual address entry is hidden.
     */
    public boolean returnAddress;

    public boolean hasResults;
    public boolean providerShown;

    /**
     * Filled only from a RESULT_OK answer with request code 1003, and forwarded to the caller by
     * finishWithResult.
     */
    public PurchaseOrderBody purchaseOrder;
    public PaymentMethodCreateParams.Card paymentCard;

    public AddressFinderViewModel addressViewModel;
    public AddressFinderClient finder;
    public AddressFinderAdapter addressAdapter;
    /**
     * Passed to requestAddress as its second argument and cleared right after, so any value
     * reaches one request only.
     */
    public String lastQuery;
    public boolean hideHintOnResults;
    /**
     * Starts as the launch country code. onResume compares it with the cart's shipping country to
     * decide whether the finder must be rebuilt.
     */
    public String lastCountryCode;

    public AddressFinderLayoutBinding binding;

    /**
     * Turns a geocoded Address into a map of address fields and hands it, with this activity, to
     * an IndexedTask. runOnUiThread runs the task at once on the UI thread and posts it otherwise,
     * so this static method can be called from any thread.
     */
    public static void applyFoundAddress(AddressFinderActivity activity, Address address) {
        HashMap<String, String> map = new HashMap<>();

        // The house number is appended only when present; the street is null when there is no
        // thoroughfare.
        String street = address.getThoroughfare() != null ? address.getThoroughfare() +
                (address.getSubThoroughfare() != null ? " " + address.getSubThoroughfare() : "") : null;
        // Keys are the enum names in lower case; for example, POSTAL_CODE becomes "postal_code".
        // Values may be null, which HashMap accepts. For the street, thoroughfare "Main St" with
        // sub-thoroughfare "12" gives "Main St 12", and "Main St" alone gives just "Main St".
        map.put(AddressMappingField.STREET.name().toLowerCase(), street);
        // The sub-locality wins over the locality when both are set.
        map.put(AddressMappingField.CITY.name().toLowerCase(),
                address.getSubLocality() != null ? address.getSubLocality() : address.getLocality());
        // The admin area name is converted to a state code, using the address's country code and
        // the app resources. This is done only when the admin area is present.
        map.put(AddressMappingField.STATE.name().toLowerCase(),
                address.getAdminArea() != null ? com.soltator.databasemanager.othermodels.Address.getStateCode(address.getAdminArea(), address.getCountryCode(), activity.getResources()) : null);
        map.put(AddressMappingField.POSTAL_CODE.name().toLowerCase(), address.getPostalCode());
        map.put(AddressMappingField.COUNTRY_CODE.name().toLowerCase(), address.getCountryCode());

        activity.runOnUiThread(new IndexedTask(11, activity, map));
    }

    /**
     * Needs addressViewModel to be assigned first, because the AddressListCallback writes into it
     * and the observer reads from it. The country is chosen from the cart's shipping country, then
     * the launch countryCode, then UserSession.getCountry4(). A cart whose shipping_country is
     * null skips countryCode and falls straight to the session country. Each call replaces finder
     * with a new client.
     */
    public final void initFinder() {
        addressViewModel.getAddressSuggestions().observe(this, new ObserverDispatcher(this, 14));
        String assumedCountryCode;
        if (cartBackend != null) {
            assumedCountryCode = cartBackend.shipping_country;
        } else {
            assumedCountryCode = countryCode;
        }

        if (assumedCountryCode == null) {
            assumedCountryCode = UserSession.getCountry4();
        }

        finder = new AddressFinderClient(assumedCountryCode, new AddressListCallback(addressViewModel));
    }

    /**
     * Always reports RESULT_OK, even from the back button. Purchase order and address data are
     * added only when non-null, but the card extra is put even when it is null. With false, only
     * the result is set, and the caller finishes the activity itself.
     */
    public final void finishWithResult(boolean finishResult) {
        Intent resultData = new Intent();

        if (purchaseOrder != null) {
            resultData.putExtra("PURCHASE_ORDER", purchaseOrder);
        }

        if (addressData != null) {
            resultData.putExtra("ARG_ADDRESS_INTENT_DATA", addressData);
        }
        resultData.putExtra("card", paymentCard);

        setResult(RESULT_OK, resultData);
        if (finishResult) {
            supportFinishAfterTransition();
        }
    }

    /**
     * Swaps the suggestion list for the information panel. It hides the list, the provider info,
     * the drop shadow and the more-results text, then sets the icon, title and subtitle from the
     * given resource ids and shows the information and location groups.
     */
    public final void showMessage(int imageResource, int headerText, int descriptionText) {
        hasResults = false;

        binding.moreResultsInfo.setVisibility(View.GONE);
        binding.dropShadow.setVisibility(View.GONE);
        binding.providerInfoGroup.setVisibility(View.GONE);
        binding.addresses.setVisibility(View.GONE);
        binding.deliveryIcon.setImageResource(imageResource);
        binding.title.setText(headerText);
        binding.subtitle.setText(descriptionText);

        AnimationUtils.showView(binding.informationGroup);

        if (!hasResults) {
            AnimationUtils.showView(binding.locationGroup);
        }
    }

    /**
     * Toggles both the dimmed background and the progress bar. ContentLoadingProgressBar's show()
     * and hide() apply its own minimum delay and minimum display time, so the bar may appear or
     * vanish slightly later than its background.
     */
    public final void setLoading(boolean show) {
        binding.loadingBackground.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.loading.setVisibility(show ? View.VISIBLE : View.GONE);

        if (show) {
            binding.loading.show();
        } else {
            binding.loading.hide();
        }
    }

    // Looks up every view of the layout and fails when a required one is missing.
    private static AddressFinderLayoutBinding bindViews(View view) {
        // id always holds the view being checked, so after a break the error message names the
        // first missing view.
        int id = R.id.address_search;
        // Any missing view breaks out of this labeled block to the throw below it; only when every
        // view is found does the block return a binding.
        missingView:
        {
            SoltatorSearchView2 addressSearch = (SoltatorSearchView2) ViewBindings.findChildViewById(view, id);
            if (addressSearch == null) {
                break missingView;
            }
            id = R.id.addresses;
            RecyclerView addresses = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (addresses == null) {
                break missingView;
            }
            id = R.id.delivery_icon;
            ImageView deliveryIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (deliveryIcon == null) {
                break missingView;
            }
            id = R.id.divider;
            // The divider, location background and toolbar barrier must exist but are not kept in
            // the binding.
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.drop_shadow;
            View dropShadow = ViewBindings.findChildViewById(view, id);
            if (dropShadow == null) {
                break missingView;
            }
            id = R.id.enter_address;
            TextView enterAddress = (TextView) ViewBindings.findChildViewById(view, id);
            if (enterAddress == null) {
                break missingView;
            }
            id = R.id.information_group;
            Group informationGroup = (Group) ViewBindings.findChildViewById(view, id);
            if (informationGroup == null) {
                break missingView;
            }
            id = R.id.loading;
            ContentLoadingProgressBar loading = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, id);
            if (loading == null) {
                break missingView;
            }
            id = R.id.loading_background;
            View loadingBackground = ViewBindings.findChildViewById(view, id);
            if (loadingBackground == null) {
                break missingView;
            }
            id = R.id.location_background;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.location_group;
            Group locationGroup = (Group) ViewBindings.findChildViewById(view, id);
            if (locationGroup == null) {
                break missingView;
            }
            id = R.id.more_results_info;
            TextView moreResultsInfo = (TextView) ViewBindings.findChildViewById(view, id);
            if (moreResultsInfo == null) {
                break missingView;
            }
            id = R.id.provider_info;
            TextView providerInfo = (TextView) ViewBindings.findChildViewById(view, id);
            if (providerInfo == null) {
                break missingView;
            }
            id = R.id.provider_info_group;
            Group providerInfoGroup = (Group) ViewBindings.findChildViewById(view, id);
            if (providerInfoGroup == null) {
                break missingView;
            }
            id = R.id.provider_logo;
            ImageView providerLogo = (ImageView) ViewBindings.findChildViewById(view, id);
            if (providerLogo == null) {
                break missingView;
            }
            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (subtitle == null) {
                break missingView;
            }
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingView;
            }
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingView;
            }
            id = R.id.toolbar_bottom_barrier;
            if ((Barrier) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.use_location;
            TextView useLocation = (TextView) ViewBindings.findChildViewById(view, id);
            if (useLocation == null) {
                break missingView;
            }
            // The root view is cast to ConstraintLayout, so the layout's root must be one.
            return new AddressFinderLayoutBinding((ConstraintLayout) view, addressSearch, addresses, deliveryIcon,
                    dropShadow, enterAddress, informationGroup, loading, loadingBackground, locationGroup,
                    moreResultsInfo, providerInfo, providerInfoGroup, providerLogo, subtitle, title, toolbar,
                    useLocation);
        }
        // For example, if R.id.loading is absent, id still equals R.id.loading here, and the
        // message carries that view's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    //region Lifecycle
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and bound before setContentView, so a layout
        // missing a required view throws here, before anything else is set up.
        View view = getLayoutInflater().inflate(R.layout.activity_address_finder, null, false);
        binding = bindViews(view);
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN lets the content be laid out behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(binding.root);

        Bundle extraData = getIntent().getExtras();
        // With no extras, the activity finishes and returns before any view model, adapter or
        // listener is created.
        if (extraData == null) {
            supportFinishAfterTransition();
            return;
        }

        if (extraData.containsKey("countryCode")) {
            countryCode = extraData.getString("countryCode");
        }

        if (extraData.containsKey("ARG_SHOPPING_CART_ID")) {
            // The id defaults to 0 when it is missing, and the lookup may give null, so
            // cartBackend stays nullable.
            cartBackend = CartManager.findCartById(extraData.getLong("ARG_SHOPPING_CART_ID", 0));
        }

        if (extraData.containsKey("wine_club_id")) {
            wineClubId = extraData.getLong("wine_club_id", 0);
        }

        if (extraData.containsKey("ARG_ADDRESS_FORMAT_AUTOCOMPLETE")) {
            autocompleteFinder = (AutocompleteFinder) extraData.getSerializable("ARG_ADDRESS_FORMAT_AUTOCOMPLETE");
        }

        if (extraData.containsKey("ARG_ADDRESS_INTENT_DATA")) {
            addressData = (CheckoutData) extraData.getSerializable("ARG_ADDRESS_INTENT_DATA");
        } else {
            addressData = new CheckoutData();
        }

        returnAddress = extraData.getBoolean("return_address");

        // A missing country code also ends the activity, after the other extras have already been
        // read.
        if (TextUtils.isEmpty(countryCode)) {
            supportFinishAfterTransition();
            return;
        }

        AddressFormBuilder.saveActivityStartTime();
        // Seeds the value that onResume compares against, so the first resume does not rebuild the
        // finder unless the cart's country differs.
        lastCountryCode = countryCode;

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // SRC_IN keeps only the shape of the up arrow and fills it with the given color.
            binding.toolbar.getNavigationIcon().setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.smoke_backdrop), PorterDuff.Mode.SRC_IN);
        }
        ViewUtils.setActionBarTypeface(this, binding.toolbar);

        CartAnalytics.logCartEvent(cartBackend, AnalyticsTracker.AnalyticsEvent.SOLTATOR_CHECKOUT_ADDRESS_FINDER_SHOW);

        // The text naming the provider is set only when the provider has no logo.
        if (autocompleteFinder != null && autocompleteFinder.service_logo == null) {
            binding.providerInfo.setText(getString(R.string.address_finder_provider_named_info, autocompleteFinder.service));
        }

        // Pickup mode is checked before the relay service type, so a relay cart opened with
        // return_address still gets the pickup texts.
        if (returnAddress) {
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.CHECKOUT_PICKUP_LOCATIONS_SHOW, "Type", "Search location address");
            showMessage(R.drawable.ic_delivery_48, R.string.address_finder_enter_title, R.string.address_finder_pickup_location);
            binding.enterAddress.setVisibility(View.GONE);
            binding.addressSearch.setQueryHint(getString(R.string.search_pickup_address));
            // Queued on the view, so the task runs after onCreate has returned rather than during
            // it.
            binding.locationGroup.post(new TaskRunnable(this, 19));
        } else if (CarrierServiceController.CarrierServiceType.RELAY.equals(CarrierServiceController.getServiceType(cartBackend))) {
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.CHECKOUT_PICKUP_LOCATIONS_SHOW, "Type", "Search recipient address");
            binding.title.setText(R.string.type_the_recipients_address);
            binding.subtitle.setText(R.string.recipients_address_legal_info);
            binding.addressSearch.setQueryHint(getString(R.string.search_recipient_address));
        }

        ViewModelHelper.getInstance();
        // Scoped to this activity by ViewModelProvider, so the same view model and its suggestions
        // survive configuration changes.
        addressViewModel = new ViewModelProvider(this).get(AddressFinderViewModel.class);

        DividerDecoration dividerDecoration = new DividerDecoration(this);

        Drawable dividerDrawable = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.address_finder_divider);
        if (dividerDrawable != null) {
            dividerDecoration.setDivider(dividerDrawable);
        }

        binding.addresses.addItemDecoration(dividerDecoration);
        addressAdapter = new AddressFinderAdapter(this);

        binding.addresses.setAdapter(addressAdapter);

        int locationInputDelay = AddressLocator.DEFAULT_STATE;
        // Without a Geocoder the location helper stays null and the use-location button gets no
        // click listener.
        if (Geocoder.isPresent()) {
            locationHelper = new AddressLocator(new AddressFinderBinding(this));
            hideHintOnResults = true;

            if (!hasResults) {
                AnimationUtils.showView(binding.locationGroup);
            }

            // The current location is asked for once the location permission is granted; the
            // permission answer comes back under request code 123.
            binding.useLocation.setOnClickListener(v -> {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    locationHelper.requestLocation();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);
                }
            });
        }

        // Entering the address by hand opens the delivery address form with nothing prefilled.
        binding.enterAddress.setOnClickListener(v -> launchNextStep(null, false));

        // A submitted query is handled exactly like a change, so pressing search repeats the
        // current lookup.
        binding.addressSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                onQueryTextChange(newText);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The network check comes first, so while offline any text, even empty, shows the
                // error panel.
                if (!CompatUtils.isNetworkConnected()) {
                    showMessage(R.drawable.ic_home_48, R.string.address_finder_error_title, R.string.address_finder_error_subtitle);
                } else if (newText.trim().length() > ZERO_INDEX) {
                    finder.requestAddress(newText, lastQuery, null);
                    lastQuery = null;
                } else if (CarrierServiceController.CarrierServiceType.RELAY.equals(CarrierServiceController.getServiceType(cartBackend))) {
                    showMessage(R.drawable.ic_delivery_48, R.string.type_the_recipients_address, R.string.recipients_address_legal_info);
                } else {
                    showMessage(R.drawable.ic_delivery_48, R.string.address_finder_enter_title, R.string.address_finder_enter_subtitle);
                }

                return true;
            }
        });

        // Runs only after addressViewModel has been assigned, which initFinder needs.
        initFinder();

        if (savedInstanceState != null) {
            // The restored query is set with submit false, after the listener and finder are in
            // place.
            binding.addressSearch.setQuery(savedInstanceState.getString("ADDRESS SEARCHED"), false);
        }

        binding.addressSearch.requestFocus();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The key must match the one read back in onCreate.
        outState.putString("ADDRESS SEARCHED", binding.addressSearch.getQuery().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The cart is looked up again on each resume. For example, with lastCountryCode "FR" and a
        // cart now shipping to "DE", the finder is rebuilt for "DE" and "DE" is stored.
        if (getIntent().hasExtra("ARG_SHOPPING_CART_ID")) {
            cartBackend = CartManager.findCartById(getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0));
            // The country check is skipped when the id no longer resolves to a cart.
            if (cartBackend != null && lastCountryCode != null && !lastCountryCode.equals(cartBackend.shipping_country)) {
                initFinder();
                lastCountryCode = cartBackend.shipping_country;
            }
        }

        // Clears any loading state that was still shown when the screen was left.
        setLoading(false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (locationHelper != null) {
            // Request code 1 matters only when location is available: OK asks for the location
            // again, cancel shows the permission notice, and other result codes are ignored.
            if (requestCode == 1) {
                if (resultCode == RESULT_OK) {
                    locationHelper.requestLocation();
                } else if (resultCode == RESULT_CANCELED) {
                    locationHelper.showStatus(R.string.soltator_needs_permission_to_use_your_location);
                }
            }
        }

        // Only a RESULT_OK answer with request code 1003 and non-null data is taken. The card is
        // read without a presence check, so it may become null. The "CLOSE ACTIVITY" extra decides
        // whether this screen closes too, or only records the result.
        if (requestCode == 1003 && resultCode == RESULT_OK && data != null) {
            if (data.hasExtra("PURCHASE_ORDER")) {
                purchaseOrder = (PurchaseOrderBody) data.getSerializableExtra("PURCHASE_ORDER");
            }

            if (data.hasExtra("ARG_ADDRESS_INTENT_DATA")) {
                addressData = (CheckoutData) data.getSerializableExtra("ARG_ADDRESS_INTENT_DATA");
            }

            paymentCard = (PaymentMethodCreateParams.Card) data.getParcelableExtra("card");

            finishWithResult(data.hasExtra("CLOSE ACTIVITY") && data.getBooleanExtra("CLOSE ACTIVITY", false));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (locationHelper != null) {
            if (requestCode == 123) {
                // An empty grantResults array counts as a denial and shows the permission notice.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationHelper.requestLocation();
                } else {
                    locationHelper.showStatus(R.string.soltator_needs_permission_to_use_your_location);
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        AddressFormBuilder.trackBackButton("Address finder", getIntent().getStringExtra("ARG_LAUNCHED_FROM"), cartBackend);
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        finishWithResult(false);
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AddressFormBuilder.trackBackButton("Address finder", getIntent().getStringExtra("ARG_LAUNCHED_FROM"), cartBackend);
            // The up button finishes through finishWithResult instead of the superclass, so the
            // caller gets the same result as with the back button.
            finishWithResult(true);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    //endregion

    public final void launchNextStep(Map<String, String> addressAttributes, boolean hasMoreResults) {
        // The cart id is null when there is no cart. "Address finder" is the same source label
        // that is used when tracking the back button.
        AddressFormBuilder.launchDeliveryAddressActivity(this, countryCode,
                getIntent().getStringExtra("CurrencyCode"),
                cartBackend != null ? cartBackend.id : null,
                wineClubId, addressData, addressAttributes, "Address finder", hasMoreResults);
    }
}
