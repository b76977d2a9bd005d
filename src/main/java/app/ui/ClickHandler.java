/*
 * Handles a click on one of two kinds of list row, chosen by the kind code given at construction.
 * Kind 0 opens a notification: it builds the target intent, sends an analytics event, marks every
 * notification in the group read, detaches each from the notification DAO, removes the group from
 * the adapter and then starts the intent. Any other kind opens the signals screen for a vintage
 * from explore results, with a shared-element transition on the wine image, and then asks a
 * Refreshable host to refresh. owner, item, payload and holder are untyped and are cast in each
 * branch, so their real types must match the kind.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.NotificationParameters;
import com.soltator.databasemanager.vivinomodels.UserNotification;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.SignalsActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.tallelia.NotificationViewHolder;
import app.adapters.ExploreResultsAdapter;
import app.analytics.AnalyticsTracker;
import app.market.holders.WineCardViewHolder;
import app.util2.NotificationHelper;
import androidx.core.app.ActivityOptionsCompat;
import app.listeners.Refreshable;
import app.core.DatabaseHelper;

public final class ClickHandler implements View.OnClickListener {
    /**
     * 0 selects the notification branch, and every other value falls to the default explore-result
     * branch, so an unexpected kind is handled as an explore click.
     */
    public final int kind;

    /**
     * For kind 0 these hold a NotificationsAdapter, a UserNotification, a List of UserNotification
     * and a NotificationViewHolder; otherwise an ExploreResultsAdapter, a Vintage, a UUID String
     * and a WineCardViewHolder. The casts run before the try, so a mismatch throws
     * ClassCastException out of onClick.
     */
    public final Object owner;
    public final Object item;
    public final Object  payload;
    public final RecyclerView.ViewHolder holder;

    public ClickHandler(Object owner, Object item, Object payload, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.payload = payload;
        this.holder = holder;
    }

    @Override public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                NotificationsAdapter outer = (NotificationsAdapter) owner;
                UserNotification notification = (UserNotification) item;
                List<UserNotification> group = (List<UserNotification>) payload;
                NotificationViewHolder viewHolder = (NotificationViewHolder) holder;

                ImageView wineImage = viewHolder.imageView;

                // Everything from building the intent to starting it sits in one try: any
                // exception is logged and swallowed, so a failure partway through can leave some
                // notifications marked read without the activity being started.
                try {
                    Intent intent = NotificationHelper.createIntentForNotification(outer.activity, wineImage, notification, outer.listener);

                    // Tracking
                    ArrayList<Serializable> params = new ArrayList<>();
                    // params alternates key and value, so each name added is followed by exactly
                    // one value, even when that value is null.
                    params.add("Read");
                    params.add(notification.getNotificationStatus() != null ? notification.getNotificationStatus().getRead() : null);
                    params.add("Grouped");
                    // Grouped is true when the clicked row stands for more than one notification.
                    params.add(group.size() > 1);
                    params.add("Category");
                    params.add(notification.getCategory() != null ? notification.getCategory().toString() : null);
                    params.add("Message");
                    params.add(notification.getMessage());
                    params.add("Redirect_id");
                    params.add(notification.getNotificationParameters() != null ? notification.getNotificationParameters().getActivity_id() : null);
                    if (notification.getNotificationParameters() != null) {
                        NotificationParameters np = notification.getNotificationParameters() ;
                        // Ids equal to 0 are left out of the event; each nonzero id is added as a
                        // key and value pair.
                        if (np.getVintage_id() != 0) {
                            params.add("vintage_id");
                            params.add(np.getVintage_id());
                        }
                        if (np.getUser_vintage_id() != 0) {
                            params.add("user_vintage_id");
                            params.add(np.getUser_vintage_id());
                        }
                        if (np.getCart_id() != 0) {
                            params.add("cart_id");
                            params.add(np.getCart_id());
                        }
                        if (np.getClub_id() != 0) {
                            params.add("club_id");
                            params.add(np.getClub_id());
                        }
                    }
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.NOTIFICATION_CENTER_BUTTON_NOTIFICATION, params.toArray(new Serializable[0]));

                    // Every notification in the group is marked read, not only the clicked one,
                    // and notifications without a status object are still detached.
                    for (UserNotification groupNotification : group) {
                        if (groupNotification.getNotificationStatus() != null) {
                            groupNotification.getNotificationStatus().setRead(true);
                            groupNotification.getNotificationStatus().update();
                        }
                        DatabaseHelper.getUserNotificationDao().detach(groupNotification);
                    }
                    // The group is found with indexOf, which compares lists by equals; if the
                    // group is no longer in groups, the index passed to removeGroup is -1.
                    int groupPosition = outer.groups.indexOf(group);
                    outer.removeGroup(groupPosition);

                    // A null intent still leaves the group read and removed; only the launch is
                    // skipped.
                    if (intent != null) {
                        intent.putExtra("From notifications", true);
                        outer.activity.startActivity(intent);
                    }
                } catch (Exception ignored) {
                    Log.w("ClickHandler", "Notification click failed", ignored);
                }
            }
            default -> {
                ExploreResultsAdapter outer = (ExploreResultsAdapter) owner;
                Vintage vintage = (Vintage) item;
                String uuid = (String) payload;
                WineCardViewHolder viewHolder = (WineCardViewHolder) holder;

                // Key and value pairs again: band type Supercard, action Signal-request.
                Serializable[] analytics = new Serializable[]{"Band type", "Supercard", "Action", "Signal-request"};
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, analytics);
                Intent intent = new Intent(outer.activity, SignalsActivity.class);

                intent.putExtra("VINTAGE_ID", vintage.getId());
                intent.putExtra("wine_id", vintage.getWine_id());

                // price_id is added only when the adapter's price map exists and has an entry for
                // this vintage id.
                if (outer.priceAvailabilities != null && outer.priceAvailabilities.containsKey(vintage.getId())) {
                    intent.putExtra("price_id", outer.priceAvailabilities.get(vintage.getId(), null).id);
                }

                intent.putExtra("UUID", uuid);
                intent.putExtra("BAND_TYPE", "Supercard");

                // The card's wine image is the shared element, matched to the next screen by the
                // shared_element_wineimage transition name.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    outer.activity, viewHolder.wineImagePerfectBottle, outer.activity.getString(R.string.shared_element_wineimage)
                );

                // Started for a result with request code 9001, so the host activity's result
                // handler receives the outcome under that code.
                outer.activity.startActivityForResult(intent, 9001, options.toBundle());

                // The host is refreshed right after the launch only if it implements Refreshable;
                // other hosts are left as they are.
                if (outer.activity instanceof Refreshable) {
                    Refreshable refresh = (Refreshable) outer.activity;
                    refresh.refresh2();
                }
            }
        }
    }
}
