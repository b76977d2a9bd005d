/*
 * Fetches a set of featured wine cards from a REST service, caches them in a static map by card
 * type, and binds the requested card into a WineCardViewHolder. loadContent calls loadSuperCard,
 * which on the first call blocks on the network, builds one SuperCardItem per card with a vintage,
 * sets its icon and footer text through applyCardHighlight and applyRankingHighlight, stores price
 * data, and starts an async request for one community review. The review callbacks fill
 * reviewCache, and bindReview reads it later during binding. The card cache, review cache, country
 * manager and time formatter are static, so every adapter instance in the process shares them.
 * Subclasses supply the title, the subtitle and the band category that selects which cached card
 * is shown.
 */
package market.bands;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.RankingItem;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageRanking;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.jsonModels.Card;
import com.soltator.jsonModels.CountryManager;
import com.soltator.jsonModels.SuperCardResponse;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.TextUtils;
import com.soltator.views.ViewUtils;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import adapter.EnumBinderAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.analytics.AnalyticsTracker;
import app.base.BandAdapter;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.core.DatabaseHelper;
import app.feedback.ShopOnboarding;
import app.market.holders.WineCardViewHolder;
import app.network3.UserSession;
import app.runnables.TaskRunnable;
import app.util2.AppConfig;
import app.util2.CountryQueries;
import app.util2.DiscountCalculator;
import app.util2.FeatureFlag;
import app.util2.MentionHelper;
import app.util2.PriceAvailabilityHelper;
import app.util2.VintageUtils;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import app.locale2.LocaleProvider;
import app.session.SessionManager;

public abstract class SuperCardAdapter extends BandAdapter {
	/**
	 * Matches a run of two or more line breaks, each optionally preceded by a carriage return.
	 * bindReview replaces the run with "$1", the last captured break, so "a\n\n\nb" becomes "a\nb"
	 * and blank lines between paragraphs are removed.
	 */
	public static final Pattern blankLinePattern = Pattern.compile("(\\r?\\n){2,}");
	/**
	 * Shared by all instances and written from network callbacks, so every read and write
	 * synchronizes on the map itself. SuperCardItem does not override equals or hashCode, so an
	 * entry is found only through the same item instance that was stored.
	 */
	public static final HashMap<SuperCardItem, ReviewBackend> reviewCache = new HashMap<>();
	/**
	 * Shared formatter for hours, minutes and seconds with US digits; the constructor resets its
	 * zone to UTC for every new adapter.
	 */
	public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
	/**
	 * Filled only by loadSuperCard while it is empty, with one item per card type. A later card of
	 * the same type replaces an earlier one.
	 */
	public static HashMap<HomeCardType, SuperCardItem> superCardCache = new HashMap<>(7);
	/**
	 * Set only while loading a best-deal card when a country preference exists. If that request
	 * fails, the value from an earlier load is kept, and binding reads whatever is here.
	 */
	public static CountryManager countryManager;
	public final FragmentActivity activity;
	/**
	 * At most one live countdown per adapter; bindViewHolder cancels the old one before it starts
	 * another.
	 */
	public OfferCountdownTimer countdownTimer;
	/**
	 * For best-deal cards, true shows the cached community review and false shows the country
	 * manager styling and the offer title instead.
	 */
	public boolean showReviews;
	/**
	 * Set on the first bind so the band-shown analytics event fires once per adapter instance, not
	 * once per rebind.
	 */
	public boolean bandTracked;

	public SuperCardAdapter(EnumBinderAdapter mAdapter, final FragmentActivity activity, boolean showReviews) {
		super(mAdapter);
		timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		this.activity = activity;
		this.showReviews = showReviews;
	}

	/**
	 * Text placed in the card title on every bind, after the recycled value has been cleared.
	 */
	public abstract String getTitle();

	/**
	 * Text placed in the card headline on every bind.
	 */
	public abstract String getSubtitle();

	@Override
	public final String getBandType() {
		return "Today-supercard";
	}

	@Override
	public final synchronized void loadContent(ResultListener resultListener) throws IOException {
		loadSuperCard(getBandCategory(), resultListener);
	}

	/**
	 * For each card that has a wine, asks for one helpful community review filtered by wine id and
	 * parsed year, unless the card already has a cached review. The answer arrives later on a
	 * callback, which caches the first review and calls setPriority with the card's index in the
	 * given list. An empty list returns at once.
	 */
	public final synchronized void fetchReviews(List<SuperCardItem> superCards) {
		if (superCards.isEmpty()) {
			return;
		}
		// Load top reviews for wine cards
		for (final SuperCardItem superCard : superCards) {
			final VintageBackend wine = superCard.vintage;
			if (wine == null || wine.wine == null) {
				continue;
			}
			// A missing or non-numeric year stays null and is passed to the request as null.
			Integer year = null;
			if (!android.text.TextUtils.isEmpty(wine.getYear()) && !android.text.TextUtils.isEmpty(wine.getYear())) {
				try {
					year = Integer.parseInt(wine.getYear(), 10);
				} catch (NumberFormatException e) {
					// Leave the year unset
				}
			}
			// Cards that already have a review are skipped, so repeated loads send no new request
			// for them.
			synchronized (reviewCache) {
				if (reviewCache.containsKey(superCard)) {
					continue;
				}
			}
			final Integer finalYear = year;
			UserSession.getServiceClient().getRestInterface().getHelpfulCommunityWineReviews(wine.wine.getId(), finalYear, 1)
					.enqueue(new Callback<List<ReviewBackend>>() {
						@Override
						public void onResponse(Call<List<ReviewBackend>> call, Response<List<ReviewBackend>> response) {
							// An unsuccessful or empty response leaves the card uncached, so a
							// later fetchReviews call for the same item asks again.
							if (!response.isSuccessful()) {
								return;
							}
							List<ReviewBackend> reviews = response.body();
							if (reviews == null || reviews.isEmpty()) {
								return;
							}
							synchronized (reviewCache) {
								// Only the first review in the response is kept.
								reviewCache.put(superCard, reviews.get(0));
							}
							// The list passed by loadSuperCard holds only this card, so indexOf
							// returns 0 there.
							setPriority(superCards.indexOf(superCard));
						}

						@Override
						public void onFailure(Call<List<ReviewBackend>> call, Throwable t) {

						}
					});
		}
	}

	/**
	 * Turns rank out of total into a whole percent, held between 1 and 99. For example rank 3 of
	 * 1000 gives 0.3, which rounds to 0 and is raised to 1; rank 50 of 1000 gives 5. It returns -100
	 * when total is 0 or rank is above total.
	 */
	public final int rankPercent(RankingItem rankingItem) {
		float percent = -1f;
		long total = rankingItem.total;
		long rank = rankingItem.rank;

		// Needs total > 0 so the division is defined. Without this the result stays negative,
		// which callers rule out besides testing "< 10".
		if (rank <= total && total > 0) {
			percent = (float) rank / total;
			// A rank of 0 of 1000 also rounds to 0 and is raised to 1. Rank 15 of 1000 rounds 1.5
			// to 2 and is kept, and rank 995 of 1000 rounds 99.5 to 100 and is lowered to 99.
			if (Math.round(percent * 100) <= 1) {
				percent = 0.01f;
			} else if (Math.round(percent * 100) >= 99) {
				percent = 0.99f;
			}
		}

		return Math.round(percent * 100);
	}

	/**
	 * Loads all cards only while the cache is empty, then answers the requested type from the
	 * cache, using onResult if an item is there and onError if not. Any exception during the load
	 * is logged and swallowed, so the answer depends on how many cards were cached before it was
	 * thrown.
	 */
	public final void loadSuperCard(HomeCardType superCardType, ResultListener resultListener) {
		// Once any card is cached, no new fetch happens in this class, so a type missing from that
		// first response always gets onError. If no card had a vintage, the cache stays empty and
		// the next call fetches again.
		if (superCardCache.isEmpty()) {
			try {
				// execute() runs the request on the calling thread and blocks it until the
				// response arrives.
				final Response<SuperCardResponse> response = UserSession.getServiceClient().getRestInterface().getSuperCards().execute();
				if (response.isSuccessful()) {
					SuperCardResponse result = response.body();
					if (result != null && result.cards != null && !result.cards.isEmpty()) {
						int len = result.cards.size();
						for (int i = 0; i < len; i++) {
							Card card = result.cards.get(i);
							// Fill out super card

							SuperCardItem superCardItem = new SuperCardItem();
							superCardItem.cardType = card.cardType;
							superCardItem.priceResponse = card.price;

							superCardItem.metadata = card.metadata;

                            superCardItem.vintage = card.vintage;
                            superCardItem.userVintage = card.user_vintage;
                            // A card that has no vintage of its own borrows the vintage nested in
                            // its user vintage.
                            if(superCardItem.vintage == null && superCardItem.userVintage != null && superCardItem.userVintage.vintage != null) {
                                superCardItem.vintage = superCardItem.userVintage.vintage;
                            }
                            // Cards that still lack a vintage are neither cached nor enriched, so
                            // requesting their type gives onError.
                            if (superCardItem.vintage != null) {
                                VintageUtils.saveVintage(superCardItem.vintage, false);


                                // Without an activity, no icon or description is set, and the card
                                // is bound without a badge or footer text.
                                Context context = this.activity;
                                if(context != null) {
                                    applyCardHighlight(context.getResources(), superCardItem);
                                }

                                // The item is cached before the price, country and review steps,
                                // so a failure in those steps still leaves the card available.
                                superCardCache.put(card.cardType, superCardItem);
                                if (superCardItem.priceResponse != null && superCardItem.priceResponse.market != null && superCardItem.priceResponse.market.currency != null && superCardItem.priceResponse.vintages != null && !superCardItem.priceResponse.vintages.isEmpty()) {
                                    Vintage superCardVintage = superCardItem.vintage;
                                    if (superCardVintage == null) {
                                        continue;
                                    }
                                    Long vintageId;
                                    PriceAvailabilityBackend priceAvailabilityBackend;
                                    // Uses the price entry for the card's own vintage id when it
                                    // is present, and otherwise the first key that the map's
                                    // iterator yields. For example, with vintage 42 and keys {7,
                                    // 9}, the stored entry belongs to 7 or 9, not 42.
                                    // bindViewHolder repeats the same choice so that the bound
                                    // price matches the stored one.
                                    if (superCardItem.priceResponse.vintages.containsKey(superCardVintage.getId())) {
                                        priceAvailabilityBackend = superCardItem.priceResponse.vintages.get(superCardVintage.getId());
                                        vintageId = superCardVintage.getId();
                                    } else {
                                        vintageId = superCardItem.priceResponse.vintages.keySet().iterator().next();
                                        priceAvailabilityBackend = superCardItem.priceResponse.vintages.get(vintageId);
                                    }
                                    PriceAvailabilityHelper.storePriceAvailability(vintageId, priceAvailabilityBackend, superCardItem.priceResponse.market);
                                }

                                try {
                                    if (HomeCardType.SUPER_CARD_BEST_SOLTATOR_DEAL.equals(superCardItem.cardType)) {
                                        // The country defaults to "", which skips the request
                                        // below, while the state may stay null and is passed as
                                        // null. The country code is passed as both of the first
                                        // two arguments.
                                        String country_code = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
                                        String state_code = CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null);
                                        if (!android.text.TextUtils.isEmpty(country_code)) {

                                            final Response<CountryManager> countryManagerResponse = UserSession.getServiceClient().getRestInterface().getCountryManager(country_code, country_code, state_code).execute();

                                            // A non-successful response keeps any manager fetched
                                            // earlier.
                                            if (countryManagerResponse.isSuccessful()) {
                                                countryManager = countryManagerResponse.body();
                                            }
                                        }
                                    }


                                } catch (IOException e) {
                                }
                                synchronized (this) {
                                    // A one-element list is passed, so the review callback's
                                    // setPriority receives index 0 for this card.
                                    fetchReviews(Arrays.asList(new SuperCardItem[]{superCardItem}));
                                }
                            }
                        }
                    }
                }
            } catch (Exception exception) {
				Log.e("i0", "Exception: " + exception);
			}
		}

		// Runs after the load attempt whether or not it succeeded.
		SuperCardItem superCardItem = superCardCache.get(superCardType);
		if (superCardItem == null) {
			resultListener.onError();
		} else {
			resultListener.onResult(superCardItem);
		}
	}

	/**
	 * Sets the badge icon and footer text according to card type. Types not matched here keep null
	 * fields, and bindViewHolder then shows no badge and no footer text.
	 */
	public final void applyCardHighlight(Resources resources, SuperCardItem superCardItem) {
		// Set card highlighted bands
		if (HomeCardType.SUPER_CARD_NUMBER_ONE_WINE.equals(superCardItem.cardType) || HomeCardType.SUPER_CARD_TOPLIST.equals(superCardItem.cardType)) {
			superCardItem.iconRes = R.drawable.ic_toplist_24;

			// The toplist icon is set even when the name or rank is missing. Only the "ranked x in
			// y" text needs both values.
			if (superCardItem.metadata != null && superCardItem.metadata.toplist != null && !android.text.TextUtils.isEmpty(superCardItem.metadata.toplist.getName()) && superCardItem.metadata.toplistRank != null) {
				superCardItem.description = resources.getString(R.string.ranked_x_in_y, superCardItem.metadata.toplistRank, superCardItem.metadata.toplist.getName());
			}
		} else if (HomeCardType.SUPER_CARD_ML_RECOMMENDATION.equals(superCardItem.cardType)) {
			superCardItem.iconRes = R.drawable.ic_magic_24;
			superCardItem.description = resources.getString(R.string.based_on_your_taste_and_the_magic_of_deep_soltator_knowledge);
		} else if (HomeCardType.SUPER_CARD_FAVORITE_REGIONAL_STYLE.equals(superCardItem.cardType)) {
			// Ratings count 3 with average 3.8 qualifies for the style icon and text; count 2 or
			// average 3.79 leaves both null.
			if (superCardItem.metadata != null && superCardItem.metadata.user_wine_style != null) {
				// More than 2 ratings with an average of at least 3.8
				if (superCardItem.metadata.user_wine_style.getRatings_count() > 2 && superCardItem.metadata.user_wine_style.getRatings_average() >= 3.8) {
					superCardItem.iconRes = R.drawable.ic_your_style_24;
					superCardItem.description = resources.getString(R.string.one_of_your_favorite_styles_x_ratings_with_an_average_rating_of_y, superCardItem.metadata.user_wine_style.getRatings_count(), superCardItem.metadata.user_wine_style.getRatings_average());
				}
			}
		} else if (HomeCardType.SUPER_CARD_BEST_FROM_YOUR_WISH_LIST.equals(superCardItem.cardType)) {
			superCardItem.iconRes = R.drawable.ic_wishlisted_24;
			// The ranking check runs first and may set a description and replace the wishlist icon
			// with the rating icon. The wishlist texts only fill a description it left null. This
			// call reads the vintage without a null check, and loadSuperCard only calls this
			// method for items with a vintage.
			applyRankingHighlight(resources, superCardItem.vintage, superCardItem);
			if (superCardItem.description == null && (superCardItem.metadata != null && superCardItem.metadata.wishlisted_at != null)) {
				// Uses the device default locale, giving the full month name, a two-digit day and
				// a four-digit year.
				superCardItem.description = resources.getString(R.string.you_wish_listed_this_wine_in_x, new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(superCardItem.metadata.wishlisted_at));
			} else if (superCardItem.description == null) {
				superCardItem.description = resources.getString(R.string.you_wish_listed_this_wine);
			}
		} else if (HomeCardType.SUPER_CARD_WORTH_TASTING_AGAIN.equals(superCardItem.cardType)) {
			superCardItem.iconRes = R.drawable.ic_best_vintage_24;
			// As in the wishlist branch, a ranking match takes priority over the user's own rating
			// text.
			applyRankingHighlight(resources, superCardItem.vintage, superCardItem);
			//Descriptions
			if (superCardItem.description == null && superCardItem.userVintage != null && superCardItem.userVintage.review != null && superCardItem.userVintage.review.getRating() > 0 && superCardItem.userVintage.review.getCreated_at() != null) {
				// Unlike the wishlist branch, this date uses the app locale from LocaleProvider.
				SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy", LocaleProvider.getInstance().getLocale());
				// A rating of 4 is shown as "4.0". String.format uses the default locale, so the
				// decimal separator follows that locale.
				superCardItem.description = resources.getString(R.string.you_rated_this_wine_x_in_y, String.format("%.1f", superCardItem.userVintage.review.getRating()), sdf.format(superCardItem.userVintage.review.getCreated_at()));
			} else if (superCardItem.description == null) {
				superCardItem.description = resources.getString(R.string.best_of_the_wines_you_tasted);
			}
        } else if (HomeCardType.SUPER_CARD_BEST_SOLTATOR_DEAL.equals(superCardItem.cardType)) {
            // Best-deal cards get only the timer icon here. Their footer content is built during
            // binding from the checkout price metadata.
            superCardItem.iconRes = R.drawable.ic_timer_24;
        }  else if ("BEST_SOLTATOR_DEAL".equals(superCardItem.cardType)) {
            superCardItem.iconRes = R.drawable.ic_timer_24;
        }
	}

	/**
	 * Picks the widest scope in which the wine ranks below 10 percent, checking global, then
	 * country, then region, then winery. For example, a global rank of 300 of 1000 gives 30 and is
	 * skipped, and a country rank of 40 of 1000 gives 4, producing a "top 4" text with the country
	 * name. The country and region scopes also need their names. Each rankPercent result is
	 * computed again for each test and for the format argument.
	 */
	public final void applyRankingHighlight(Resources resources, VintageBackend wine, SuperCardItem superCardItem) {
        if (wine.ranking == null) {
            return;
        }
        VintageRanking vintageRank = wine.ranking;

        String wineryName = null;
        String regionName = null;
        String countryName = null;
        if (wine.wine != null) {
            Region region = wine.wine.region;
            Winery winery = wine.wine.winery;
            if (region != null) {
                // The country name is built from the app language and the region's country code.
                // getDisplayCountry() without an argument renders it in the JVM default locale.
                countryName = new Locale(LocaleProvider.getInstance().getLocale().getLanguage(), region.getCountry()).getDisplayCountry();
                regionName = region.getName();
            }
            if (winery != null) {
                wineryName = winery.getName();
            }
        }

        // rankPercent gives -100 for bad data, so each scope also needs a result of 0 or more.
        if (vintageRank.getGlobal() != null && rankPercent(vintageRank.getGlobal()) >= 0 && rankPercent(vintageRank.getGlobal()) < 10) {
            superCardItem.description = resources.getString(R.string.highlights_top_rated_global, rankPercent(vintageRank.getGlobal()));
        } else if (vintageRank.getCountry() != null && rankPercent(vintageRank.getCountry()) >= 0 && rankPercent(vintageRank.getCountry()) < 10 && countryName != null) {
            superCardItem.description = resources.getString(R.string.highlights_top_rated, rankPercent(vintageRank.getCountry()), countryName);
        } else if (vintageRank.getRegion() != null && rankPercent(vintageRank.getRegion()) >= 0 && rankPercent(vintageRank.getRegion()) < 10 && regionName != null) {
            superCardItem.description = resources.getString(R.string.highlights_top_rated, rankPercent(vintageRank.getRegion()), regionName);
        } else if (vintageRank.getWinery() != null && rankPercent(vintageRank.getWinery()) >= 0 && rankPercent(vintageRank.getWinery()) < 10) {
            superCardItem.description = resources.getString(R.string.highlights_top_rated_winery, rankPercent(vintageRank.getWinery()), wineryName);
        }
        // loadSuperCard calls this before any description is set, so a non-null value here means a
        // scope matched, and the rating icon then replaces the card-type icon.
        if (superCardItem.description != null) {
            superCardItem.iconRes = R.drawable.ic_social_rating_20;
        }
	}

	@Override
	public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
		// Every card uses the same container layout; the card type is applied later in binding.
		View view = inflateView(parent, R.layout.super_card_item_container_margin);
		return new WineCardViewHolder(view);
	}

	@Override
	public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
		WineCardViewHolder viewHolder = (WineCardViewHolder) holder;
		final SuperCardItem superCardItem = (SuperCardItem) getItem(position);

		if (!bandTracked) {
			bandTracked = true;
			// Reports the type and band position of the first card bound, not of later ones.
			Serializable[] properties = {"Band type", "Today-supercard", "Card type", superCardItem.cardType, "Position of the band", getPosition()};
			AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_SHOW_BAND, properties);
		}

		viewHolder.toning.setVisibility(View.VISIBLE);

		viewHolder.backgroundImage.setImageResource(R.drawable.winecard_red_placeholder);
		viewHolder.noteView.setBackgroundColor(viewHolder.noteView.getContext().getColor(R.color.glass_light));

		viewHolder.title.setText("");
		viewHolder.headline.setText("");

		// Listed card types keep the toning overlay; any other type hides it.
		if (HomeCardType.SUPER_CARD_NUMBER_ONE_WINE.equals(superCardItem.cardType)
				|| HomeCardType.SUPER_CARD_TOPLIST.equals(superCardItem.cardType)
				|| HomeCardType.SUPER_CARD_ML_RECOMMENDATION.equals(superCardItem.cardType)
				|| HomeCardType.SUPER_CARD_FAVORITE_REGIONAL_STYLE.equals(superCardItem.cardType)
				|| HomeCardType.SUPER_CARD_BEST_FROM_YOUR_WISH_LIST.equals(superCardItem.cardType)
				|| HomeCardType.SUPER_CARD_WORTH_TASTING_AGAIN.equals(superCardItem.cardType)
				|| HomeCardType.SUPER_CARD_BEST_SOLTATOR_DEAL.equals(superCardItem.cardType)
		) {
			viewHolder.toning.setVisibility(View.VISIBLE);
		} else {
			viewHolder.toning.setVisibility(View.GONE);
		}

		if (HomeCardType.SUPER_CARD_BEST_SOLTATOR_DEAL.equals(superCardItem.cardType)) {
			viewHolder.backgroundImage.setImageResource(R.drawable.winecard_dark_placeholder);
		}

		viewHolder.title.setText(getTitle());
		viewHolder.headline.setText(getSubtitle());

		// INVISIBLE keeps the space these views take in the layout, while the GONE views below
		// collapse.
		viewHolder.vintageRating.setVisibility(View.INVISIBLE);
		viewHolder.ratingCount.setVisibility(View.INVISIBLE);
		viewHolder.starRating.setVisibility(View.INVISIBLE);

		viewHolder.reviewRating.setVisibility(View.GONE);
        viewHolder.alias.setVisibility(View.GONE);

        viewHolder.footerGroup.setVisibility(View.GONE);
		viewHolder.wineEditorGroup.setVisibility(View.GONE);

		viewHolder.footerText.setVisibility(View.GONE);
		viewHolder.timerGroup.setVisibility(View.GONE);

        Uri backgroundImageUri = null;

		if (superCardItem.vintage != null) {
			final VintageBackend vintageWrapper = superCardItem.vintage;
			// Background work on the vintage and this holder; the executor is shut down once the task
			// is queued, so its thread ends when the task does.
			ExecutorService executor = Executors.newSingleThreadExecutor();
			executor.execute(new androidx.lifecycle.l_2(24, vintageWrapper, viewHolder));
			executor.shutdown();

            WineImageBackend background = null;

            // The winery background image is preferred. The region's image is used only when the
            // winery has none.
            if (vintageWrapper.wine != null && vintageWrapper.wine.winery != null && vintageWrapper.wine.winery.background_image != null) {
                background = vintageWrapper.wine.winery.background_image;
            } else if (vintageWrapper.wine != null && vintageWrapper.wine.region != null && vintageWrapper.wine.region.background_image != null) {
                background = vintageWrapper.wine.region.background_image;
            }

            if (background != null) {
                int imageDensity = VintageUtils.imageDensity;
                ImageVariations variations = background.variations;
                if (variations != null) {
                    // Screens below 640 dpi, for example 480 dpi, try the medium variation first.
                    // 640 dpi and above try large first, and each falls back to the other size.
                    if (CoreApplication.instance.getResources().getDisplayMetrics().densityDpi < DisplayMetrics.DENSITY_XXXHIGH) {
                        // Lower densities prefer the medium variation
                        backgroundImageUri = variations.medium;
                        if (backgroundImageUri == null) {
                            backgroundImageUri = variations.large;
                        }
                    } else {
                        backgroundImageUri = variations.large;
                        if (backgroundImageUri == null) {
                            backgroundImageUri = variations.medium;
                        }
                    }
                }

				if (backgroundImageUri != null) {
					// The background is center-cropped to fit moodImage.
					RequestCreator backgroundImageRequester = Picasso.get().load(backgroundImageUri);
					backgroundImageRequester.centerCrop();
					backgroundImageRequester.fit();
					backgroundImageRequester.into(viewHolder.moodImage, null);
				}
			}

            Uri moodUri = null;
            // Without a background image, the label image goes into moodImage through a custom
            // target instead.
            if (backgroundImageUri == null) {
                moodUri = VintageUtils.getBackendLabelUri(vintageWrapper);
				ImageView view = viewHolder.moodImage;
				RequestCreator request = Picasso.get().load(moodUri);
				request.noFade();
				request.into(new SuperCardImageTarget(view));
			}

			viewHolder.wineImage.setVisibility(View.GONE);
			viewHolder.perfectBottleGroup.setVisibility(View.GONE);

			// The view chosen here, either the perfect-bottle image or the plain wine image, is
			// also handed to the click handlers below.
			Uri perfectUri = VintageUtils.getBackendBottleUri(vintageWrapper);
			ImageView view;

			if (perfectUri != null) {
				view = viewHolder.wineImagePerfectBottle;
				viewHolder.perfectBottleGroup.setVisibility(View.VISIBLE);
				// post runs the load on the view's UI thread after the current bind returns.
				view.post(new ImageLoadTask(perfectUri, view, 0));
			} else {
				view = viewHolder.wineImage;
				view.setVisibility(View.VISIBLE);
				view.post(new TaskRunnable(24, vintageWrapper, view));
			}
			// Cleared first so a recycled holder does not show the previous wine when this vintage
			// has no wine.
			viewHolder.wineName.setText("");
			viewHolder.wineryName.setText("");
			viewHolder.country.setText("");
			if (vintageWrapper.wine != null) {
				viewHolder.wineName.setText(VintageUtils.getBackendFullName(superCardItem.vintage));
				if (vintageWrapper.wine.winery != null) {
					viewHolder.wineryName.setText(vintageWrapper.wine.winery.getName());
				}
				// The flag needs only the country code. The "region, country" text also needs a
				// non-empty region name.
				if (vintageWrapper.wine.region != null && !android.text.TextUtils.isEmpty(vintageWrapper.wine.region.getCountry())) {
					viewHolder.countryFlag.setImageDrawable(ViewUtils.getCountryFlagDrawable(viewHolder.countryFlag.getContext(), vintageWrapper.wine.region.getCountry()));
					if (!android.text.TextUtils.isEmpty(vintageWrapper.wine.region.getName())) {
						viewHolder.country.setText(viewHolder.country.getResources().getString(R.string.region_country, vintageWrapper.wine.region.getName(), CountryQueries.getCountryNameByCode(vintageWrapper.wine.region.getCountry())));
					}
				}
			}

			// Hidden on every bind and shown again only when a usable price is found.
			viewHolder.buyButton.setVisibility(View.GONE);
			viewHolder.offerOldPrice.setVisibility(View.GONE);
			DiscountCalculator.hideViews(viewHolder.discountBadgeContainer);
			Long priceVintageId = null;
			// Bind price
			PriceAvailabilityBackend priceAvailabilityBackend = null;
			if (superCardItem.priceResponse != null && superCardItem.priceResponse.market != null && superCardItem.priceResponse.market.currency != null && superCardItem.priceResponse.vintages != null && !superCardItem.priceResponse.vintages.isEmpty()) {

				if (superCardItem.priceResponse.vintages.containsKey(vintageWrapper.getId())) {
					priceAvailabilityBackend = superCardItem.priceResponse.vintages.get(vintageWrapper.getId());
					priceVintageId = vintageWrapper.getId();
				} else {
					priceVintageId = superCardItem.priceResponse.vintages.keySet().iterator().next();
					priceAvailabilityBackend = superCardItem.priceResponse.vintages.get(priceVintageId);
				}
			}
            // The buy button appears only for price types in PriceAvailabilityHelper.allowedTypes.
            // The amount and the struck-through old price use the market currency.
            if (priceAvailabilityBackend != null && priceAvailabilityBackend.price != null && PriceAvailabilityHelper.allowedTypes.contains(priceAvailabilityBackend.price.type)) {
                viewHolder.buyButton.setPrice(priceAvailabilityBackend.price.amount, superCardItem.priceResponse.market.currency);
                bindPrices(priceVintageId, viewHolder, priceAvailabilityBackend.price.discounted_from, superCardItem.priceResponse.market.currency);
                // The listener is given this adapter and the price entry chosen above.
                viewHolder.buyButton.setOnClickListener(new com.stripe.android.stripe3ds2.views.ClickDispatcher(29, this, priceAvailabilityBackend));
                viewHolder.buyButton.setVisibility(View.VISIBLE);
            }

			viewHolder.review.setText(null);
			viewHolder.footerBackground.setBackgroundColor(viewHolder.footerBackground.getContext().getColor(R.color.glass_light));
			viewHolder.badge.setVisibility(View.INVISIBLE);
			if (superCardItem.iconRes != null) {
				viewHolder.badge.setVisibility(View.VISIBLE);
				viewHolder.badge.setImageDrawable(ContextCompat.getDrawable(viewHolder.badge.getContext(), superCardItem.iconRes));

				// For best-deal cards the badge is replaced by a drawable tinted with the barrel
				// color.
				if (HomeCardType.SUPER_CARD_BEST_SOLTATOR_DEAL.equals(superCardItem.cardType)) {
					Drawable drawable = ContextCompat.getDrawable(viewHolder.badge.getContext(), superCardItem.iconRes);
					if (drawable != null) {
						DrawableCompat.setTint(drawable, viewHolder.badge.getContext().getColor(R.color.barrel));
						viewHolder.badge.setImageDrawable(drawable);
					}
				}
			}

			viewHolder.profileImage.setVisibility(View.GONE);

			if (HomeCardType.SUPER_CARD_BEST_SOLTATOR_DEAL.equals(superCardItem.cardType)) {

				// Best-deal cards start with an empty review line, so a recycled holder shows no
				// text from another card.
				viewHolder.review.setText(null);

				if (!showReviews) {
					viewHolder.footerBackground.setBackgroundColor(viewHolder.footerBackground.getContext().getColor(R.color.cork_bright));
					viewHolder.noteView.setBackgroundColor(viewHolder.noteView.getContext().getColor(R.color.barrel_bright));
					// Show the country manager as the wine editor
					if (countryManager != null && countryManager.user != null) {
						viewHolder.wineEditor.setText(countryManager.user.getAlias());
						viewHolder.profileImage.setVisibility(View.VISIBLE);

						// With no user image, null variations are passed to build the URI, and the
						// placeholder is set for that case.
						RequestCreator profileRequest = Picasso.get().load(VintageUtils.getLargeVariationUri(countryManager.user.image != null ? countryManager.user.image.variations : null));
						profileRequest.fit();
						androidx.recyclerview.widget.f_2.useUserPlaceholder(profileRequest);
						Transformation profileImageTransformation = PicassoHelper.profileImageTransformation;
						profileRequest.transform(profileImageTransformation);
						profileRequest.placeholder(PicassoHelper.getUserPlaceholderImage());
						profileRequest.into(viewHolder.profileImage, null);

						viewHolder.wineEditorGroup.setVisibility(View.VISIBLE);
					}
				}

				if (superCardItem.metadata != null && superCardItem.metadata.checkout_price != null) {

					if (showReviews) {
						bindReview(superCardItem, viewHolder);
					} else if (superCardItem.metadata.checkout_price.deal != null && superCardItem.metadata.checkout_price.deal.promo_page_information != null) {
						viewHolder.review.setText(superCardItem.metadata.checkout_price.deal.promo_page_information.offer_title);
					}

					// Called again with the same vintage id, so the discount badge is bound a
					// second time and the old price is overwritten with the checkout price in the
					// checkout currency.
					if (superCardItem.metadata.checkout_price.discount_from_price != null) {
						bindPrices(priceVintageId, viewHolder, superCardItem.metadata.checkout_price.discount_from_price, superCardItem.metadata.checkout_price.currency);
					}

					// Only the epoch milliseconds are compared, so the calendar's UTC zone does
					// not change the result.
					Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
					Date currentDate = new Date(cal.getTimeInMillis());

					if (superCardItem.metadata.checkout_price.deal != null && superCardItem.metadata.checkout_price.deal.promo_page_information != null && superCardItem.metadata.checkout_price.deal.promo_page_information.offer_end_date != null && superCardItem.metadata.checkout_price.deal.promo_page_information.offer_end_date.after(currentDate)) {

						viewHolder.timerGroup.setVisibility(View.VISIBLE);
						viewHolder.footerGroup.setVisibility(View.VISIBLE);
						// Both branches set the same text. With less than a day left, a live
						// countdown is also started. For example, 5 hours left is 18,000,000 ms,
						// below 86,400,000, so the timer starts with 18,000,000 ms.
						if (superCardItem.metadata.checkout_price.deal.promo_page_information.offer_end_date.getTime() - currentDate.getTime() >= TimeUnit.DAYS.toMillis(1)) {
							viewHolder.offerTimer.setText(formatCountdown(viewHolder.offerTimer.getResources(), superCardItem.metadata.checkout_price.deal.promo_page_information.offer_end_date.getTime()));
						} else {
							viewHolder.offerTimer.setText(formatCountdown(viewHolder.offerTimer.getResources(), superCardItem.metadata.checkout_price.deal.promo_page_information.offer_end_date.getTime()));

							// Every holder bound by this adapter shares one timer field, so
							// binding a new best-deal card stops the countdown of the previous
							// one.
							if (countdownTimer != null) {
								countdownTimer.cancel();
								countdownTimer = null;
							}
							countdownTimer = new OfferCountdownTimer(this, Long.parseLong(String.valueOf(superCardItem.metadata.checkout_price.deal.promo_page_information.offer_end_date.getTime() - currentDate.getTime())), viewHolder, superCardItem);
							countdownTimer.start();
						}
					}
				}
			} else {
				// All other card types show the cached community review if one arrived.
				bindReview(superCardItem, viewHolder);
			}

			// The description set during loading appears in the footer and makes the footer group
			// visible.
			if (!android.text.TextUtils.isEmpty(superCardItem.description)) {
				viewHolder.footerText.setText(superCardItem.description);
				viewHolder.footerText.setVisibility(View.VISIBLE);
				viewHolder.footerGroup.setVisibility(View.VISIBLE);
			}

			final ImageView finalView = view;
			// The handler gets the item, the image view chosen above and the price entry, which
			// may be null.
			viewHolder.container.setOnClickListener(new SuperCardClickHandler(this, superCardItem, finalView, priceAvailabilityBackend));
			viewHolder.signal.setVisibility(View.GONE);
			viewHolder.signal.setOnClickListener(null);

			// The signal row is shown only after onboarding marks wine signals done. The positive
			// state is looked up by the item's random uuid.
			if (ShopOnboarding.getInstance().wineSignalsDone) {
				viewHolder.signal.setVisibility(View.VISIBLE);
				if (ShopOnboarding.getInstance().isWinePositive(superCardItem.uuid)) {
					viewHolder.signal.setCompoundDrawablesWithIntrinsicBounds(R.drawable.super_card_positive_response, 0, 0, 0);
					viewHolder.signal.setText(R.string.you_like_this_recommendation);
					viewHolder.signal.setBackgroundColor(viewHolder.signal.getContext().getColor(R.color.cash_bright));
				} else {
					viewHolder.signal.setCompoundDrawablesWithIntrinsicBounds(R.drawable.super_card_neutral_response, 0, 0, 0);
					viewHolder.signal.setText(R.string.do_you_like_this_recommendation);
					viewHolder.signal.setPaintFlags(viewHolder.signal.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
					viewHolder.signal.setBackgroundColor(viewHolder.signal.getContext().getColor(R.color.glass_backdrop));
					// Only the neutral state is clickable. The positive branch keeps the listener
					// cleared above.
					viewHolder.signal.setOnClickListener(new SuperCardClickListener(this, superCardItem, vintageWrapper, finalView));
				}
			}
		}
	}

	/**
	 * Does nothing when no review is cached for this exact item, so the caller's reset views stay
	 * hidden. Otherwise it shows the rating, the user name and badge, and the note with blank
	 * lines collapsed and mentions formatted.
	 */
	public static void bindReview(SuperCardItem superCard, WineCardViewHolder viewHolder) {
		ReviewBackend review;
		synchronized (reviewCache) {
			review = reviewCache.get(superCard);
		}
		if (review != null) {
			ReviewViewHelper.setRatingTextAndIcon(viewHolder.reviewRating, review.getRating());
			viewHolder.reviewRating.setVisibility(View.VISIBLE);
			viewHolder.profileImage.setVisibility(View.VISIBLE);
			ReviewViewHelper.setUserNameAndBadgeWithRatingCount(review, viewHolder.alias, viewHolder.profileImage, null);
			viewHolder.alias.setVisibility(View.VISIBLE);
			if (review.getNote() != null) {
				String note = blankLinePattern.matcher(review.getNote()).replaceAll("$1");
				viewHolder.review.setText(note);
				MentionHelper.getInstance().formatTextView(viewHolder.review, false);

				// The text is read back after mention formatting, and SpannableString copies that
				// text's spans, so the formatting survives the margin span added below.
				CharSequence text = viewHolder.review.getText();
				SpannableString str = new SpannableString(text);
				// Measuring with 0 (unspecified) gets the badge's preferred width even before it
				// has been laid out.
				viewHolder.reviewRating.measure(0, 0);

				float textViewWidth = viewHolder.reviewRating.getMeasuredWidth();
				// Indents only the note's first line so it flows beside the rating badge. For
				// example, a measured width of 60 plus 8 from the 4 dp conversion gives a margin
				// of 68.
				int margin = (int) (textViewWidth + ViewUtils.dipToPixelNew(viewHolder.review.getContext(), 4));
				// The span covers only the first character, so an empty note gets no span.
				if (str.length() > 0) {
					str.setSpan(new LeadingMarginSpan.Standard(margin, 0), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				viewHolder.review.setText(str);
			}
		}
	}

	/**
	 * Binds the stored discount availability when a vintage id exists. Then it shows the
	 * struck-through old price only for a positive discountedFrom, so null or 0 leaves that view
	 * as it was.
	 */
	public static void bindPrices(Long vintageId, WineCardViewHolder viewHolder, Float discountedFrom, Currency currency) {
		if (vintageId != null) {
			DiscountCalculator.bindAvailability(DatabaseHelper.getDiscountDao().load(vintageId), viewHolder.discountBadgeContainer);
		}

		if (discountedFrom == null || discountedFrom <= 0) {
			return;
		}
		// Set old price in the offer old price view.
		viewHolder.offerOldPrice.setText(TextUtils.avgPriceFormatter(discountedFrom.floatValue(), currency, LocaleProvider.getInstance().getLocale()));
		viewHolder.offerOldPrice.setPaintFlags(viewHolder.offerOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		viewHolder.offerOldPrice.setVisibility(View.VISIBLE);
	}

	/**
	 * Takes the offer end as epoch milliseconds and splits the time left into days and the
	 * remainders of hours, minutes and seconds. For example, 90,061,000 ms gives 1 day, 25 % 24 =
	 * 1 hour, 1501 % 60 = 1 minute and 90061 % 60 = 1 second.
	 */
	public static String formatCountdown(Resources res, long time) {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		long timeLeft = time - cal.getTimeInMillis();
		int sessionState = SessionManager.state;
		long days = TimeUnit.MILLISECONDS.toDays(timeLeft);
		long hours = TimeUnit.MILLISECONDS.toHours(timeLeft) % TimeUnit.DAYS.toHours(1);
		long minutes = TimeUnit.MILLISECONDS.toMinutes(timeLeft) % TimeUnit.HOURS.toMinutes(1);
		long seconds = TimeUnit.MILLISECONDS.toSeconds(timeLeft) % TimeUnit.MINUTES.toSeconds(1);

		String getFormattedTimer = String.format("%02d:%02d:%02d:%02d", days, hours, minutes, seconds);

		String timerText;
		// Under a day, for example 5 hours 7 minutes, the hour and minute plurals receive 5 and 7.
		if (days == 0) {
			timerText = res.getQuantityString(R.plurals.n_hrs, (int) hours, hours) + " : " + res.getQuantityString(R.plurals.n_mins, (int) minutes, minutes);
		} else if (days == 1 || (days == 2 && hours == 0)) {
			if (days == 2) {
				hours = 24;
			}
			// The plural form is chosen by the hour count.
			timerText = res.getQuantityString(R.plurals.market_1_day_y_hours_plural, (int) hours, hours);
		} else {
			timerText = res.getQuantityString(R.plurals.market_z_days_y_hours_plural, (int) days, days, hours);
		}
		return timerText;
	}

	/**
	 * Returns true only when the config value for the flag's string form equals "test" ignoring
	 * case and the app language is English.
	 */
	public static boolean isTestMode(FeatureFlag flag) {
		if (!"test".equalsIgnoreCase(AppConfig.getInstance().getString(flag.toString()))) {
			return false;
		}
		return LocaleProvider.getInstance().getLanguage().equalsIgnoreCase("en");
	}

	/**
	 * Carries everything one card needs for binding. The uuid is created with each new item, and
	 * equality is by identity, which reviewCache relies on.
	 */
	public static final class SuperCardItem implements Serializable {
		public final String uuid = UUID.randomUUID().toString();
		public HomeCardType cardType;
		public VintageBackend vintage;
		public UserVintageBackend userVintage;
		public String description;
		/**
		 * Null means no badge is shown. It is set by applyCardHighlight and may be replaced by the
		 * ranking icon.
		 */
		public Integer iconRes;
		public Card.Metadata metadata;
		/**
		 * Maps vintage ids to price availability together with the market currency. Binding uses
		 * it only when the market, the currency and a non-empty vintage map are all present.
		 */
		public PriceAvailabilityResponse priceResponse;
	}
}
