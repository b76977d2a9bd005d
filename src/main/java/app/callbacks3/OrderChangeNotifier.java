/*
 * Runnable that swaps an updated purchase order into the order history fragment's list and redraws
 * only that row. OrderHistoryHelper.replaceOrder returns the index it replaced, or -1 when no
 * matching order is in the list, and in that case nothing is notified.
 */
package app.callbacks3;

import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.marketsection.OrderHistoryOverviewFragment;

import app.feedback.OrderHistoryHelper;

public final class OrderChangeNotifier implements Runnable {
    public final OrderHistoryOverviewFragment fragment;
    public final PurchaseOrder order;

    public OrderChangeNotifier(OrderHistoryOverviewFragment orderHistoryOverviewFragment, PurchaseOrder purchaseOrder) {
        this.fragment = orderHistoryOverviewFragment;
        this.order = purchaseOrder;
    }

    @Override
    public final void run() {
        int replaceOrder = OrderHistoryHelper.replaceOrder(this.fragment.purchaseOrders, this.order);
        if (replaceOrder != -1) {
            this.fragment.adapter.notifyItemChanged(replaceOrder);
        }
    }
}
