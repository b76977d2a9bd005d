/*
 * Opens the signals screen for a super card's vintage when clicked. It logs an action event, then
 * starts the screen for a result with the card item, band type and vintage id as extras and a
 * shared element transition on the wine image. It then asks the activity to refresh if that
 * activity implements Refreshable.
 */
package market.bands;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.SignalsActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.io.Serializable;

import app.analytics.AnalyticsTracker;
import app.listeners.Refreshable;

public final class SuperCardClickListener implements View.OnClickListener {
    public final SuperCardAdapter band;
    public final SuperCardAdapter.SuperCardItem item;
    public final VintageBackend vintage;
    public final ImageView image;

    public SuperCardClickListener(SuperCardAdapter superCardAdapter, SuperCardAdapter.SuperCardItem item2, VintageBackend vintage2, ImageView wineImage) {
        this.band = superCardAdapter;
        this.item = item2;
        this.vintage = vintage2;
        this.image = wineImage;
    }

    @Override
    public final void onClick(View v) {
        SuperCardAdapter superCardAdapter = this.band;
        SuperCardAdapter.SuperCardItem superCardItem = this.item;
        VintageBackend vintage = this.vintage;
        ImageView wineImage = this.image;
        Serializable[] serializableArr = {"Band type", "Today-supercard", "Action", "Signal-request"};
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, serializableArr);
        Intent intent = new Intent(superCardAdapter.activity, SignalsActivity.class);
        // Putting the item into the intent requires it to be Serializable or Parcelable.
        intent.putExtra("super_card_model", superCardItem);
        intent.putExtra("BAND_TYPE", "Today-supercard");
        intent.putExtra("VINTAGE_ID", vintage.getId());
        FragmentActivity activity = superCardAdapter.activity;
        // The shared element name comes from a string resource, so the target layout has to use
        // the same transition name.
        androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, wineImage, activity.getString(R.string.shared_element_wineimage));
        // The result is delivered to the hosting activity under request code 9001.
        superCardAdapter.activity.startActivityForResult(intent, 9001, options.toBundle());
        // The refresh is requested right after the launch, not when the result comes back.
        if (superCardAdapter.activity instanceof Refreshable) {
            ((Refreshable) superCardAdapter.activity).refresh2();
        }
    }
}
