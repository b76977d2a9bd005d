/*
 * Shows the reviews of one wine that mention a chosen flavor group, with a row of that group's
 * primary keywords above the list. onCreate reads the wine id and flavor from the intent, fills
 * the header, builds the KeywordAdapter and starts the first load through loadReviews. loadReviews
 * clears the list and attaches a new PagingScrollHelper; ReviewsLoadCallback then creates or
 * extends the ReviewsAdapter as pages arrive. ReviewsAdapter reads KeywordAdapter.selectedKeywords
 * to pick its heading and to decide which flavor words in each note get colored. onActivityResult
 * copies like and comment changes back into reviewBackend and redraws the list.
 */
package com.soltator.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.jsonModels.Flavor;
import com.soltator.jsonModels.FlavorKeyword;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.views.PagingScrollHelper;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.ellazo.ApiClient;
import app.util.CompatUtils;
import app.util2.FlavorKeywordMatcher.FlavorMatch;
import app.util2.LocaleUtils;
import app.util2.MentionHelper;
import app.util2.MentionHelper.MentionMatch;
import app.listeners.ActionClickListener2;
import app.listeners.ClickActionHandler;
import app.listeners.ClickHandler;
import app.listeners.ReviewsPagingCallbacks;
import androidx.core.content.ContextCompat;
import app.locale2.LocaleProvider;

import soltator.web.app.R;

/**
 * Activity for listing the reviews containing the keywords of a specific flavor group.<br>
 * this listing contains the reviews filtered by keyword on a specific wine
 */
public class ReviewsByTasteActivity extends BaseActivity {
    /**
     * Adapter position of the only row that shows the heading above its review.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Taken from the "selected_flavor" extra; supplies the group used for the header, the heading
     * text and the highlight filter, and the primary keywords.
     */
    public Flavor selectedFlavor;
    /**
     * Replaced on every loadReviews call; ReviewsLoadCallback reports to it how many reviews each
     * page added.
     */
    public PagingScrollHelper pagingHelper;
    public RecyclerView recyclerView;
    /**
     * Stays null from loadReviews until the first page arrives, when ReviewsLoadCallback creates
     * it.
     */
    public ReviewsAdapter reviewsAdapter;
    /**
     * Its selectedKeywords list drives the heading and the highlighting in ReviewsAdapter, so it
     * must be set before reviews are bound.
     */
    public KeywordAdapter keywordAdapter;
    public View progressBar;
    /**
     * Read from the "wine_id" extra; in this class it is only checked for null.
     */
    public Long wineId;
    /**
     * onActivityResult writes returned like and comment data into this review when its activity id
     * matches the result.
     */
    public ReviewBackend reviewBackend;

    /**
     * calls for loading first set of reviews and "reset" the list
     *
     * @param selectedKeywords the keywords were used to query the reviews
     */
    public final void loadReviews(List<FlavorKeyword> selectedKeywords) {
        // The adapter is dropped here, not cleared, so that ReviewsLoadCallback builds a fresh one
        // from the first page instead of appending to the old list.
        reviewsAdapter = null;
        recyclerView.setAdapter(null);
        // The previous helper is detached so scrolling can no longer ask for pages of the previous
        // query.
        if (pagingHelper != null) {
            recyclerView.removeOnScrollListener(pagingHelper);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (CompatUtils.isNetworkConnected()) {
            // The request is keyed by keyword ids; a null list gives no ids.
            ArrayList<Long> flavorIds = new ArrayList<>();
            if (selectedKeywords != null) {
                for (FlavorKeyword keyword : selectedKeywords) {
                    flavorIds.add(keyword.id);
                }
            }
            // With no ids nothing is requested and the progress bar set visible above stays shown.
            if (!flavorIds.isEmpty()) {
                ReviewsPagingCallbacks pagingLoader = new ReviewsPagingCallbacks(this, flavorIds);
                pagingHelper = new PagingScrollHelper(pagingLoader, null);
                recyclerView.addOnScrollListener(pagingHelper);
                // Requests the first page by passing 0L to the new pager's callbacks.
                pagingHelper.callbacks.loadNextPage(0L);
            }
        } else {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // Offline, the spinner is hidden and the list stays empty because the adapter was
            // already removed.
            Snackbar.make(findViewById(android.R.id.content), R.string.please_make_sure_you_are_online, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request code 2004 is handled; every extra defaults to -1, which
        // means "not sent".
        if (requestCode == 2004 && resultCode == Activity.RESULT_OK) {
            if (reviewBackend != null && reviewBackend.activity != null) {
                long activityId = data.getLongExtra("activity_id", -1);
                long like = data.getLongExtra("like", -1);
                int comments = data.getIntExtra("comments", -1);
                int likeCount = data.getIntExtra("like_count", -1);
                // The result applies only when it names the same activity id as reviewBackend;
                // otherwise only the redraw below runs.
                if (reviewBackend.activity.id == activityId) {
                    if (reviewBackend.activity.statistics != null) {
                        // Counts are overwritten only when the extra was present, so a missing
                        // extra keeps the old value.
                        if (comments != -1) reviewBackend.activity.statistics.setComments_count(comments);
                        if (likeCount != -1) reviewBackend.activity.statistics.setLikes_count(likeCount);
                    }

                    // A like id marks the review as liked; with no "like" extra the whole
                    // user_context is removed, so onBindViewHolder shows the like box unchecked.
                    if (like != -1) {
                        if (reviewBackend.activity.user_context == null) {
                            reviewBackend.activity.user_context = new UserContext();
                        }
                        reviewBackend.activity.user_context.setLike_id(like);
                    } else {
                        reviewBackend.activity.user_context = null;
                    }
                }
                // The whole list is redrawn because the position of the changed review is not
                // tracked.
                if (reviewsAdapter != null) {
                    reviewsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The adapter for reviews
     */
    public final class ReviewsAdapter extends RecyclerView.Adapter {
        /**
         * Appended to by ReviewsLoadCallback for each later page; null gives zero rows.
         */
        public List<ReviewBackend> reviews;
        /**
         * While true, the last row shows its footer spinner; ReviewsLoadCallback sets it back to
         * false after every response.
         */
        public boolean loadingMore;
        public FragmentActivity activity;
        /**
         * Filled once per adapter and passed to LocaleUtils.isSupportedLanguage to decide whether
         * a review gets a translate button.
         */
        public final Set<String> TRANSLATABLE_LANGUAGES = LocaleUtils.getBingSupportedLanguages();

        public ReviewsAdapter(ReviewsByTasteActivity activity, List<ReviewBackend> reviews) {
            this.activity = activity;
            this.reviews = reviews;
        }

        /**
         * Holds the views of one review row; the other_vintage view is looked up but not kept.
         */
        public final class ReviewViewHolder extends RecyclerView.ViewHolder {

            public final TextView heading;
            public final TextView review;
            public final ImageView profileImage;
            public final ImageView featuredImage;
            public final TextView alias;
            public final TextView rating;
            public final TextView comments;
            public final TextView daysAgo;
            public final CheckBox likesCheckBox;
            public final TextView translateButton;
            public final View footerProgress;

            public ReviewViewHolder(View itemView) {
                super(itemView);
                heading = (TextView) itemView.findViewById(R.id.heading);
                review = (TextView) itemView.findViewById(R.id.review);
                TextView vintageComment = (TextView) itemView.findViewById(R.id.other_vintage);
                translateButton = (TextView) itemView.findViewById(R.id.translate);

                rating = (TextView) itemView.findViewById(R.id.rating);
                profileImage = (ImageView) itemView.findViewById(R.id.profile_image);
                featuredImage = (ImageView) itemView.findViewById(R.id.featured_image_view);
                alias = (TextView) itemView.findViewById(R.id.alias);

                daysAgo = (TextView) itemView.findViewById(R.id.days_ago);
                likesCheckBox = (CheckBox) itemView.findViewById(R.id.likes);
                comments = (TextView) itemView.findViewById(R.id.comments);
                footerProgress = itemView.findViewById(R.id.progress_bar);
            }

        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            View rootView = LayoutInflater.from(activity).inflate(R.layout.review_by_flavor, parent, false);
            return new ReviewViewHolder(rootView);
        }

        /**
         * Every view state is first reset and then set from the review, because holders are reused
         * for other positions.
         */
        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
            ReviewViewHolder holder = (ReviewViewHolder) viewHolder;
            // Hidden first so a recycled row that was once position 0 does not keep the heading.
            holder.heading.setVisibility(View.GONE);
            // Update the heading

            if (position == DEFAULT_INDEX) {
                holder.heading.setVisibility(View.VISIBLE);
                TextView heading = holder.heading;
                String headingText = "";
                FlavorGroup group;
                // Heading choice: one selected keyword gives "reviews with <keyword> mentions",
                // two or more give the generic selected-mentions text, none falls back to the
                // group name; selectedKeywords starts empty, so the first load shows the group
                // name.
                if (keywordAdapter != null && keywordAdapter.selectedKeywords != null) {
                    int selectedCount = keywordAdapter.selectedKeywords.size();
                    if (selectedCount == 1) {
                        headingText = getString(R.string.reviews_with_x_mentions, keywordAdapter.selectedKeywords.get(0).name);
                    } else if (selectedCount >= 1) {
                        headingText = getString(R.string.reviews_with_selected_mentions);
                    } else if (selectedFlavor.group != null) {
                        group = selectedFlavor.group;
                        headingText = getString(R.string.reviews_with_x_mentions, getString(group.getStringResourceId()));
                    }
                } else if (selectedFlavor.group != null) {
                    group = selectedFlavor.group;
                    headingText = getString(R.string.reviews_with_x_mentions, getString(group.getStringResourceId()));
                }
                heading.setText(headingText);
            }
            ReviewBackend review = reviews.get(position);
            // The note's flavor matches arrive as JSON in the color metadata and are parsed with
            // the shared Gson instance.
            ArrayList<FlavorMatch> matches = new ArrayList<>(review.getColorMetadata().length());
            FlavorMatch[] flavorMatches = (FlavorMatch[]) ApiClient.gson.fromJson(review.getColorMetadata(), FlavorMatch[].class);
            // Only matches whose group name equals the selected flavor's group are kept for
            // highlighting and passed to the click handler.
            for (FlavorMatch match : flavorMatches) {
                if (match.group.name().equals(selectedFlavor.group.name())) {
                    matches.add(match);
                }
            }
            ReviewViewHelper.setRatingTextAndIcon(holder.rating, review.getRating());
            MentionHelper mentionHelper = MentionHelper.getInstance();
            String mentionText = review.getNote();
            // Mention markup in the note is replaced by each match's display text before
            // highlighting.
            if (!TextUtils.isEmpty(mentionText)) {
                ArrayList<MentionMatch> clampedMentions = mentionHelper.parseMentions(mentionText);
                if (!clampedMentions.isEmpty()) {
                    StringBuilder replaceMentions = new StringBuilder(mentionText);
                    // Replacing from the end of the list means that, when matches are listed by
                    // ascending position, a replacement of different length never shifts the
                    // offsets of matches still to be replaced.
                    Collections.reverse(clampedMentions);
                    for (MentionMatch mentionMatch : clampedMentions) {
                        replaceMentions.replace(mentionMatch.start, mentionMatch.end, mentionMatch.text);
                    }
                    mentionText = replaceMentions.toString();
                }
            }
            String text = mentionText;
            // Update the note
            if (!matches.isEmpty()) {
                SpannableString spannableString = new SpannableString(text);
                for (FlavorMatch match : matches) {
                    // With no keyword selected every match of the group is highlighted; otherwise
                    // only matches whose text equals a selected keyword, ignoring case.
                    boolean isHighlighted = true;
                    ArrayList<FlavorKeyword> selectedKeywords = ReviewsByTasteActivity.this.keywordAdapter.selectedKeywords;
                    if (!selectedKeywords.isEmpty()) {
                        isHighlighted = false;
                        // If the match offsets fall outside the note, substring throws and the
                        // match stays unhighlighted.
                        try {
                            for (FlavorKeyword keyword : selectedKeywords) {
                                if (keyword.name.equalsIgnoreCase(text.substring(match.start, match.end))) {
                                    isHighlighted = true;
                                    break;
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    if (isHighlighted) {
                        try {
                            // Each highlighted range gets the medium font and the group's color; a
                            // failure here skips only that match.
                            spannableString.setSpan(new SpannableTextView.CustomTypefaceSpan(androidx.core.content.res.ResourcesCompat.getFont(ReviewsByTasteActivity.this.getBaseContext(), R.font.graphik_medium)), match.start, match.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, match.group.getColorResourceId())), match.start, match.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception ignored) {
                        }
                    }
                }
                holder.review.setText(spannableString);
            } else {
                holder.review.setText(text);
            }

            ReviewViewHelper.setReviewTextWithRatingAndVintageOffset(holder.review, holder.rating, null);

            // The like count tag is reset to 0 and the like and comment views hidden and unhooked,
            // so a review without activity data shows none of the previous row's values.
            holder.likesCheckBox.setTag(0);
            holder.likesCheckBox.setVisibility(View.GONE);
            holder.comments.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            holder.comments.setOnClickListener(null);
            if (review.activity != null) {
                if (review.activity.statistics != null) {
                    int likesCount = review.activity.statistics.getLikes_count();
                    // A count of 0 shows an empty label rather than "0"; likes are formatted with
                    // the app locale.
                    if (likesCount > 0) {
                        holder.likesCheckBox.setText(String.format(LocaleProvider.getInstance().getLocale(), "%d", likesCount));
                    } else {
                        holder.likesCheckBox.setText("");
                    }
                    holder.likesCheckBox.setTag(likesCount);

                    final int commentsCount = review.activity.statistics.getComments_count();
                    if (commentsCount > 0) {
                        holder.comments.setText(String.valueOf(commentsCount));
                    } else {
                        holder.comments.setText("");
                    }
                    // The box is checked only when the current user has a like id on this
                    // activity.
                    holder.likesCheckBox.setChecked(review.activity.user_context != null && review.activity.user_context.getLike_id() != null);

                    holder.likesCheckBox.setVisibility(View.VISIBLE);
                    holder.comments.setVisibility(View.VISIBLE);
                }

                // One handler instance serves both the comment button and the whole row; it
                // receives the filtered flavor matches.
                ClickActionHandler clickActionHandler = new ClickActionHandler(0, this, review, matches);
                holder.comments.setOnClickListener(clickActionHandler);
                holder.itemView.setOnClickListener(clickActionHandler);
                holder.likesCheckBox.setOnClickListener(new ActionClickListener2(0, this, holder, review));
            }

            // Update the date
            holder.daysAgo.setText(com.soltator.views.TextUtils.getLogManagerReviewsDaysPassed(CoreApplication.instance, review.getCreated_at()));

            // Alias and profile image share one click listener built from this adapter and the
            // review.
            ReviewViewHelper.setUserNameAndBadge(review, holder.alias, holder.profileImage, holder.featuredImage);
            com.stripe.android.stripe3ds2.views.ClickDispatcher listener3 = new com.stripe.android.stripe3ds2.views.ClickDispatcher(3, this, review);
            holder.alias.setOnClickListener(listener3);
            holder.profileImage.setOnClickListener(listener3);

            // The translate link shows only for a supported, non-empty language and a non-empty
            // note; its underline is added to the existing paint flags.
            if (LocaleUtils.isSupportedLanguage(review.getLanguage(), TRANSLATABLE_LANGUAGES) && !TextUtils.isEmpty(review.getLanguage()) && !TextUtils.isEmpty(review.getNote())) {
                holder.translateButton.setPaintFlags(holder.translateButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                holder.translateButton.setVisibility(View.VISIBLE);
                holder.translateButton.setOnClickListener(new com.stripe.android.view.RowClickListener(2, this, review));
            } else {
                holder.translateButton.setVisibility(View.GONE);
            }

            // Handle progress bar
            holder.footerProgress.setVisibility(View.GONE);
            // Only the last row shows the footer spinner, and only while more reviews are loading.
            if (loadingMore && position == getItemCount() - 1) {
                holder.footerProgress.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final int getItemCount() {
            // Zero rows until ReviewsLoadCallback supplies a list.
            return reviews != null ? reviews.size() : 0;
        }

    }

    /**
     * Lists the flavor's primary keywords as tinted chips with a shortened mention count;
     * selectedKeywords is the selection that ReviewsAdapter reads.
     */
    public final class KeywordAdapter extends RecyclerView.Adapter {
        public Context context;
        /**
         * Starts empty and is never null, which ReviewsAdapter relies on when it checks isEmpty.
         */
        public ArrayList<FlavorKeyword> selectedKeywords = new ArrayList<>();
        public List<FlavorKeyword> keywords;
        /**
         * Color resource of the flavor group, used to tint the chips.
         */
        public int colorResId;

        public KeywordAdapter(Context context, int colorResId, List<FlavorKeyword> keywords) {
            this.context = context;
            this.colorResId = colorResId;
            this.keywords = keywords;
        }

        public final class KeywordViewHolder extends RecyclerView.ViewHolder {
            public final View container;
            public final ImageView image;
            public final TextView count;
            public final TextView title;

            public KeywordViewHolder(View itemView) {
                super(itemView);
                this.container = itemView.findViewById(R.id.container);
                this.image = (ImageView) itemView.findViewById(R.id.image_view);
                this.count = (TextView) itemView.findViewById(R.id.count);
                this.title = (TextView) itemView.findViewById(R.id.title);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.primary_keyword_item, parent, false);
            return new KeywordViewHolder(rootView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final KeywordViewHolder holder = (KeywordViewHolder) viewHolder;
            final FlavorKeyword keyword = keywords.get(position);
            // Selected and unselected chips swap colors: selected gets the keyword_item_default
            // background tinted with the group color and glass_bright image and title; unselected
            // uses keyword_item_background, a group-colored image and smoke_light title.
            if (selectedKeywords.contains(keyword)) {
                // mutate() gives each chip its own drawable state, so tinting one chip does not
                // recolor other views that share the same resource.
                holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.keyword_item_default).mutate());
                androidx.core.graphics.drawable.DrawableCompat.setTint(holder.container.getBackground().mutate(), ContextCompat.getColor(context, colorResId));
                androidx.core.graphics.drawable.DrawableCompat.setTint(holder.image.getDrawable().mutate(), ContextCompat.getColor(context, R.color.glass_bright));
                holder.count.setTextColor(ContextCompat.getColor(context, colorResId));
                holder.title.setTextColor(ContextCompat.getColor(context, R.color.glass_bright));
            } else {
                holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.keyword_item_background).mutate());
                androidx.core.graphics.drawable.DrawableCompat.setTint(holder.image.getDrawable().mutate(), ContextCompat.getColor(context, colorResId));
                holder.count.setTextColor(ContextCompat.getColor(context, R.color.glass_bright));
                holder.title.setTextColor(ContextCompat.getColor(context, R.color.smoke_light));
            }

            // Shorten the count to thousands, with one decimal below ten thousand
            String thousandSuffix = ReviewsByTasteActivity.this.getString(R.string.number_suffix_thousand);
            // Examples: 999 gives "999"; 1000 gives "1" plus suffix; 1500 gives "1", the locale's
            // decimal separator, "5" and the suffix; 1950 gives "1.9" because the digit is cut,
            // not rounded; 25400 gives "25" plus suffix; 99001 gives "99", suffix and "+".
            int keywordCount = keyword.count;
            Locale locale = LocaleProvider.getInstance().getLocale();
            String countText;
            if (keywordCount <= 999) {
                countText = Integer.toString(keywordCount);
            } else if (keywordCount <= 99000) {
                int thousands = keywordCount / 1000;
                if (thousands <= 9) {
                    // Below ten thousand the second digit of the number is the hundreds digit,
                    // shown as the single decimal.
                    String firstDecimal = Character.toString(Integer.toString(keywordCount).charAt(1));
                    if ("0".equals(firstDecimal)) {
                        countText = thousands + thousandSuffix;
                    } else {
                        // With no locale a "." is used as separator.
                        countText = new StringBuilder().append(Integer.toString(thousands))
                                .append(locale != null
                                        ? (Object) Character.valueOf(DecimalFormatSymbols.getInstance(locale).getDecimalSeparator())
                                        : ".")
                                .append(firstDecimal).append(thousandSuffix).toString();
                    }
                } else {
                    countText = thousands + thousandSuffix;
                }
            } else {
                countText = android.support.v4.media.ViewHelper.concat("99", thousandSuffix, "+");
            }
            holder.count.setText(countText);

            // Only the first letter of the keyword name is capitalized; an empty name leaves the
            // title unchanged.
            if (!TextUtils.isEmpty(keyword.name)) {
                StringBuilder nameBuilder = new StringBuilder();
                nameBuilder.append(Character.toUpperCase(keyword.name.charAt(0)));
                if (keyword.name.length() > 1) {
                    nameBuilder.append(keyword.name.substring(1));
                }
                holder.title.setText(nameBuilder.toString());
            }

            // Chip taps go to a ClickHandler given this adapter, the keyword and the holder.
            holder.itemView.setOnClickListener(new ClickHandler(0, this, keyword, holder));
        }

        @Override
        public final int getItemCount() {
            return keywords != null ? keywords.size() : 0;
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reviews_by_taste_activity);

        // The wine id is set only when the extra is present, so a missing extra leaves it null.
        if (getIntent().hasExtra("wine_id")) {
            wineId = getIntent().getLongExtra("wine_id", 0);
        }

        if (getIntent().hasExtra("selected_flavor")) {
            selectedFlavor = (Flavor) getIntent().getSerializableExtra("selected_flavor");
        }

        // Without both extras the activity starts finishing; the null checks below keep the rest
        // of setup from using the missing flavor.
        if(wineId == null || selectedFlavor == null){
            supportFinishAfterTransition();
        }
        progressBar = findViewById(R.id.progress_bar);
        ImageView groupImage = (ImageView) findViewById(R.id.group_image);
        TextView groupName = (TextView) findViewById(R.id.group_name);
        TextView mentionsOfGroup = (TextView) findViewById(R.id.mentions_of);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_reviews);

        if (selectedFlavor != null && selectedFlavor.group != null) {
            groupImage.setImageResource(selectedFlavor.group.getDrawableResourceId());
            String originalName = getString(selectedFlavor.group.getStringResourceId());
            StringBuilder nameBuilder = new StringBuilder();
            // Only the first letter of the localized group name is capitalized; the result becomes
            // both the header text and the action bar title.
            nameBuilder.append(Character.toUpperCase(originalName.charAt(0)));
            if (originalName.length() > 1) {
                nameBuilder.append(originalName.substring(1));
            }
            String name = nameBuilder.toString();
            groupName.setText(name);
            getSupportActionBar().setTitle(name);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            ViewUtils.setActionBarTypeface(this);

            if (selectedFlavor.primary_keywords != null) {
                // Total mentions are the sum of every primary keyword's count; 0 leaves the
                // mentions text unchanged, 1 uses the singular string and more uses the plural
                // one.
                int totalMentions = 0;
                for (int keywordIndex = 0; keywordIndex < selectedFlavor.primary_keywords.size(); keywordIndex++) {
                    FlavorKeyword keyword = selectedFlavor.primary_keywords.get(keywordIndex);
                    totalMentions += keyword.count;
                }
                if (totalMentions == 1) {
                    mentionsOfGroup.setText(getString(R.string.one_mention_of_x_notes, getString(selectedFlavor.group.getStringResourceId())));
                } else if (totalMentions > 1) {
                    mentionsOfGroup.setText(getString(R.string.x_mentions_of_y_notes, totalMentions, getString(selectedFlavor.group.getStringResourceId())));
                }

                RecyclerView keywordsRecyclerView = (RecyclerView) findViewById(R.id.primary_keywords);
                int groupColorResId = selectedFlavor.group.getColorResourceId();
                KeywordAdapter adapter = new KeywordAdapter(this,groupColorResId, selectedFlavor.primary_keywords);
                keywordsRecyclerView.setAdapter(adapter);
                // Stored so ReviewsAdapter can read the current keyword selection.
                this.keywordAdapter = adapter;

                // The first load asks for reviews matching all primary keywords while the
                // selection is still empty.
                loadReviews(selectedFlavor.primary_keywords);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow finishes the activity the same way as a missing extra in onCreate.
            case android.R.id.home:
                supportFinishAfterTransition();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
