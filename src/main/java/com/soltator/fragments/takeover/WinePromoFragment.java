/*
 * Shows a takeover screen that promotes one wine, built from the "takeover_banner" and
 * "server_banner" fragment arguments. onCreateView sorts the banner's cards and takes the first
 * one. It reloads that card's vintage from the local database and requires a positive price for
 * it; if any check fails, it closes the host activity. Otherwise it fills the header, the
 * messages, the rating, the names, the bottle image, the price and the discount, and starts
 * background work for the lower section. The vintage, userVintage and bottleView fields set there
 * are later read by performAction, which opens the wine's details.
 */
package com.soltator.fragments.takeover;

import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.Banner;
import com.soltator.jsonModels.Card;
import com.soltator.models.BannerType;
import com.soltator.models.TakeoverBanner;
import com.soltator.models.TakeoverMessage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.views.FancyPriceView;
import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.SpannableTextView;

import app.dialog.listeners.ClickDispatcher;

import java.util.Collections;
import java.util.List;

import sorting.CardSortComparator;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.util2.AnalyticsSource;
import app.util2.DiscountCalculator;
import app.util2.VintageDetailsIntentBuilder;
import app.util2.MarkdownRenderer;
import app.util2.VintageUtils;

import app.ui.VintageListAdapter;

import soltator.web.app.R;

import app.core.DatabaseHelper;

import app.locale2.LocaleProvider;

import app.tasks2.BackgroundTask;

public class WinePromoFragment extends BaseFragment {

    public static final int DEFAULT_VALUE7 = 0;
    /**
     * Loaded from the local vintage DAO in onCreateView and null before that; performAction reads
     * its id, so it relies on onCreateView having passed the vintage check.
     */
    public Vintage vintage;
    /**
     * Assigned only when the chosen card carries a user vintage, and handed as is to the details
     * builder in performAction.
     */
    public UserVintageBackend userVintage;
    /**
     * Assigned before any early return in onCreateView, so performAction can always pass it as the
     * shared element of the transition.
     */
    public ImageView bottleView;
    public Banner serverBanner;

    @Override
    public final BannerType getBannerType() {
        return BannerType.WINE_PROMO;
    }

    @Override
    public final void performAction() {
        FragmentActivity activity = getActivity();

        VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(activity);
        builder.setUserVintage(userVintage);
        builder.setVintageId(vintage.getId());
        builder.sharedView = bottleView;
        builder.fromScreen = AnalyticsSource.TAKEOVER;
        builder.start();

        getActivity().supportFinishAfterTransition();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every early exit below closes the host activity and still returns the inflated but
        // unfilled view, because onCreateView must return a view.
        final View view = inflater.inflate(R.layout.fragment_wine_promo, container, false);

        TextView headerTextView = (TextView) view.findViewById(R.id.header_message);
        TextView messageTextView = (TextView) view.findViewById(com.facebook.R.id.message);
        TextView conditionTextView = (TextView) view.findViewById(R.id.conditions_message);

        TextView rating = (TextView) view.findViewById(R.id.rating);
        IndicatorRatingBar starRating = (IndicatorRatingBar) view.findViewById(R.id.star_rating_with_note);

        TextView wineNameTextView = (TextView) view.findViewById(R.id.wine_heading);
        TextView wineSubNameTextView = (TextView) view.findViewById(R.id.wine_sub_heading);
        final FancyPriceView priceTextView = (FancyPriceView) view.findViewById(R.id.price);

        bottleView = (ImageView) view.findViewById(R.id.bottle);

        TextView discountFrom = (TextView) view.findViewById(R.id.discount_from);
        final ViewGroup discountBadgeContainer = (ViewGroup) view.findViewById(R.id.discount_badge_container);
        final TextView note = (TextView) view.findViewById(R.id.note);
        final SpannableTextView manager = (SpannableTextView) view.findViewById(R.id.manager);
        View viewWineHolder = view.findViewById(R.id.view2);

        final LinearLayout reviewContainer = (LinearLayout) view.findViewById(R.id.review_container);
        final View reviewProgress = view.findViewById(R.id.review_progress);

        final TakeoverBanner takeoverBanner = (TakeoverBanner) getArguments().getSerializable("takeover_banner");
        serverBanner = (Banner) getArguments().getSerializable("server_banner");

        if (serverBanner == null) {
            getActivity().supportFinishAfterTransition();
            return view;
        }

        List<Card> serverCards = serverBanner.getCards();
        Card serverCard = null;

        // Sort the cards and take the first one
        if (serverCards != null && !serverCards.isEmpty()) {
            // Sorts the banner's own list in place, so the card at index 0 after sorting is the
            // one shown; a null or empty list leaves serverCard null and the screen closes.
            Collections.sort(serverCards, new CardSortComparator(4));
            serverCard = serverCards.get(0);
        }

        if (serverCard == null) {
            getActivity().supportFinishAfterTransition();
            return view;
        }

        // Get UserVintage
        if (serverCard.user_vintage != null) {
            userVintage = serverCard.user_vintage;
        }

        // Get Vintage
        Vintage vintage2 = serverCard.user_vintage != null ? serverCard.user_vintage.vintage : serverCard.vintage;
        vintage = vintage2 == null ? null : DatabaseHelper.getVintageDao2().load(vintage2.getId());

        if (vintage == null) {
            getActivity().supportFinishAfterTransition();
            return view;
        }

        // Price
        boolean shouldShow = false;
        // The screen shows only if the card's price map has an entry for this vintage id whose
        // price is non-null with amount above zero; for example, an amount of 0 or a missing entry
        // closes the activity.
        if (serverCard.price != null && serverCard.price.vintages != null && serverCard.price.vintages.containsKey(vintage.getId())) {
            PriceAvailabilityBackend vintagePrice = serverCard.price.vintages.get(vintage.getId());
            if (vintagePrice == null || vintagePrice.price == null || (vintagePrice.price.amount <= 0)) {
                getActivity().supportFinishAfterTransition();
                return view;
            }
            shouldShow = true;
        }

        if (!shouldShow) {
            getActivity().supportFinishAfterTransition();
            return view;
        }

        setupButtons(view, takeoverBanner, serverBanner);

        if (!TextUtils.isEmpty(serverCard.message)) {
            MarkdownRenderer.render(headerTextView, serverCard.message);
        }

        // Picks the first takeover message whose type equals the card type's string form; a null
        // card type matches nothing, and both message views are then hidden.
        List<TakeoverMessage> messages = takeoverBanner.messages;

        TakeoverMessage takeoverMessage = null;
        if (messages != null && !messages.isEmpty()) {
            for (TakeoverMessage message : messages) {
                // check if the message type matches
                if (serverCard.cardType != null && serverCard.cardType.toString().equals(message.type)) {
                    takeoverMessage = message;
                    break;
                }
            }
        }

        if (takeoverMessage != null) {
            if (!TextUtils.isEmpty(takeoverMessage.subheader)) {
                MarkdownRenderer.render(messageTextView, takeoverMessage.subheader);
            } else {
                messageTextView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(takeoverMessage.kicker)) {
                MarkdownRenderer.render(conditionTextView, takeoverMessage.kicker);
            } else {
                conditionTextView.setVisibility(View.GONE);
            }
        } else {
            messageTextView.setVisibility(View.GONE);
            conditionTextView.setVisibility(View.GONE);
        }

        // String.valueOf turns a null card type into the text "null", so this comparison never
        // throws and a null type takes the else branch.
        if ("BEST_SOLTATOR_DEAL".equals(String.valueOf(serverCard.cardType))) {
            if (serverCard.metadata != null          &&
                serverCard.metadata.checkout_price != null &&
                serverCard.metadata.checkout_price.deal != null &&
                serverCard.metadata.checkout_price.deal.promo_page_information != null &&
                serverCard.metadata.checkout_price.deal.promo_page_information.offer_title != null) {
                note.setText(serverCard.metadata.checkout_price.deal.promo_page_information.offer_title);
                note.setVisibility(View.VISIBLE);
                new Thread(new BackgroundTask(14, this, manager)).start();
            }
        } else {
            reviewProgress.setVisibility(View.VISIBLE);
            new Thread(new com.facebook.login.NetworkFetchTask(1, this, reviewContainer, reviewProgress)).start();
        }

        // Ratings
        if (vintage.getLocal_statistics() != null && vintage.getLocal_statistics().getRatings_average() != null && vintage.getLocal_statistics().getRatings_average() != 0) {
            rating.setText(String.valueOf(vintage.getLocal_statistics().getRatings_average()));
            starRating.setRating(vintage.getLocal_statistics().getRatings_average());
        }

        // Name
        wineNameTextView.setText(VintageUtils.getWineryName(vintage));
        wineSubNameTextView.setText(VintageUtils.getFullName(vintage));

        // Bottle
        Uri bottleUri = VintageUtils.getBottleUri(vintage);
        // Without a bottle URI the placeholder is shown directly; with one, Picasso shows the same
        // placeholder while loading and fits the image inside the view.
        if (bottleUri != null) {
            RequestCreator request = Picasso.get().load(bottleUri);
            request.placeholder(VintageListAdapter.getPlaceholderDrawable(bottleView.getContext()));
            request.fit();
            request.centerInside();
            request.into(bottleView, null);
        } else {
            bottleView.setImageDrawable(VintageListAdapter.getPlaceholderDrawable(bottleView.getContext()));
        }

        // Price
        PriceAvailabilityBackend vintagePrice = serverCard.price.vintages.get(vintage.getId());
        // A card without a market passes a null currency to the price view.
        priceTextView.setPrice(vintagePrice.price.amount, serverCard.price.market == null ? null : serverCard.price.market.currency);

        // View Wine
        viewWineHolder.setOnClickListener(new ClickDispatcher(this, 11));

        // The discount badge is bound from the locally stored discount row for the same vintage
        // id.
        DiscountCalculator.bindAvailability(DatabaseHelper.getDiscountDao().load(vintage.getId()),
                discountBadgeContainer);

        // A positive discounted_from is formatted in the market currency and the current locale
        // and drawn struck through; at 0 or below, the discount text keeps its layout default.
        if (vintagePrice.price.discounted_from > 0) {
            String formattedDiscount = com.soltator.views.TextUtils.avgPriceFormatter(vintagePrice.price.discounted_from, serverCard.price.market == null ? null : serverCard.price.market.currency, LocaleProvider.getInstance().getLocale());
            discountFrom.setText(formattedDiscount);
            discountFrom.setPaintFlags(discountFrom.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
        }

        return view;
    }

    @Override
    public final String getActionName() {
        return "Open wine";
    }

}
