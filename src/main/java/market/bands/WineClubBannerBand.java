/*
 * Decides whether to show a wine club sign-up banner, then binds it. loadContent only proceeds
 * when the service values allow it and the network is connected. It fetches the region's clubs and
 * records the first club in preferences, or clears the stored club keys when none come back. It
 * then checks the user's subscriptions and delivers the club only if the user is not subscribed to
 * it. Every other outcome reaches the final onError. createViewHolder links the video texture to
 * WineClubVideoListener, which keeps its MediaPlayer in this band's mediaPlayer field.
 */
package market.bands;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.base.BandAdapter;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.checkout2.WineClubs;
import app.network3.UserSession;
import app.profile.ViewClickHandler;
import app.util.CompatUtils;
import app.dialog.listeners.ClickListener;
import adapter.EnumBinderAdapter;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscription;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.R;

import java.io.IOException;
import java.util.List;

public final class WineClubBannerBand extends BandAdapter {
    public final FragmentActivity activity;
    /**
     * Set to true at the start of every load, whatever the load's outcome.
     */
    public boolean checked;
    /**
     * Created and released by WineClubVideoListener, not by this class.
     */
    public MediaPlayer mediaPlayer;

    public WineClubBannerBand(EnumBinderAdapter binderAdapter, FragmentActivity fragmentActivity) {
        super(binderAdapter);
        this.activity = fragmentActivity;
    }

    @Override
    public final HomeCardType getBandCategory() {
        return HomeCardType.WINE_CLUB_BANNER;
    }

    @Override
    public final synchronized void loadContent(ResultListener resultListener) throws IOException {
        checked = true;
        // getIntOr falls back to 0 when a key is missing, so a missing "wine_club_position" fails
        // the first test and leads to onError. The entry-points value must be exactly 1; a value
        // of 2 also fails.
        if (this.service.getIntOr(0, "wine_club_position").intValue() > 0
                && this.service.getIntOr(0, "wine_club_entry_points").intValue() == 1
                && CompatUtils.isNetworkConnected()) {
            // Get clubs
            retrofit2.Response clubsResponse = UserSession.getRestInterface().getWineClubs(UserSession.getRegionCode(), WineClubs.acquisitionSource).execute();
            if(clubsResponse.isSuccessful()) {
                List<WineClub> clubList = (List<WineClub>) clubsResponse.body();
                // When no club is returned, the stored club id, bottle count and subscribed flag
                // are all removed, and the load ends in onError.
                if (clubList == null || clubList.isEmpty()) {
                    SharedPreferences prefs = CoreApplication.instance.getWineListPreferences();
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.remove("AVAILABLE_WINE_CLUB_ID").apply();
                    editor.remove("AVAILABLE_WINE_CLUB_OPTION_2_BOTTLE_COUNT").apply();
                    editor.remove("WINE_CLUB_SUBSCRIBED").apply();
                } else {
                    // Save the available club
                    final WineClub availableClub = clubList.get(0);
                    // Only the first club in the list is used. Its id and default bottle count
                    // replace any earlier stored values.
                    CoreApplication.instance.getWineListPreferences().edit().putLong("AVAILABLE_WINE_CLUB_ID", availableClub.id).apply();
                    CoreApplication.instance.getWineListPreferences().edit().putInt("AVAILABLE_WINE_CLUB_OPTION_2_BOTTLE_COUNT", WineClubs.getDefaultBottleCount(availableClub)).apply();

                    // Check already subscribed
                    boolean isSubscribedToClub = false;
                    // A second blocking request. If it fails, the method falls through to onError
                    // even though the club was already stored.
                    retrofit2.Response Subscriptions = UserSession.getRestInterface().getWineClubUserSubscriptions().execute();
                    if(Subscriptions.isSuccessful()) {
                        List<WineClubSubscription> subscriptionList = (List<WineClubSubscription>) Subscriptions.body();
                        boolean hasActiveSubscription = WineClubs.hasActiveSubscription(subscriptionList);
                        // This flag reflects an active subscription to any club, separately from
                        // the check below for this specific club.
                        CoreApplication.instance.getWineListPreferences().edit().putBoolean("WINE_CLUB_SUBSCRIBED", hasActiveSubscription).apply();

                        if (subscriptionList != null && !subscriptionList.isEmpty()) {
                            // Only the first subscription to this club is checked
                            for (WineClubSubscription sub : subscriptionList) {
                                if (availableClub.id == sub.wineClubId) {
                                    retrofit2.Response subResponse = UserSession.getRestInterface().getSubscriptionInfo(availableClub.id, sub.id).execute();
                                    if (subResponse.isSuccessful()) {
                                        WineClubSubscriptionInfo subscriptionInfo = (WineClubSubscriptionInfo) subResponse.body();
                                        // Any status other than INACTIVE counts as subscribed. If
                                        // this request fails, the flag stays false and the banner
                                        // is still shown.
                                        isSubscribedToClub = !SubscriptionStatus.INACTIVE.equals(subscriptionInfo.status);
                                    }
                                    // The loop stops after the first matching subscription,
                                    // whether or not its info request succeeded.
                                    break;
                                }
                            }
                        }
                        if (!isSubscribedToClub) {
                            // For this band the show event is logged during loading, only when the
                            // banner will be shown, and it carries the club id.
                            AnalyticsTracker.getInstance()
                                    .track(AnalyticsTracker.AnalyticsEvent.MARKET_SHOW_BAND,
                                            "Band type", getBandType(),
                                            "Club ID", availableClub.id);
                            WineClubs.trackSignupDiscount(availableClub);
                            resultListener.onResult(availableClub);
                            // Returning here skips the onError at the end of the method.
                            return;
                        }
                    }
                }
            }
        }
        // Reached on every path that does not deliver a club: gate not met, failed club request,
        // no clubs, failed subscription request, or an active subscription to this club.
        resultListener.onError();
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {

        WineClubBannerBand.BannerViewHolder vh = (WineClubBannerBand.BannerViewHolder) holder;
        // Reads item 0 no matter what position is given, because the band's only item is the
        // loaded club.
        final WineClub club = (WineClub) getItem(0);
        WineClubs.bindDiscountViews(club, vh.discountText, vh.shippingText);
        WineClubs.bindSendBoxInterval(vh.deliveryText, R.string.six_bottles_every_six_weeks_skip_cancel, club);
    }


    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        WineClubBannerBand.BannerViewHolder holder = new WineClubBannerBand.BannerViewHolder(inflateView(parent, R.layout.wine_club_banner));

        // Each holder gets its own video listener, tied to this band and that holder.
        holder.videoView.setSurfaceTextureListener(new WineClubVideoListener(this, holder));
        holder.learnMore.setOnClickListener(new ClickListener(this, 27));
        // The preview box is made visible in code and gets its own click handler (26), separate
        // from the learn-more handler (27).
        holder.previewBox.setVisibility(View.VISIBLE);

        holder.previewBox.setOnClickListener(new ViewClickHandler(this, 26));
        return holder;
    }

    @Override
    public final String getBandType() {
        return "Wine club banner";
    }

    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        public final TextureView videoView;
        public final View learnMore;
        public final View previewBox;
        public final TextView discountText;
        public final TextView shippingText;
        public final TextView deliveryText;

        public BannerViewHolder(View view) {
            super(view);
            videoView = view.findViewById(R.id.video);
            learnMore = view.findViewById(R.id.learn_more);
            previewBox = view.findViewById(R.id.preview_first_box);
            discountText = view.findViewById(R.id.discount_text);
            shippingText = view.findViewById(R.id.shipping_included_text);
            deliveryText = view.findViewById(R.id.delivery_and_skip_text);

        }
    }
}
