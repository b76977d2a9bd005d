/*
 * Drives the review-order screen for one cart whose id arrives as the ARG_SHOPPING_CART_ID extra.
 * initState loads the cart and builds the summary, merchant and shipping-option sections, and
 * onLoadData builds the address section. Carrier and pickup changes go to the backend in
 * updateCart2 and come back through onCartUpdated, which stores the cart, rebinds views via
 * reloadCart and logs option analytics. An order body from a payment method or a Google Pay event
 * passes through submitOrderWithPriceCheck and CartManager.placeOrder to submitCheckout. Each
 * request starts loading with onStart2 and clears it with onFinish; purchaseOrderFull and
 * resultHandled carry state across payment redirects.
 */
package checkout;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.soltator.CoreApplication;
import com.soltator.checkout.AddDeliveryInstructionsDialogFragment;
import com.soltator.checkout.R;
import com.soltator.checkout.activities.FinalDeliveryAddressConfirmationActivity;
import com.soltator.checkout.activities.IcePackInfoActivity;
import com.soltator.checkout.activities.LocationPickerActivity;
import com.soltator.checkout.activities.OrderSummaryBaseActivity;
import com.soltator.checkout.fragments.PickupLocationFragment;
import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.databasemanager.othermodels.CartTotal;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.models.VoucherCode;
import com.soltator.requestbodies.CartContext;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.OptionBackend;
import com.soltator.restmanager.vivinomodels.PickupLocation;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.FancyPriceView;
import com.soltator.views.ViewUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util2.AppConfig;
import app.util2.CartManager;
import app.util2.CartUtils;
import app.util2.CheckoutReminderCloseListener;
import app.util2.MessageDialogs;
import app.util2.VoucherReminderDialog;
import app.util2.VoucherReminderManager;
import app.checkout2.CartAnalytics;
import app.addresses.CheckoutShippingGroup;
import app.addresses.model.BancontactProvider;
import app.addresses.model.GooglePayProvider;
import app.addresses.model.IdealProvider;
import app.addresses.model.PayPalMethod;
import app.addresses.model.PaymentMethod2;
import app.checkout.ui.ShippingOptionsState;
import app.checkout2.AddressFormBuilder;
import app.analytics.AnalyticsTracker;
import app.checkout2.CarrierServiceController;
import app.checkout2.CheckoutAddressSection;
import app.checkout2.GooglePayHelper;
import app.checkout2.LegalTermsHelper;
import app.checkout2.MerchantSectionController;
import app.checkout2.PromoCodeController;
import app.callbacks.DismissCallback;
import app.callbacks.SurveyFragmentHolder;
import app.common.ErrorParser;
import app.util.CompatUtils;
import app.dialogs.DialogActionListener;
import app.events.PurchaseOrderHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network3.UserSession;
import app.dates.DateUtils2;

public class ReviewOrderActivity
  extends OrderSummaryBaseActivity
  implements CartUtils.CartUpdateListener, PromoCodeController.CouponHost, CartUtils.LoadingCallback, AddDeliveryInstructionsDialogFragment.InstructionsListener, CarrierServiceController.CarrierServiceListener
{
  public static final int NO_VALUE = 0;
  /**
   * Becomes true only when the Google Pay readiness check in setupPaymentMethods succeeds;
   * analytics here and in CheckoutResponseCallback read it.
   */
  public boolean googlePayEnabled;
  public View ageLimitView;
  /**
   * reloadCart replaces this with the stored copy looked up by id, then pushes it to the summary
   * view and the address section.
   */
  public CartBackend cart;
  public FancyPriceView totalPriceView;
  public CheckoutShippingGroup shippingOptionsAdapter;
  public SoltatorGoRestInterface api = UserSession.getRestInterface();
  /**
   * Id taken from the launching intent; updateCart2 and the Google Pay availability check look the
   * cart up by this id rather than using the cart field.
   */
  public long shoppingCartId;
  /**
   * True only when the feedback preference was unset at start; while true, both back and up show
   * the feedback dialog instead of leaving.
   */
  public boolean feedbackRequested;
  public PromoCodeController summaryPresenter;
  public NestedScrollView scrollView;
  /**
   * Set from a successful checkout response, saved in onSaveInstanceState and restored in
   * initState, so a payment redirect reaching onNewIntent still has it after the activity is
   * recreated.
   */
  public PurchaseOrderFull purchaseOrderFull;
  /**
   * Remembered when a relay service opens the location picker, so the 1009 result can send that
   * service's system id together with the chosen pickup location.
   */
  public CarrierService selectedCarrierService;
  
  /**
   * Reports an address problem in four steps: a snackbar, tracking with the address section's
   * delivery note and cart token, a scroll to the delivery and payment container, and the error
   * colour on the address row. The scroll passes target minus current position: a container top of
   * 1200 with scrollY 300 scrolls by 900, and any horizontal offset is undone.
   */
  public static void showAddressError(ReviewActionListener listener, ReviewOrderActivity activity, String message)
  {
    MessageDialogs.showSnackbarMessage(activity, message);
    CheckoutAddressSection addressSection = activity.paymentHelper;
    AddressFormBuilder.trackAddressError(addressSection.deliveryNote, addressSection.cartToken, message);
    int scrollTo = activity.deliveryPaymentContainer.getTop();
    NestedScrollView scrolView = activity.scrollView;
    if (scrolView != null) {
      scrolView.smoothScrollBy(0 - scrolView.getScrollX(), scrollTo - scrolView.getScrollY());
    }
    activity.onAddressFormatError();
  }
  
  /**
   * Shows the address row in its error colour; a successful cart update sets it back to smoke.
   */
  public final void onAddressFormatError()
  {
    paymentHelper.addressInfoLayout.setRubyColor();
  }
  
  /**
   * Synchronized on the activity, like onStart2 and onFinish. After the superclass records the
   * selection, the country from getAddressField goes to CartManager in lower case, while
   * CartUpdateCallback receives the original spelling. With no country nothing more happens; with
   * no network only a snackbar appears and loading is not started.
   */
  @Override
  public final synchronized void onResult(PaymentMethod2 method, boolean selected)
  {
    super.onResult(method, selected);
    EmptyActionListener listener = new EmptyActionListener();
    String country = getAddressField("country");
    if (!TextUtils.isEmpty(country)) {
      if (CompatUtils.isNetworkConnected())
      {
        onStart2();
        String lowerCaseCountry = country.toLowerCase();
        CartManager.executeAsync(this, new CartUpdateCallback(listener, this, country), lowerCaseCountry);
      }
      else
      {
        MessageDialogs.showSnackbarMessage(this, getString(R.string.no_internet_connection));
      }
    }
  }
  
  @Override
  public final void onInitialize()
  {
    // A reminder appears only when the voucher component is enabled and a code is active. Any
    // pending reminder is dismissed first, and the new dialog takes the code's checkout body and
    // call-to-action copy, with the apply action built above.
    VoucherReminderManager reminderManager = disposable;
    SurveyFragmentHolder applyAction = new SurveyFragmentHolder(this, 16);
    if (reminderManager.isVoucherComponentEnabled())
    {
      VoucherCode code = reminderManager.getActiveVoucherCode();
      if (code != null)
      {
        reminderManager.dismissReminder();
        CheckoutReminderCloseListener closeListener = new CheckoutReminderCloseListener(reminderManager, code);
        VoucherReminderDialog reminderDialog = new VoucherReminderDialog(this, closeListener);
        reminderManager.reminderDialog = reminderDialog;
        reminderDialog.title = code.getBodyCheckoutApply();
        reminderDialog.actionText = code.getCheckoutCtaCopy();
        reminderDialog.action = applyAction;
        // The dialog is shown after a 1000 ms delay on the manager's handler, so dismissReminder
        // cancels it, while the show event is tracked immediately.
        reminderManager.reminderHandler.postDelayed(new androidx.activity.g_2(reminderDialog, 26), 1000L);
        VoucherReminderManager.logReminderEvent(AnalyticsTracker.AnalyticsEvent.CAMPAIGN_VOUCHER_CODE_CHECKOUT_REMINDER_SHOW, code, null);
      }
    }
  }
  
  @Override
  public final void onInstructionsEntered(String notes)
  {
    // The notes kept here are what submitCheckout copies into shipping_instructions and what the
    // required-instructions checks read; the text field only mirrors them.
    addressIntentData.notes = notes;
    paymentHelper.instructionsLayout.getEditText().setText(notes);
  }
  
  @Override
  public final CartBackend getShoppingCart()
  {
    return cart;
  }
  
  @Override
  public final int getLayoutId()
  {
    // Only a config value of exactly 1 picks the reordered layout; any other value picks the
    // default one.
    return AppConfig.getInstance().getLong("checkout_overview_change_address") == 1L ? R.layout.content_order_summary_tweak_reorder : R.layout.content_order_summary;
  }
  
  @Override
  public final String getShippingCountry()
  {
    // Falls back to the session country while no cart is loaded.
    return cart != null ? cart.shipping_country : UserSession.getCountry4();
  }
  
  @Override
  public final void setupGooglePay()
  {
    googlePayStub.setLayoutResource(R.layout.buy_with_googlepay_button);
  }
  
  @Override
  public final void onPaymentSelected(PaymentMethod2 method)
  {
    // Delivery instructions that are required but still empty stop payment. The user is told, the
    // view scrolls to the delivery and payment container, and onFinish clears loading.
    if ((cart.isDeliveryInstructionsRequired()) && (TextUtils.isEmpty(addressIntentData.notes)))
    {
      MessageDialogs.showSnackbarResource(this, R.string.please_choose_delivery_instruction);
      int scrollTo = deliveryPaymentContainer.getTop();
      NestedScrollView scrolView = scrollView;
      if (scrolView != null) {
        scrolView.smoothScrollBy(0 - scrolView.getScrollX(), scrollTo - scrolView.getScrollY());
      }
      onFinish();
    }
    else
    {
      // Payment only proceeds once the legal agreement in the footer has been validated; the
      // method's order comes back through CartCallback, which submits it with the price check.
      LegalTermsHelper.validateLegalAgreement(footerContainer, () -> method.startPayment(new CartCallback(this), this));
    }
  }
  
  @Override
  public final void proceedIfValid()
  {
    // Same required-instructions guard as onPaymentSelected, applied to the plain checkout path.
    if ((cart.isDeliveryInstructionsRequired()) && (TextUtils.isEmpty(addressIntentData.notes)))
    {
      MessageDialogs.showSnackbarResource(this, R.string.please_choose_delivery_instruction);
      int scrollTo = deliveryPaymentContainer.getTop();
      NestedScrollView scrolView = scrollView;
      if (scrolView != null) {
        scrolView.smoothScrollBy(0 - scrolView.getScrollX(), scrollTo - scrolView.getScrollY());
      }
      onFinish();
    }
    else
    {
      super.proceedIfValid();
    }
  }
  
  @Override
  public final void onPrepareView()
  {
    CartAnalytics.logCartEvent(cart, AnalyticsTracker.AnalyticsEvent.CHECKOUT_FLOW_BUTTON_ANDROID_PAY, new Serializable[0]);
  }
  
  @Override
  public final void initState(Bundle savedInstanceState)
  {
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    ViewUtils.setActionBarTypeface(this);
    totalPriceView = ((FancyPriceView)findViewById(R.id.order_total));
    scrollView = ((NestedScrollView)findViewById(R.id.nested_scroll_view));
    RecyclerView shippingOptionsRecycler = (RecyclerView)findViewById(R.id.shipping_options_recyclerview);
    
    Bundle extras = getIntent().getExtras();
    // Without extras there is no cart id, so the screen closes and none of the setup below runs.
    if (extras == null)
    {
      supportFinishAfterTransition();
      return;
    }
    int defaultFlag = AddressFormBuilder.DEFAULT_FLAG;
    
    CoreApplication.instance.getWineListPreferences().edit().putLong("checkout_flow_start_time", System.currentTimeMillis()).apply();
    AddressFormBuilder.saveActivityStartTime();
    
    shoppingCartId = extras.getLong("ARG_SHOPPING_CART_ID");
    // The cart must be loaded before this point, because the summary, merchant and shipping
    // sections below and the payment adapter's cartId all read it.
    cart = CartManager.findCartById(shoppingCartId);
    
    summaryPresenter = new PromoCodeController(this, this, this, cart, findViewById(R.id.order_summary), scrollView, settings, preferences);
    new MerchantSectionController(this, cart, findViewById(R.id.content_merchant_section)).bind();
    ageLimitView = findViewById(R.id.age_limit_dk);
    
    shippingOptionsAdapter = new CheckoutShippingGroup(this, cart, this, this);
    shippingOptionsRecycler.setAdapter(shippingOptionsAdapter);
    
    // The feedback prompt is armed only while the preference is unset. showFeedbackDialog sets the
    // preference, so the prompt appears once across launches.
    if (!preferences.getBoolean("feedback requested", false))
    {
      feedbackRequested = true;
    }
    
    // Restores the checkout response stored by onSaveInstanceState, for a payment redirect that
    // arrives after recreation.
    if (savedInstanceState != null) {
      purchaseOrderFull = ((PurchaseOrderFull)savedInstanceState.getSerializable("purchase_order_full"));
    }
    paymentMethodsAdapter.cartId = cart.id;
  }
  
  @Override
  public final void onLoadData()
  {
    String country = getShippingCountry();
    String currency;
    // The currency code comes from the cart. With no cart, or no cart currency, it comes from the
    // default locale's currency.
    if ((cart != null) && (cart.currency != null)) {
      currency = cart.currency.getCurrencyCode();
    } else {
      currency = Currency.getInstance(Locale.getDefault()).getCurrencyCode();
    }
    // The address section is rebuilt on each call, tagged with the screen name "Review order", and
    // its views are refreshed at once.
    paymentHelper = new CheckoutAddressSection(this, country, currency, cart, null, addressFormat, deliveryPaymentContainer, addressIntentData, "Review order", true, appConfig);
    paymentHelper.updateViews(true);
  }
  
  @Override
  public final void onClearData()
  {
    LegalTermsHelper.validateLegalAgreement(footerContainer, new DismissCallback(this, 22));
  }
  
  @Override
  public final void setupPaymentMethods()
  {
    // Payment type 1 adds orderController, then iDEAL when the session country is nl or Bancontact
    // when it is be, and may add Google Pay. Type 2 appends PayPal. Google Pay is checked
    // asynchronously against the cart's shipping country and inserted at index 0 once ready, so an
    // nl cart supporting both types ends up as Google Pay, orderController, iDEAL, PayPal. A
    // failed readiness check still refreshes the options.
    if (ErrorParser.supportsPaymentType(1, cart))
    {
      paymentMethodsAdapter.methods.add(orderController);
      if ("nl".equals(UserSession.getCountry4())) {
        paymentMethodsAdapter.methods.add(new IdealProvider());
      }
      if ("be".equals(UserSession.getCountry4())) {
        paymentMethodsAdapter.methods.add(new BancontactProvider());
      }
      if (GooglePayHelper.isPaymentMethodAvailable(CartManager.findCartById(shoppingCartId).shipping_country))
      {
        GooglePayHelper.getInstance();
        GooglePayHelper.checkReadyToPay(this, new GooglePayHelper.GooglePayCallback()
        {
          @Override
          public final void onFailure()
          {
            ReviewOrderActivity.this.refreshPaymentOptions();
          }
          
          @Override
          public final void onSuccess()
          {
            ReviewOrderActivity activity = ReviewOrderActivity.this;
            activity.googlePayEnabled = true;
            activity.paymentMethodsAdapter.methods.add(0, new GooglePayProvider());
            ReviewOrderActivity.this.paymentMethodsAdapter.notifyItemInserted(0);
            ReviewOrderActivity.this.refreshPaymentOptions();
          }
        });
      }
    }
    if (ErrorParser.supportsPaymentType(2, cart))
    {
      paymentMethodsAdapter.methods.add(new PayPalMethod());
      paymentMethodsAdapter.notifyItemInserted(paymentMethodsAdapter.methods.size() - 1);
    }
    refreshPaymentOptions();
  }
  
  @Override
  public final void showPlaceOrderButton()
  {
    boolean speedBumpEnabled = "on".equals(settings.getString("address_speed_bump"));
    if (!speedBumpEnabled) {
      return;
    }
    // The speed bump needs the setting "on" and a positive cooldown. A cooldown of 0, or none at
    // all, returns without opening anything.
    Integer speedBumpCooldownInMinutes = settings.getIntOr(0, "address_speed_bump_cooldown");
    Long speedBumpRequiredCooldownInMillis = null;
    if ((speedBumpCooldownInMinutes != null) && (speedBumpCooldownInMinutes.intValue() > 0)) {
      speedBumpRequiredCooldownInMillis = Long.valueOf(TimeUnit.MINUTES.toMillis(speedBumpCooldownInMinutes.intValue()));
    }
    // A missing timestamp reads as 0, so the elapsed time is the whole epoch time and exceeds any
    // cooldown. With a 30-minute cooldown the limit is 1,800,000 ms: a last opening 2,000,000 ms
    // ago opens the screen again, while one 1,000,000 ms ago does not.
    long millisSinceLastFinalDeliveryAddressOpened = System.currentTimeMillis() - preferences.getLong("LAST_TIME_WHEN_FINAL_DELIVERY_ADDRESS_CONFIRMATION_WAS_OPENED_IN_MILLIS", 0L);
    if ((speedBumpRequiredCooldownInMillis == null) || 
      (millisSinceLastFinalDeliveryAddressOpened <= speedBumpRequiredCooldownInMillis.longValue())) {
      return;
    }
    Intent intent = new Intent(this, FinalDeliveryAddressConfirmationActivity.class);
    if (paymentHelper != null) {
      intent.putExtra("ARG_DISPLAY_ADDRESS", paymentHelper.getShippingAddressText());
    }
    // Prefill counts only when no display address is set and the shipping prefill is valid.
    intent.putExtra("ARG_HAS_USER_PREFILL", (addressIntentData != null) && 
      (TextUtils.isEmpty(addressIntentData.shippingAddress)) && 
      (AddressFormBuilder.isShippingPrefillValid(addressFormat)));
    intent.putExtra("ARG_PREFILL_PROPERTY", AddressFormBuilder.getPrefillStatus(addressFormat));
    
    // Request 1010 has no case in onActivityResult, so its result reaches only the superclass.
    startActivityForResult(intent, 1010);
  }
  
  @Override
  public final void onFinishFlow()
  {
    if (cart != null)
    {
      // Pickup support is marked when any carrier service is a relay, and the loop stops at the
      // first one. With no carrier details the flag stays false and no details refresh is
      // requested.
      boolean hasSupportedPickupServices = false;
      if (cart.carrier_service_details != null)
      {
        CarrierServiceController.refreshCarrierDetails(cart.id);
        for (CarrierService carrierService : cart.carrier_service_details) {
          if (CarrierServiceController.CarrierServiceType.RELAY.equals(
            CarrierServiceController.getServiceType(carrierService)))
          {
            hasSupportedPickupServices = true;
            break;
          }
        }
      }
      CartAnalytics.logCartEvent(cart, AnalyticsTracker.AnalyticsEvent.CHECKOUT_FLOW_SHOW_REVIEW_ORDER_SCREEN, new Serializable[] { "Google Pay enabled", Boolean.valueOf(googlePayEnabled), "Cart total", cart.total_amount, "Cart shipping", cart.shipping_amount, "Existing customer", Boolean.valueOf(GooglePayHelper.hasPurchaseOrders()), "Prefill", AddressFormBuilder.getPrefillStatus(addressFormat), "Pickup locations", Boolean.valueOf(hasSupportedPickupServices) });
    }
  }
  
  @Override
  public final void onLoadingChanged(boolean isLoading)
  {
    // Passes the flag to CartUtils.updateCart with this activity as listener and callback; an
    // accepted ice pack calls this with true.
    CartUtils.updateCart(this, this, cart, isLoading, true);
  }
  
  public final void submitCheckout(long cartId, PurchaseOrderBody body)
  {
    // Missing pieces are filled from addressIntentData before sending. The shipping email comes
    // from the payment address, or else from the billing fields, and a missing shipping address
    // becomes the billing fields. onOrderReady calls this directly, and submitOrderWithPriceCheck
    // reaches it through CartManager.placeOrder after possibly filling the address already.
    body.shipping_instructions = addressIntentData.notes;
    if (body.shipping.email == null) {
      if (body.payment.fullAddress != null) {
        body.shipping.email = body.payment.fullAddress.get("email");
      } else if (addressIntentData.billingFields != null) {
        body.shipping.email = addressIntentData.billingFields.get("email");
      }
    }
    if (body.shipping.fullAddress == null) {
      body.shipping.fullAddress = addressIntentData.billingFields;
    }
    // Loading starts before the request, and CheckoutResponseCallback clears it whatever the
    // outcome.
    onStart2();
    
    api
      .checkoutCart(cartId, body, CartContext.CHECKOUT)
      .enqueue(new CheckoutResponseCallback(cartId, this, body));
  }
  
  @Override
  public final void checkOrderStatus()
  {
    GooglePayHelper.openOrderHistory(this);
  }
  
  @Override
  public final void onCartUpdated(CartBackend shoppingCart)
  {
    // Stores the cart first, because reloadCart reads it back by id.
    CartManager.updateCart(shoppingCart);
    reloadCart();
    
    summaryPresenter.cart = shoppingCart;
    // Logs one event per listed shipping option, all with the same interaction count, then raises
    // the count once. With three options, positions 0, 1 and 2 are logged with count 0 on the
    // first update and with count 1 on the next. An empty list logs nothing and leaves the count
    // unchanged. A null service is logged with an empty name and type, zero hours and no price.
    ShippingOptionsState optionsState = shippingOptionsAdapter.optionsState;
    if ((optionsState != null) && (optionsState.cart != null) && (optionsState.carrierServices != null))
    {
      for (int position = 0; position < optionsState.carrierServices.size(); position++)
      {
        CarrierService service = optionsState.carrierServices.get(position);
        BigDecimal shippingPrice = null;
        long minDeliveryHours = 0L;
        String carrierName = "";
        long maxDeliveryHours;
        String serviceType;
        if (service != null)
        {
          carrierName = service.carrierDisplayName;
          serviceType = service.service_type;
          minDeliveryHours = DateUtils2.hoursUntil(service.promisedDeliveryDateFrom);
          maxDeliveryHours = DateUtils2.hoursUntil(service.promisedDeliveryDateTo);
          CartTotal cartTotal = service.cart_total;
          if (cartTotal != null) {
            shippingPrice = cartTotal.shipping_amount;
          }
        }
        else
        {
          maxDeliveryHours = 0L;
          serviceType = "";
        }
        CartAnalytics.logCartEvent(optionsState.cart, AnalyticsTracker.AnalyticsEvent.CHECKOUT_REVIEW_ORDER_SCREEN, new Serializable[] { "carrier_display_name", carrierName, "shipping_price", shippingPrice, "shipping_option", serviceType, "estimated_delivery_time_min_hours", minDeliveryHours, "estimated_delivery_time_max_hours", maxDeliveryHours, "position_of_option", position, "interaction_count", optionsState.interactionCount });
      }
      if (optionsState.carrierServices.size() > 0) {
        optionsState.interactionCount++;
      }
    }
  }
  
  public final String getAddressField(String key)
  {
    String value = null;
    // When addressIntentData has a fieldErrors map, only that map is consulted, so a key absent
    // from it yields null even if the prefill holds it. The prefill shipping address is read only
    // when that map is missing. With neither source holding the key, the result is null.
    if ((addressIntentData != null) && (addressIntentData.fieldErrors != null)) {
      value = addressIntentData.fieldErrors.containsKey(key) ? addressIntentData.fieldErrors.get(key) : null;
    } else if ((addressFormat != null) && (addressFormat.prefill != null) && (addressFormat.prefill.getShipping() != null) && (addressFormat.prefill.getShipping().address != null) && (addressFormat.prefill.getShipping().address.containsKey(key))) {
      value = addressFormat.prefill.getShipping().address.get(key);
    }
    return value;
  }
  
  public final void submitOrderWithPriceCheck(long cartId, PurchaseOrderBody body, final boolean fromGooglePay)
  {
    // A missing shipping address is filled from fieldErrors first, then from the billing fields.
    // If both are null it stays null, and submitCheckout falls back to the billing fields again.
    if (body.shipping.fullAddress == null)
    {
      if (addressIntentData != null) {
        if (addressIntentData.fieldErrors != null) {
          body.shipping.fullAddress = addressIntentData.fieldErrors;
        } else if (addressIntentData.billingFields != null) {
          body.shipping.fullAddress = addressIntentData.billingFields;
        }
      }
    }
    
    // CartManager.placeOrder drives the view below. It can show and hide loading, report an error,
    // hand back an updated cart for onCartUpdated, or call onOrderReady, which sends the checkout.
    CartManager.placeOrder(this, cartId, cart, body, new CartManager.CheckoutView()
    {
      @Override
      public boolean hasNetwork()
      {
        // For a Google Pay order, a gpay flag of 1 is enough; otherwise the regular flag must be
        // 1. So fromGooglePay with gpay 0 and regular 1 returns true, and without Google Pay only
        // the regular flag counts.
        return (fromGooglePay) && (settings.getIntOr(0, "price_change_gpay_dialog_checkout").intValue() == 1) ? true : settings
          .getIntOr(0, "price_change_regular_dialog_checkout").intValue() == 1;
      }
      
      @Override
      public void showError(String message)
      {
        if (ReviewOrderActivity.this != null) {
          // Shows the message, clears loading and scrolls to the top. The offsets are the negated
          // scroll position, so scrollY 800 scrolls by -800.
          Snackbar.make(ReviewOrderActivity.this.findViewById(android.R.id.content), message, 0).show();
        }
        hideLoading();
        
        NestedScrollView scrolView = scrollView;
        if (scrolView != null)
        {
          scrolView.smoothScrollBy(0 - scrolView.getScrollX(), 0 - scrolView.getScrollY());
        }
      }
      
      @Override
      public void showCart(CartBackend shoppingCart)
      {
        onCartUpdated(shoppingCart);
      }
      
      @Override
      public void onOrderReady(long cartId, PurchaseOrderBody body)
      {
        submitCheckout(cartId, body);
      }
      
      @Override
      public void showLoading()
      {
        ReviewOrderActivity.this.onStart2();
      }
      
      @Override
      public void hideLoading()
      {
        onFinish();
      }
    });
  }
  
  @Override
  public final void onOrderPlaced(String merchantOrderId)
  {
    // Uses the stored purchase order and checkout response with the merchant order id given here,
    // where CheckoutResponseCallback passes the response's own id instead.
    GooglePayHelper.openOrderConfirmation(this, cart, purchaseOrder, purchaseOrderFull, paymentMethodsAdapter
      
      .getSelectedPaymentMethod(), shoppingCartId, addressIntentData, addressFormat, merchantOrderId, false, false);
  }
  
  public final void showFeedbackDialog()
  {
    // The flag is cleared and the preference saved before the dialog shows, so later launches of
    // this screen do not arm the prompt again.
    feedbackRequested = false;
    preferences.edit().putBoolean("feedback requested", true).apply();
    
    androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
    dialog.setTitle(R.string.tell_us_how_to_improve);
    dialog.setMessage(R.string.checkout_feedback_message);
    dialog.setNegativeButton(R.string.close, new com.stripe.android.view.DialogButtonListener(this, 4));
    dialog.setPositiveButton(R.string.give_feedback, new DialogActionListener(this, 6));
    DismissFinishListener keyListener = new DismissFinishListener(this);
    dialog.setOnCancelListener(new com.facebook.internal.DialogCancelListener(this, 1));
    dialog.setOnDismissListener(keyListener);
    dialog.create().show();
  }
  
  @Override
  public final synchronized void onStart2()
  {
    super.onStart2();
  }
  
  public final void reloadCart()
  {
    // A cart no longer in the store comes back empty (never null): it is bound, and the check
    // below closes the screen.
    cart = CartManager.findCartById(cart.id);
    // The summary is bound twice: once now with the cart, and again with the ship-to address once
    // CartManager formats it for the cart's shipping country. A formatting error keeps the first
    // binding.
    summaryPresenter.summaryView.bind(cart, false);
    // The total is shown only when both the currency and the amount are present.
    if ((cart.currency != null) && (cart.total_amount != null)) {
      totalPriceView.setPrice(cart);
    }
    if ((cart == null) || (cart.items == null) || (cart.items.isEmpty())) {
      supportFinishAfterTransition();
    }
    summaryPresenter.updateCouponViews(cart);
    
    shippingOptionsAdapter.refreshSections();
    
    CartManager.executeAsync(this, new CartManager.AddressCallback()
    {
      @Override
      public void onAddressFormatted(AddressFormat addressFormatted)
      {
        ShipTo shipTo = addressFormatted != null ? addressFormatted.ship_to : null;
        
        summaryPresenter.summaryView.shipTo = shipTo;
        summaryPresenter.summaryView.bind(cart, false);
      }
      
      @Override
      public void onError(String errorMessage) {}
    }, cart.shipping_country);
    // The age-limit notice is visible only for a merchant whose country is dk, in any letter case.
    if ((cart.merchant != null) && (cart.merchant.getCountry() != null) && ("dk".equalsIgnoreCase(cart.merchant.getCountry()))) {
      ageLimitView.setVisibility(View.VISIBLE);
    } else {
      ageLimitView.setVisibility(View.GONE);
    }
    // Skipped while there is no address section; onLoadData is where this class builds it.
    if (paymentHelper != null)
    {
      paymentHelper.cartBackend = cart;
      paymentHelper.updateHeading();
    }
  }
  
  @Override
  public final synchronized void onFinish()
  {
    super.onFinish();
  }
  
  @Override
  public final void onCarrierServiceSelected(CarrierService option)
  {
    selectedCarrierService = option;
    // Relay services need a pickup point, so the location picker opens with the cart's current
    // location, merchant and service id, and its 1009 result calls updateCart2. Other services
    // update the cart at once with no pickup location.
    if (CarrierServiceController.CarrierServiceType.RELAY.equals(
      CarrierServiceController.getServiceType(option)))
    {
      Intent intent = new Intent(this, LocationPickerActivity.class);
      if ((cart.pickup_location_details != null) &&
        (cart.pickup_location_details.location != null)) {
        intent.putExtra("location", cart.pickup_location_details.location);
      }
      intent.putExtra("merchant_id", cart.merchant_id);
      intent.putExtra("carrier_service_system_id", option.carrierServiceSystemId);
      startActivityForResult(intent, 1009);
    }
    else
    {
      updateCart2(option.carrierServiceSystemId, null);
    }
  }
  
  public final void updateCart2(String id, String pickupLocationId)
  {
    onStart2();
    // The body is rebuilt from the stored cart, keeping its coupon code, country, state, ice pack
    // and zip. Only the carrier service and the pickup location come from the arguments.
    CartBackend cart = CartManager.findCartById(shoppingCartId);
    PutCartBody putCartBody = new PutCartBody(cart.coupon_discount != null ? cart.coupon_discount.code : null, cart.shipping_country, 
      cart.shipping_state, cart.ice_pack, cart.shipping_zip, id, pickupLocationId);
    api.updateCart(shoppingCartId, putCartBody, CartManager.getCartContext(), null).enqueue(new Callback<CartBackend>()
    {
      @Override
      public void onResponse(Call<CartBackend> call, Response<CartBackend> response)
      {
        // Loading is cleared after both success and error; a successful body goes through
        // onCartUpdated.
        if (response.isSuccessful())
        {
          CartBackend cart = response.body();
          onCartUpdated(cart);
        }
        else
        {
          handleError(response);
        }
        onFinish();
      }
      
      @Override
      public void onFailure(Call<CartBackend> call, Throwable t)
      {
        handleError(null);
        onFinish();
      }
      
      private void handleError(Response<?> response)
      {
        // The shipping sections are refreshed before the dialog. The message is the server error's
        // text, or the generic oops string when the parsed response or its error is absent.
        shippingOptionsAdapter.refreshSections();
        
        ErrorResponse errorResponse = app.errors.ErrorParser.parseError(response);
        String errorMessage = errorResponse != null ? errorResponse.getError() != null ? errorResponse.getError().getMessage() : getString(R.string.oops_error) : getString(R.string.oops_error);
        
        showErrorDialog(errorMessage);
      }
    });
  }
  
  @Override
  public final void onOrderReady(PurchaseOrderBody purchaseOrder)
  {
    // Unlike CartCallback and the Google Pay event, this path skips CartManager.placeOrder and its
    // price check and sends the checkout directly.
    this.purchaseOrder = purchaseOrder;
    submitCheckout(cart.id, purchaseOrder);
  }
  
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Every request code, handled here or not, is passed on to the superclass afterwards.
    switch (requestCode)
    {
    case 564: 
      if (resultCode == RESULT_OK)
      {
        CartManager.findCartById(shoppingCartId);
        reloadCart();
      }
      break;
    case 4456: 
      if ((resultCode == RESULT_OK) && (data != null)) {
        CartAnalytics.logCartEvent(cart, AnalyticsTracker.AnalyticsEvent.CHECKOUT_FLOW_ANDROID_PAY_SUCCESS, new Serializable[0]);
      }
      break;
    case 1003: 
    case 1004: 
      // When the returned order has no coupon, the promo section goes back to its empty state: the
      // add button is shown, the remove button hidden and the input cleared.
      if ((resultCode == RESULT_OK) && (data != null) && (data.hasExtra("ARG_ADDRESS_INTENT_DATA")) && (data.hasExtra("PURCHASE_ORDER"))) {
        if ((purchaseOrder != null) && (purchaseOrder.coupon_code == null))
        {
          summaryPresenter.addPromoCodeButton.setVisibility(View.VISIBLE);
          summaryPresenter.removeCouponButton.setVisibility(View.GONE);
          summaryPresenter.promoCodeInput.setText(null);
          break;
        }
      }
      break;
    case 1006: 
      // An accepted ice pack starts a cart update through onLoadingChanged.
      if ((resultCode == RESULT_OK) && (data != null) && (data.hasExtra("ARG_ICE_PACK_ACCEPTED")) && (data.getBooleanExtra("ARG_ICE_PACK_ACCEPTED", false)))
      {
        onLoadingChanged(true);
      }
      break;
    case 1000: 
      // The chosen option's name becomes the delivery instructions, both in the stored notes and
      // in the field.
      if ((data != null) && (data.hasExtra("ARG_SELECTED_OPTION")))
      {
        OptionBackend optionBackend = (OptionBackend)data.getSerializableExtra("ARG_SELECTED_OPTION");
        if (optionBackend != null) {
          onInstructionsEntered(optionBackend.name);
        }
      }
      break;
    case 1009: 
      if ((resultCode == RESULT_OK) && (data != null))
      {
        int selectedPickerItemId = PickupLocationFragment.INITIAL_STATE_ID;
        if (data.hasExtra("pickup_location"))
        {
          PickupLocation selectedPickupLocation = (PickupLocation)data.getSerializableExtra("pickup_location");
          // Needs the service remembered in onCarrierServiceSelected; without that service or a
          // location, the cart is not updated.
          if ((selectedCarrierService != null) && (selectedPickupLocation != null)) {
            updateCart2(selectedCarrierService.carrierServiceSystemId, selectedPickupLocation.id);
          }
        }
      }
      break;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
  
  @Override
  public final void onBackPressed()
  {
    summaryPresenter.hideKeyboard();
    // While feedback is pending, back shows the dialog instead of leaving; the up button in
    // onOptionsItemSelected does the same.
    if (feedbackRequested) {
      showFeedbackDialog();
    } else {
      AddressFormBuilder.trackBackButton("Review order", "", cart);
      super.onBackPressed();
    }
  }
  
  @Subscribe(threadMode=ThreadMode.MAIN)
  public void onEventMainThread(PurchaseOrderHolder holder)
    throws Throwable
  {
    Long cartId = holder.id;
    // Events without a cart id are ignored. Otherwise the body is stored and submitted with the
    // Google Pay flag set, so the gpay price-change setting applies.
    if (cartId == null)
    {
      CoreApplication application = CoreApplication.instance;
      return;
    }
    purchaseOrder = holder.body;
    submitOrderWithPriceCheck(cartId.longValue(), purchaseOrder, true);
  }
  
  @Override
  public final void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    if ((intent == null) || (intent.getData() == null)) {
      return;
    }
    final Uri uri = intent.getData();
    // Only payment redirects with the "shoppayment2" scheme are handled; they need
    // purchaseOrderFull from the checkout response.
    if (!"shoppayment2".equals(uri.getScheme())) {
      return;
    }
    final PaymentMethod2 paymentMethod = paymentMethodsAdapter.getSelectedPaymentMethod();
    // Without a selected method the redirect is dropped, and loading is not started.
    if (paymentMethod != null)
    {
      onStart2();
      paymentMethod.handleRedirect(uri, purchaseOrderFull);
    }
  }
  
  @Override
  public final boolean onOptionsItemSelected(MenuItem item)
  {
    if (item.getItemId() == android.R.id.home)
    {
      if (feedbackRequested)
      {
        showFeedbackDialog();
        summaryPresenter.hideKeyboard();
        return true;
      }
      AddressFormBuilder.trackBackButton("Review order", "", cart);
      summaryPresenter.hideKeyboard();
    }
    return super.onOptionsItemSelected(item);
  }
  
  @Override
  public final void onResume()
  {
    super.onResume();
    
    // CheckoutResponseCallback sets resultHandled after opening the payment confirmation URL, so
    // returning from that page does not reload the cart.
    if (!resultHandled.get()) {
      reloadCart();
    }
  }
  
  @Override
  public final void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    if (purchaseOrderFull != null) {
      outState.putSerializable("purchase_order_full", purchaseOrderFull);
    }
  }
  
  @Override
  public final void onComplete()
  {
    // Opens the ice-pack information screen for this cart; its result comes back as request 1006.
    Intent intent = new Intent(this, IcePackInfoActivity.class);
    intent.putExtra("ARG_SHOPPING_CART_ID", shoppingCartId);
    startActivityForResult(intent, 1006);
  }
  
  /**
   * Declares no methods; EmptyActionListener is the implementation that onResult passes to
   * CartUpdateCallback.
   */
  public interface ReviewActionListener {}
}
