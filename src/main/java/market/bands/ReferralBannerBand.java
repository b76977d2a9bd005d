/*
 * Gates and binds the referral banner band. A load succeeds only when the "referral_program" long
 * setting is above zero and the session country is not "se", and the item is then a bare
 * placeholder Object. Binding formats the banner message with the "referral_percent_friend" config
 * value, and createViewHolder wires the action button and logs a show-band event.
 */
package market.bands;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.base.BandAdapter;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.network3.UserSession;
import app.profile.ViewClickHandler;
import app.util4.FeatureFlags;
import app.util2.AppConfig;
import adapter.EnumBinderAdapter;
import com.soltator.marketsection.R;

import java.io.IOException;

/**
 * Referral program banner, shown when the referral program is enabled and the country is not Sweden.
 */
public final class ReferralBannerBand extends BandAdapter {
    /**
     * Set to true on every load attempt, before the gate is checked, so it reads true whether the
     * banner was accepted or rejected.
     */
    public boolean fetched;
    public final Activity activity;

    public ReferralBannerBand(EnumBinderAdapter binderAdapter, Activity activity) {
        super(binderAdapter);
        this.activity = activity;
    }

    @Override
    public final HomeCardType getBandCategory() {
        return HomeCardType.REFERRAL_BANNER;
    }

    @Override
    public final void loadContent(ResultListener resultListener) throws IOException {
        fetched = true;
        // Because "se".equals is called on the literal, a null country counts as not "se". A
        // setting of 0 or below always rejects, whatever the country.
        if (FeatureFlags.getLongSetting("referral_program") > 0L
                && !"se".equals(UserSession.getCountry4())) {
            // The item is a placeholder, because binding reads nothing from it.
            resultListener.onResult(new Object());
        } else {
            resultListener.onError();
        }
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReferralBannerBand.BannerViewHolder holder2 = (ReferralBannerBand.BannerViewHolder) holder;
        // Any exception while reading the config value or formatting the string is swallowed,
        // which leaves the message view's text unchanged.
        try {
            holder2.message.setText(activity.getString(R.string.refer_a_friend_banner_message,
                    AppConfig.getInstance().getLong("referral_percent_friend")));
        } catch (Exception ignore) {

        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        ReferralBannerBand.BannerViewHolder holder = new ReferralBannerBand.BannerViewHolder(inflateView(parent, R.layout.binder_referral_banner));
        // One click handler per created holder, built with this band and the value 25.
        holder.action.setOnClickListener(new ViewClickHandler(this, 25));
        // Track market events
        AnalyticsTracker.getInstance()
                .track(AnalyticsTracker.AnalyticsEvent.MARKET_SHOW_BAND,
                        "Band type", getBandType(),
                        "Position of the band", getPosition());
        return holder;
    }

    @Override
    public final String getBandType() {
        return "Referral program";
    }

    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        public TextView message;
        public Button action;

        public BannerViewHolder(View view) {
            super(view);
            message = view.findViewById(R.id.message);
            action = view.findViewById(R.id.action);
        }
    }
}
