/*
 * Binds one order's footer on the order history screens: the date, a status icon and label, one
 * action button and the item summary. The button's click then cancels, reorders, opens shipment
 * tracking or opens a contact form, depending on the order's status. Shipment data sits in the
 * static shipmentsByOrder map, which ShipmentsCallback fills per order id. Delivery checks,
 * tracking choices and button labels all read that map, so an order with no entry counts as
 * neither delivered nor trackable. Other helpers save or strip the vintages on order items, store
 * the last order's creation time in preferences and decide whether to show the order history
 * prompt.
 */
package app.feedback;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import app.network3.UserSession;

import app.analytics.AnalyticsTracker;
import app.cards.DateStyle;
import app.contracts.PageHost;
import app.jobs.CheckoutPricesJob;
import app.listeners.DialogOptionListener;
import app.profile.ViewClickHandler;
import app.util.CompatUtils;
import app.util2.CustomTabsLauncher;
import app.util2.PurchaseOrderSummary;
import app.util2.CartUtils;
import app.util2.VintageUtils;

import com.soltator.CoreApplication;
import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.Shipment;
import com.soltator.jsonModels.Status;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.OrderHistoryActivity;
import com.soltator.marketsection.activities.OrderHistoryParent;
import com.soltator.marketsection.dialogfragments.OrderHistoryCancelOrderDialogFragment;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.AnimationUtils;

import app.core.DatabaseHelper;

import di.ServiceLocator;

import listeners.SalesforceHelper;

import app.locale2.LocaleProvider;

import net.ellazo.PlaceApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class OrderHistoryHelper {
    /**
     * Maps an order id to its List<Shipment>. ShipmentsCallback only ever puts non-empty lists
     * here. Readers cast each value back to List<Shipment>.
     */
    public static HashMap shipmentsByOrder = new HashMap();
    /**
     * Set lazily by the first delivery check that needs it, to three weeks before that moment.
     * Later checks reuse it rather than recomputing it, for as long as the class stays loaded.
     */
    public static Date deliveryCutoff;

    /**
     * Records a "Track" action, then opens url in the host's custom tab. The activity must
     * implement PageHost, or the cast below throws ClassCastException. When offline, only a
     * snackbar is shown and no tab opens.
     */
    public static void openTracking(FragmentActivity activity, String orderId, String url) {
        // Runs before the connectivity check, so the tap is recorded even when offline.
        trackAction(activity, orderId, "Track");
        boolean go = true;
        if (!CompatUtils.isNetworkConnected()) {
            go = false;
            CoreApplication.showNoInternetSnackbar(activity);
        }
        if (!go) return;
        CustomTabsLauncher tabs = ((PageHost) activity).getCustomTabsLauncher();
        String title = activity.getString(R.string.order_track);
        tabs.setUrl(url);
        tabs.openTab();
    }

    /**
     * Expects a non-empty list, such as a non-empty result of getTrackableShipments. A single
     * shipment skips the dialog. An empty list would skip the direct path and build a dialog with
     * no items.
     */
    public static void showTrackingChoice(FragmentActivity activity, String orderId, List<Shipment> shipments) {
        if (shipments.size() == 1) {
            // if there is only one possible, go straight to tracking
            openTracking(activity, orderId, shipments.get(0).tracking_url);
        } else {
            // if there are multiple trackable shipments, ask the user
            ArrayList<String> options = new ArrayList<>();
            // Labels count from 1 while the list is indexed from 0. For example, with two
            // shipments the options read as shipment 1 and 2, each with its tracking number, and i
            // - 1 picks elements 0 and 1.
            for (int i = 1; i <= shipments.size(); i++) {
                options.add(activity.getString(R.string.tracking_shipment, i, shipments.get(i - 1).tracking_number));
            }
            // DialogOptionListener gets the same order id and shipment list the labels were built
            // from.
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.tracking_multiple_shipments)
                    .setItems(options.toArray(new String[]{}), new DialogOptionListener(activity, orderId, shipments, 1))
                    .show();
        }
    }

    /**
     * Returns the whole days since the time stored by saveLastOrderDate. It returns null when
     * nothing is stored, because -1 marks the missing key. TimeUnit.convert truncates, so 47 hours
     * gives 1.
     */
    public static Long daysSinceLastOrder(SharedPreferences preferences) {
        long lastOrderCreatedInMillis = preferences.getLong("LAST_ORDER_CREATED_AT_IN_MILLIS", -1);
        if (lastOrderCreatedInMillis != -1) {
            return TimeUnit.DAYS.convert(System.currentTimeMillis() - lastOrderCreatedInMillis, TimeUnit.MILLISECONDS);
        } else {
            return null;
        }
    }

    /**
     * Prefers the label variation of the item's own image, then its large variation. Only when
     * both are absent, or the image or its variations are null, does it load the vintage from the
     * local database by id. That fallback needs a non-null item.vintage.
     */
    public static Uri getItemImageUri(PurchaseItem item) {
        if (item.image != null && item.image.variations != null) {
            if (VintageUtils.getLabelUriFromVariations(item.image.variations) != null) {
                return VintageUtils.getLabelUriFromVariations(item.image.variations);
            } else if (VintageUtils.getLargeVariationUri(item.image.variations) != null) {
                return VintageUtils.getLargeVariationUri(item.image.variations);
            }
        }
        return VintageUtils.getLabelUri(DatabaseHelper.getVintageDao2().load(item.vintage.getId()));
    }

    /**
     * Keeps the order's shipments that have a non-empty tracking_url, in stored order. An unknown
     * order or an empty list gives an empty list, never null.
     */
    public static ArrayList getTrackableShipments(String orderId) {
        ArrayList<Shipment> trackable = new ArrayList<>();
        List<Shipment> shipments = (List<Shipment>) shipmentsByOrder.get(orderId);
        if (shipments == null || shipments.isEmpty()) {
            shipments = null;
        }
        if (shipments != null) {
            for (Shipment shipment : shipments) {
                if (!TextUtils.isEmpty(shipment.tracking_url)) {
                    trackable.add(shipment);
                }
            }
        }
        return trackable;
    }

    /**
     * Collects the non-null vintages of the order's items. A null order or null or empty items
     * give an empty list.
     */
    public static ArrayList getVintages(PurchaseOrder order) {
        ArrayList<VintageBackend> vintages = new ArrayList<>();
        if (order == null || order.items == null || order.items.isEmpty()) {
            return vintages;
        }

        for (PurchaseItem item : order.items) {
            if (item.vintage != null) {
                vintages.add(item.vintage);
            }
        }

        return vintages;
    }

    /**
     * Stores the vintages of every order of a loaded history, as a single loaded order's are
     * stored, so the order screens find them locally.
     */
    public static void storeOrders(List<PurchaseOrder> orders) {
        ArrayList<VintageBackend> vintages = new ArrayList<>();
        // A null orders list throws here. cacheVintages instead skips null or empty input and then
        // saves nothing.
        for (PurchaseOrder order : orders) {
            vintages.addAll(getVintages(order));
        }
        VintageUtils.saveVintages(vintages);
    }

    /**
     * Replaces, in place, the first order whose id matches newOrder's and returns its index. It
     * returns -1 when nothing matches, and then neither the list nor newOrder is changed. The ids
     * of list entries must be non-null, since equals is called on them.
     */
    public static int replaceOrder(ArrayList<PurchaseOrder> orders, PurchaseOrder newOrder) {
        String id = newOrder.id;

        int staleOrderIndex = -1;
        for (PurchaseOrder order : orders) {
            if (order.id.equals(id)) {
                staleOrderIndex = orders.indexOf(order);
                break;
            }
        }

        if (staleOrderIndex != -1) {
            // keep only the id and name of each vintage
            if (newOrder.items != null && !newOrder.items.isEmpty()) {
                for (PurchaseItem item : newOrder.items) {
                    if (item.vintage != null) {
                        long vintageId = item.vintage.getId();
                        String vintageName = item.vintage.getName();
                        // Each vintage becomes a fresh VintageBackend that carries only its id and
                        // name. Every other vintage field is dropped from newOrder before it
                        // enters the list.
                        item.vintage = new VintageBackend();
                        item.vintage.setId(vintageId);
                        item.vintage.setName(vintageName);
                    }
                }
            }
            orders.set(staleOrderIndex, newOrder);
        }
        return staleOrderIndex;
    }

    /**
     * True only for Shipped orders whose known shipments all count as delivered. bindOrderView
     * uses this to choose between vc_button and action_button.
     */
    public static boolean isOrderDelivered(Status status, String orderId) {
        return Status.Shipped.equals(status) && areShipmentsDelivered(orderId);
    }

    /**
     * Returns false when the order has no known shipments. Otherwise it returns true only if every
     * shipment has a delivered_at, or was dispatched strictly before deliveryCutoff. For example,
     * with the cutoff on the 1st, one shipment dispatched on the 3rd with no delivery date makes
     * the whole order undelivered.
     */
    public static boolean areShipmentsDelivered(String orderId) {
        List<Shipment> shipments = (List<Shipment>) shipmentsByOrder.get(orderId);
        if (shipments == null || shipments.isEmpty()) {
            shipments = null;
        }
        if (shipments != null) {
            for (Shipment shipment : shipments) {
                Date dispatchedAt = shipment.dispatched_at;
                Date deliveredAt = shipment.delivered_at;
                // a shipment without delivery date counts as delivered once dispatched more than three weeks ago
                boolean delivered = true;
                if (deliveredAt == null) {
                    if (deliveryCutoff == null) {
                        Calendar deliveryCutoffCal = Calendar.getInstance();
                        deliveryCutoffCal.add(Calendar.WEEK_OF_YEAR, -3);
                        deliveryCutoff = deliveryCutoffCal.getTime();
                    }
                    // A shipment with neither date is undelivered.
                    if (dispatchedAt == null || !dispatchedAt.before(deliveryCutoff)) {
                        delivered = false;
                    }
                }
                if (!delivered) return false;
            }
            return true;
        }
        return false;
    }

    /**
     * order.status must be non-null, since every switch reads it. For Shipped orders, the icon,
     * label and button depend on whether the order's shipments were loaded into shipmentsByOrder
     * before this bind.
     */
    public static void bindOrderView(final FragmentActivity activity, final PurchaseOrder order, boolean input_isExpanded, View footer, final FragmentManager manager, DateStyle dateStyle) {
        ((TextView) footer.findViewById(R.id.order_history_date_text_view)).setText(com.soltator.views.TextUtils.getTime(
                order.created_at, LocaleProvider.getInstance().getLocale(), activity, dateStyle));

        int statusImage;
        // Statuses not listed, such as New or Awaiting_Payment_Auth, get the in-progress icon.
        switch (order.status) {
            case Confirmed:
            case Awaiting_Shipment:
            case Resolved:
                statusImage = R.drawable.confirmed_icon;
                break;
            case Holding:
            case Contested:
                statusImage = R.drawable.onhold_icon;
                break;
            case Shipped:
                statusImage = areShipmentsDelivered(order.id) ? R.drawable.delivered_icon : R.drawable.shipping_state_icon;
                break;
            case Refunded:
                statusImage = R.drawable.refunded_icon;
                break;
            case Cancelled:
                // The id is null-checked first because comparing it with 14 unboxes it. Type 14
                // picks the moved icon; null or any other type picks the cancelled icon.
                statusImage = order.cancellation_type_id != null && order.cancellation_type_id == 14
                        ? R.drawable.moved_icon : R.drawable.cancelled_icon;
                break;
            default:
                statusImage = R.drawable.in_progress_icon;
                break;
        }
        ((ImageView) footer.findViewById(R.id.order_status_image)).setImageResource(statusImage);

        int statusName;
        // Mirrors the icon switch, except that Awaiting_Payment_Auth gets its own label. New and
        // any other status not listed get the received label.
        switch (order.status) {
            case Confirmed:
            case Awaiting_Shipment:
            case Resolved:
                statusName = R.string.order_confirmed;
                break;
            case Holding:
            case Contested:
                statusName = R.string.order_on_hold;
                break;
            case Shipped:
                statusName = areShipmentsDelivered(order.id) ? R.string.order_delivered : R.string.order_shipped;
                break;
            case Refunded:
                statusName = R.string.order_refunded;
                break;
            case Cancelled:
                statusName = order.cancellation_type_id != null && order.cancellation_type_id == 14
                        ? R.string.order_moved : R.string.order_cancelled;
                break;
            case Awaiting_Payment_Auth:
                statusName = R.string.waiting_for_authorization;
                break;
            default:
                statusName = R.string.order_received;
                break;
        }
        ((TextView) footer.findViewById(R.id.order_status_text_view)).setText(statusName);

        TextView actionButton;
        // Only the chosen view is made visible. The other view's visibility is not changed here.
        if (isOrderDelivered(order.status, order.id)) {
            actionButton = footer.findViewById(R.id.vc_button);
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton = footer.findViewById(R.id.action_button);
            actionButton.setVisibility(View.VISIBLE);
        }

        // Chooses the button label: reorder for delivered Shipped orders, track when some shipment
        // is trackable and contact otherwise, cancel for New, contact support for
        // Awaiting_Payment_Auth, and contact for everything else. The click handler below takes
        // the matching branch.
        int text = 0;
        switch (order.status) {
            case Shipped:
                if (areShipmentsDelivered(order.id)) {
                    text = R.string.order_reorder;
                } else {
                    ArrayList trackableShipments = getTrackableShipments(order.id);
                    text = trackableShipments.isEmpty() ? R.string.contact_soltator : R.string.order_track;
                }
                break;
            case New:
                text = R.string.order_cancel;
                break;
            case Awaiting_Payment_Auth:
                text = R.string.contact_support;
                break;
            case Cancelled:
            case Confirmed:
            case Contested:
            case Holding:
            case Resolved:
            case Refunded:
            case Awaiting_Shipment:
            default:
                // go for contact soltator
                text = R.string.contact_soltator;
        }
        // set button text differently depending on status
        actionButton.setText(text);

        // set on click listener differently depending on status. Default to contact Soltator
        actionButton.setOnClickListener(new SingleClickListener(2000L) {
            @Override
            public void onSingleClick(View v) {
                // Order fields are read at click time, not bind time, so the click acts on the
                // order object's current state.
                String orderId = order.id;
                Status orderStatus = order.status;
                List<PurchaseItem> items = order.items;
                Merchant merchant = order.merchant;
                Long merchantId = null;
                if (merchant != null) {
                    merchantId = merchant.getId();
                }

                boolean proceed = false;
                switch (orderStatus) {
                    case New:
                        // For New orders, a Cancel action is recorded and the cancel dialog opens
                        // only when online.
                        trackAction(activity, orderId, "Cancel");
                        if (!CompatUtils.isNetworkConnected()) {
                            CoreApplication.showNoInternetSnackbar(activity);
                            proceed = false;
                        } else {
                            proceed = true;
                        }
                        if (proceed) {
                            Bundle extras = new Bundle();
                            // The order id goes into the fragment arguments under the
                            // "purchase_id" key.
                            extras.putString("purchase_id", orderId);
                            OrderHistoryCancelOrderDialogFragment orderHistoryCancelOrderDialogFragment = new OrderHistoryCancelOrderDialogFragment();
                            orderHistoryCancelOrderDialogFragment.setArguments(extras);
                            orderHistoryCancelOrderDialogFragment.show(manager, "OrderHistoryCancelOrderDialogFragment");
                        }
                        break;
                    case Shipped:
                        // The delivery check runs again at click time, so shipments loaded after
                        // binding are taken into account.
                        if (areShipmentsDelivered(orderId)) {
                            trackAction(activity, orderId, "Reorder");
                            if (!CompatUtils.isNetworkConnected()) {
                                CoreApplication.showNoInternetSnackbar(activity);
                                proceed = false;
                            } else {
                                proceed = true;
                            }

                            // A reorder needs a network connection and at least one item. The
                            // progress view is shown only when the host is an OrderHistoryParent.
                            // merchantId stays null when the order has no merchant.
                            if (proceed && items != null && !items.isEmpty()) {
                                if (activity instanceof OrderHistoryParent) {
                                    AnimationUtils.showView(((OrderHistoryParent) activity).progressContainer);
                                }
                                CheckoutPricesJob job = new CheckoutPricesJob(orderId, items, merchantId);
                                ServiceLocator.getEntryPoint(activity.getApplicationContext(), PlaceApi.class).getJobManager().addJobInBackground(job);
                            }
                        } else {
                            // An undelivered shipment goes to tracking, either directly or through
                            // the chooser; with nothing trackable, the contact form opens instead.
                            ArrayList trackableShipments = getTrackableShipments(orderId);
                            if (!trackableShipments.isEmpty()) {
                                showTrackingChoice(activity, orderId, trackableShipments);
                            } else {
                                trackAction(activity, orderId, "Contact Soltator");
                                SalesforceHelper.showForm(activity, orderId);
                            }
                        }
                        break;
                    case Holding:
                    case Contested:
                    case Resolved:
                    case Cancelled:
                    case Refunded:
                    case Awaiting_Payment_Auth:
                    default:
                        // Every other status records a contact action and opens the contact form
                        // for the order.
                        trackAction(activity, orderId, "Contact Soltator");
                        SalesforceHelper.showForm(activity, orderId);
                }
            }
        });

        // render order items
        CartUtils.CartSummaryViewHolder holder = new CartUtils.CartSummaryViewHolder(activity, footer);
        // The summary shows no shipping message and makes shipping not clickable; input_isExpanded
        // sets whether it renders expanded.
        holder.showShippingMessage = false;
        holder.clickableShipping = false;
        holder.render(new PurchaseOrderSummary(holder, order), input_isExpanded, false);
    }

    /**
     * Does the same as storeOrders, but a null or empty list returns without saving.
     */
    public static void cacheVintages(List<PurchaseOrder> orders) {
        if (orders != null && !orders.isEmpty()) {
            ArrayList<VintageBackend> vintages = new ArrayList<>();
            for (PurchaseOrder order : orders) {
                ArrayList orderVintages = getVintages(order);
                vintages.addAll(orderVintages);
            }
            VintageUtils.saveVintages(vintages);
        }
    }

    /**
     * With animate, the image and texts change through AnimationUtils; without it, they are set
     * directly and the text and button are shown. Only promptImage may be null. The button gets
     * its click handler in both cases.
     */
    public static void showOrderHistoryPrompt(final Context context, ImageView promptImage, TextView promptText, TextView promptButton, boolean animate) {
        if (promptImage != null) {
            if (animate) AnimationUtils.changeImage(promptImage, R.drawable.ic_delivery_48);
            else promptImage.setImageResource(R.drawable.ic_delivery_48);
        }
        if (animate) AnimationUtils.changeText(promptText, R.string.order_history_info);
        else {
            promptText.setText(R.string.order_history_info);
            AnimationUtils.showView(promptText);
        }
        if (animate) AnimationUtils.changeText(promptButton, R.string.order_history_open);
        else {
            promptButton.setText(R.string.order_history_open);
            AnimationUtils.showView(promptButton);
        }
        promptButton.setOnClickListener(new ViewClickHandler(context, 28));
    }

    /**
     * Stores the creation time in millis under the key daysSinceLastOrder reads. A null order or
     * date stores nothing, and apply writes asynchronously.
     */
    public static void saveLastOrderDate(PurchaseOrder from_order) {
        if (from_order != null && from_order.created_at != null) {
            CoreApplication.instance.
                    getWineListPreferences().
                    edit().
                    putLong("LAST_ORDER_CREATED_AT_IN_MILLIS",
                            from_order.created_at.getTime()).
                    apply();
        }
    }

    /**
     * Strips the orders of their vintage objects and returns the removed
     * vintage ids per order id, keyed by item position.
     * If given an null or empty array, then return an empty map
     */
    public static HashMap<String, HashMap<Integer, Long>> stripVintages(ArrayList<PurchaseOrder> from_orders) {
        // Orders with null or empty items get no entry, and an order whose items have no vintages
        // gets an empty inner map. For example, items [vintage 7, none, vintage 9] give {0=7,
        // 2=9}, and those two items' vintages become null in the caller's list.
        HashMap<String, HashMap<Integer, Long>> vintages_map = new HashMap<>();
        if (from_orders != null && !from_orders.isEmpty()) {
            for (PurchaseOrder order : from_orders) {
                if (order.items != null && !order.items.isEmpty()) {
                    HashMap<Integer, Long> ids_map = new HashMap<>();
                    for (int i = 0; i < order.items.size(); i++) {
                        PurchaseItem item = order.items.get(i);
                        if (item.vintage != null) {
                            ids_map.put(i, item.vintage.getId());
                            item.vintage = null;
                        }
                    }

                    vintages_map.put(order.id, ids_map);
                }
            }
        }
        return vintages_map;
    }

    /**
     * Once the "order_history_exists" flag is set, the prompt shows at once without animation and
     * no request is made. Otherwise it asks the server for the user's purchase orders with
     * arguments 0 and 1. A failure or an empty response changes nothing, so the next call asks
     * again.
     */
    public static void checkOrderHistory(final Context activity, final ImageView orderHistoryImage, final TextView orderHistoryPromptText, final TextView orderHistoryPromptButton, final boolean beginAnimation) {
        if (CoreApplication.instance.getWineListPreferences().getBoolean("order_history_exists", false)) {
            OrderHistoryHelper.showOrderHistoryPrompt(activity, orderHistoryImage, orderHistoryPromptText, orderHistoryPromptButton, false);
        } else {
            UserSession.getService().getPurchaseOrders(CoreApplication.getUserId(), 0, 1)
                    .enqueue(new Callback<ArrayList<PurchaseOrder>>() {
                        @Override
                        public void onResponse(Call<ArrayList<PurchaseOrder>> call, Response<ArrayList<PurchaseOrder>> response) {
                            if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                                final List<PurchaseOrder> orders = response.body();
                                if (!orders.isEmpty()) {
                                    // A new single-thread executor runs the caching, so the
                                    // database writes stay off the thread that delivers the
                                    // callback.
                                    ExecutorService executor = Executors.newSingleThreadExecutor();
                                    executor.execute(() -> cacheVintages(orders));
                                }
                                // The flag is set before the prompt shows, so later calls take the
                                // direct path.
                                CoreApplication.instance.getWineListPreferences().edit().putBoolean("order_history_exists", true).apply();
                                showOrderHistoryPrompt(activity, orderHistoryImage, orderHistoryPromptText, orderHistoryPromptButton, beginAnimation);
                            }
                        }

                        @Override
                        public void onFailure(Call<ArrayList<PurchaseOrder>> call, Throwable t) {}
                    });
        }
    }

    /**
     * The screen value is "Orders Overview" when called from OrderHistoryActivity and "Order Page"
     * from any other activity. The arguments are alternating key and value pairs.
     */
    public static void trackAction(FragmentActivity activity, String orderId, String buttonType)  {
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.ORDER_HISTORY_ACTION_BUTTON,
            "Screen",
            activity instanceof OrderHistoryActivity? "Orders Overview" : "Order Page",
            "Order id",
            orderId,
            "Button type",
            buttonType);
    }

    public interface Listener {}
}
