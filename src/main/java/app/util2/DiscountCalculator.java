/*
 * Decides which price badge a price layout shows: a percent badge in the offer group, a percent
 * badge in the agent group, a plain offer badge with an icon, or none. bindAvailability and
 * bindPrice unpack their model into amount, discounted-from price and type, then hand these to
 * bindBadges. bindBadges locates the views through findViews, hides both groups, and then shows at
 * most one of them. A percent badge needs the discounted-from price to exceed the amount by at
 * least the minimum percent that discountPercent computes. hideViews hides both groups without
 * touching text or icons.
 */
package app.util2;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

public final class DiscountCalculator {

    /**
     * Percent below which a discount gets no badge; because discountPercent rounds down, a 5.9
     * percent discount counts as 5 and is not shown.
     */
    private static final int MIN_DISCOUNT_PERCENT_TO_SHOW = 6;

    /**
     * Does nothing at all when availability or its market price is null, so the layout keeps
     * whatever badges an earlier bind left.
     */
    public static void bindAvailability(PriceAvailability availability, ViewGroup priceLayout) {
        if (availability != null && availability.getMarketPrice() != null) {
            bindBadges(
                    availability.getMarketPrice().getAmount(),
                    availability.getMarketPrice().getDiscounted_from(),
                    availability.getMarketPrice().getType(),
                    priceLayout
            );
        }
    }

    /**
     * Unlike bindAvailability, expects a non-null price; null fields inside it are handled by
     * bindBadges.
     */
    public static void bindPrice(PriceAvailabilityResponse.Price price, ViewGroup priceLayout) {
        bindBadges(price.amount, price.discounted_from, price.type, priceLayout);
    }

    public static void bindBadges(
            Float priceAmount,
            Float discountedPrice,
            PriceAvailabilityType priceType,
            ViewGroup priceLayout
    ) {
        PriceViews views = findViews(priceLayout);
        OfferViews offerViews = views.offerViews;
        AgentViews agentViews = views.agentViews;

        // Both groups start hidden so a second bind on the same layout cannot keep a badge from
        // its earlier data.
        offerViews.group.setVisibility(View.GONE);
        agentViews.group.setVisibility(View.GONE);

        // A discount exists only when the old price is positive and above the current amount;
        // amount 20 with discounted-from 25 qualifies, while 25 with 20 does not.
        boolean badgeVisible = priceAmount != null
                && discountedPrice != null
                && discountedPrice > 0.0f
                && discountedPrice > priceAmount;

        if (badgeVisible) {
            // Amount 20 with discounted-from 25 gives floor(5 / 25 * 100) = 20 percent, which
            // clears the minimum of 6.
            int percent = discountPercent(discountedPrice, priceAmount);
            boolean discountReady = percent >= MIN_DISCOUNT_PERCENT_TO_SHOW;
            if (discountReady) {
                if (PriceAvailabilityType.xdo.equals(priceType)) {
                    offerViews.group.setVisibility(View.VISIBLE);
                    offerViews.discountText.setText(String.format(
                            offerViews.discountText.getResources()
                                    .getString(R.string.save_x_percent_small),
                            percent
                    ));
                } else if (PriceAvailabilityType.vc.equals(priceType)) {
                    agentViews.group.setVisibility(View.VISIBLE);
                    agentViews.discountText.setText(String.format(
                            offerViews.discountText.getResources()
                                    .getString(R.string.save_x_percent_small_white),
                            percent
                    ));
                } else {
                    badgeVisible = false;
                }
            } else {
                badgeVisible = false;
            }
        }

        // The plain offer badge is shown only for xdo prices with no positive discounted-from
        // price; it carries an icon and empty text.
        if (!badgeVisible
                && PriceAvailabilityType.xdo.equals(priceType)
                && (discountedPrice == null || discountedPrice <= 0.0f)) {
            offerViews.group.setVisibility(View.VISIBLE);
            offerViews.discountText.setText("");
            offerViews.discountText.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(offerViews.discountText.getContext(), R.drawable.handpicked_offer_badge),
                    null,
                    null,
                    null
            );
        } else {
            // Every other case clears the icon, so a plain offer badge from an earlier bind does
            // not leave its drawable on the discount text.
            offerViews.discountText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
            );
        }
    }

    /**
     * Returns the share of the original price taken off, rounded down to a whole percent; 30 to
     * 19.99 gives 10.01 / 30 * 100 = 33.37, so 33. bindBadges only calls it with a positive
     * discountedPrice.
     */
    public static int discountPercent(float discountedPrice, float priceAmount) {
        return (int) Math.floor(((discountedPrice - priceAmount) / discountedPrice) * 100.0f);
    }

    public static void hideViews(ViewGroup priceLayout) {
        PriceViews priceViews = findViews(priceLayout);
        priceViews.offerViews.group.setVisibility(View.GONE);
        priceViews.agentViews.group.setVisibility(View.GONE);
    }

    /**
     * Looks the views up by id on every call. The layout must contain all four ids, because
     * bindBadges and hideViews use the groups and text views directly.
     */
    public static PriceViews findViews(ViewGroup priceLayout) {
        Group priceAgentGroup = priceLayout.findViewById(R.id.price_agent_group);
        SpannableTextView priceAgentDiscountText = priceLayout.findViewById(R.id.price_agent_discount_text);

        Group offerGroup = priceLayout.findViewById(R.id.offer_group);
        SpannableTextView dealDiscountText = priceLayout.findViewById(R.id.deal_discount_text);

        return new PriceViews(
                new OfferViews(offerGroup, dealDiscountText),
                new AgentViews(priceAgentGroup, priceAgentDiscountText)
        );
    }

    /**
     * Pairs the offer and agent view sets found in one layout.
     */
    public static final class PriceViews {
        public final OfferViews offerViews;
        public final AgentViews agentViews;

        public PriceViews(final OfferViews offerViews, final AgentViews agentViews) {
            this.offerViews = offerViews;
            this.agentViews = agentViews;
        }
    }

    /**
     * Each group shows or hides its badge as a unit; discountText receives either the percent text
     * or the plain offer icon.
     */
    public static final class OfferViews {
        public final Group group;
        public final SpannableTextView discountText;

        public OfferViews(final Group group, final SpannableTextView discountText) {
            this.group = group;
            this.discountText = discountText;
        }
    }

    public static final class AgentViews {
        public final Group group;
        public final SpannableTextView discountText;

        public AgentViews(final Group group, final SpannableTextView discountText) {
            this.group = group;
            this.discountText = discountText;
        }
    }
}
