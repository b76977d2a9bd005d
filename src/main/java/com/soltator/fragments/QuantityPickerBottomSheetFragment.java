/*
 * Bottom sheet where the user picks a bottle count for one wine price and adds it to the cart.
 * onCreate reads the arguments and resolves country and state, from the cart first and the user
 * session otherwise. It falls back to a stored price when none was passed and wires the view
 * model's LiveData to observers. setupDialog inflates the layout and either loads merchant prices
 * or requests a subtotal through setPriceId. Subtotals go through applySubtotal, stepper taps
 * through changeBottleCount, and addToCart passes QuantityPickerArgs to AddToCartAddressCallback.
 * The host must implement ViewHost, and any dismissal finishes it.
 */
package com.soltator.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.CoreApplication;
import com.soltator.SingleClickListener;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.jsonModels.Subtotal;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.viewModels.QuantityPickerViewModel;
import com.soltator.views.R;
import com.soltator.views.TextUtils;
import com.soltator.views.databinding.QuantityPickerBottomSheetBinding;

import app.cards.HomeCardType;
import app.util4.FeatureFlags;
import app.contracts.ViewHost;
import app.core.DatabaseHelper;
import app.countries.AddressFormatCallback;
import app.countries.MerchantPricesCallback;
import app.countries.SubtotalCallback;
import featured.LoadStatus;
import loader.LoaderOptions;
import app.locale2.LocaleProvider;
import app.network3.UserSession;
import app.observers.ObserverDispatcher;
import app.profile.ActionClickListener;
import app.profile.SharedClickListener;
import app.profile.BottomSheetObserver;
import app.profile.QuantityClickListener;
import app.profile.QuantityPickerObserver;
import app.social.UserUtils;
import app.tasks.TaskRunnable;
import app.util.CompatUtils;
import app.util2.AnalyticsSource;
import app.util2.CartManager;
import app.util2.SettingsStore;
import app.util2.SmartOrderTracker;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A fragment managing a bottom sheet dialog that allows user to select bottle count before checout.
 */
public class QuantityPickerBottomSheetFragment extends BottomSheetDialogFragment {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Current bottle count.
     */
    public int bottleCount;

    /**
     * Bottle count before last change.
     */
    public Integer previousBottleCount;

    /**
     * Minimum allowed bottle count.
     */
    public int minimumBottleCount;

    /**
     * Bottle count increment.
     */
    public int bottleIncrement = 1;

    /**
     * Current backend part of checkout price object to get subtotal for.
     */
    public CheckoutPriceBackend checkoutPrice = null;

    /**
     * Cache to store subtotal objects, so we don't require a network call on every bottle
     * count change.
     */
    public final SparseArray<Subtotal> subtotalCache = new SparseArray<>();

    /**
     * Volume objects to display price per volume value.
     */
    public Volume volume;

    /**
     * ID of merchant we are purchasing from.
     */
    public Long merchantId;

    /**
     * Country code to use for bottle count/price queries. This is read from cart backend object,
     * fallback to user's country if not available.
     */
    public String countryCode;

    /**
     * State to use for bottle count/price queries. This is read from cart backend object,
     * fallback to user's state if not available.
     */
    public String stateCode;

    /**
     * CartBackend object passed through the arguments.
     */
    public CartBackend cartBackend;
    /**
     * Cart Item object passed through the arguments.
     */
    public CartItemBackend cartItemBackend;

    /**
     * Maximum allowed bottle count.
     */
    public int bottleCountLimit = Integer.MAX_VALUE;

    /**
     * Source string for analytics purpose.
     */
    public String sourceString;

    /**
     * Source screen for analytics purpose.
     */
    public AnalyticsSource fromScreen;

    /**
     * Tag for smart order analytics.
     */
    public HomeCardType merchandizingBandViewType;

    public SettingsStore eventSource;
    /**
     * Both flags default to false when absent from the arguments. showChange reveals the change
     * button and skips the quick-pay setup in onCreate; hideCheckout hides the add to cart button.
     */
    public boolean showChange;
    public boolean hideCheckout;
    /**
     * Copied from the arguments into QuantityPickerArgs unchanged.
     */
    public String userLabel;
    public String analyticsTag;
    /** The inline out-of-stock message last shown under the picker. */
    public String errorText;

    /**
     * Created in onCreate, so setupDialog and everything after it depend on onCreate having run
     * first.
     */
    public QuantityPickerViewModel viewModel;
    /**
     * Inflated in setupDialog. applySubtotal and changeBottleCount use it without a null check, so
     * they must only run after the dialog is set up.
     */
    public QuantityPickerBottomSheetBinding binding;
    /**
     * The host activity cast in onAttach. AddToCartAddressCallback resumes checkout through it
     * when no address data is missing.
     */
    public ViewHost payHelper;
    /**
     * Read with Bundle.getLong, so it is 0 when the argument is absent. It keys the stored price
     * lookup and goes into QuantityPickerArgs.
     */
    public long vintageId;

    /**
     * @return prompt configuration from feature flag to show bottle count selector, one,
     * two or three. Returns null if no config found or invalid value.
     */
    public static Integer getBottleCountPreference() {
        // The long flag is cast to int and only 1, 2 or 3 pass. A value of 0 or 4, for example,
        // returns null, and the subtotal request then carries no preference.
        int bottleCount = (int) FeatureFlags.getLongSetting("quantity_picker_bottle_count");
        return bottleCount < 1 || bottleCount > 3 ? null : bottleCount;
    }

    @Override
    public void onAttach(Context context) {
        try {
            // A host that is not a ViewHost fails at attach time, before any add to cart result
            // could need payHelper.
            payHelper = (ViewHost)context;
        } catch (ClassCastException cce) {
            throw new ClassCastException("activity must implement IGPayHelper");
        }
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialogTransparentBackground);

        sourceString = getArguments().getString("source_string");
        fromScreen = (AnalyticsSource) getArguments().getSerializable("from_screen");

        vintageId = getArguments().getLong("vintage_id");

        // Optional arguments are read only when their key exists. merchantId and the other objects
        // stay null and the flags stay false, instead of taking Bundle defaults such as 0.
        if (getArguments().containsKey("checkout_price")) {
            checkoutPrice = (CheckoutPriceBackend) getArguments().getSerializable("checkout_price");
        }

        if (getArguments().containsKey("merchant")) {
            merchantId = getArguments().getLong("merchant");
        }

        if (getArguments().containsKey("ARG_CART_BACKEND")) {
            cartBackend = (CartBackend) getArguments().getSerializable("ARG_CART_BACKEND");
        }

        if (getArguments().containsKey("cart_item_backend")) {
            cartItemBackend = (CartItemBackend) getArguments().getSerializable("cart_item_backend");
        }

        if (getArguments().containsKey("merchandizing_band_view_type")) {
            merchandizingBandViewType = (HomeCardType) getArguments().getSerializable("merchandizing_band_view_type");
        }

        if (getArguments().containsKey("show_change")) {
            showChange = getArguments().getBoolean("show_change");
        }

        if (getArguments().containsKey("hide_checkout")) {
            hideCheckout = getArguments().getBoolean("hide_checkout");
        }

        userLabel = getArguments().getString("user_label");

        // Try to read country code and state code from cart backend object.
        // If not available, fallback to user's country code and state code.
        if (null != cartBackend) {
            // Both values come from the cart even when one of them is null. The user session is
            // used only when no cart was passed.
            countryCode = cartBackend.shipping_country;
            stateCode = cartBackend.shipping_state;
        } else {
            countryCode = UserSession.getCountry4();
            stateCode = UserSession.getStateCode();
        }

        if (checkoutPrice == null) {
            // No price was given, try the stored price availability.
            PriceAvailability priceAvailability = DatabaseHelper.getPriceAvailabilityDao2()
                    .load(vintageId);
            // A stored price is adopted only when it has a market price id, because that id
            // becomes checkoutPrice.id, which later subtotal requests use.
            if(priceAvailability != null && priceAvailability.getMarket_price_id() != null) {
                checkoutPrice = new CheckoutPriceBackend();
                checkoutPrice.currency = priceAvailability.getCurrency();
                checkoutPrice.amount = priceAvailability.getMarketPrice().getAmount();
                checkoutPrice.id = priceAvailability.getMarket_price_id();
            }
        }

        // Offline, the sheet shows a snackbar and dismisses, which finishes the host activity.
        // onCreate still goes on to build the view model below.
        if (!CompatUtils.isNetworkConnected()) {
            CoreApplication.showNoInternetSnackbar(getActivity());
            dismiss();
        }

        // The view model is scoped to this fragment. Each LiveData is observed with the fragment
        // as lifecycle owner, so updates stop when it is destroyed.
        viewModel = new ViewModelProvider(this).get(QuantityPickerViewModel.class);
        viewModel.subtotal.observe(this, new QuantityPickerObserver(this,1));
        viewModel.subtotalError.observe(this, new BottomSheetObserver(this,1));
        viewModel.subtotalStatus.observe(this, new androidx.lifecycle.LiveDataObserver(this, 21));
        viewModel.thresholdSubtotal.observe(this, new com.stripe.android.googlepaylauncher.ScreenObserver(this, 20));
        viewModel.thresholdErrorResponse.observe(this, new ObserverDispatcher(this, 16));
        viewModel.thresholdStatus.observe(this, new QuantityPickerObserver(this,2));
        // The address-format request for quick pay starts only in normal mode, not when the sheet
        // is opened with the change button, and only when the config string matches. It uses the
        // view model's country code.
        if (!showChange) {
            QuantityPickerViewModel vm = viewModel;
            // Google Pay is offered only when the remote config enables it for the quantity picker.
            if ("google_pay".equals(vm.config.getString("google_pay_quantity_picker"))) {
                UserSession.getRestInterface().getAddressFormat(vm.countryCode).enqueue(new AddressFormatCallback(vm));
            }
            viewModel.googlePayPrefillAvailable.observe(this, new BottomSheetObserver(this,2));
        }
    }

    public static void addToCart(QuantityPickerBottomSheetFragment fragment, boolean payWithGooglePay) {
        // The tap is tracked before the network check, so it is recorded even when offline.
        SmartOrderTracker.SmartOrderEvent.ADD_TO_CART_BUTTON_TAPPED.trigger(fragment.merchandizingBandViewType, fragment.eventSource);

        String userZipCode = UserUtils.getCurrentUserZip();
        User currentUser = UserUtils.getCurrentUser();
        String userState = null;
        if (currentUser != null) {
            Address address = currentUser.getAddress();
            if (address != null) {
                // The saved state is used only when the address country equals the stored country
                // preference. For any other country userState stays null, and a format that needs
                // a state then routes to the shipping destination screen.
                if (address.country != null && address.country.equals(CoreApplication.instance.getWineListPreferences().getString("pref_key_country", ""))) {
                    userState = address.state;
                }
            }
        }
        // A missing source screen becomes UNKNOWN, and its label is the source string when none
        // was passed.
        if (fragment.fromScreen == null) {
            fragment.fromScreen = AnalyticsSource.UNKNOWN;
        }
        String sourceString = fragment.sourceString == null ? fragment.fromScreen.label : fragment.sourceString;
        // Captures the current count, price, country, state and zip at tap time. Later stepper
        // changes do not alter the count inside these arguments.
        QuantityPickerArgs info = new QuantityPickerArgs(fragment.vintageId, fragment.userLabel, fragment.checkoutPrice, fragment.bottleCount, fragment.countryCode, fragment.stateCode,
                userZipCode, sourceString, fragment.merchandizingBandViewType, payWithGooglePay);
        String finalUserState = userState;

        // Offline taps only show a toast and keep the sheet open.
        if (CompatUtils.isNetworkConnected()) {
            CartManager.executeAsync(fragment.getActivity(), new AddToCartAddressCallback(fragment, finalUserState, info, userZipCode), fragment.countryCode);
        } else {
            CoreApplication.showToast(R.string.no_internet_connection);
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Every dismissal also closes the host screen, including those from onCreate and the
        // address callback.
        getActivity().finish();
        super.onDismiss(dialog);
    }

    /**
     * Sends a price-click event only when a checkout price exists, then requests the subtotal for
     * priceId with the view model's country and state. When the bottle_count argument is missing,
     * the local count stays null and the request carries no count.
     */
    public final void setPriceId(long priceId) {

        Integer bottleCount = null;
        if (checkoutPrice != null) {
            // Report the price click to the backend.
            UserSession.getApi().sendPriceClickEvent(priceId, new HashMap<>()).enqueue(new LoaderOptions());
        }

        // Read bottle count if given through arguments.
        if (getArguments().containsKey("bottle_count")) {
            bottleCount = getArguments().getInt("bottle_count");
            this.bottleCount = bottleCount;
        }

        QuantityPickerViewModel vm = viewModel;
        Integer bottleCountPreference = getBottleCountPreference();
        // RUNNING is posted before the call so observers can show loading until SubtotalCallback
        // delivers a result.
        vm.subtotalStatus.postValue(LoadStatus.RUNNING);
        UserSession.getApi().subtotal(priceId, bottleCount, bottleCountPreference, vm.countryCode, vm.stateCode).enqueue(new SubtotalCallback(vm));
    }

    @SuppressLint("SetTextI18n")
    public final void applySubtotal(Subtotal subtotal) {
        // Fragment might be detached.
        if (!isAdded()) {
            return;
        }

        binding.progressBar.animate()
                .alpha(0);

        // The count, minimum and increment all come from the subtotal. A value produced by the
        // stepper buttons is replaced by whatever the response holds, while previousBottleCount
        // keeps the value before it.
        previousBottleCount = bottleCount;

        bottleCount = subtotal.bottleCount;
        minimumBottleCount = subtotal.minimumBottleCount;
        bottleIncrement = subtotal.increment;

        // Price per bottle is followed by " / " and the volume's short name. volume is read
        // without a null check.
        binding.pricePerBottle.setText(TextUtils.avgPriceFormatter(subtotal.pricePerBottle, subtotal.currency, LocaleProvider.getInstance().getLocale()) + " / " + volume.getShort_name());
        // Only for country code "de", and only when the per-liter price is positive, the per-liter
        // price is appended after a space.
        if ("de".equals(countryCode)) {
            if (subtotal.pricePerLiter != null && subtotal.pricePerLiter > 0) {
                binding.pricePerBottle.append(" ");
                binding.pricePerBottle.append(getString(R.string.price_x_per_liter, android.support.v4.media.a_2.formatAveragePrice(subtotal.pricePerLiter.floatValue(), subtotal.currency)));
            }
        }

        binding.numBottles.setText(getResources().getQuantityString(R.plurals.num_bottles, subtotal.bottleCount, subtotal.bottleCount));

        binding.errorMessage.setVisibility(View.GONE);
        // A promo message shows both the divider and the minimum-order text; without one, both are
        // hidden.
        if (!android.text.TextUtils.isEmpty(subtotal.promoMessage)) {
            binding.divider.setVisibility(View.VISIBLE);
            binding.minimumOrder.setVisibility(View.VISIBLE);
            binding.minimumOrder.setText(subtotal.promoMessage);
        } else {
            binding.divider.setVisibility(View.GONE);
            binding.minimumOrder.setVisibility(View.GONE);
        }

        // The label depends on priceIncludesTax, and the amount is formatted with zeroes kept.
        binding.subTotalAmount.setText(getString(subtotal.priceIncludesTax ? R.string.total_price : R.string.total_price_before_tax,
                TextUtils.avgPriceFormatterWithZeroes(subtotal.subtotalAmount.doubleValue(), subtotal.currency, LocaleProvider.getInstance().getLocale()))
        );
        // Disable minus button on reaching minimum bottle count.
        if (bottleCount <= subtotal.minimumBottleCount) {
            // For example, with a minimum of 6, a count of 6 disables minus at half opacity, while
            // 12 enables it at full opacity.
            binding.minus.setEnabled(false);
            binding.minus.setAlpha(0.5f);
        } else {
            binding.minus.setEnabled(true);
            binding.minus.setAlpha(1f);
        }
        binding.minimumOrder.animate()
                .alpha(1);

        // For volume ids above 1, the warning task is posted to the bubble so it runs on a later
        // pass of the UI thread. Otherwise the whole warning group is hidden.
        if (volume.getId() > 1) {
            binding.bottleWarningBubble.post(new TaskRunnable(this, 24));
        } else {
            binding.bottleWarningGroup.setVisibility(View.GONE);
        }
    }

    /**
     * delta is a number of steps scaled by the increment. For example, count 6, increment 6 and
     * delta +1 gives 12. The count is not bounded here, so a disabled minus button at the minimum
     * is what keeps it from dropping lower.
     */
    public final void changeBottleCount(int delta) {
        previousBottleCount = bottleCount;

        bottleCount += bottleIncrement * delta;

        // Show new subtotal immediately if it's in cache.
        Subtotal cachedSubtotal = subtotalCache.get(bottleCount);
        if (cachedSubtotal != null) {
            // On a cache hit the running subtotal request is cancelled, so a late response cannot
            // overwrite the cached values just shown.
            if (viewModel.subtotalCall != null) {
                viewModel.subtotalCall.cancel();
            }
            applySubtotal(subtotalCache.get(bottleCount));
        } else {
            // The new count is shown at once while the fetch runs; checkoutPrice must be
            // non-null here.
            binding.numBottles.setText(getResources().getQuantityString(R.plurals.num_bottles, bottleCount, bottleCount));
            // The progress bar appears and the minimum-order text dims to 0.2 until a result
            // arrives. applySubtotal restores both.
            viewModel.fetchSubtotal(checkoutPrice.id, bottleCount, getBottleCountPreference());
            binding.progressBar.animate()
                    .alpha(1);

            binding.minimumOrder.animate()
                    .alpha(0.2f);
        }

    }

    @Override
    @SuppressLint("RestrictedApi")
    public final void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // The layout is inflated here and set on the dialog directly, so binding exists only after
        // this method runs.
        binding = QuantityPickerBottomSheetBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // Hide the checkout button if we were asked to do so.
        if (hideCheckout) {
            binding.addToCart.setVisibility(View.GONE);
        }

        // Show change button if we were asked to do so.
        if (showChange) {
            binding.change.setVisibility(View.VISIBLE);
            binding.change.setOnClickListener(new ActionClickListener(this, 0));
        }

        // These observers depend on the dialog, so they are registered here rather than in
        // onCreate.
        viewModel.merchantPrices.observe(this, new QuantityPickerObserver(this,0));
        viewModel.merchantPricesStatus.observe(this, new BottomSheetObserver(this,0));

        // Without a price, the add button stays disabled while merchant prices load. With one,
        // setPriceId starts the subtotal request at once.
        if (checkoutPrice == null) {
            binding.addToCart.setEnabled(false);
            QuantityPickerViewModel vm = viewModel;
            vm.merchantPricesStatus.postValue(LoadStatus.RUNNING);
            UserSession.getApi().getMerchantCheckoutPricesAndAvailability(vm.vintageId, vm.countryCode, vm.stateCode).enqueue(new MerchantPricesCallback(vm));
        } else {
            // Pass selected price ID.
            setPriceId(checkoutPrice.id);
        }

        // The loading group shows and both steppers start disabled until the result observers
        // change them.
        binding.loadingGroup.setVisibility(View.VISIBLE);
        binding.plus.setEnabled(false);
        binding.plus.setOnClickListener(new QuantityClickListener(this, 0));
        binding.minus.setEnabled(false);
        binding.minus.setOnClickListener(new SharedClickListener(this, 4));

        binding.addToCart.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The regular add button always uses the normal path, with the pay-with-wallet
                // flag false.
                addToCart(QuantityPickerBottomSheetFragment.this, false);
            }
        });

        binding.cancel.setOnClickListener(new ActionClickListener(this, 1));

    }

    /**
     * Serializable so it can travel as the "arg_model" Intent extra to the zip screen. stateCode
     * and zipCode are mutable so later steps can fill them; for example, CartResultCallback sets
     * zipCode.
     */
    public final static class QuantityPickerArgs implements Serializable {
        public final long vintageId;
        public final String userLabel;
        public final CheckoutPriceBackend checkoutPrice;
        public final int bottleCount;
        public final String countryCode;
        public String stateCode;
        public String zipCode;
        public final String sourceString;
        public final HomeCardType merchandizingBandViewType;
        public final boolean payWithGooglePay;

        public QuantityPickerArgs(long vintageId, String userLabel, CheckoutPriceBackend checkoutPriceBackend,
                                  int bottleCount, String countryCode, String stateCode, String zipCode,
                                  String sourceString, HomeCardType merchandizingBandViewType,
                                  boolean payWithGooglePay) {
            this.vintageId = vintageId;
            this.userLabel = userLabel;
            this.checkoutPrice = checkoutPriceBackend;
            this.bottleCount = bottleCount;
            this.countryCode = countryCode;
            this.stateCode = stateCode;
            this.zipCode = zipCode;
            this.sourceString = sourceString;
            this.merchandizingBandViewType = merchandizingBandViewType;
            this.payWithGooglePay = payWithGooglePay;
        }
    }
}
