/*
 * Shows one purchase order, chosen by the "purchase_id" intent extra, as a header plus a
 * RecyclerView of its contents. onCreate sets up the action bar and then calls loadPurchaseOrder,
 * which fetches the order asynchronously. On success it stores the order, records analytics,
 * starts a shipments request, binds the header and builds a new adapter before revealing the
 * content. An unsuccessful response or a network failure closes the screen. Later updates arrive
 * through onOrderUpdated (after a cancel attempt) or bus events for the same purchase id; both
 * rebind the header.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.OrderHistoryDetailsSection;
import app.analytics.AnalyticsTracker;
import app.network3.UserSession;
import app.cards.DateStyle;
import app.events.OrderUpdatedEvent;
import app.feedback.OrderHistoryHelper;
import app.feedback.ShipmentsCallback;
import app.dispatch3.IndexedTask;
import app.util.CompatUtils;

import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.marketsection.R;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderHistoryDetailsActivity extends OrderHistoryParent {

   /**
    * Read once in onCreate; used in the title, passed to the adapter, and matched against bus
    * events so only this order's updates are handled.
    */
   public String purchaseId;
   public ActionBar actionBar;

   public View container;
   /**
    * Null until the first successful load, which lets onEventMainThread ignore events that arrive
    * before the list exists.
    */
   public OrderHistoryDetailsSection adapter;
   /**
    * Set from the load response, then replaced by whatever order onOrderUpdated receives.
    */
   public PurchaseOrder purchaseOrder;
   public RecyclerView recyclerView;

   @Override
   public final int getLayoutId() {
      return R.layout.activity_order_history_details;
   }

   @Override
   public final void loadPurchaseOrder() {
      // When offline no request is made and the progress overlay is not shown; the parent's view
      // flipper covers the offline case.
      if (CompatUtils.isNetworkConnected()) {
         // INVISIBLE rather than GONE keeps the layout's space while the spinner shows.
         container.setVisibility(View.INVISIBLE);
         AnimationUtils.showView(progressContainer);
         UserSession.getInstance().getClass();
         UserSession.getService()
            .getPurchaseOrder(this.purchaseId)
            .enqueue(new Callback<PurchaseOrder>() {
               @Override
               public final void onResponse(
                  Call<PurchaseOrder> call,
                  Response<PurchaseOrder> response
               ) {
                  if (response.isSuccessful()) {
                     PurchaseOrder order = response.body();
                     OrderHistoryDetailsActivity.this.purchaseOrder = order;
                     List<PurchaseItem> items = order.items;
                     // "Number of orders" is the item count, or 0 when items is null; an order
                     // with 3 items sends 3.
                     Serializable[] properties = new Serializable[]{"Screen", "Order Page", "Order id", order.id, "Number of orders", items != null ? items.size() : 0};
                     AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.ORDER_HISTORY_ORDERS_SHOW, properties);
                     Date referenceDate = OrderHistoryHelper.deliveryCutoff;
                     Executors.newSingleThreadExecutor().execute(new IndexedTask(21, OrderHistoryDetailsActivity.this.purchaseOrder, null));
                     PurchaseOrder shipmentsOrder = OrderHistoryDetailsActivity.this.purchaseOrder;
                     // Shipments are requested separately by the order's id, and the reply is
                     // handled by ShipmentsCallback.
                     UserSession.getRestInterface().getPurchaseOrderShipments(shipmentsOrder.id).enqueue(new ShipmentsCallback(shipmentsOrder));
                     if (OrderHistoryDetailsActivity.this.actionBar != null) {
                        ActionBar bar = OrderHistoryDetailsActivity.this.actionBar;
                        OrderHistoryDetailsActivity activity = OrderHistoryDetailsActivity.this;
                        // Replaces the generic title set in onCreate with one formatted from
                        // purchaseId.
                        bar.setTitle(activity.getString(R.string.order_id, activity.purchaseId));
                        ViewUtils.setActionBarTypeface(OrderHistoryDetailsActivity.this);
                     }

                     OrderHistoryDetailsActivity.this.updateOrderHeader(OrderHistoryDetailsActivity.this.purchaseOrder);
                     OrderHistoryDetailsActivity activity = OrderHistoryDetailsActivity.this;
                     PurchaseOrder current = activity.purchaseOrder;
                     // A fresh adapter is built from the fetched order on every successful load,
                     // replacing any earlier one.
                     activity.adapter = new OrderHistoryDetailsSection(activity, current.items, current.status, current.pickup_location_details, current.shipping, current.billing, current.merchant, current.currency_code, activity.purchaseId, current.items_tax_included);
                     activity.recyclerView.setAdapter(activity.adapter);
                     // The overlay is hidden before the content becomes visible.
                     activity.hideProgress();
                     activity.container.setVisibility(View.VISIBLE);
                  } else {
                     // A non-2xx reply closes the screen instead of showing an error.
                     OrderHistoryDetailsActivity.this.supportFinishAfterTransition();
                  }
               }

               @Override
               public final void onFailure(Call<PurchaseOrder> call, Throwable throwable) {
                  OrderHistoryDetailsActivity.this.supportFinishAfterTransition();
               }
            });
      }
   }

   @Override
   public final void showReorderError(String message) {
      this.hideProgress();
      // The dialog uses fixed title and detail strings.
      NotificationDialogFragment.newInstance(0, this.getString(R.string.order_history_reorder_failed_title), this.getString(R.string.order_history_reorder_failed_message_details)).show(this.getSupportFragmentManager(), "ReorderFail");
   }

   @Override
   public final void onOrderUpdated(PurchaseOrder order) {
      this.purchaseOrder = order;
      this.updateOrderHeader(order);
      Intent intent = new Intent();
      // The cast requires PurchaseOrder to be Parcelable; the caller receives the updated order
      // under "updated_purchase_order".
      intent.putExtra("updated_purchase_order", (Parcelable) order);
      // -1 is Activity.RESULT_OK, so the calling screen knows the order changed.
      this.setResult(-1, intent);
   }

   public final void updateOrderHeader(PurchaseOrder order) {
      // Binds the header into the app bar view, using the full date style.
      OrderHistoryHelper.bindOrderView(this, order, true, this.findViewById(R.id.app_bar), this.getSupportFragmentManager(), DateStyle.FULL);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.purchaseId = this.getIntent().getStringExtra("purchase_id");
      if (this.purchaseId == null) {
         this.supportFinishAfterTransition();
      }

      this.container = this.findViewById(R.id.order_history_details_container);
      this.recyclerView = (RecyclerView)this.findViewById(R.id.order_history_items_recycler_view);
      this.recyclerView.setNestedScrollingEnabled(true);
      this.actionBar = this.getSupportActionBar();
      ActionBar bar = this.actionBar;
      if (bar != null) {
         bar.setDisplayHomeAsUpEnabled(true);
         this.actionBar.setDisplayShowHomeEnabled(true);
         this.actionBar.setTitle(this.getString(R.string.order_history_details));
      }

      ViewUtils.setActionBarTypeface(this);
      this.loadPurchaseOrder();
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onEventMainThread(OrderUpdatedEvent event) {
      // Both checks must pass: the list has loaded, and the event names this screen's purchase id.
      if (this.adapter != null && event.purchaseId.equals(this.purchaseId)) {
         // The header is rebound from the stored order, not from the event.
         this.updateOrderHeader(this.purchaseOrder);
         OrderHistoryDetailsSection section = this.adapter;
         if (OrderHistoryHelper.isOrderDelivered(section.status, section.orderReference)) {
            // Once the order counts as delivered, price and availability of its items are fetched
            // for the buy-again flow, as the section does when built for a delivered order.
            section.fetchVintageDetails(section.purchaseItems);
         }
      }
   }
}
