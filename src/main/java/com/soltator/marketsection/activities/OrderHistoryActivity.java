/*
 * Shows the user's purchase orders, switching between an overview fragment and an empty-state
 * fragment. onCreate wires observers on an OrderHistoryViewModel: the load status drives the
 * progress view, and a navigation target string chooses which fragment replaces the container.
 * loadPurchaseOrder starts the request and hands the view model to its OrderListCallback.
 * currentFragment records the last fragment shown, so order updates reach the overview only while
 * it is the fragment on screen.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.marketsection.OrderHistoryEmptyFragment;
import com.soltator.marketsection.OrderHistoryOverviewFragment;
import com.soltator.marketsection.R;
import com.soltator.marketsection.dialogfragments.OrderHistoryReorderFailedDialogFragment;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import featured.LoadStatus;
import app.network3.UserSession;
import app.observers.ObserverDispatcher;
import app.orderhistory.OrderHistoryViewModel;
import app.orderhistory.OrderListCallback;
import app.callbacks3.OrderChangeNotifier;
import app.util2.ViewModelHelper;

public class OrderHistoryActivity extends OrderHistoryParent {
    /**
     * The fragment last handed to addFragment; onOrderUpdated checks its type.
     */
    public Fragment currentFragment;
    public OrderHistoryViewModel viewModel;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.order_history));
        }
        ViewUtils.setActionBarTypeface(this);
        //Setup viewModels
        ViewModelHelper.getInstance();
        viewModel = new ViewModelProvider(this).get(OrderHistoryViewModel.class);
        // Any status other than RUNNING hides the progress view.
        viewModel.getOrderStatus().observe(this, loadStatus -> {
            if (loadStatus == LoadStatus.RUNNING) {
                AnimationUtils.showView(progressContainer);
            } else {
                hideProgress();
            }
        });
        // Targets are matched by fragment class name, and any other value changes nothing. The
        // overview receives the current orders and shipment cache as arguments when it is created,
        // so it shows the data held at the moment the target was posted.
        viewModel.getNavigationTarget().observe(this, (targetFragment) -> {
            if ("OrderHistoryOverviewFragment".equals(targetFragment)) {
                currentFragment = new OrderHistoryOverviewFragment();
                Bundle arguments = new Bundle();
                arguments.putSerializable("purchase_orders", viewModel.getOrders());
                arguments.putSerializable("purchase_order_vintages", viewModel.getShipmentsCache());
                currentFragment.setArguments(arguments);
                addFragment(currentFragment);
            } else if ("OrderHistoryEmptyFragment".equals(targetFragment)) {
                currentFragment = new OrderHistoryEmptyFragment();
                addFragment(currentFragment);
            }
        });

        // Once an order's shipments are refreshed (its id is posted), that order's row is redrawn
        // in the visible overview.
        viewModel.getShipmentsUpdated().observe(this, new ObserverDispatcher(this, 20));
        loadPurchaseOrder();
    }

    /**
     * Shows the fragment in the screen's fragment container in place of the one shown before.
     */
    public final void addFragment(Fragment fragment) {
        // commitAllowingStateLoss lets the swap go ahead after the activity state is saved instead
        // of throwing, though such a change can be lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_order_history;
    }

    @Override
    public final void loadPurchaseOrder() {
        // A load that is already running is not started again, so repeated calls while waiting
        // send only one request. The status is set to RUNNING first, which shows the progress view
        // through the observer in onCreate.
        if (LoadStatus.RUNNING != viewModel.getOrderStatus().getValue()) {
            viewModel.getOrderStatus().setValue(LoadStatus.RUNNING);

            // Requests the current user's orders with the fixed arguments 0 and 20.
            UserSession.getServiceClient().getRestInterface()
                    .getPurchaseOrders(CoreApplication.getUserId(), 0, 20)
                    .enqueue(new OrderListCallback(viewModel));
        }

    }

    /**
     * Hides the progress view and shows a dialog that receives the failed order's id under
     * purchase_id.
     */
    @Override
    public final void showReorderError(String orderD) {
        hideProgress();
        Bundle bundle = android.support.v4.media.EnumLookup.bundleOf("purchase_id", orderD);
        OrderHistoryReorderFailedDialogFragment dialogFragment = new OrderHistoryReorderFailedDialogFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "OrderHistoryActivity");
    }

    @Override
    public final void onOrderUpdated(PurchaseOrder purchaseOrder) {
        // Only the overview lists orders, so updates are dropped while the empty fragment shows or
        // before any fragment is added. The notifier is posted to the fragment's view so it runs
        // on that view's main-thread queue.
        if (currentFragment instanceof OrderHistoryOverviewFragment) {
            OrderHistoryOverviewFragment overviewFragment = (OrderHistoryOverviewFragment) currentFragment;
            overviewFragment.getView().post(new OrderChangeNotifier(overviewFragment, purchaseOrder));
        }
    }
}
