package adventure;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.views.CircularProgressIndicator;
import com.soltator.wine_adventure.R;

import java.util.ArrayList;
import java.util.List;

import adventure2.AdventureManager;
import app.runnables.TaskRunnable;
import com.squareup.picasso.Picasso;

/**
 * Shows a user's active adventures on the profile. Each row has a circular badge with progress and
 * colours, a title, and an info area listing remaining challenges. For every challenge not
 * completed in the bound adventure, the matching Challenge is looked up again in
 * AdventureManager's userAdventures under the manager's lock, and its description is added as a
 * row. Badge images load through BadgeImageCallback targets, and the adapter keeps those targets
 * in badgeCallbacks. Taps go to ProfileAdventureClickListener.
 */
public final class ProfileAdventureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Set to the simple class name; BadgeImageCallback reads it.
     */
    public final String tag;
    public List<UserAdventure> adventures;
    /**
     * Picasso holds Target objects weakly, so this list keeps each BadgeImageCallback alive until
     * its load ends. Entries are added on every bind that has a badge image and are not removed
     * here.
     */
    public ArrayList badgeCallbacks;

    public ProfileAdventureAdapter(Activity context) {
        this.tag = ProfileAdventureAdapter.class.getSimpleName();
        this.adventures = new ArrayList();
        this.badgeCallbacks = new ArrayList();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return adventures.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProfileAdventureViewHolder adventureViewHolder = (ProfileAdventureViewHolder) holder;

        UserAdventure adventure = adventures.get(position);

        adventureViewHolder.badge.setPercentage(adventure.getCompletedProgress());
        adventureViewHolder.badge.setAdventureColors(AdventureManager.parseColors(adventure.adventure));
        // Clearing the bitmap first stops a recycled row from showing the previous adventure's
        // badge until the new load completes.
        adventureViewHolder.badge.setBitmap(null);
        // Checks image first, like the other adapters.
        if (adventure.adventure.image != null && adventure.adventure.image.badge != null) {
            BadgeImageCallback badgeCallback = new BadgeImageCallback(this, adventureViewHolder);
            badgeCallbacks.add(badgeCallback);
            Picasso.get().load(adventure.adventure.image.badge).into(badgeCallback);
        }

        adventureViewHolder.title.setText(adventure.adventure.name);

        //Set remaining challenges
        final ArrayList<Integer> remainingChallenges = new ArrayList<>();
        // Collects the ids of uncompleted challenges across all chapters. A null chapter list or a
        // null challenge list contributes nothing.
        final List<Chapter> chapters = adventure.adventure.chapters;
        if (chapters != null) {
            for (Chapter chapter : chapters) {
                final List<Challenge> challenges = chapter.challenges;
                if (challenges != null) {
                    for (Challenge challenge : challenges) {
                        if (!AdventureManager.isChallengeCompleted(challenge.id, adventure)) {
                            remainingChallenges.add(challenge.id);
                        }
                    }
                }
            }
        }

        // The holder is reused, so earlier text views are removed before this bind adds new ones.
        adventureViewHolder.info.removeAllViews();
        // The count both picks the plural form and fills the number. For example, 1 selects the
        // singular form and 3 yields the plural with 3.
        String quantityString = context.getResources().getQuantityString(R.plurals.wine_adventures_remaining_challenge_count, remainingChallenges.size(), remainingChallenges.size());
        TextView countView = (TextView) View.inflate(context, R.layout.text_view_challenges_remaining, null);
        countView.setText(quantityString);
        adventureViewHolder.info.addView(countView);
        // Each id triggers a full scan of the manager's adventures. The labelled break leaves all
        // three loops at the first challenge found in the adventure with the same id.
        for (int challengeId : remainingChallenges) {
            // Look the challenge up among the adventures held by the manager
            AdventureManager manager = AdventureManager.getInstance();
            long adventureId = adventure.adventure.id;
            Challenge challenge = null;
            // The lock is the manager instance itself, so the scan excludes other code that
            // synchronizes on it.
            synchronized (manager) {
                search:
                for (UserAdventure userAdventure : manager.userAdventures) {
                    Adventure candidate = userAdventure.adventure;
                    if (candidate.id == adventureId) {
                        List<Chapter> candidateChapters = candidate.chapters;
                        if (candidateChapters != null) {
                            for (Chapter chapter : candidateChapters) {
                                // As in the first pass, a null challenge list is skipped.
                                if (chapter.challenges == null) {
                                    continue;
                                }
                                for (Challenge item : chapter.challenges) {
                                    if (item.id == challengeId) {
                                        challenge = item;
                                        break search;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // If the manager holds no matching challenge, that id adds no description row; it is
            // still counted in the header.
            if (challenge != null) {
                TextView descriptionView = (TextView) View.inflate(context, R.layout.text_view_challenges_remaining, null);
                descriptionView.setText(challenge.description);
                adventureViewHolder.info.addView(descriptionView);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProfileAdventureViewHolder holder = new ProfileAdventureViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_profile_active_adventure_item, parent, false));
        holder.background.setOnClickListener(new ProfileAdventureClickListener(this, holder));

        if (CoreApplication.areAnimationsEnabled()) {
            // This is posted once per created holder, on the info view, 2000 ms later, and only
            // when animations are enabled.
            holder.info.postDelayed(new TaskRunnable(26, this, holder.info), 2000);
        }

        return holder;
    }

    public static final class ProfileAdventureViewHolder extends RecyclerView.ViewHolder {
        public final CircularProgressIndicator badge;
        public final TextView title;
        public final View background;
        public ViewAnimator info;

        public ProfileAdventureViewHolder(View v) {
            super(v);

            background = v.findViewById(R.id.background);
            badge = v.findViewById(R.id.badge);
            title = v.findViewById(R.id.adventure_title);
            info = v.findViewById(R.id.adventure_info);
        }
    }
}
