/*
 * Shows a confirmation dialog for a cart item with two actions, Remove and Move to Wishlist, and
 * then drops the item from the cart. onClick binds one shared DialogInterface listener to both
 * buttons. It checks the local UserVintage rows for the vintage to decide whether the wishlist
 * button is visible, then shows the dialog if it is not already showing. On a press, the wishlist
 * branch first stamps wishlisted_at locally and queues a background sync. Then either a REST
 * cart-item deletion runs or the vintage id goes to the item-id callback, and the dialog is
 * dismissed.
 */
package app.util2;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.core.DatabaseHelper;
import app.events.VintageIdHolder;
import app.network3.UserSession;
import app.util.CompatUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.views.R;
import com.soltator.workers.AddToWishlistWorker;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.List;

public final class CartRemoveClickListener implements View.OnClickListener {
    /**
     * When non-null this selects the network path: it gets onStart2 and is handed to
     * CartFetchCallback. When null, cartListener is used instead and the offline check is skipped.
     */
    public final CartUtils.CartUpdateListener callback;
    public final long vintageId;
    public final FragmentActivity activity;
    public final CartBackend cart;
    public final CartItemBackend cartItem;
    /**
     * Receives the vintage id whenever callback is null, so it must be set in that case.
     */
    public final CartUtils.ItemIdCallback cartListener;
    /**
     * Its buttons are re-bound on every click. It is shown only if it is not already showing.
     */
    public final androidx.appcompat.app.AlertDialog dialog;

    public CartRemoveClickListener(CartUtils.CartUpdateListener callback, long vintageId, FragmentActivity activity, CartBackend cart, CartItemBackend cartItem, CartUtils.ItemIdCallback cartListener, androidx.appcompat.app.AlertDialog dialog) {
        this.callback = callback;
        this.vintageId = vintageId;
        this.activity = activity;
        this.cart = cart;
        this.cartItem = cartItem;
        this.cartListener = cartListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // One listener serves both buttons and 'which' tells them apart. Any other button id falls
        // through the switch and only performs the deletion step.
        DialogInterface.OnClickListener alertClickListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {

                UserVintage userVintage = null;
                // true only when the Remove button was pressed
                boolean removed = false;

                // The offline check only guards the network path. Returning here skips dismiss, so
                // the dialog stays open.
                if (!CompatUtils.isNetworkConnected() && callback != null) {
                    CoreApplication.showNoInternetSnackbar(activity);
                    return;
                }

                switch (which) {
                    // Remove
                    case DialogInterface.BUTTON_POSITIVE:
                        // Passed to CartFetchCallback, so it is true for the positive button and
                        // false for the wishlist move.
                        removed = true;
                        break;
                    // Move to Wishlist
                    case DialogInterface.BUTTON_NEGATIVE:
                        // Every row matching the forCurrentUser condition on User_id and this
                        // vintage id is stamped with the current time and saved. The first of them
                        // becomes the row that is synced.
                        QueryBuilder<UserVintage> queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                        queryBuilder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id), new WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(vintageId)});
                        List<UserVintage> userVintagesForWine = queryBuilder.list();
                        if (!userVintagesForWine.isEmpty()) {
                            for (UserVintage userVintageFromList : userVintagesForWine) {
                                userVintageFromList.setWishlisted_at(new Date());
                                userVintageFromList.update();
                            }

                            userVintage = userVintagesForWine.get(0);
                        }
                        // No local row exists yet, so one is created for the vintage, stamped and
                        // saved. A VintageIdHolder carrying its local id is posted on the default
                        // EventBus.
                        if (userVintage == null) {
                            userVintage = UserVintageHelper.createForVintage(vintageId);
                            userVintage.setWishlisted_at(new Date());
                            userVintage.update();

                            // Inform UI
                            EventBus.getDefault().post(new VintageIdHolder(userVintage.getLocal_id()));
                        }
                        // Queued for both an existing and a new row, separately from the cart
                        // deletion below.
                        AddToWishlistWorker.enqueue(userVintage);
                        break;
                }

                // The local wishlist writes above have already happened, so they stay in place
                // whatever the outcome of the deletion.
                if (callback != null) {
                    callback.onStart2();
                    UserSession.getServiceClient().getClass();
                    // Deletes the item by the cart id and cart-item id. The response is handled by
                    // CartFetchCallback with the activity, the callback and the removed flag.
                    UserSession.getRestInterface().deleteCartItem(cart.id, cartItem.id).enqueue(new CartFetchCallback(activity, callback, removed));
                } else {
                    cartListener.accept(vintageId);
                }
                dialog.dismiss();
            }
        };

        // Labels and the shared listener are set on every tap, replacing any earlier bindings.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.remove), alertClickListener);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.move_to_wishlist), alertClickListener);

        // Runs the same query as the wishlist branch, here only to decide the negative button's
        // visibility before showing.
        QueryBuilder<UserVintage> queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
        queryBuilder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id), new WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(vintageId)});

        List<UserVintage> itemList = queryBuilder.list();
        // hide "move to wishlist" when the vintage is known and already wishlisted
        int visibility = (itemList != null && !itemList.isEmpty() && itemList.get(0).getWishlisted_at() != null) ? View.GONE : View.VISIBLE;
        // Buttons can only be changed once the dialog exists on screen, hence the OnShowListener.
        // If the dialog is already showing, neither the listener nor show runs, so a newly
        // computed visibility is not applied.
        if (!dialog.isShowing()) {
            final int myVisibility = visibility;
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public final void onShow(DialogInterface dialogInterface) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(myVisibility);
                }
            });

            dialog.show();
        }
    }

}
