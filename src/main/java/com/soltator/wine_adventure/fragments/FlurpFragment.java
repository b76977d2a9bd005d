/*
 * Shows one celebration card for an adventure and picks its artwork, header, subheader and button
 * target from the flurp type in the arguments. onCreate unpacks the user adventure, challenge,
 * type, index, total and fab flag from the arguments bundle, and onCreateView, which runs after
 * it, builds the card from those fields. The button opens either the adventure screen or, when the
 * challenge's chapter can be found, that chapter, and the dismiss text finishes the hosting
 * activity. For the first completed challenge of the adventure with id 1, the type-one card also
 * queues a delayed notification job.
 */
package com.soltator.wine_adventure.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.views.CircularProgressIndicator;
import com.soltator.views.ViewUtils;
import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.activities.WineAdventureActivity;
import com.soltator.wine_adventure.models.FlurpType;
import com.soltator.wine_adventure.workers.WineAdventureNotificationWorker;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import com.squareup.picasso.Picasso;

import app.util2.AnalyticsSource;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import androidx.work.impl.WorkManagerImpl;

public class FlurpFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    public UserAdventure userAdventure;
    public Challenge challenge;
    public FlurpType flurpType;
    public int index;
    public int total;
    /**
     * Each branch of onCreateView sets this to a label for where the button leads: "start",
     * "open_chapter" or "open_adventure". "open_adventure" also replaces the label whenever no
     * chapter intent could be built.
     */
    public String openAction;
    /**
     * Read from the "fab" argument. When true, the card drops its illustrations, shows the dismiss
     * text and moves the header down.
     */
    public boolean showFab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created with a bundle.
        // An absent key yields null for the serializable fields, and 0 or false for index, total
        // and the fab flag.
        userAdventure = (UserAdventure) getArguments().getSerializable("ARG_WINE_USER_ADVENTURE");
        challenge = (Challenge) getArguments().getSerializable("ARG_CHALLENGE");
        flurpType = (FlurpType) getArguments().getSerializable("flurp type");
        index = getArguments().getInt("index");
        total = getArguments().getInt("total");
        showFab = getArguments().getBoolean("fab");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flurp, container, false);

        ImageView unlockedImageView = view.findViewById(R.id.unlocked_image);
        ImageView badgeImageView = view.findViewById(R.id.badge);
        Button goButton = view.findViewById(R.id.go);
        CircularProgressIndicator circularProgressIndicator = view.findViewById(R.id.circular_progress_indicator);

        TextView headerView = view.findViewById(R.id.header);
        TextView subheaderView = view.findViewById(R.id.subheader);
        TextView dismissButton = view.findViewById(R.id.dismiss);

        Intent intent;
        // Type_1 to Type_4 are matched one by one, and equals is called on the constant, so a null
        // flurpType is allowed. Any other value, null included, takes the last branch. That branch
        // looks like Type_2 and Type_3 but uses the fifth header.
        if (FlurpType.Type_1.equals(flurpType)) {
            unlockedImageView.setVisibility(View.VISIBLE);
            headerView.setText(R.string.wine_adventures_flurp_1_header);
            subheaderView.setText(challenge.congratulateText);

            goButton.setText(R.string.wine_adventures_flurp_start);

            // Unlike the chapter-type cards, a type-one card always opens the adventure screen,
            // never a chapter.
            intent = buildAdventureIntent();
            openAction = "start";

            Adventure adventure = userAdventure.adventure;
            // Only adventure id 1, with exactly one completed challenge, schedules the
            // notification. Later cards for that adventure and cards for any other adventure do
            // not.
            if (adventure.id == 1L && adventure.completedChallengesCount == 1) {
                Constraints.Builder constraintsBuilder = new Constraints.Builder();
                constraintsBuilder.setRequiredNetworkType(NetworkType.NOT_REQUIRED);
                Constraints constraints = constraintsBuilder.build();

                // The worker runs no sooner than 10 seconds after it is enqueued, and its tag lets
                // WorkManager find or cancel it by tag.
                OneTimeWorkRequest.Builder workRequestBuilder =
                        new OneTimeWorkRequest.Builder(WineAdventureNotificationWorker.class)
                                .addTag("Adventure Notification Request")
                                .setInitialDelay(10L, TimeUnit.SECONDS);
                // The constraints are set on the builder's work spec before build() builds the
                // request; setting them afterwards would not affect the built request.
                workRequestBuilder.setConstraints(constraints);
                WorkRequest wineAdventureNotificationWorkRequest = workRequestBuilder.build();

                 FragmentActivity activity = getActivity();
                 // WorkManager is taken from the activity context, so scheduling is skipped when
                 // the fragment is not attached to an activity.
                 if (activity != null) {
                     WorkManagerImpl.getInstance(activity).enqueue(Collections.singletonList(wineAdventureNotificationWorkRequest));
                 }
            }

        } else if (FlurpType.Type_2.equals(flurpType)) {
            // The ring shows the adventure's overall completion from getCompletedProgress(), not
            // progress within the chapter.
            circularProgressIndicator.setPercentage(userAdventure.getCompletedProgress());
            circularProgressIndicator.setVisibility(View.VISIBLE);

            headerView.setText(R.string.wine_adventures_flurp_2_header);
            subheaderView.setText(challenge.congratulateText);

            goButton.setText(R.string.go_to_chapter);
            intent = buildChapterIntent();

            openAction = "open_chapter";

        } else if (FlurpType.Type_3.equals(flurpType)) {
            circularProgressIndicator.setPercentage(userAdventure.getCompletedProgress());
            circularProgressIndicator.setVisibility(View.VISIBLE);

            headerView.setText(R.string.wine_adventures_flurp_3_header);
            subheaderView.setText(challenge.congratulateText);

            goButton.setText(R.string.go_to_chapter);
            intent = buildChapterIntent();

            openAction = "open_chapter";

        } else if (FlurpType.Type_4.equals(flurpType)) {
            badgeImageView.setVisibility(View.VISIBLE);
            // The badge view is shown either way, but an image is loaded into it only when the
            // adventure has image data. No callback is passed, so a load failure is not handled
            // here.
            if (userAdventure.adventure.image != null) {
                Picasso.get()
                        .load(userAdventure.adventure.image.badge)
                        .into(badgeImageView, null);
            }

            headerView.setText(R.string.wine_adventures_flurp_4_header);
            // The fourth subheader is a format string filled with the first name stored in the
            // app's wine list preferences.
            subheaderView.setText(getResources().getString(R.string.wine_adventures_flurp_4_subheader, CoreApplication.instance.getWineListPreferences().getString("pref_key_first_name", "")));

            goButton.setText(R.string.wine_adventures_go_to_adventure);

            intent = buildAdventureIntent();
            openAction = "open_adventure";

        } else {
            circularProgressIndicator.setPercentage(userAdventure.getCompletedProgress());
            circularProgressIndicator.setVisibility(View.VISIBLE);

            headerView.setText(R.string.wine_adventures_flurp_5_header);
            subheaderView.setText(challenge.congratulateText);

            goButton.setText(R.string.go_to_chapter);
            intent = buildChapterIntent();

            openAction = "open_chapter";
        }

        // buildChapterIntent returns null when the challenge's chapter cannot be found. In that
        // case the chapter-type cards fall back to the adventure screen and report
        // "open_adventure".
        if (intent == null) {
            intent = buildAdventureIntent();
            openAction = "open_adventure";
        }

        // The anonymous click listener needs a final reference, and intent is reassigned above.
        final Intent i = intent;
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(i);
            }
        });
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This assumes the fragment is still attached when tapped, because getActivity()
                // is dereferenced directly.
                getActivity().finish();
            }
        });

        // In fab mode every illustration is hidden and the dismiss text is shown. The header's top
        // margin becomes 60 dp converted to pixels, and its left, right and bottom margins are
        // kept. The cast requires the header to sit directly in a ConstraintLayout.
        if (showFab) {
            unlockedImageView.setVisibility(View.GONE);
            badgeImageView.setVisibility(View.GONE);
            circularProgressIndicator.setVisibility(View.GONE);
            dismissButton.setVisibility(View.VISIBLE);

            ConstraintLayout.LayoutParams headerLayoutParams = (ConstraintLayout.LayoutParams) headerView.getLayoutParams();

            headerLayoutParams.setMargins(headerLayoutParams.leftMargin, (int) ViewUtils.dipToPixelNew(getActivity(), 60.0f), headerLayoutParams.rightMargin, headerLayoutParams.bottomMargin);
        }


        return view;
    }

    /**
     * Finds the first chapter, in list order, that holds a challenge with this card's challenge
     * id. The labelled break leaves both loops at the first match. The inner loop variable shadows
     * the field, so the field is reached as this.challenge. Returns null when the chapter list is
     * null, the challenge is null or no chapter matches. Otherwise the intent carries the
     * adventure id and the matched chapter's id.
     */
    public final Intent buildChapterIntent() {
        Chapter chapterToOpen = null;
        Adventure adventure = userAdventure.adventure;
        if (adventure.chapters != null && challenge != null) {
            search:
            for (Chapter chapter : adventure.chapters) {
                for (Challenge challenge : chapter.challenges) {
                    if (challenge.id == this.challenge.id) {
                        chapterToOpen = chapter;
                        break search;
                    }
                }
            }
        }

        if (adventure.chapters == null || chapterToOpen == null) {
            return null;
        }

        Intent intent = new Intent(getActivity(), WineAdventureActivity.class);
        intent.putExtra("ARG_ADVENTURE_ID", userAdventure.adventure.id);
        intent.putExtra("ARG_CHAPTER_ID", chapterToOpen.id);

        return intent;
    }

    /**
     * Always returns an intent for WineAdventureActivity with the adventure id and the flurp
     * analytics source under FROM_SCREEN. Unlike the chapter intent, it has no chapter id.
     */
    public final Intent buildAdventureIntent() {
        Intent intent = new Intent(getActivity(), WineAdventureActivity.class);
        intent.putExtra("ARG_ADVENTURE_ID", userAdventure.adventure.id);
        intent.putExtra("FROM_SCREEN", AnalyticsSource.FLURP);

        return intent;
    }
}
