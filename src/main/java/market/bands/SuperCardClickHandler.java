/*
 * Handles a tap on a super card's wine by opening the vintage details. It triggers a wine-tapped
 * event and logs an analytics action, then looks the vintage up in the local database. When the
 * vintage is found, it starts the details screen through the intent builder with the shared image,
 * user vintage, price id and request code. When it is not found, it starts a screen that fetches
 * the vintage by id. In both cases it then posts the band's position on the default event bus.
 */
package market.bands;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.activities.FetchVintageInfoActivity;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.io.Serializable;

import app.analytics.AnalyticsTracker;
import app.cards.HomeCardType;
import app.core.DatabaseHelper;
import app.events.BandPositionEvent;
import app.util2.AnalyticsSource;
import app.util2.SmartOrderTracker;
import app.util2.UserVintageHelper;
import app.util2.VintageDetailsIntentBuilder;

public final class SuperCardClickHandler extends SingleClickListener {
    public final SuperCardAdapter band;
    public final SuperCardAdapter.SuperCardItem item;
    public final ImageView image;
    /**
     * When this has a price, that price's id is passed on as the deep link price id.
     */
    public final PriceAvailabilityBackend priceAvailability;

    public SuperCardClickHandler(SuperCardAdapter superCardAdapter, SuperCardAdapter.SuperCardItem superCardItem, ImageView superCardImage, PriceAvailabilityBackend priceAvailabilityBackend) {
        super();
        this.band = superCardAdapter;
        this.item = superCardItem;
        this.image = superCardImage;
        this.priceAvailability = priceAvailabilityBackend;
    }

    @Override
    public final void onSingleClick(View v) {
        SmartOrderTracker.SmartOrderEvent.WINE_TAPPED.trigger(this.band.getBandCategory(), this.band.service);
        HomeCardType cardType = this.item.cardType;
        // Position is sent as a literal 0 in this first event, while the open-vintage event sent
        // later carries the band's actual position.
        Serializable[] serializableArr = {"Band type", "Today-supercard", "Action", "Open vintage", "Card type", cardType, "Position of the band", 0};
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        AnalyticsTracker.AnalyticsEvent event = AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND;
        tracker.track(event, serializableArr);
        Long vintageId = this.item.vintage.getId();
        FragmentActivity fragmentActivity = this.band.activity;
        ImageView wineImage = this.image;
        int position = this.band.getPosition();
        AnalyticsSource source = AnalyticsSource.MARKET_TODAY_SUPER_CARD;
        Integer requestCode = 1008;
        PriceAvailabilityBackend priceAvailability2 = this.priceAvailability;
        // Local presence decides the path: only a vintage stored in the local database is opened
        // directly with its user vintage data.
        Vintage localVintage = DatabaseHelper.getVintageDao2().load(vintageId);
        if (localVintage != null) {
            VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(fragmentActivity);
            builder.setVintageId(vintageId);
            builder.sharedView = wineImage;
            builder.fromScreen = source;
            // Attaches the user vintage record looked up by this vintage's id.
            builder.setUserVintage(UserVintageHelper.findByVintageId(localVintage.getId()));
            if (priceAvailability2 != null) {
                PriceAvailabilityResponse.Price price = priceAvailability2.price;
                if (price != null) {
                    builder.deepLinkPriceId = price.id;
                }
            }
            if (requestCode != null) {
                builder.requestCode = requestCode;
            }
            builder.start();
            // This second event is sent only on the local path, after the builder starts the
            // screen.
            AnalyticsTracker.getInstance().track(event, "Band type", "Today-supercard", "Action", "Open vintage", "Position of the band", position);
        } else {
            // Path for vintages not stored locally: the screen gets the id and source screen as
            // extras and is started with no request code and no transition.
            Intent intent = new Intent(fragmentActivity, FetchVintageInfoActivity.class);
            intent.putExtra("VINTAGE_ID", vintageId);
            intent.putExtra("FROM_SCREEN", source);
            fragmentActivity.startActivity(intent);
        }
        // Posted on both paths, after the screen has been started.
        org.greenrobot.eventbus.EventBus.getDefault().post(new BandPositionEvent(this.band.getPosition()));
    }
}
