/*
 * Binds a chapter footer that lists each challenge with its completion state. Each bind resets the
 * headings, colors, rows and bubbles view, because holders are recycled. When the chapter has
 * challenges, it looks up the user's adventure once, inflates one row per challenge and styles
 * that row through AdventureManager's completion check. The number of completed rows then chooses
 * the heading texts, their colors, the bubbles view and the bottom padding.
 */
package adventure.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.views.Util;
import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.models.FooterChallengeInfoBand;

import adventure.ChapterAdapter;
import adventure2.AdventureManager;
import app.util2.AnalyticsSource;

public final class FooterChallengeInfoBinder extends ListBinderAdapter {

    public FooterChallengeInfoBinder(ChapterAdapter multiTypeRecyclerAdapter, Context context, FragmentManager supportFragmentManager, AnalyticsSource adventureFragment) {
        super(multiTypeRecyclerAdapter, context, supportFragmentManager, adventureFragment);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FooterChallengeInfoViewHolder fivh = (FooterChallengeInfoViewHolder) holder;
        FooterChallengeInfoBand item = (FooterChallengeInfoBand) getItem(position);
        // With null challenges the block below is skipped, so the footer keeps these reset values:
        // empty headings, no rows and hidden bubbles.
        fivh.heading.setText("");
        fivh.subHeading.setText("");
        fivh.challengeInfo.removeAllViews();
        fivh.heading.setTextColor(ContextCompat.getColor(context, R.color.smoke));
        fivh.subHeading.setTextColor(ContextCompat.getColor(context, R.color.smoke));
        fivh.bubbles.setVisibility(View.GONE);
        if (item.chapter.challenges != null) {
            // Looked up once per bind and reused for each challenge's completion check.
            UserAdventure adventure = AdventureManager.getInstance().getUserAdventure(item.adventureId);
            int numberOfCompletedChallenges = 0;
            for (Challenge challenge : item.chapter.challenges) {
                // Inflating with attachToRoot false applies the container's layout params while
                // leaving the actual attach to addView below.
                ViewGroup itemView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.footer_challenge_info_item_view, fivh.challengeInfo, false);
                ImageView iconView = itemView.findViewById(R.id.image_view);
                ImageView checkView = itemView.findViewById(R.id.image_view_check_challenge_complete);
                TextView descriptionView = itemView.findViewById(R.id.description);
                descriptionView.setText(challenge.description);
                // Rows are inflated fresh on every bind, so the incomplete branch does not need to
                // reset the check mark or background that only the completed branch sets.
                if (AdventureManager.getInstance().isChallengeCompleted(challenge.id, adventure)) {
                    itemView.setBackgroundResource(R.drawable.cash_bright_background);
                    numberOfCompletedChallenges++;
                    checkView.setVisibility(View.VISIBLE);
                    iconView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_circle_check_complete, null));
                    descriptionView.setTextColor(ContextCompat.getColor(context, R.color.cash_bold));
                } else {
                    iconView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_circle_check_incomplete, null));
                    descriptionView.setTextColor(ContextCompat.getColor(context, R.color.cork_bold));
                }
                fivh.challengeInfo.addView(itemView);
            }
            // Example: with 3 challenges, 3 completed gives the mastered state and 2 completed
            // gives the "master this chapter" state; an empty list gives 0 == 0, so it also shows
            // the mastered state.
            if (numberOfCompletedChallenges == item.chapter.challenges.size()) {
                fivh.bubbles.setVisibility(View.VISIBLE);
                fivh.heading.setTextColor(ContextCompat.getColor(context, R.color.glass_bright_247));
                fivh.subHeading.setTextColor(ContextCompat.getColor(context, R.color.glass_bright_247));
                fivh.heading.setText(R.string.all_challenges_complete);
                fivh.subHeading.setText(R.string.you_have_mastered_this_chapter);
                // Both states use 10 dp of top padding and differ only at the bottom, 42 dp versus
                // 10 dp, converted to pixels for the current display.
                fivh.challengeInfo.setPadding(0, Util.dpToPx(context, 10), 0, Util.dpToPx(context, 42));
            } else {
                fivh.heading.setText(R.string.master_this_chapter);
                fivh.subHeading.setText(R.string.level_up_by_completing_these_challenges);
                fivh.challengeInfo.setPadding(0, Util.dpToPx(context, 10), 0, Util.dpToPx(context, 10));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_challenge_info_binder_item, parent, false);
        return new FooterChallengeInfoViewHolder(v);
    }

    public final static class FooterChallengeInfoViewHolder extends RecyclerView.ViewHolder {
        public final TextView heading;
        public final TextView subHeading;
        public final LinearLayout challengeInfo;
        public final View bubbles;

        public FooterChallengeInfoViewHolder(View v) {
            super(v);
            bubbles = v.findViewById(R.id.bubbles);
            heading = v.findViewById(R.id.heading);
            subHeading = v.findViewById(R.id.sub_heading);
            challengeInfo = v.findViewById(R.id.challenge_info);
        }
    }
}
