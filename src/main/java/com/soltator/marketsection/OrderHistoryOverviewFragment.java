/*
 * Shows the user's purchase orders in a paged list that starts from orders passed in the arguments
 * and grows 20 at a time. onCreateView reads those orders, restores vintages saved under
 * purchase_order_vintages, builds the adapter and hooks a PagingScrollHelper that calls
 * loadNextPage. Each load runs the REST request on an AsyncTask, and loadTask doubles as the guard
 * that allows one load at a time. Offset 0 replaces the list and, if it comes back empty or fails,
 * finishes the activity; later offsets append, turning the adapter's loading row into data.
 */
package com.soltator.marketsection;

import app.adapters.OrderHistoryAdapter;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.v0_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.PagingScrollHelper;
import com.soltator.views.SoltatorSwipeRefreshLayout;

import app.core.DatabaseHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.callbacks3.CallbackDispatcher;

import app.network3.UserSession;

import app.feedback.OrderHistoryHelper;
import app.feedback.ShipmentsCallback;

import app.util.CompatUtils;

import retrofit2.Response;

/**
 * A fragment representing a list of Items.
 */
public class OrderHistoryOverviewFragment extends Fragment implements PagingScrollHelper.Callbacks {

    /**
     * Set once vintages are restored so onCreateView and onResume restore them only once;
     * onSaveInstanceState clears it so the next resume restores again.
     */
    public boolean vintagesApplied;

    public ArrayList<PurchaseOrder> purchaseOrders;

    public RecyclerView recyclerView;

    public OrderHistoryAdapter adapter;

    public AsyncTask<Void, Void, ArrayList<PurchaseOrder>> loadTask;

    public SoltatorSwipeRefreshLayout swipeRefreshLayout;

    public PagingScrollHelper pagingScrollHelper;


    /**
     * The map goes from order id to item position to vintage id. For each order id it finds the
     * matching order and gives each listed item a new VintageBackend holding only the id and name
     * loaded from the local vintage DAO. Example: {"A": {2: 77}} gives item 2 of order A the name
     * stored for vintage 77.
     */
    public final void applyVintageArguments() {
        if (!this.vintagesApplied) {
            this.vintagesApplied = true;
            HashMap<String, HashMap<Integer, Long>> vintageMap = (HashMap<String, HashMap<Integer, Long>>) getArguments().getSerializable("purchase_order_vintages");
            for (String purchaseOrderId : vintageMap.keySet()) {
                for (PurchaseOrder purchaseOrder : this.purchaseOrders) {
                    if (purchaseOrderId.equals(purchaseOrder.id)) {
                        HashMap<Integer, Long> purchaseItemVintages = vintageMap.get(purchaseOrderId);
                        for (Integer purchaseItemPosition : purchaseItemVintages.keySet()) {
                            PurchaseItem purchaseItem = purchaseOrder.items.get(purchaseItemPosition.intValue());
                            Vintage vintageRoomDb = DatabaseHelper.getVintageDao2().load(purchaseItemVintages.get(purchaseItemPosition));
                            purchaseItem.vintage = new VintageBackend();
                            purchaseItem.vintage.setId(vintageRoomDb.getId());
                            purchaseItem.vintage.setName(vintageRoomDb.getName());
                        }
                        // Stops at the first order with a matching id; later orders with the same
                        // id are left alone.
                        break;
                    }
                }
            }
        }
    }




    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_history_overview, container, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.order_history_recycler_view);
        this.recyclerView.setNestedScrollingEnabled(false);
        // Must be read before applyVintageArguments, which walks this list.
        this.purchaseOrders = (ArrayList) getArguments().getSerializable("purchase_orders");
        applyVintageArguments();
        this.adapter = new OrderHistoryAdapter(this, getActivity(), getFragmentManager(), this.purchaseOrders);
        this.recyclerView.setAdapter(this.adapter);
        this.pagingScrollHelper = new PagingScrollHelper(this, savedInstanceState);
        // Counts the orders passed in as already loaded.
        this.pagingScrollHelper.setAdded(this.purchaseOrders.size());
        this.recyclerView.addOnScrollListener(this.pagingScrollHelper);
        swipeRefreshLayout = (SoltatorSwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new CallbackDispatcher(this));
        return view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. replaceOrder gives the position of the replaced order, or -1
        // when none matched, in which case nothing is redrawn.
        if (requestCode == 4554 && resultCode == -1 && data != null) {
            PurchaseOrder updatedPurchaseOrder = (PurchaseOrder) data.getParcelableExtra("updated_purchase_order");
            if (updatedPurchaseOrder != null) {
                int updatePosition = OrderHistoryHelper.replaceOrder(this.purchaseOrders, updatedPurchaseOrder);
                if (updatePosition != -1) {
                    this.adapter.notifyItemChanged(updatePosition);
                }
            }
        }
    }

    /**
     * The argument is the offset to load from. Returns at once while a load is running; offline,
     * it shows the no-internet snackbar and asks the helper to retry instead of loading.
     */
    @Override
    public final void loadNextPage(long page) {
        if (this.loadTask == null) {
            final long rowCount = page;
            if (CompatUtils.isNetworkConnected()) {
                // On later pages the loading row is shown at the end, announced as an insert only
                // if it was not already showing.
                if (page != 0) {
                    boolean wasLoading = this.adapter.loading;
                    this.adapter.loading = true;
                    if (!wasLoading) {
                        this.adapter.notifyItemInserted(this.adapter.getItemCount() - 1);
                    }
                }
                // The request runs synchronously in the background; its result is applied in
                // onPostExecute on the UI thread.
                this.loadTask = new AsyncTask<Void, Void, ArrayList<PurchaseOrder>>() {
                    @Override
                    protected ArrayList<PurchaseOrder> doInBackground(Void... params) {
                        try {
                            // The paging helper hands the count of orders loaded so far: the next 20 start there.
                            Response purchaseOrdersResponse = UserSession.getServiceClient().getRestInterface().getPurchaseOrders(CoreApplication.getUserId(), (int) rowCount, 20).execute();
                            // Skips all work and returns null when the activity is gone or
                            // finishing.
                            if (!(OrderHistoryOverviewFragment.this.getActivity() == null || OrderHistoryOverviewFragment.this.getActivity().isFinishing())) {
                                if (rowCount == 0) {
                                    OrderHistoryOverviewFragment.this.recyclerView.post(new v0_2(OrderHistoryOverviewFragment.this, 20));
                                }
                                if (purchaseOrdersResponse.isSuccessful()) {
                                    ArrayList<PurchaseOrder> purchaseOrders = (ArrayList) purchaseOrdersResponse.body();
                                    if (purchaseOrders != null && !purchaseOrders.isEmpty()) {
                                        if (rowCount == 0) {
                                            // Only the first page saves a last order date, taken
                                            // from its first order.
                                            OrderHistoryHelper.saveLastOrderDate(purchaseOrders.get(0));
                                        }
                                        OrderHistoryHelper.cacheVintages(purchaseOrders);
                                        Iterator it = purchaseOrders.iterator();
                                        while (it.hasNext()) {
                                            PurchaseOrder purchaseOrder = (PurchaseOrder) it.next();
                                            // One asynchronous shipments request per order; each
                                            // ShipmentsCallback gets its own order.
                                            UserSession.getServiceClient().getRestInterface().getPurchaseOrderShipments(purchaseOrder.id).enqueue(new ShipmentsCallback(purchaseOrder));
                                        }
                                        OrderHistoryOverviewFragment.this.pagingScrollHelper.setAdded(purchaseOrders.size());
                                    } else {
                                        // An empty page reports zero added orders to the paging
                                        // helper.
                                        OrderHistoryOverviewFragment.this.pagingScrollHelper.setAdded(0);
                                    }
                                    return purchaseOrders;
                                }
                                // A failed response closes the screen, on the UI thread.
                                OrderHistoryOverviewFragment.this.recyclerView.post(OrderHistoryOverviewFragment.this.getActivity()::supportFinishAfterTransition);
                            }
                        } catch (IOException error) {
                        }

                        // Reached when the activity is gone, the response failed or an IOException
                        // was thrown; onPostExecute treats null like an empty page.
                        return null;
                    }

                    @Override
                    protected void onPostExecute(ArrayList<PurchaseOrder> purchaseOrders) {
                        // Cleared first so the next loadNextPage can start even if this result
                        // finishes the activity.
                        OrderHistoryOverviewFragment.this.loadTask = null;
                        if (page == 0 && (purchaseOrders == null || purchaseOrders.isEmpty())) {
                            OrderHistoryOverviewFragment.this.getActivity().supportFinishAfterTransition();
                        } else {
                            OrderHistoryAdapter adapter = OrderHistoryOverviewFragment.this.adapter;
                            if (page == 0) {
                                // A first page replaces the list: the old rows are reported
                                // removed before the new ones are added.
                                int removedCount = adapter.orders.size();
                                adapter.orders.clear();
                                adapter.notifyItemRangeRemoved(0, removedCount);
                            }
                            if (purchaseOrders != null && purchaseOrders.size() != 0) {
                                int itemCount = adapter.getItemCount();
                                adapter.orders.addAll(purchaseOrders);
                                if (itemCount == 0) {
                                    adapter.notifyDataSetChanged();
                                } else if (adapter.loading) {
                                    // the loading row turns into the first new order
                                    adapter.loading = false;
                                    // Example: with 5 rows before adding 3 orders, row 4 is
                                    // reported changed and rows 5 to 6 inserted.
                                    adapter.notifyItemChanged(itemCount - 1);
                                    if (purchaseOrders.size() > 1) {
                                        adapter.notifyItemRangeInserted(itemCount, purchaseOrders.size() - 1);
                                    }
                                } else {
                                    adapter.notifyItemRangeInserted(itemCount, purchaseOrders.size());
                                }
                            } else if (adapter.loading) {
                                adapter.loading = false;
                                adapter.notifyItemRemoved(adapter.getItemCount());
                            }
                        }
                    }
                }.execute(new Void[0]);
                return;
            }
            CoreApplication.showNoInternetSnackbar(getActivity());
            this.pagingScrollHelper.setRetry();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restores vintages only if onSaveInstanceState cleared the flag since the last restore.
        applyVintageArguments();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Stored in the arguments rather than outState, so a recreated fragment gets the map back
        // through getArguments in applyVintageArguments.
        getArguments().putSerializable("purchase_order_vintages", OrderHistoryHelper.stripVintages(this.purchaseOrders));
        this.vintagesApplied = false;
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onDestroy() {
        if (this.loadTask != null) {
            // cancel(true) may interrupt the background thread, and a cancelled AsyncTask skips
            // onPostExecute, so no UI is touched after destroy.
            this.loadTask.cancel(true);
            this.loadTask = null;
        }
        super.onDestroy();
    }
}
