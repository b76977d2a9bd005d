/*
 * Shows the user's shopping carts, either one cart picked by id or the whole list. onCreate binds
 * the views by hand and takes the cart id from an intent extra or a "/carts/<id>" deep link. With
 * an id it calls checkShippingDetails, which asks CartManager for the address format of the cart's
 * country and sends the user to a state or postcode entry screen when that field is required but
 * empty; otherwise it calls showCart. Without an id it calls loadCarts, which fetches the list,
 * stores it in CartManager and hands it to a background task. The cart and trackCartShow fields
 * let a CartEvent from EventBus redraw the chosen cart, and EventBus registration lasts from
 * onStart to onStop.
 */
package app.browse;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.InputZipCodeBottomSheetActivity;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.analytics.AnalyticsTracker;
import app.callbacks3.SimpleCallback;
import app.dialog.listeners.ClickDispatcher;
import app.dispatch2.TaskRunnable2;
import app.events.CartEvent;
import app.tasks2.BackgroundTask;
import app.util.CompatUtils;
import app.social.UserUtils;
import app.util2.AnalyticsSource;
import app.util2.CartManager;
import app.util2.ShippingDestinationHelper;
import app.util2.VoucherReminderManager;
import app.views.binding.AppBarBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartOverviewActivity extends BaseActivity implements SimpleCallback {
    public static final int DEFAULT_INDEX = 0;

    public AppBarBinding binding;
    public SoltatorGoRestInterface restService;
    /**
     * The cart last passed to checkShippingDetails. showCart reads its shipping country, and
     * onEventMainThread shows it again.
     */
    public CartBackend cart;
    /**
     * Whether showing the cart should send the CART_SCREEN_SHOW analytics event; it is stored so
     * event-driven refreshes repeat the same choice.
     */
    public boolean trackCartShow;
    public VoucherReminderManager loader;
    public ActionBar actionBar;
    /**
     * Set in onCreate from the ARG_SHOPPING_CART_ID extra. A value of 0 means no single cart, so
     * the full list is loaded.
     */
    public long cartId;

    /**
     * Does nothing for a null cart, not even showing the loader. The field update still happens
     * first, so a later CartEvent also sees the null cart.
     */
    public final void checkShippingDetails(CartBackend cartBackend, boolean trackShow) {
        this.cart = cartBackend;
        this.trackCartShow = trackShow;
        if (cartBackend != null) {
            setLoading(true);
            CartManager.executeAsync(this, new CartManager.AddressCallback() {
                @Override
                public final void onError(String str) {
                    CartOverviewActivity.this.setLoading(false);
                    CoreApplication.showSnackbar(CartOverviewActivity.this, CartOverviewActivity.this.getString(R.string.something_went_wrong_please_try_again_later));
                }

                @Override
                public final void onAddressFormatted(AddressFormat addressFormat) {
                    CartOverviewActivity.this.setLoading(false);
                    // A null format or a null ship_to means no field rules are known, and the cart
                    // is shown directly.
                    ShipTo shipTo = addressFormat != null ? addressFormat.ship_to : null;
                    if (shipTo != null) {
                        // A missing state or postcode has to be entered before the cart can be shown
                        if (ShippingDestinationHelper.hasStateField(shipTo) && TextUtils.isEmpty(cartBackend.shipping_state)) {
                            ((LinearLayout) binding.appBar).setVisibility(View.VISIBLE);
                            ((TextView) binding.toolbar).setText(R.string.your_state_is_used_to_find_the_best_available_delivery_options_and_discounts);
                            // The state check comes before the postcode check, so a cart missing
                            // both asks for the state first. The banner text explains why the
                            // value is needed.
                            ShippingDestinationHelper.openShippingDestination(CartOverviewActivity.this, AnalyticsSource.SINGLE_CART, "Show all carts", cartBackend.shipping_country, false, null, cartBackend.id, null);
                        } else if (ShippingDestinationHelper.hasZipField(shipTo) && TextUtils.isEmpty(cartBackend.shipping_zip)) {
                            ((LinearLayout) binding.appBar).setVisibility(View.VISIBLE);
                            ((TextView) binding.toolbar).setText(R.string.your_postcode_is_used_to_find_the_best_available_delivery_options_and_discounts);
                            // Builds the postcode entry intent by hand and adds the country and
                            // cart id only when they are non-null.
                            Context context = CartOverviewActivity.this;
                            String shippingCountry = cartBackend.shipping_country;
                            Long shoppingCartId = cartBackend.id;
                            Intent intent = new Intent(context, InputZipCodeBottomSheetActivity.class);
                            if (shippingCountry != null) {
                                intent.putExtra("countryCode", shippingCountry);
                            }
                            intent.putExtra("source_string", "Show all carts");
                            intent.putExtra("ARG_FROM_PILL", false);
                            if (shoppingCartId != null) {
                                intent.putExtra("ARG_SHOPPING_CART_ID", shoppingCartId);
                            }
                            context.startActivity(intent);
                        } else {
                            // Both required fields are present or not needed, so shipping details
                            // are complete.
                            CartOverviewActivity.this.showCart(cartBackend, trackShow);
                        }
                    } else {
                        CartOverviewActivity.this.showCart(cartBackend, trackShow);
                    }
                }
            }, cartBackend.shipping_country);
        }
    }

    /**
     * When offline it only hides the loader and shows a snackbar. A network failure, a non-success
     * response or a null body all close the activity.
     */
    public final void loadCarts() {
        if (CompatUtils.isNetworkConnected()) {
            setLoading(true);
            this.restService.getCarts().enqueue(new ShoppingCartListener(this) {
                @Override
                public final void onFailure(Call<ArrayList<CartBackend>> call, Throwable th) {
                    CartOverviewActivity.this.supportFinishAfterTransition();
                }

                @Override
                public final void onResponse(Call<ArrayList<CartBackend>> call, Response<ArrayList<CartBackend>> response) {
                    // Drops responses that arrive after the activity has started finishing, so no
                    // views of a closing screen are updated.
                    if (CartOverviewActivity.this.isFinishing()) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        ArrayList<CartBackend> carts = response.body();
                        CartManager.setCarts(carts);
                        if (carts == null) {
                            CartOverviewActivity.this.supportFinishAfterTransition();
                            return;
                        }
                        CartOverviewActivity activity = CartOverviewActivity.this;
                        // BackgroundTask kind 19 wraps this listener and the fetched list.
                        // TaskRunnable2 mode 12 runs it on a new single-thread executor, off the
                        // main thread.
                        BackgroundTask task = new BackgroundTask(19, this, carts);
                        Executors.newSingleThreadExecutor().execute(new TaskRunnable2(activity, carts, task, 12));
                    } else {
                        CartOverviewActivity.this.supportFinishAfterTransition();
                    }
                }
            });
        } else {
            setLoading(false);
            CoreApplication.showNoInternetSnackbar(this);
        }
    }

    /**
     * The shipping country comes from the cart field, not from the argument, so
     * checkShippingDetails must have set that field first. The actual display is driven by
     * CartShippingCallback once the address format arrives.
     */
    public final void showCart(CartBackend cartBackend, boolean trackShow) {
        ((LinearLayout) binding.appBar).setVisibility(View.GONE);
        if (cartBackend != null) {
            setLoading(true);
            if (CompatUtils.isNetworkConnected()) {
                String shippingCountry = this.cart.shipping_country;
                CartManager.executeAsync(this, new CartShippingCallback(this, cartBackend), shippingCountry);
            } else {
                setLoading(false);
                CoreApplication.showNoInternetSnackbar(this);
            }
            // Analytics is sent even when the device is offline and the cart was not fetched.
            if (trackShow) {
                Serializable[] serializables = {"Source", "Carts Overview", "Merchant id", cartBackend.merchant_id};
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.CART_SCREEN_SHOW, serializables);
            }
        }
    }

    /**
     * The binding field named fragmentContainer is cast to the ProgressBar here.
     */
    public final void setLoading(boolean z) {
        ((ProgressBar) binding.fragmentContainer).setVisibility(z ? View.VISIBLE : View.GONE);
    }

    /**
     * SimpleCallback completion, for example from the retry button flow, reloads the whole cart
     * list.
     */
    @Override
    public final void onCompleted() {
        loadCarts();
    }

    /**
     * After the default back handling, a cart whose items list is null is removed from
     * CartManager. This relies on cartId resolving to a cart.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        CartBackend findCartById = CartManager.findCartById(this.cartId);
        if (findCartById.items == null) {
            CartManager.removeCart(findCartById.id);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean singleCart = false;
        // Each required child is looked up in turn, and viewId always holds the id last tried. If,
        // say, progress_bar is missing, the nested ifs fall through and the exception names that
        // resource.
        View inflate = getLayoutInflater().inflate(R.layout.activity_shopping_cart, null, false);
        int viewId = R.id.country_type_container;
        LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
        if (linearLayout != null) {
            viewId = R.id.fragment_container;
            FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
            if (frameLayout != null) {
                viewId = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
                if (progressBar != null) {
                    viewId = R.id.retry;
                    Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
                    if (button != null) {
                        viewId = R.id.sub_heading;
                        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
                        if (textView != null) {
                            RelativeLayout root = (RelativeLayout) inflate;
                            // Elsewhere the code casts appBar to the LinearLayout banner, toolbar
                            // to its TextView and fragmentContainer to the ProgressBar.
                            binding = new AppBarBinding(root, linearLayout, frameLayout, progressBar, button, textView, 0);
                            setContentView(root);
                            this.loader = new VoucherReminderManager(this.settings, this.preferences);
                            ((LinearLayout) binding.appBar).setVisibility(View.GONE);
                            // The retry button dispatches through ClickDispatcher with mode 21.
                            binding.button.setOnClickListener(new ClickDispatcher(this, 21));
                            this.actionBar = getSupportActionBar();
                            if (this.actionBar != null) {
                                this.actionBar.setDisplayHomeAsUpEnabled(true);
                                this.actionBar.setHomeButtonEnabled(true);
                            }
                            ViewUtils.setActionBarTypeface(this);
                            // Deep link: sign in first, otherwise read the cart id from the path
                            Intent intent = getIntent();
                            // A deep link without a signed-in user is forwarded to SignInActivity
                            // with the same data URI, and this screen is finished.
                            if (!(intent == null || intent.getData() == null)) {
                                Uri data = intent.getData();
                                if (UserUtils.getCurrentUser() == null) {
                                    intent = new Intent();
                                    intent.setClassName(this, "com.soltator.activities.SignInActivity");
                                    intent.setData(data);
                                    intent.addFlags(268533760);
                                    startActivity(intent);
                                    supportFinishAfterTransition();
                                } else {
                                    // matches() must cover the whole path. For example
                                    // "/carts/123" yields 123 as the cart id extra, while
                                    // "/carts/123/items" leaves the extra unset.
                                    Matcher matcher = Pattern.compile("\\/carts\\/(\\d+)").matcher(data.getPath());
                                    if (matcher.matches() && matcher.groupCount() == 1) {
                                        getIntent().putExtra("ARG_SHOPPING_CART_ID", Long.parseLong(matcher.group(1)));
                                    }
                                }
                            }
                            this.cartId = getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0L);
                            if (this.cartId > 0L) {
                                CartBackend findCartById = CartManager.findCartById(this.cartId);
                                if (CompatUtils.isNetworkConnected()) {
                                    ArrayList<CartBackend> arrayList = CartManager.carts;
                                    // CartManager.carts is shared, so its size is read under the
                                    // list's own lock. The cart is tracked as shown only when
                                    // exactly one cart exists.
                                    synchronized (arrayList) {
                                        if (arrayList.size() == 1) {
                                            singleCart = true;
                                        }
                                    }
                                    checkShippingDetails(findCartById, singleCart);
                                } else {
                                    // When offline, only the snackbar is shown and no cart is
                                    // checked or loaded.
                                    CoreApplication.showNoInternetSnackbar(this);
                                }
                            } else {
                                ArrayList<CartBackend> cartList = CartManager.getCarts();
                                // The analytics event for the navbar entry is sent only for
                                // exactly one cart. The merchant id stays null if that list
                                // element is null.
                                if (cartList.size() == 1) {
                                    CartBackend sc = cartList.get(0);
                                    Serializable[] objArr = new Serializable[4];
                                    objArr[0] = "Source";
                                    objArr[1] = "Navbar Cart icon";
                                    objArr[2] = "Merchant id";
                                    Serializable merchantId;
                                    if (sc != null) {
                                        merchantId = Long.valueOf(sc.merchant_id);
                                    } else {
                                        merchantId = null;
                                    }
                                    objArr[3] = merchantId;
                                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.CART_SCREEN_SHOW, objArr);
                                }
                                loadCarts();
                            }
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the view lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onDestroy() {
        // loader is null if onCreate threw before creating it.
        if (this.loader != null) {
            this.loader.dismissReminder();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartEvent cartEvent) {
        // Events that arrive before any cart was chosen are ignored.
        if (this.cart != null) {
            showCart(this.cart, this.trackCartShow);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home button goes through onBackPressed so that the empty cart cleanup also runs.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Hides the voucher reminder when no voucher code is active, then reports the cart count
        // read under the list lock and asks CartManager to refresh the carts.
        if (this.loader.getActiveVoucherCode() == null) {
            this.loader.dismissReminder();
        }
        String str = "Number of carts";
        AnalyticsTracker.AnalyticsEvent analyticsEvent = AnalyticsTracker.AnalyticsEvent.CARTS_OVERVIEW_SCREEN_SHOW;
        Serializable[] serializableArr = new Serializable[2];
        serializableArr[0] = str;
        ArrayList<CartBackend> carts = CartManager.carts;
        synchronized (carts) {
            serializableArr[1] = Integer.valueOf(carts.size());
        }
        AnalyticsTracker.getInstance().track(analyticsEvent, serializableArr);
        CartManager.loadCarts(null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is absent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        // Unregistering here means CartEvents reach this screen only while it is started.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** Receives the cart list for its activity; BackgroundTask kind 19 shows it there. */
    public abstract static class ShoppingCartListener implements Callback<ArrayList<CartBackend>> {
        public final CartOverviewActivity activity;

        public ShoppingCartListener(CartOverviewActivity activity) {
            this.activity = activity;
        }
    }
}
