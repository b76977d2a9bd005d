/*
 * Shows one merchandizing mixed case card. loadContent builds a MerchandizingCampaign with fixed
 * case filters, makes a blocking request for the user's mixed cases, attaches the first case found
 * and always passes the campaign to the listener. bindViewHolder reads that campaign back through
 * getItem. It first resets the card, then fills and shows it only when a case was loaded. Taps go
 * to MixedCaseClickListener, which is given this band and the campaign.
 */
package market.bands;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BandAdapter;
import app.cards.HomeCardType;
import app.feedback.MixedCaseHelper;
import app.feedback.MixedCaseViewBinder;
import app.network3.UserSession;
import app.callbacks2.ResultListener;

import adapter.EnumBinderAdapter;

import com.soltator.CoreApplication;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.CaseParameters;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCases;
import com.soltator.views.FancyPriceView;
import com.soltator.views.MixedCaseBottlesView;
import com.soltator.views.PicassoHelper;

import java.io.IOException;

import retrofit2.Response;

public final class MixedCaseBand extends BandAdapter {
    public FragmentActivity activity;

    public MixedCaseBand(EnumBinderAdapter adapter, FragmentActivity activity) {
        super(adapter);
        this.activity = activity;
    }

    @Override
    public final HomeCardType getBandCategory() {
        return HomeCardType.MERCHANDIZING_MIXED_CASE;
    }

    @Override
    public final void loadContent(ResultListener listener) {
        // The filters are constants here (wine style id 47, minimum bottle price 0, maximum case
        // price 1000) and are not taken from a server campaign.
        MerchandizingCampaign myAccountCases = new MerchandizingCampaign();
        myAccountCases.caseParameters = new CaseParameters();
        myAccountCases.caseParameters.wineStyleId = 47L;
        myAccountCases.caseParameters.minBottlePrice = 0f;
        myAccountCases.caseParameters.maxCasePrice = 1000f;
        // With the empty string, TextUtils.isEmpty is true in bindViewHolder, so no background
        // image load is started.
        myAccountCases.cardBackgroundImage = "";

        MixedCase mixedCase = null;
        try {
            CaseParameters caseParameters = myAccountCases.caseParameters;
            Long wineStyleId = myAccountCases.caseParameters.wineStyleId;
            // Retrofit's execute() blocks until the response arrives, so this method has to run
            // off the main thread. Fields of caseParameters that were not set above are passed as
            // whatever values the object holds by default.
            Response mixedCasesResponse = UserSession.getServiceClient().getRestInterface().getUserMixedCases(
                    CoreApplication.getUserId(),
                    wineStyleId,
                    null,
                    null,
                    caseParameters.maxCasePrice,
                    caseParameters.minBottlePrice,
                    null,
                    caseParameters.offersOnly,
                    caseParameters.minRating,
                    caseParameters.merchantId,
                    caseParameters.wineTypeIds,
                    caseParameters.countryCodes,
                    caseParameters.grapeIds,
                    caseParameters.grapeFilter,
                    caseParameters.regionIds,
                    UserSession.getCountryCode(),
                    UserSession.getStateCode()).execute();

            // For an HTTP error, mixedCase stays null. An IOException is caught below with the
            // same result, while other exceptions propagate out of loadContent.
            if (mixedCasesResponse.isSuccessful()) {
                MixedCases mixedCases = (MixedCases) mixedCasesResponse.body();

                mixedCase = MixedCaseHelper.getFirstMixedCase(mixedCases);
            }
        } catch (IOException e) { }

        // Reached on success, on HTTP error and on IOException alike, so the listener always
        // receives the campaign. A failed load shows up later as a hidden card, not as an error
        // callback.
        myAccountCases.loadedMixedCase = mixedCase;

        listener.onResult(myAccountCases);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final ViewGroup parent) {
        View inflate = inflateView(parent, R.layout.market_merchandizing_mixed_case);
        return new MixedCaseViewHolder(inflate);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MixedCaseViewHolder viewHolder = (MixedCaseViewHolder) holder;
        // The cast assumes the item at this position is the MerchandizingCampaign handed to the
        // listener by loadContent.
        MerchandizingCampaign myAccountCases = (MerchandizingCampaign) getItem(position);
        // Every field is cleared and the card hidden before binding, so a recycled holder shows no
        // stale content when loadedMixedCase is null.
        viewHolder.priceView.reset();
        viewHolder.whatsInTheCaseButton.setText(null);
        viewHolder.headingView.setText(null);
        viewHolder.subheadingView.setText(null);
        viewHolder.shippingIncludedGroup.setVisibility(View.GONE);
        viewHolder.itemView.setVisibility(View.GONE);
        viewHolder.whatsInTheCaseButton.setOnClickListener(null);
        viewHolder.itemView.setOnClickListener(null);
        // Cancelling the pending Picasso loads stops an image requested for an earlier binding
        // from landing in this view after it has been recycled.
        com.squareup.picasso.Picasso.get().cancelRequest(viewHolder.backgroundImage);
        viewHolder.backgroundImage.setImageDrawable(null);
        com.squareup.picasso.Picasso.get().cancelRequest(viewHolder.foregroundImage);
        viewHolder.foregroundImage.setImageDrawable(null);
        if (myAccountCases.loadedMixedCase != null) {
            // The card is made visible only inside this branch, so a campaign without a loaded
            // case stays hidden.
            viewHolder.itemView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(myAccountCases.cardBackgroundImage)) {
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(myAccountCases.cardBackgroundImage);
                request.fit();
                request.centerInside();
                request.into(viewHolder.backgroundImage, null);
            }

            if (!TextUtils.isEmpty(myAccountCases.cardForegroundImage)) {
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(myAccountCases.cardForegroundImage);
                request.fit();
                request.centerInside();
                request.into(viewHolder.foregroundImage, null);
            }
            // The total is rounded up to whole units, for example 24.10 becomes 25.0. The currency
            // comes from the first content item's price, so contents must be non-empty here or
            // get(0) throws.
            viewHolder.priceView.setPrice((float) Math.ceil(myAccountCases.loadedMixedCase.totalPrice), myAccountCases.loadedMixedCase.contents.get(0).item.price.currency);
            viewHolder.whatsInTheCaseButton.setText(myAccountCases.actionButton);
            viewHolder.headingView.setText(myAccountCases.headline);
            viewHolder.subheadingView.setText(myAccountCases.subheader);
            viewHolder.bottlesView.setBottles(MixedCaseViewBinder.getBottles(myAccountCases.loadedMixedCase));
            // This image is only passed to PicassoHelper.fetch and is not bound to any view on
            // this card.
            if (myAccountCases.caseBackgroundImage != null) {
                PicassoHelper.fetch(Uri.parse(myAccountCases.caseBackgroundImage));
            }

            // One listener is shared by the button and the whole card, so both taps do the same
            // thing.
            MixedCaseClickListener listener = new MixedCaseClickListener(this, myAccountCases);
            viewHolder.whatsInTheCaseButton.setOnClickListener(listener);
            viewHolder.itemView.setOnClickListener(listener);

            // The shipping group was hidden during the reset and is shown only for qualifying
            // cases. The text depends on the session country: "us" gets shipping_included, any
            // other code gets free_shipping.
            if (myAccountCases.loadedMixedCase.qualifyFreeShipping) {
                viewHolder.shippingIncludedText.setText("us".equals(UserSession.getCountryCode()) ? R.string.shipping_included : R.string.free_shipping);
                viewHolder.shippingIncludedGroup.setVisibility(View.VISIBLE);
            }
        }

        // This is tracked on every bind, including when no case loaded. It reads
        // config.campaignId, which is never set in loadContent.
        trackBandShown(getPosition(), "Id", myAccountCases.config.campaignId);
    }

    @Override
    public final String getBandType() {
        return "Merchandizing mixed case";
    }

    /**
     * Holds the card's views, found once when the layout is inflated, so binding does no
     * findViewById lookups.
     */
    public static final class MixedCaseViewHolder extends RecyclerView.ViewHolder {
        public final Button whatsInTheCaseButton;
        public final TextView headingView;
        public final TextView subheadingView;
        public final ImageView backgroundImage;
        public final ImageView foregroundImage;
        public final MixedCaseBottlesView bottlesView;
        public final FancyPriceView priceView;
        public final TextView shippingIncludedText;
        public final Group shippingIncludedGroup;

        public MixedCaseViewHolder(final View itemView) {
            super(itemView);
            whatsInTheCaseButton = itemView.findViewById(R.id.whats_in_the_case);
            headingView = itemView.findViewById(R.id.heading);
            subheadingView = itemView.findViewById(R.id.sub_heading);
            backgroundImage = itemView.findViewById(R.id.background);
            foregroundImage = itemView.findViewById(R.id.foreground);
            bottlesView = itemView.findViewById(R.id.mixed_case_view);
            priceView = itemView.findViewById(R.id.price);
            shippingIncludedText = itemView.findViewById(R.id.shipping_included_text);
            shippingIncludedGroup = itemView.findViewById(R.id.shipping_included_group);
        }
    }
}
