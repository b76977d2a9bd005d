/*
 * Routes clicks from several list rows, bands and view holders through one View.OnClickListener:
 * each instance carries an integer kind plus two plain objects, and onClick casts those objects
 * back to the types that kind expects before acting. Most kinds start an activity, either directly
 * with an Intent or through an ExploreResultsLauncher after setting one filter field. The
 * vintage-year and quiz kinds instead change state held by their adapter or activity. The kind,
 * target and value must agree when the listener is built, because a mismatch surfaces only as a
 * ClassCastException at click time.
 */
package market.adapters;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.activities.VideoPlayActivity;
import com.soltator.databasemanager.othermodels.Option;
import com.soltator.databasemanager.othermodels.Question;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleRelated;
import com.soltator.databasemanager.vivinomodels.WineType;
import com.soltator.marketsection.activities.StylePageDetailActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.activities.QuizActivity;

import java.util.ArrayList;

import adventure.QuizOptionAdapter;
import adventure.binders.ImageBandBinder;
import adventure.binders.ListBinderAdapter;
import app.analytics.AnalyticsTracker;
import app.wine.ChoiceListener;
import app.cards.FilterCategory;
import app.navigation.ActivityNavigator;
import app.reviews.translate.ReviewViewHolder;
import app.search2.SearchCategoryAdapter;
import app.util.CompatUtils;
import app.util2.ExploreFilters;
import app.util2.ExploreResultsLauncher;
import app.winery.VintageYearAdapter;
import app.garvodex.ui.ExpandableListAdapter;
import market.bands.RecommendedForYouBand;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * kind picks the branch: 0 to 6 each have a case and every other value falls to the
     * expandable-item branch. target and value are read as different types per kind; kind 2 takes
     * the view holder as target and the adapter as value, the reverse of kind 0.
     */
    public final int kind; public final Object target; public final Object value;
    public ClickDispatcher(int kind, Object target, Object value) { this.kind=kind; this.target=target; this.value=value; }
    @Override public void onClick(View v) {
        switch (kind) {
            case 0: // WineStyleRelatedAdapter.RelatedStyleViewHolder
            {
                // The holder's adapter position picks the related style, and its related id
                // becomes the object_id extra for the style detail page.
                WineStyleRelatedAdapter a=(WineStyleRelatedAdapter)target; WineStyleRelatedAdapter.RelatedStyleViewHolder h=(WineStyleRelatedAdapter.RelatedStyleViewHolder)value;

                final WineStyleRelated relatedStyle = a.relatedStyles.get(h.getAdapterPosition());
                Intent intent = new Intent(a.context, StylePageDetailActivity.class);
                intent.putExtra("object_id", relatedStyle.getRelated_id());
                a.context.startActivity(intent);
                break;
            }
            case 1: // RecommendedForYouBand
            {
                RecommendedForYouBand f=(RecommendedForYouBand)target; ImageView i=(ImageView)value;
                Intent intent = new Intent(f.activity, UserPreferenceActivity.class);
                // The tapped image view is the shared element, so the profile image animates into
                // the preference screen under the transition name shared_profile_image.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(f.activity, i,
                        "shared_profile_image");
                f.activity.startActivity(intent, options.toBundle());
                break;
            }
            case 2: // SearchCategoryAdapter.CategoryViewHolder
            {
                RecyclerView.ViewHolder vh=(SearchCategoryAdapter.CategoryViewHolder)target; SearchCategoryAdapter a=(SearchCategoryAdapter)value;

                // A negative binding position means the holder is no longer bound to an item, so
                // the click is dropped before the list lookup.
                if (vh.getBindingAdapterPosition() < 0)
                    return;

                // The suggestion list mixes model classes. The item's runtime class decides which
                // single filter is set and which label is tracked, and an item of none of the five
                // classes is ignored without tracking.
                final Object o = a.differ.getCurrentList().get(vh.getBindingAdapterPosition());
                final Context context = v.getContext();

                if (o instanceof WineType) {
                    final ArrayList<com.soltator.databasemanager.othermodels.WineType> wineTypes = new ArrayList<>();
                    // The item's Long id is narrowed to int to look up the matching local WineType
                    // model that the launcher expects.
                    wineTypes.add(com.soltator.databasemanager.othermodels.WineType.get((int) ((WineType) o).getId().longValue()));
                    a.trackSuggestionClick(vh.getBindingAdapterPosition(), "type");
                    // Each branch builds a fresh launcher on the clicked view's context and sets
                    // just one filter list before launching.
                    final ExploreResultsLauncher launcher = new ExploreResultsLauncher(context);
                    launcher.wineTypes = wineTypes;
                    launcher.launch();
                }
                else if (o instanceof Grape) {
                    final ArrayList<Long> grapeIds = new ArrayList<>();
                    grapeIds.add(((Grape) o).getId());
                    a.trackSuggestionClick(vh.getBindingAdapterPosition(), "grape");
                    final ExploreResultsLauncher launcher = new ExploreResultsLauncher(context);
                    launcher.grapeIds = grapeIds;
                    launcher.launch();
                }
                else if (o instanceof WineStyle) {
                    final ArrayList<Long> styleIds = new ArrayList<>();
                    styleIds.add(((WineStyle) o).getId());
                    a.trackSuggestionClick(vh.getBindingAdapterPosition(), "wine_style");
                    final ExploreResultsLauncher launcher = new ExploreResultsLauncher(context);
                    launcher.styleIds = styleIds;
                    launcher.launch();
                }
                else if (o instanceof Country) {
                    final ArrayList<String> countries = new ArrayList<>();
                    countries.add(((Country) o).getCode());
                    a.trackSuggestionClick(vh.getBindingAdapterPosition(), "country");
                    final ExploreResultsLauncher launcher = new ExploreResultsLauncher(context);
                    launcher.countries = countries;
                    launcher.launch();
                }
                else if (o instanceof Region) {
                    final ArrayList<Long> regionIds = new ArrayList<>();
                    regionIds.add(((Region) o).getId());
                    a.trackSuggestionClick(vh.getBindingAdapterPosition(), "region");
                    final ExploreResultsLauncher launcher = new ExploreResultsLauncher(context);
                    launcher.regionIds = regionIds;
                    launcher.launch();
                }
                break;
            }
            case 3: // VintageYearAdapter.YearViewHolder
            {
                VintageYearAdapter a=(VintageYearAdapter)target; VintageYearAdapter.YearViewHolder h=(VintageYearAdapter.YearViewHolder)value;

                // The year can only change while online; offline the user gets a snackbar and the
                // selection stays as it was.
                if(CompatUtils.isNetworkConnected()){
                    final int year = (Integer) a.years.get(h.getAdapterPosition());
                    final int previousYear = a.selectedYear;
                    // Tapping the year that is already selected does nothing. Otherwise the new
                    // year is stored first, so the previously selected row rebinds against it when
                    // refreshed, and the tapped row is checked directly.
                    if (year != previousYear) {
                        a.selectedYear = year;
                        a.notifyItemChanged(a.years.indexOf(previousYear));
                        h.yearView.setChecked(true);
                        // The adapter's activity must implement ChoiceListener; it receives the
                        // chosen year itself, not its position in the list.
                        ChoiceListener activity = (ChoiceListener) a.activity;
                        activity.onPositionChanged(year);
                    }
                }else{
                    CoreApplication.showNoInternetSnackbar(a.activity);
                }
                break;
            }
            case 4: // QuizOptionAdapter
            {
                QuizOptionAdapter a=(QuizOptionAdapter)target; Option o=(Option)value;

                final QuizOptionAdapter.QuizListener listener = a.listener;
                final Question question = a.question;
                QuizActivity quizActivity = (QuizActivity) listener;
                // Storing by question replaces any earlier answer to the same question, and the
                // whole quiz list then rebinds.
                quizActivity.answers.put(question, o);
                quizActivity.adapter.notifyDataSetChanged();
                // currentIndex becomes the position just after the answered question, or stays -1
                // if the question is not in the array. With five questions, answering questions[4]
                // gives 5, which equals the length, so the button reads see your results;
                // answering questions[1] gives 2 and it reads continue.
                quizActivity.currentIndex = -1;
                for (int i = 0; i < quizActivity.questions.length; i++) {
                    if (quizActivity.questions[i].equals(question)) {
                        quizActivity.currentIndex = i + 1;
                        break;
                    }
                }
                quizActivity.proceedButton.setText(quizActivity.currentIndex == quizActivity.questions.length ? R.string.see_your_results : R.string.continue_button);
                quizActivity.proceedButton.setVisibility(View.VISIBLE);

                // Each answer sends one analytics event tagged with the quiz activity's adventure
                // and chapter ids.
                AnalyticsTracker.getInstance().track(
                    AnalyticsTracker.AnalyticsEvent.ADVENTURE_CHAPTER_ACTION,
                    "action", "answer_question_quiz",
                    "adventure_id", quizActivity.adventureId,
                    "chapter_id", quizActivity.chapterId
                );
                break;
            }
            case 5: // ImageBandBinder
            {
                ListBinderAdapter a=(ImageBandBinder)target; String url=(String)value;

                // The URL given to this listener at construction is passed to the video player as
                // its only extra.
                final Intent intent = new Intent(a.context, VideoPlayActivity.class);
                intent.putExtra("EXTRA_NAME_VIDEO_URL", url);
                a.context.startActivity(intent);
                break;
            }
            case 6: // ReviewViewHolder
            {
                ReviewViewHolder h=(ReviewViewHolder)target; Review r=(Review)value;
                // Opens the profile of the user who wrote the review, using the holder's activity.
                ActivityNavigator.openUserProfile(h.activity, r.getUserId());
                break;
            }
            default: // ExpandableListAdapter.ExpandableItemBinder.ExpandableItemViewHolder
            {
                ExpandableListAdapter.ExpandableItemBinder b=(ExpandableListAdapter.ExpandableItemBinder)target; RecyclerView.ViewHolder h=(ExpandableListAdapter.ExpandableItemBinder.ExpandableItemViewHolder)value;

                final Float[] range = ExploreFilters.getPriceRange();
                final ExploreResultsLauncher launcher = new ExploreResultsLauncher(b.context);
                // Position 0 opens natural wines; any other position opens Wine Style Awards wines,
                // both with the stored price range and the special filter tab open.
                launcher.wsa = h.getAdapterPosition() == 0 ? null : Boolean.TRUE;
                // Exactly one of wsa and naturalOnly is TRUE for a click; the other is left null
                // rather than FALSE.
                launcher.naturalOnly = h.getAdapterPosition() == 0 ? Boolean.TRUE : null;
                launcher.priceMin = range[0];
                launcher.priceMax = range[1];
                launcher.openFilterType = FilterCategory.SPECIAL;
                launcher.launch();
                break;
            }
        }
    }
}
