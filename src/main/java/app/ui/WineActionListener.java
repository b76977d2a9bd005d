/*
 * Handles two buttons on a row of a wine list. Type 0 records a cellar button press and opens the
 * cellar screen for the row's vintage. Any other type opens a popup of wine actions, which shows
 * one removal action chosen by the class of the host's activity and passes item clicks, with the
 * host and row, to an ExplorerAdapter.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activities.CellarListActivity;
import com.soltator.activities.MyCellarActivity;
import com.soltator.activities.MyWishlistActivity;
import com.soltator.activities.RatingListActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import app.analytics.AnalyticsTracker;
import app.handlers.ExplorerAdapter;

import soltator.web.app.R;

final public class WineActionListener implements View.OnClickListener {

    public final int type;
    public final MyWinesAdapter host;
    public final FeedItemViewHolder row;

    public WineActionListener(MyWinesAdapter host, FeedItemViewHolder row, int type) {
        this.type = type;
        this.host = host;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0: {
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_LIST_BUTTON_PRESS, "List", this.host.title, "Button", "Cellar");
                // The vintage is read from the row at click time, not when the listener was made.
                UserVintage vintage = MyWinesAdapter.loadVintage(this.row);
                Intent cellarIntent = new Intent(this.host.activity, MyCellarActivity.class);
                cellarIntent.putExtra("VINTAGE_ID", vintage.getVintage_id());
                cellarIntent.putExtra("LOCAL_USER_VINTAGE_ID", vintage.getLocal_id());
                // LABEL_ID receives the local user-vintage id, the same value as
                // LOCAL_USER_VINTAGE_ID.
                cellarIntent.putExtra("LABEL_ID", vintage.getLocal_id());
                FragmentActivity activity = this.host.activity;
                activity.startActivity(cellarIntent);
                // Applies the in_from_bottom and steady_animation transitions to this launch. The
                // call has to follow startActivity to take effect.
                this.host.activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.steady_animation);
                return;
            }
            default: {
                // The popup is anchored to the tapped view, with gravity 0, which is
                // Gravity.NO_GRAVITY.
                androidx.appcompat.widget.PopupMenu popupMenu = new androidx.appcompat.widget.PopupMenu(this.host.activity, view, 0);
                android.view.Menu menu = popupMenu.getMenu();
                popupMenu.getMenuInflater().inflate(R.menu.wine_actions, menu);
                FragmentActivity activity = this.host.activity;
                // The first matching activity class wins, and any other activity gets the
                // remove-from-my-wines item.
                if (activity instanceof RatingListActivity) {
                    this.host.setMenuItemVisible(R.id.action_remove_my_rating, menu);
                } else if (activity instanceof MyWishlistActivity) {
                    this.host.setMenuItemVisible(R.id.action_remove_from_wishlist, menu);
                } else if (activity instanceof CellarListActivity) {
                    this.host.setMenuItemVisible(R.id.action_remove_all_bottles_from_cellar, menu);
                } else {
                    this.host.setMenuItemVisible(R.id.action_remove_from_my_wines, menu);
                }
                popupMenu.setOnMenuItemClickListener(new ExplorerAdapter(this.host, this.row));
                popupMenu.show();
                return;
            }
        }
    }
}
