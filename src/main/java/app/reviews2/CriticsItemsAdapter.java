/*
 * Renders the mixed list of critic reviews and awards, one row per item, using a single layout
 * whose optional views are switched per item. The constructor sorts the given list in place with
 * ItemComparator(8) and keeps it. Binding first hides every optional view, then shows what the
 * item needs. A review gets a reviewer line plus one score display, chosen by the critic's score
 * type. An award gets three text lines built from whichever of its facts are present.
 */
package app.reviews2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Award;
import com.soltator.databasemanager.vivinomodels.WineCriticReview;
import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapter.AdapterGroup;
import app.locale2.LocaleProvider;
import app.sorting.ItemComparator;
import app.util2.TextUtilities;

import soltator.web.app.R;

public final class CriticsItemsAdapter extends CappedSectionAdapter {
    public List<CriticItem> items;
    public final FragmentActivity activity;

    public CriticsItemsAdapter(AdapterGroup manager, FragmentActivity activity, ArrayList<CriticItem> items) {
        super(manager);
        this.activity = activity;
        this.items = items;
        // Collections.sort reorders the caller's list as well. The sort is stable, so items the
        // comparator ranks equal keep their input order, with reviews before awards when the list
        // comes from CriticsAdapter.
        Collections.sort(items, new ItemComparator(8));
    }

    @Override
    public final int getFullCount() {
        // BaseReviewsAdapter compares this count with 3 to decide whether to add a show-all row.
        return items.size();
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CriticViewHolder criticHolder = (CriticViewHolder) holder;
        // Rows are recycled, so every optional view is hidden first. Without this, views shown for
        // an earlier item would stay visible.
        criticHolder.points.setVisibility(View.GONE);
        criticHolder.stars.setVisibility(View.GONE);
        criticHolder.glasses.setVisibility(View.GONE);
        criticHolder.reviewer.setVisibility(View.GONE);
        criticHolder.competition.setVisibility(View.GONE);
        // The divider sits above each row except the first, at position 0.
        criticHolder.divider.setVisibility(position != 0 ? View.VISIBLE : View.GONE);
        CriticItem criticItem = items.get(position);
        if (criticItem.isReview()) {
            WineCriticReview criticReview = criticItem.getReview();
            // A review without a critic shows only the divider, since every other view stays
            // hidden.
            if (criticReview.getWineCritic() != null) {
                TextView textView = criticHolder.reviewer;
                String text = this.activity.getString(R.string.wine_facts_critic, criticReview.getWineCritic().getName());
                // When a review date exists, it is formatted for the current locale and joined
                // with the critic text through joinWithoutNulls. Otherwise the critic text is used
                // alone.
                if (criticReview.getReviewed_at() != null) {
                    ArrayList<String> sections = new ArrayList<String>();
                    sections.add(text);
                    sections.add(TextUtils.getTime(criticReview.getReviewed_at(), LocaleProvider.getInstance().getLocale(), CoreApplication.instance));
                    text = TextUtilities.joinWithoutNulls(sections);
                }
                textView.setText(text);
                criticHolder.reviewer.setVisibility(View.VISIBLE);
                // The score type selects one display. Type 0 shows the score text against
                // score_max, type 1 fills a star bar and type 2 a glass bar, each sized to
                // score_max. Any other type shows only the reviewer line.
                switch (criticReview.getWineCritic().getScore_type()) {
                    case 0:
                        criticHolder.points.setText(this.activity.getString(R.string.critic_score_max_score, criticReview.getScore(), criticReview.getWineCritic().getScore_max()));
                        criticHolder.points.setVisibility(View.VISIBLE);
                        // Each case returns because the code after the review branch handles
                        // awards only.
                        return;
                    case 1:
                        criticHolder.stars.setNumStars(criticReview.getWineCritic().getScore_max());
                        IndicatorRatingBar indicatorRatingBar = criticHolder.stars;
                        String score = criticReview.getScore();
                        // A score that fails to parse, including null, leaves the rating at 0. For
                        // example, "4.5" gives 4.5 and "n/a" gives 0.
                        float starRating = 0.0f;
                        try {
                            starRating = Float.parseFloat(score);
                        } catch (Exception e) {
                        }
                        indicatorRatingBar.setRating(starRating);
                        criticHolder.stars.setVisibility(View.VISIBLE);
                        return;
                    case 2:
                        criticHolder.glasses.setNumStars(criticReview.getWineCritic().getScore_max());
                        IndicatorRatingBar indicatorRatingBar2 = criticHolder.glasses;
                        String score2 = criticReview.getScore();
                        float glassRating = 0.0f;
                        try {
                            glassRating = Float.parseFloat(score2);
                        } catch (Exception e2) {
                        }
                        indicatorRatingBar2.setRating(glassRating);
                        criticHolder.glasses.setVisibility(View.VISIBLE);
                        return;
                    default:
                        return;
                }
            }
            return;
        }
        // An award always makes three text lines visible, even when all facts for a line are
        // missing. In that case the line shows whatever joinWithoutNulls returns for an empty
        // list.
        Award award = criticItem.getAward();
        ArrayList<String> awardsFacts = new ArrayList<String>();
        // First line: the medal, formatted through wine_facts_medal, then the trophy, each
        // included only when not null.
        if (award.getMedal() != null) {
            awardsFacts.add(this.activity.getString(R.string.wine_facts_medal, award.getMedal()));
        }
        if (award.getTrophy() != null) {
            awardsFacts.add(award.getTrophy());
        }
        criticHolder.points.setText(TextUtilities.joinWithoutNulls(awardsFacts));
        criticHolder.points.setVisibility(View.VISIBLE);
        // A fresh list is used for each line so facts from one line do not carry into the next.
        awardsFacts = new ArrayList<String>();
        if (award.getScore() != null) {
            awardsFacts.add(this.activity.getString(R.string.wine_facts_score, award.getScore()));
        }
        // A year of 0 is left out of the second line, as if unknown.
        if (award.getYear() != 0) {
            awardsFacts.add(this.activity.getString(R.string.wine_facts_year, String.valueOf(award.getYear())));
        }
        criticHolder.reviewer.setText(TextUtilities.joinWithoutNulls(awardsFacts));
        criticHolder.reviewer.setVisibility(View.VISIBLE);
        awardsFacts = new ArrayList();
        // Third line: the competition name, then the edition, each included only when present.
        if (award.getCompetition() != null) {
            awardsFacts.add(award.getCompetition().getName());
        }
        if (award.getEdition() != null) {
            awardsFacts.add(award.getEdition());
        }
        criticHolder.competition.setText(TextUtilities.joinWithoutNulls(awardsFacts));
        criticHolder.competition.setVisibility(View.VISIBLE);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new CriticViewHolder(android.support.v4.media.ViewHelper.inflate(parent, R.layout.critics_item, parent, false));
    }

    /**
     * Common view of a review or an award. isReview tells which getter returns a value; in
     * AwardItem and CriticReviewItem, the other getter returns null.
     */
    public interface CriticItem {
        Award getAward();

        WineCriticReview getReview();

        int getRank();

        boolean isReview();
    }

    /**
     * Looks up the optional views once per inflated row, so binding only toggles and fills them.
     */
    public final class CriticViewHolder extends RecyclerView.ViewHolder {
        public final View divider;
        public final TextView points;
        public final IndicatorRatingBar stars;
        public final IndicatorRatingBar glasses;
        public final TextView reviewer;
        public final TextView competition;

        public CriticViewHolder(View itemView) {
            super(itemView);
            this.stars = (IndicatorRatingBar) itemView.findViewById(R.id.critic_rating_stars);
            this.glasses = (IndicatorRatingBar) itemView.findViewById(R.id.critic_rating_glasses);
            this.points = (TextView) itemView.findViewById(R.id.critic_points);
            this.reviewer = (TextView) itemView.findViewById(R.id.critic_reviewer);
            this.competition = (TextView) itemView.findViewById(R.id.critic_competition);
            this.divider = itemView.findViewById(R.id.divider);
        }
    }
}
