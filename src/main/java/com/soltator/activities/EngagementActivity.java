/*
 * Shows one engagement card chosen by the id in the launching intent. It fills the card's image,
 * title, body text and action button from the card's resources, from an adventure's
 * engagement-card promotion, or, for card NINETEEN, from purchase extras passed in the intent.
 * onCreate reads the card extras first and finishes at once if the id matches no card. It then
 * records the card as seen in the wine-list preferences and builds each view in a fixed order,
 * where a promotion takes priority over resource text. The action button maps the card's enum
 * position to a target screen or link, starts it, logs the tap and closes the screen.
 */
package com.soltator.activities;

import adventure2.AdventureManager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.soltator.CoreApplication;
import com.soltator.VintageQueries;
import com.soltator.SingleClickListener;
import com.soltator.databasemanager.othermodels.Promotion;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.views.databinding.ActivityEngagementBinding;

import engagement.EngagementCard;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import app.locale2.LocaleProvider;

import app.analytics.AnalyticsTracker.AnalyticsEvent;

import app.util2.EngagementCardPicker;

import soltator.web.app.R;

public class EngagementActivity extends EngagementBaseActivity {
    public static final int ZERO_VALUE = 0;
    public ActivityEngagementBinding binding;
    public EngagementCard engagementCard;
    /**
     * Card ids whose button label is a format string filled with the user's country name;
     * membership is tested against engagementId through boxed Integer equality.
     */
    public HashSet countryWineStyleIds = new HashSet(Arrays.asList(6, 7, 8, 13, 14, 15));
    /**
     * Card ids whose title format string is filled with currentUserId.
     */
    public HashSet ratingCardIds = new HashSet(Arrays.asList(10, 11, 12));
    /**
     * Style name from the intent, used as the format argument for titles and subtitles; it stays
     * null when the extra is absent.
     */
    public String wineStyle;
    /**
     * Passed as object_id to the style page when one of the first three cards' buttons is tapped;
     * it is 0 when the extra is absent.
     */
    public long wineStyleId;
    /**
     * Image for card NINETEEN: the label URI is preferred, and the fallback URI is used only when
     * no label URI was passed.
     */
    public Uri perfectLabelUri;
    public Uri fallbackImageUri;
    /**
     * First ENGAGEMENT_CARD promotion of the adventure named in the intent, or null; when set, it
     * supplies the image, title, body text and button label instead of the card's resources.
     */
    public Promotion engagementPromotion;
    /**
     * Filled from VintageQueries.countUserReviews(), and used as the format argument for
     * rating-card titles.
     */
    public int currentUserId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEngagementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.getRoot(), binding.toolbar);

        int defaultValue = EngagementCardPicker.NONE;
        // Each extra is read only when present, so the fields keep their defaults otherwise;
        // engagementId and adventureId are declared in a superclass.
        if (getIntent().hasExtra("engagement_id")) {
            engagementId = getIntent().getIntExtra("engagement_id", ZERO_VALUE);
        }
        if (getIntent().hasExtra("engagement_wine_style")) {
            wineStyle = getIntent().getStringExtra("engagement_wine_style");
        }
        if (getIntent().hasExtra("engagement_wine_style_id")) {
            wineStyleId = getIntent().getLongExtra("engagement_wine_style_id", 0);
        }
        if (getIntent().hasExtra("engagement_perfect_label")) {
            perfectLabelUri = getIntent().getParcelableExtra("engagement_perfect_label");
        }
        if (getIntent().hasExtra("engagement_fallback_image")) {
            fallbackImageUri = getIntent().getParcelableExtra("engagement_fallback_image");
        }
        if (getIntent().hasExtra("engagement_wine_adventure_id")) {
            adventureId = getIntent().getLongExtra("engagement_wine_adventure_id", 0);
            // The adventure comes from the AdventureManager singleton; the loop keeps only the
            // first promotion of type ENGAGEMENT_CARD and stops there.
            Adventure adventure = AdventureManager.getInstance().getAdventure(adventureId);
            if (adventure != null && adventure.promotions != null) {
                for (Promotion promotion : adventure.promotions) {
                    if (Promotion.PromotionType.ENGAGEMENT_CARD.equals(promotion.type)) {
                        engagementPromotion = promotion;
                        break;
                    }
                }
            }
        }

        // Logged before the card lookup, so an id with no matching card is still tracked before
        // the screen closes.
        analytics.track(AnalyticsEvent.ENGAGEMENT_CARD_SCREEN_SHOW, "Card id", engagementId, "adventure_id", adventureId);
        engagementCard = EngagementCard.fromId(engagementId);

        // When fromId finds no card, finishing here keeps every later step from using a null
        // engagementCard.
        if (engagementCard == null) {
            supportFinishAfterTransition();
            return;
        }

        currentUserId = VintageQueries.countUserReviews();
        // Marks this card as seen for the user; the key is a plain concatenation of card id and
        // user id, so card 5 and user 42 give EngagementCard-542.
        CoreApplication.instance.getWineListPreferences().edit().putBoolean("EngagementCard-" + engagementId + CoreApplication.getUserId(), true).apply();
        // Only card TWENTY with a known adventure keeps a per-adventure display counter: the
        // stored count (0 when absent) is read and written back plus one, so 2 becomes 3.
        if (engagementCard.content.id == EngagementCard.TWENTY.content.id && adventureId != null) {
            int displayCount = CoreApplication.instance.getWineListPreferences().getInt("EngagementCardDisplayed-" + engagementId + "engagement_wine_adventure_id" + adventureId, 0);
            CoreApplication.instance.getWineListPreferences().edit().putInt("EngagementCardDisplayed-" + engagementId + "engagement_wine_adventure_id" + adventureId, displayCount + 1).apply();
        }

        String.valueOf(currentUserId);
        // Both image views start hidden and each branch below reveals at most one; card NINETEEN
        // with neither URI leaves both hidden.
        binding.imageView.setVisibility(View.GONE);
        binding.scaledRotatedImageViewContainer.setVisibility(View.GONE);

        // Perfect Wine label card + no label just a wine
        if (engagementCard.content.id == EngagementCard.NINETEEN.content.id) {
            // fit() decodes the image to the target view's size and centerCrop() fills the view,
            // cropping the edges; no callback is passed, so load results are not observed.
            if (perfectLabelUri != null) {
                binding.scaledRotatedImageViewContainer.setVisibility(View.VISIBLE);
                RequestCreator request = Picasso.get().load(perfectLabelUri);
                request.fit();
                request.centerCrop();
                request.into(binding.scaledRotatedImageView, null);
            } else if (fallbackImageUri != null) {
                binding.imageView.setVisibility(View.VISIBLE);
                RequestCreator request = Picasso.get().load(fallbackImageUri);
                request.fit();
                request.centerCrop();
                request.into(binding.imageView, null);
            }
        } else if (engagementPromotion != null){
            binding.imageView.setVisibility(View.VISIBLE);

            RequestCreator request = Picasso.get().load(engagementPromotion.backgroundImage);
            request.fit();
            request.centerCrop();
            request.into(binding.imageView, null);
        } else {
            binding.imageView.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.engagement_anim);
            int imageRes = engagementCard.content.imageRes;
            binding.imageView.setImageResource(imageRes);
            binding.imageView.startAnimation(animation);
        }

        // Title precedence: promotion header, then rating cards formatted with the review count,
        // then a title formatted with the style, then the plain resource; a titleRes of 0 or less
        // leaves the layout's own title.
        if (engagementPromotion != null) {
            binding.title.setText(engagementPromotion.header);
        } else if (ratingCardIds.contains(engagementId)) {
            binding.title.setText(getResources().getString(engagementCard.content.titleRes, currentUserId));
        } else if (wineStyle != null && engagementCard.content.titleRes > 0) {
            binding.title.setText(getResources().getString(engagementCard.content.titleRes, wineStyle));
        } else if (engagementCard.content.titleRes > 0) {
            binding.title.setText(getResources().getString(engagementCard.content.titleRes));
        }

        // Card NINETEEN builds its body text from purchase extras: the buy_today_from_x string
        // with the merchant name, then a space and the shipping estimate, each part skipped when
        // absent or empty.
        if (engagementCard.content.id == EngagementCard.NINETEEN.content.id) {
            String merchantName = getIntent().hasExtra("arg_merchant_name") ? getIntent().getStringExtra("arg_merchant_name") : "";
            String shippingEstimate = getIntent().hasExtra("arg_shipping_estimate") ? getIntent().getStringExtra("arg_shipping_estimate") : "";
            // Cleared first because the parts below are appended to it.
            binding.text.setText("");

            if (!TextUtils.isEmpty(merchantName)) {
                binding.text.append(getString(R.string.buy_today_from_x, merchantName));
            }

            if (!TextUtils.isEmpty(shippingEstimate)) {
                binding.text.append(" " + shippingEstimate);
            }
            // The alternate vintage label keeps its layout visibility unless this extra is
            // present.
            if (getIntent().hasExtra("arg_alternate_vintage_year")) {
                binding.vcAlternateVintage.setVisibility(View.VISIBLE);
                binding.vcAlternateVintage.setText(getIntent().getStringExtra("arg_alternate_vintage_year"));
            }
        } else if (engagementPromotion != null) {
            binding.text.setText(engagementPromotion.subheader);
        } else if (engagementCard.content.subtitleRes > 0) {
            binding.text.setText(getResources().getString(engagementCard.content.subtitleRes, wineStyle));
        }

        // Card NINETEEN swaps the generic button for the buy button, and every other card shows
        // the generic button; this is what decides whether the button block further down runs.
        if (engagementCard.content.id == EngagementCard.NINETEEN.content.id) {
            binding.button.setVisibility(View.GONE);
            binding.vcBuyButton.setVisibility(View.VISIBLE);
            CheckoutPriceBackend checkoutPrice = null;
            ArrayList<CheckoutPriceBackend> checkoutPrices = null;

            if (getIntent().hasExtra("arg_checkout_price")) {
                checkoutPrice = (CheckoutPriceBackend) getIntent().getSerializableExtra("arg_checkout_price");
            }

            if (getIntent().hasExtra("arg_checkout_prices")) {
                checkoutPrices = (ArrayList<CheckoutPriceBackend>) getIntent().getSerializableExtra("arg_checkout_prices");
            }

            // Picks the entry with the lowest amount. The strict comparison keeps the first of
            // equal amounts, so amounts 25.0, 18.5, 18.5 choose the first 18.5, and an empty list
            // leaves null.
            CheckoutPriceBackend nearestPrice = null;
            if (checkoutPrices != null) {
                double minimumValue = Double.MAX_VALUE;

                for (CheckoutPriceBackend item : checkoutPrices) {
                    if (item.amount < minimumValue) {
                        nearestPrice = item;
                        minimumValue = item.amount;
                    }
                }
            }

            // A single explicit checkout price takes precedence, and the cheapest list entry is
            // only the fallback; with neither, the buy button gets no price.
            if (checkoutPrice == null) {
                checkoutPrice = nearestPrice;
            }

            if (checkoutPrice != null) {
                binding.vcBuyButton.setPrice(checkoutPrice);
            }

            binding.vcBuyButton.setOnClickListener(v -> {
            });

        } else {
            binding.vcBuyButton.setVisibility(View.GONE);
            binding.button.setVisibility(View.VISIBLE);
        }

        // True exactly for cards other than NINETEEN, given the visibility set just above.
        if (binding.button.getVisibility() == View.VISIBLE) {
            if (engagementPromotion != null) {
                binding.button.setText(engagementPromotion.action_button);
            } else if (countryWineStyleIds.contains(engagementId)) {
                // Builds a locale from the app's language and the stored country code (us when
                // unset) so that getDisplayCountry gives a country name; language en with country
                // fr yields France, shown in the default display locale.
                String languageCode = LocaleProvider.getInstance().getLocale().getLanguage();
                String countryCode = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us");
                Locale currentLocale = new Locale(languageCode, countryCode);
                binding.button.setText(getResources().getString(engagementCard.content.buttonRes, currentLocale.getDisplayCountry()));
            } else if (engagementCard.content.buttonRes > 0) {
                binding.button.setText(engagementCard.content.buttonRes);
            }

            // Handles the generic button: it picks a target from the card, starts it if one was
            // set, logs the tap and always closes the screen.
            binding.button.setOnClickListener(new SingleClickListener(2000L) {
                @Override
                public void onSingleClick(View v) {
                    EngagementActivity activity = EngagementActivity.this;
                    EngagementCard card = activity.engagementCard;
                    long styleId = activity.wineStyleId;
                    long userId = CoreApplication.getUserId();
                    Long cardAdventureId = activity.adventureId;
                    Intent intent = new Intent();
                    // The target screen depends on the card's position in EngagementCard
                    int ordinal = card.ordinal();
                    // Ordinals follow declaration order in EngagementCard, so reordering its
                    // constants changes which screen each card opens; ordinal 13 opens the wine
                    // adventure only when an adventure id is known.
                    if (ordinal != 13) {
                        switch (ordinal) {
                            case 0:
                            case 1:
                            case 2:
                                // Targets are named by class string, so a renamed target class
                                // fails only when startActivity runs.
                                intent.setClassName(activity, "com.soltator.marketsection.activities.StylePageDetailActivity");
                                intent.putExtra("object_id", styleId);
                                intent.putExtra("from", EngagementCard.class.getSimpleName() + " CARD ID : " + card.content.id);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                intent.setClassName(activity, "com.soltator.activities.RankActivity");
                                intent.putExtra("userId", userId);
                                break;
                            case 6:
                                // Users whose profile_modified flag is set go to friend search;
                                // others go to registration with card NINE's subtitle resource id
                                // as the from extra.
                                if (CoreApplication.instance.getWineListPreferences().getBoolean("profile_modified", false)) {
                                    intent.setClassName(activity, "com.soltator.activities.FindFriendsActivity");
                                    break;
                                }
                                intent.setClassName(activity, "com.soltator.activities.RegisterActivity");
                                intent.putExtra("from", EngagementCard.NINE.content.subtitleRes);
                                break;
                            case 7:
                                // These two cards open a custom-scheme link through ACTION_VIEW
                                // rather than an in-app class.
                                intent.setAction("android.intent.action.VIEW");
                                intent.setData(Uri.parse("vivinocustomerservice://faq?article=WINELIST_SCANNER"));
                                break;
                            case 8:
                                intent.setAction("android.intent.action.VIEW");
                                intent.setData(Uri.parse("vivinocustomerservice://faq?article=QUICK_COMPARE"));
                                break;
                            default:
                                break;
                        }
                    } else if (cardAdventureId != null) {
                        intent.setClassName(activity, "com.soltator.wine_adventure.activities.WineAdventureActivity");
                        intent.putExtra("ARG_ADVENTURE_ID", cardAdventureId);
                    }
                    // Ordinals that set no target reach here with an empty intent and start nothing.
                    if (intent.getComponent() != null || intent.getAction() != null) {
                        activity.startActivity(intent);
                    }
                    // Logged with action button id 0 and the adventure id for every card, whether
                    // or not a screen was started.
                    EngagementActivity.this.analytics.track(AnalyticsEvent.ENGAGEMENT_CARD_BUTTON_ACTION, "Card id", EngagementActivity.this.engagementId, "Action Button ID", 0, "adventure_id", EngagementActivity.this.adventureId);
                    EngagementActivity.this.supportFinishAfterTransition();
                }
            });
        }
    }

}
