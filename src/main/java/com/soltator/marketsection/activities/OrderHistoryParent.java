/*
 * Base activity for order-history screens that handles cancelling an order, reordering its items
 * into the cart, and the offline view. onCreate inflates the subclass's layout, finds the progress
 * overlay and view flipper, and flips between content and offline views as connectivity changes.
 * The activity is registered on the EventBus only between onStart and onStop, so its own and its
 * subclasses' subscribers fire only while started. A cancel first refetches the order and cancels
 * it only if its status is New. A reorder adds the selected items to the cart one by one on a
 * background thread, then opens the cart.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ViewFlipper;

import app.analytics.AnalyticsTracker;
import app.network3.UserSession;
import app.browse.CancelOrderCallback;
import app.contracts.PageHost;
import app.events.ItemSelection;
import app.events.TextFlag;
import app.dialog.listeners.ClickListener;
import app.feedback.OrderHistoryHelper;
import app.util2.CartManager;
import app.util2.CustomTabsLauncher;
import app.dispatch3.IndexedTask;
import app.social.UserUtils;
import app.util.CompatUtils;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.PurchaseOrderCancelBody;
import com.soltator.jsonModels.Status;
import com.soltator.marketsection.ConnectionLiveData;
import com.soltator.marketsection.R;
import com.soltator.marketsection.dialogfragments.OrderHistoryCancelOrderDialogFragment;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.AnimationUtils;

import app.errors.ErrorParser;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class OrderHistoryParent extends BaseActivity implements PageHost, OrderHistoryCancelOrderDialogFragment.OnCancelOrderListener {
   public static final int INITIAL_STATE = 0;
   /**
    * Found in onCreate; shown when a request starts and faded out by hideProgress.
    */
   public View progressContainer;
   public ViewFlipper viewFlipper;
   /**
    * Created lazily by getCustomTabsLauncher and unbound in onDestroy only if it was ever created.
    */
   public CustomTabsLauncher helper;
   /**
    * Observed in onCreate; each change re-reads the active network to choose the flipper child.
    */
   public ConnectionLiveData networkHelper;

   public final void hideProgress() {
      // Also called from the reorder's background handler; the fade runs on the UI thread.
      this.runOnUiThread(() -> AnimationUtils.hideView(this.progressContainer));
   }

   /**
    * Called when a TextFlag event arrives with its flag set.
    */
   public abstract void showReorderError(String message);

   @Override
   public final void onCancelOrder(String purchaseId) {
      // Offline: a snackbar is shown and nothing is requested.
      if (CompatUtils.isNetworkConnected()) {
         AnimationUtils.showView(this.progressContainer);
         UserSession.getInstance().getClass();
         // The order is fetched again so the cancel decision uses the server's current status, not
         // the copy on screen.
         UserSession.getService()
            .getPurchaseOrder(purchaseId)
            .enqueue(new Callback<PurchaseOrder>() {
               @Override
               public final void onResponse(Call<PurchaseOrder> call, Response<PurchaseOrder> response) {
                  PurchaseOrder order = response.body();
                  // A non-2xx reply or an empty body both end in the cancel-failed dialog.
                  if (response.isSuccessful() && order != null) {
                     Date referenceDate = OrderHistoryHelper.deliveryCutoff;
                     ExecutorService executor = Executors.newSingleThreadExecutor();
                     executor.execute(new IndexedTask(21, order, null));
                     // shutdown lets the already-submitted task finish and then frees the
                     // executor's thread.
                     executor.shutdown();
                     // Only New orders are cancelled; for any other status a "not new" dialog
                     // appears and the fresh order is passed to onOrderUpdated so the screen shows
                     // its real state.
                     if (order.status == Status.New) {
                        OrderHistoryParent parent = OrderHistoryParent.this;
                        PurchaseOrderCancelBody body = new PurchaseOrderCancelBody();
                        body.status = Status.Cancelled;
                        body.cancellation_type_id = 7;
                        // Sends status Cancelled with cancellation type 7 and the order's
                        // Cancelled token; CancelOrderCallback handles the reply.
                        UserSession.getRestInterface().updatePurchaseOrder(order.id, order.tokens.Cancelled, body)
                           .enqueue(new CancelOrderCallback(parent, order));
                     } else {
                        OrderHistoryParent parent = OrderHistoryParent.this;
                        parent.hideProgress();
                        NotificationDialogFragment.newInstance(0, parent.getString(R.string.oops_error), parent.getString(R.string.purchase_order_not_new)).show(parent.getSupportFragmentManager(), "NotNew");
                        OrderHistoryParent.this.onOrderUpdated(order);
                     }

                  } else {
                     OrderHistoryParent.showCancelFailed(OrderHistoryParent.this);
                  }
               }

               @Override
               public final void onFailure(Call<PurchaseOrder> call, Throwable throwable) {
                  OrderHistoryParent.showCancelFailed(OrderHistoryParent.this);
               }
            });
      } else {
         CoreApplication.showNoInternetSnackbar(this);
      }

   }

   @Subscribe(
      threadMode = ThreadMode.BACKGROUND
   )
   public void onEventBackgroundThread(ItemSelection selection) {
      if (CompatUtils.isNetworkConnected()) {
         // Country defaults to "us"; a missing state is passed to getStateCode as null.
         String countryCode = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us");
         String stateCode = Address.getStateCode(CoreApplication.instance.getWineListPreferences().getString("pref_key_state", (String)null), this.getResources());
         String zip = UserUtils.getCurrentUserZip();
         // -1 marks "nothing added yet"; each successful add overwrites it, so the last cart
         // returned is the one opened.
         long cartId = -1L;

         for (ItemSelection.SelectedItem item : selection.items) {
            PostCartBody body = new PostCartBody(item.otherId, item.text, item.id, item.count);

            try {
               UserSession.getInstance().getClass();
               Response<CartBackend> response = UserSession.getService().addItemToCart(body, countryCode, stateCode, zip, "Order History").execute();
               CartBackend cart = response.body();
               if (!response.isSuccessful() || cart == null) {
                  if (response.errorBody() != null) {
                     ErrorResponse error = ErrorParser.parseErrorResponse(response);
                     // Items with not_enough_inventory are skipped; any other error stops the loop
                     // and shows the failure dialog, and items already added stay in the cart.
                     if (error != null && error.getError() != null && "not_enough_inventory".equals(error.getError().getCode())) {
                        continue;
                     }
                  }

                  // Also reached when the reply is unsuccessful but has no error body.
                  this.showReorderFailed();
                  return;
               }

               CartManager.updateCart(cart);
               cartId = cart.id;
               CoreApplication.instance.trackAddToCart(body.seen_vintage_id, body.bottle_count, body.price_id);
            } catch (IOException e) {
               Log.e("OrderHistoryParent", String.valueOf(e.getMessage()));
               this.showReorderFailed();
               return;
            }
         }

         // Still -1 if every item was skipped; for example, two items both out of stock end in the
         // failure dialog.
         if (cartId != -1L) {
            // "Available" is the size of selection.items, including any skipped; with 3 items and
            // 2 ids this sends 3 and 2.
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.ORDER_HISTORY_REORDER_DONE, new Serializable[]{"Number of wines available", selection.items.size(), "Number of wines not available", selection.ids.size()});
            Intent intent = new Intent(this, ShoppingCartActivity.class);
            intent.putExtra("ARG_SHOPPING_CART_ID", cartId);
            if (!selection.ids.isEmpty()) {
               // The unavailable ids go to the cart screen only when there are any.
               intent.putExtra("unavailable_vintages", selection.ids);
            }

            this.startActivity(intent);
            this.hideProgress();
         } else {
            this.showReorderFailed();
         }
      } else {
         this.hideProgress();
         CoreApplication.showNoInternetSnackbar(this);
      }

   }

   /**
    * Both steps post to the UI thread, so this is callable from the background handler.
    */
   public final void showReorderFailed() {
      this.hideProgress();
      this.runOnUiThread(() -> NotificationDialogFragment.newInstance(0, this.getString(R.string.oops_error), this.getString(R.string.order_history_reorder_failed)).show(this.getSupportFragmentManager(), "ReorderFail"));
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onEventMainThread(TextFlag event) {
      // A set flag defers to the subclass; otherwise the no-inventory dialog is shown.
      if (event.flag) {
         this.showReorderError(event.text);
      } else {
         this.hideProgress();
         NotificationDialogFragment.newInstance(0, this.getString(R.string.not_available), this.getString(R.string.purchase_order_reorder_no_inventory)).show(this.getSupportFragmentManager(), "NotNew");
      }

   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      // The toolbar's Up arrow behaves like Back.
      if (item.getItemId() == android.R.id.home) {
         this.onBackPressed();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public final void onStart() {
      super.onStart();
      // Paired with unregister in onStop; events posted while stopped are not delivered here.
      EventBus.getDefault().register(this);
   }

   @Override
   public final void onStop() {
      super.onStop();
      EventBus.getDefault().unregister(this);
   }

   @Override
   public final CustomTabsLauncher getCustomTabsLauncher() {
      if (this.helper == null) {
         this.helper = new CustomTabsLauncher(this);
      }

      return this.helper;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The subclass layout must be set before the lookups below and must contain
      // progressBarContainer, viewflipper and btnRetry.
      this.setContentView(this.getLayoutId());
      this.progressContainer = this.findViewById(R.id.progressBarContainer);
      this.viewFlipper = (ViewFlipper)this.findViewById(R.id.viewflipper);
      this.findViewById(R.id.btnRetry).setOnClickListener(new ClickListener(this, 14));
      networkHelper = new ConnectionLiveData(this);
      // Child 0 is the content and child 1 the offline view; the first choice comes from the
      // network at creation time.
      if (networkHelper.connectivityManager.getActiveNetwork() != null) {
         this.viewFlipper.setDisplayedChild(0);
      } else {
         this.viewFlipper.setDisplayedChild(1);
      }

      // Switch between the content and the offline view when connectivity changes
      networkHelper.observe(this, state -> this.viewFlipper.setDisplayedChild(
         networkHelper.connectivityManager.getActiveNetwork() != null ? 0 : 1));
   }

   @Override
   public final void onDestroy() {
      CustomTabsLauncher launcher = this.helper;
      if (launcher != null) {
         launcher.unbind();
      }

      super.onDestroy();
   }

   /**
    * Static so anonymous callbacks can pass the activity in; it hides the overlay and shows the
    * cancel-failed dialog.
    */
   public static void showCancelFailed(OrderHistoryParent parent) {
      parent.hideProgress();
      NotificationDialogFragment.newInstance(0, parent.getString(R.string.oops_error), parent.getString(R.string.order_cancelled_failed)).show(parent.getSupportFragmentManager(), "CancelFail");
   }

   public abstract int getLayoutId();

   public abstract void loadPurchaseOrder();

   public abstract void onOrderUpdated(PurchaseOrder order);
}
