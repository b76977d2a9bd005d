/*
 * Shows one wine from a mixed case as a page. onCreateView reads from the fragment arguments the
 * case, a position into its contents, a source and tracking data. It then fills the bottle or
 * label images, rating, names, price and origin text. It attaches click listeners that each
 * receive this fragment, the vintage, the case and the same tracking data. showMixedCaseDetails
 * records an analytics event and then starts the vintage details screen for a vintage. A highlight
 * task runs on a short-lived background executor, and the wine's reviews are fetched
 * asynchronously to fill the review area.
 */
package com.soltator.marketsection.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsTracker;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.tallelia.VisibilityClickListener;
import app.market.clicks.MarketClickHandler;
import app.market.clicks.MixedCaseClickListener;
import app.market.clicks.MixedCaseImageClickListener;
import app.market.clicks.MixedCaseNoImageClickListener;
import app.market.clicks.MixedCaseThumbnailClickListener;
import app.core.DatabaseHelper;
import app.feedback.MixedCaseViewBinder;
import market.bands.ImageLoadTask;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import app.network3.UserSession;
import app.social.ReviewUtils;
import app.util2.MultiActionTask;
import app.util2.VintageDetailsIntentBuilder;
import app.util2.VintageUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineBackend;
import com.soltator.views.FancyPriceView;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.SpannableTextView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MixedCaseFragment extends Fragment {

    /**
     * Set in onCreateView from the bottom sheet view. The callback below reads it, so it must be
     * assigned before the callback is registered, which the order in onCreateView keeps.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Whenever the sheet reaches the hidden state it is put back to collapsed, so it never
            // stays hidden. Sliding needs no handling.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    /**
     * Static formatter for the review date shown in the review area, as month/day/year with the US
     * locale, so the layout of the date does not follow the device language.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

    /**
     * Builds the event arguments as one flat list of alternating name and value, such as "Vintage
     * ID" followed by the id. Caller-given extra pairs go after the fixed ones, and the list is
     * sent to the tracker before the details screen starts. vintage, vintage.wine and mixedCase
     * are read without checks, so they must be non-null.
     */
    public void showMixedCaseDetails(
            VintageBackend vintage,
            Long clickedItemDeepLinkPriceId,
            MixedCase mixedCase,
            ImageView clickedView,
            String source,
            AnalyticsTracker.AnalyticsEvent trackingEvent,
            ArrayList<Serializable> extraTrackingArgs
    ) {
        // tracking
        ArrayList<Serializable> trackingArgsList = new ArrayList<>();
        trackingArgsList.add("Band type");
        trackingArgsList.add("Mixed case page");
        trackingArgsList.add("Action");
        trackingArgsList.add("Open wine");
        trackingArgsList.add("Vintage ID");
        // Vintage and style come from the vintage passed in.
        trackingArgsList.add(vintage.getId());
        trackingArgsList.add("style_id");
        trackingArgsList.add(vintage.wine.getStyle_id());
        trackingArgsList.add("merchant_id");
        trackingArgsList.add(mixedCase.merchantId);
        trackingArgsList.add("total_price");
        trackingArgsList.add(mixedCase.totalPrice);
        trackingArgsList.add("average_rating");
        trackingArgsList.add(mixedCase.averageRating);
        trackingArgsList.add("qualify_free_shipping");
        trackingArgsList.add(mixedCase.qualifyFreeShipping);
        // A null extra list is allowed and adds nothing to the event.
        if (extraTrackingArgs != null) {
            trackingArgsList.addAll(extraTrackingArgs);
        }

        // Passing a zero-length array makes toArray return a new Serializable array sized to the
        // list.
        AnalyticsTracker.getInstance().track(trackingEvent,
                trackingArgsList.toArray(new Serializable[0]));

        FragmentActivity context = getActivity();

        VintageDetailsIntentBuilder vintageDetailsIntentBuilder = new VintageDetailsIntentBuilder(context);

        vintageDetailsIntentBuilder.setVintageId(vintage.getId());
        // The clicked image is handed over as the shared view, together with the deep-link price
        // id and the source, before start is called.
        vintageDetailsIntentBuilder.sharedView = clickedView;
        vintageDetailsIntentBuilder.deepLinkPriceId = clickedItemDeepLinkPriceId;
        vintageDetailsIntentBuilder.source = source;

        vintageDetailsIntentBuilder.start();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment host adds the returned
        // view itself.
        final View view = inflater.inflate(R.layout.fragment_mixed_case_item, container, false);

        final ImageView bottle_1 = view.findViewById(R.id.bottle_1);
        final ImageView bottle_2 = view.findViewById(R.id.bottle_2);
        final ImageView label_1 = view.findViewById(R.id.label_1);

        final FancyPriceView fancyPriceView = view.findViewById(R.id.fancy_price);
        final TextView labelQuantity = view.findViewById(R.id.label_quantity);
        final View backgroundView = view.findViewById(R.id.top_background);

        final TextView tvRating = view.findViewById(R.id.text_rating);
        final RatingBar rbRating = view.findViewById(R.id.star_rating);
        final TextView tvRatingCount = view.findViewById(R.id.rating_count);

        final TextView tvWineryName = view.findViewById(R.id.winery_name);
        final TextView tvWineName = view.findViewById(R.id.wine_name);

        final FrameLayout bottomSheet = view.findViewById(R.id.bottom_sheet);

        final Group reviewGroup = view.findViewById(R.id.group_review);
        final ImageView reviewProfileImage = view.findViewById(R.id.review_profile_image);
        final TextView quoteTV = view.findViewById(R.id.review);
        final TextView quoteAuthorTV = view.findViewById(R.id.review_alias);
        final TextView quoteDateTV = view.findViewById(R.id.review_date);
        final TextView quoteRatingTV = view.findViewById(R.id.rating);
        final View reviewBackgroundView = view.findViewById(R.id.review_background);

        final Group highlightGroup = view.findViewById(R.id.group_highlight);
        final ImageView highlightBadgeIV = view.findViewById(R.id.highlight_badge);
        final SpannableTextView highlightMessageTV = view.findViewById(R.id.highlight_message);
        final View highlightBackgroundView = view.findViewById(R.id.highlight_background);

        final Group labelGroup = view.findViewById(R.id.label_group);
        final SpannableTextView typeRegionCountryTextView = view.findViewById(R.id.type_region_country);

        // The case is read from "mixed_case" and the index of the shown content from "position". A
        // missing bundle or a position outside contents throws here, so whoever creates the
        // fragment must supply both.
        MixedCase mixedCase = (MixedCase) getArguments().getSerializable("mixed_case");
        int position = getArguments().getInt("position");
        String source = getArguments().getString("source");
        AnalyticsTracker.AnalyticsEvent trackingAction = (AnalyticsTracker.AnalyticsEvent) getArguments().getSerializable("TRACKING_EVENT_ACTION");
        ArrayList<Serializable> extraTrackingArgs = (ArrayList<Serializable>) getArguments().getSerializable("EXTRA_TRACKING_ARGS");
        // For example, position 2 shows the third content of the case, and that item's vintage
        // drives everything below.
        MixedContent mixedContent = mixedCase.contents.get(position);
        VintageBackend vintage = mixedContent.item.vintage;
        Uri imageUri;
        // We have detail endpoint image - display case bottle
        boolean displayCaseBottle = vintage.image.variations.bottle_large != null && URLUtil.isValidUrl(vintage.image.variations.bottle_large.toString());
        // Without a valid large bottle URL, the image comes from VintageUtils.getImageUri on the
        // vintage's image.
        if (displayCaseBottle) {
            imageUri = vintage.image.variations.bottle_large;
        } else {
            imageUri = VintageUtils.getImageUri(vintage.image);
        }

        // In bottle mode both bottle views load the same URI, and each load is posted to its
        // view's message queue rather than run at once.
        if (displayCaseBottle) {
            bottle_1.post(new ImageLoadTask(imageUri, bottle_1, 1));
            bottle_2.post(new ImageLoadTask(imageUri, bottle_2, 1));
        } else {
            // In label mode the label view shows the image instead. The quantity text uses a
            // plural string with the number filled in, so quantity 1 picks the singular form and 6
            // the plural. Both bottle views are removed while the label group is shown.
            label_1.post(new androidx.lifecycle.l_2(26, imageUri, label_1));
            labelQuantity.setText(getResources().getQuantityString(R.plurals.bottle_quantity, mixedContent.quantity, mixedContent.quantity));

            bottle_1.setVisibility(View.GONE);
            bottle_2.setVisibility(View.GONE);
            labelGroup.setVisibility(View.VISIBLE);
        }

        backgroundView.setOnClickListener(new MixedCaseClickListener(
                this,
                vintage,
                mixedContent,
                mixedCase,
                source,
                trackingAction,
                extraTrackingArgs)
        );

        // Rating text, stars and count all come from one statistics object, and ratingsAverage
        // serves both as text and as the star value.
        Statistics stats = VintageUtils.getBackendStatistics(vintage);
        tvRating.setText(stats.ratingsAverage.toString());

        rbRating.setRating(stats.ratingsAverage);

        int ratingsCount = stats.ratingsCount;
        // The count is passed twice: once to choose the plural form and once as the format
        // argument.
        tvRatingCount.setText(getResources().getQuantityString(R.plurals.ratings_plural, ratingsCount, ratingsCount));

        final Winery winery = vintage.wine.winery;
        // A vintage without a winery leaves the winery name as the layout has it.
        if (winery != null) {
            tvWineryName.setText(winery.getName());
        }

        // A single bottle needs only one bottle image, so the second is removed and the first
        // loses its horizontal offset. This applies only in bottle mode, since label mode has
        // already removed both.
        if (mixedContent.quantity == 1 && displayCaseBottle) {
            bottle_2.setVisibility(View.GONE);
            bottle_1.setTranslationX(0);
        }

        // The first bottle, the label and the second bottle each get their own listener type,
        // which also receives the view that was clicked.
        bottle_1.setOnClickListener(new MixedCaseImageClickListener(
                this,
                vintage,
                mixedContent,
                mixedCase,
                bottle_1,
                source,
                trackingAction,
                extraTrackingArgs)
        );

        label_1.setOnClickListener(new VisibilityClickListener(
                this,
                vintage,
                mixedContent,
                mixedCase,
                label_1,
                source,
                trackingAction,
                extraTrackingArgs)
        );

        bottle_2.setOnClickListener(new MixedCaseThumbnailClickListener(
                this,
                vintage,
                mixedContent,
                mixedCase,
                bottle_2,
                source,
                trackingAction,
                extraTrackingArgs)
        );

        WineBackend wineBackend = vintage.wine;
        Region region = wineBackend.region;

        tvWineName.setText(wineBackend.getName());

        // The price is optional, and without it the price view keeps its default.
        PriceAvailabilityResponse.Price price = mixedContent.item.price;
        if (price != null) {
            fancyPriceView.setPrice(price.amount, price.currency);
        }

        // The origin text needs a region and combines the country, the region name and the wine
        // type id.
        if (region != null) {
            MixedCaseViewBinder.setOriginText(typeRegionCountryTextView, region.getCountry(), region.getName(), vintage.wine.getType_id());
        }

        // The behavior is fetched and the callback added each time the view is created, so the
        // field refers to the current view's sheet.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);

        bottomSheet.setOnClickListener(new MixedCaseNoImageClickListener(
                this,
                vintage,
                mixedContent,
                mixedCase,
                source,
                trackingAction,
                extraTrackingArgs)
        );

        // A new single-thread executor is made on every view creation and shut down once its task is queued.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        // The task receives this fragment, the vintage and the highlight views. Calling shutdown
        // right after execute still lets the queued task run, after which the thread ends.
        executor.execute(new MultiActionTask(MixedCaseFragment.this,
                vintage,
                highlightBadgeIV,
                highlightGroup,
                highlightMessageTV,
                highlightBackgroundView,
                1));
        executor.shutdown();

        UserSession.getInstance();
        // Requests the reviews for the vintage's wine with the argument 1. enqueue runs the
        // request in the background, and Retrofit on Android delivers the callbacks on the main
        // thread, where the views can be changed.
        UserSession.getApi().getWineReviews(vintage.getWine_id(), 1)
                .enqueue(new Callback<List<ReviewBackend>>() {
                    @Override
                    public void onResponse(Call<List<ReviewBackend>> call, Response<List<ReviewBackend>> r) {
                        // Only a successful, non-empty response shows the review group, and only
                        // its first review is used.
                        if (r.isSuccessful()) {
                            List<ReviewBackend> reviewBackends = r.body();
                            if (reviewBackends != null && !reviewBackends.isEmpty()) {
                                reviewGroup.setVisibility(View.VISIBLE);
                                ReviewBackend review = reviewBackends.get(0);
                                ReviewViewHelper.setRatingTextAndIcon(quoteRatingTV, review.getRating());
                                quoteDateTV.setText(dateFormat.format(review.getCreated_at()));
                                quoteTV.setText(review.getNote());
                                // Notes longer than three lines are cut to three.
                                if (quoteTV.getLineCount() > 3) {
                                    quoteTV.setMaxLines(3);
                                }
                                ReviewViewHelper.setReviewTextWithRatingAndVintageOffset(quoteTV, quoteRatingTV, null);
                                // The review is saved before its user is loaded back from the
                                // local database by id. If that load returns null, the author
                                // text, the profile image and the author click are all skipped.
                                ReviewUtils.saveReview(review, review.user.getId(), vintage.getWine_id(), false);
                                User user = DatabaseHelper.getUserDao2().load(review.user.getId());
                                if (user != null) {
                                    quoteAuthorTV.setText(ReviewViewHelper.getNameWithRatingCountText(user.getAlias(), user.getUserStatistics().getRatings_count()));
                                    // The profile image loads the large variation, fitted to the
                                    // view, with a placeholder and the profile transformation, and
                                    // without a completion callback.
                                    if (user.getWineImage() != null) {
                                        RequestCreator imageRequest = Picasso.get()
                                                .load(user.getWineImage().getVariation_large());
                                        imageRequest.fit();
                                        androidx.recyclerview.widget.f_2.useUserPlaceholder(imageRequest);
                                        Transformation profileImageTransformation = PicassoHelper.profileImageTransformation;
                                        imageRequest.transform(profileImageTransformation);
                                        imageRequest.into(reviewProfileImage, null);
                                    }
                                    quoteAuthorTV.setOnClickListener(new MarketClickHandler(0, MixedCaseFragment.this, user));
                                }
                                // The review background becomes clickable only when the review has
                                // an activity.
                                if (review.activity != null) {
                                    reviewBackgroundView.setOnClickListener(new com.stripe.android.view.RowClickListener(25, MixedCaseFragment.this, review));
                                }
                            }
                        }
                    }

                    // A failed request changes nothing on screen.
                    @Override
                    public void onFailure(Call<List<ReviewBackend>> call, Throwable t) {
                    }
                });

        return view;
    }
}
