/*
 * Copies the order id of a long-pressed order-history row to the clipboard and confirms it with a
 * snackbar. The order is found through the holder's current adapter position in the adapter's
 * order list. A position of -1, or one past the list such as the loading row, does nothing.
 */
package app.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.marketsection.R;

public final class OrderIdLongClickListener implements View.OnLongClickListener {
   public final OrderHistoryAdapter adapter;
   public final OrderHistoryAdapter.OrderHistoryViewHolder viewHolder;

   public OrderIdLongClickListener(OrderHistoryAdapter adapter, OrderHistoryAdapter.OrderHistoryViewHolder viewHolder) {
      this.adapter = adapter;
      this.viewHolder = viewHolder;
   }

   @Override
   public final boolean onLongClick(View v) {
      OrderHistoryAdapter orderAdapter = this.adapter;
      RecyclerView.ViewHolder holder = this.viewHolder;
      int position = holder.getAdapterPosition();
      // The loading row and detached rows have no order behind them
      PurchaseOrder order = position >= 0 && position < orderAdapter.orders.size() ? orderAdapter.orders.get(position) : null;
      if(order != null) {
         FragmentActivity activity = orderAdapter.activity;
         String orderId = order.id;
         int messageRes = R.string.order_id_copied_to_clipboard;
         ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
         ClipData data = ClipData.newPlainText("orderId", orderId);
         // If the clipboard service is unavailable, nothing is copied and no snackbar is shown.
         if(clipboard != null) {
            clipboard.setPrimaryClip(data);
            CoreApplication.showSnackbar(activity, activity.getString(messageRes));
         }
      }

      // The long press is consumed in every case, including when no order was found.
      return true;
   }
}
