/*
 * Binds a chapter header showing the chapter number and name plus one of three states. A locked
 * chapter shows its dependency explanation. An unlocked chapter whose challenges are all complete
 * shows a completed button with a ClickHandler. Otherwise the header fills a ViewAnimator with a
 * "remaining" count followed by each pending challenge's description. When animations are enabled,
 * createViewHolder also posts a ViewRunnable through the shared queue. That runnable steps the
 * animator and reposts itself, so each created holder starts its own rotation loop.
 */
package adventure.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ClickHandler;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.models.HeaderBand;

import java.util.ArrayList;

import adventure.ChapterAdapter;
import adventure2.AdventureManager;
import app.util2.AnalyticsSource;
import app.winery.WineryClickHandler;

public final class HeaderBinder extends ListBinderAdapter {
    /**
     * Shared by every holder this binder creates; each ViewRunnable it runs posts the next one
     * back into it.
     */
    public app.handler.ActionQueue queue = new app.handler.ActionQueue();
    public final ChapterAdapter.Host chapterListener;

    public HeaderBinder(ChapterAdapter multiTypeRecyclerAdapter, Context context, FragmentManager supportFragmentManager, AnalyticsSource adventureFragment, ChapterAdapter.Host chapterListener) {
        super(multiTypeRecyclerAdapter, context, supportFragmentManager, adventureFragment);
        this.chapterListener = chapterListener;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder hvh = (HeaderViewHolder) holder;
        HeaderBand item = (HeaderBand) getItem(position);
        hvh.chapterNumber.setText(context.getString(R.string.chapter_x, item.chapterNumber));
        hvh.heading.setText(item.chapter.name);
        // Reset before choosing a state, because a recycled holder may have shown a different
        // chapter.
        hvh.dependencyExplanation.setVisibility(View.GONE);
        hvh.challengesCompleted.setVisibility(View.GONE);
        hvh.pendingChallengesAnimator.removeAllViews();
        // For a locked chapter the challenges are not examined at all.
        if (!item.chapter.unlocked) {
            hvh.dependencyExplanation.setVisibility(View.VISIBLE);
            hvh.dependencyExplanation.setText(item.chapter.dependencyExplanation);
        } else if (item.chapter.challenges != null) {
            UserAdventure adventure = AdventureManager.getInstance().getUserAdventure(item.adventureId);

            ArrayList<String> pendingDescriptions = new ArrayList<>();
            int numberOfCompletedChallenges = 0;
            for (Challenge c : item.chapter.challenges) {
                if (AdventureManager.isChallengeCompleted(c.id, adventure)) {
                    numberOfCompletedChallenges++;
                } else {
                    pendingDescriptions.add(c.description);
                }
            }
            // An empty challenge list gives 0 == 0, so it shows the completed button rather than a
            // remaining count.
            if (numberOfCompletedChallenges == item.chapter.challenges.size()) {
                hvh.challengesCompleted.setVisibility(View.VISIBLE);
                hvh.challengesCompleted.setOnClickListener(new ClickHandler(this, 8));
            } else {
                // Example: 5 challenges with 2 completed gives 3, which picks the plural form and
                // is printed; 3 description rows then follow the header.
                int numberOfRemainingChallenges = item.chapter.challenges.size() - numberOfCompletedChallenges;
                // Inflated with a null parent, so the layout's root params are not applied and the
                // animator supplies its own.
                TextView header = (TextView) View.inflate(context, R.layout.text_view_pending_challenges, null);
                String headerText = context.getResources().getQuantityString(R.plurals.x_challenges_remaining, numberOfRemainingChallenges, numberOfRemainingChallenges);
                header.setText(headerText);
                hvh.pendingChallengesAnimator.addView(header);
                for (String pd : pendingDescriptions) {
                    TextView v = (TextView) View.inflate(context, R.layout.text_view_pending_challenges, null);
                    // Description rows drop any compound drawables the layout defines, so only the
                    // header row keeps them.
                    v.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    v.setText(pd);
                    hvh.pendingChallengesAnimator.addView(v);
                }
            }
        }
    }


    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_binder_item, parent, false);
        final HeaderViewHolder headerViewHolder = new HeaderViewHolder(v);
        // Attached once at creation; the animator's children change on each bind, but the listener
        // stays in place.
        headerViewHolder.pendingChallengesAnimator.setOnClickListener(new WineryClickHandler(this, 4));
        if (CoreApplication.areAnimationsEnabled()) {
            final ViewAnimator animator = headerViewHolder.pendingChallengesAnimator;
            // Started at creation rather than at bind, so rebinding a recycled holder does not
            // start another loop; the first step runs after 2000 ms.
            queue.postDelayed(new ViewRunnable(0, this, animator), 2000);
        }
        return headerViewHolder;
    }

    /**
     * The views are looked up once here; their contents and visibility are reset on every bind.
     */
    public final static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView chapterNumber;
        public final TextView heading;
        public final Button dependencyExplanation;
        public final Button challengesCompleted;
        public final ViewAnimator pendingChallengesAnimator;

        @SuppressWarnings("ConstantConditions")
        public HeaderViewHolder(View itemView) {
            super(itemView);
            chapterNumber = itemView.findViewById(R.id.chapter_number);
            heading = itemView.findViewById(R.id.heading);
            dependencyExplanation = itemView.findViewById(R.id.dependency_explanation);
            challengesCompleted = itemView.findViewById(R.id.challenges_completed);
            pendingChallengesAnimator = itemView.findViewById(R.id.pending_challenges_animator);
        }
    }
}
