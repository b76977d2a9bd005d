/*
 * Shows a five-row breakdown of a vintage's ratings, with a count and a percentage bar for each
 * star value. onCreate loads the vintage and, when one is given, a user vintage from the database
 * using IDs taken from the arguments. onCreateView binds the views for each row and then calls
 * populateRatings. populateRatings fills the rows from a ratings distribution and attaches a
 * RatingClickListener to each row that has ratings. Tapping a row opens LatestActivity for that
 * star value.
 */
package com.soltator.ratingexplainer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soltator.activities.LatestActivity;
import com.soltator.databasemanager.othermodels.RatingsDistribution;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import app.core.DatabaseHelper;

import soltator.web.app.R;

public class RatingsBreakDownFragment extends Fragment {

    /**
     * Loaded in onCreate, and read by populateRatings and by every click listener it creates.
     */
    public Vintage vintage;
    /**
     * This stays null unless the arguments carry a LOCAL_USER_VINTAGE_ID greater than 0.
     */
    public UserVintage userVintage;

    public View fiveStarLayout;
    public View fourStarLayout;
    public View threeStarLayout;
    public View twoStarLayout;
    public View oneStarLayout;

    public TextView fiveRatingText;
    public TextView fourRatingText;
    public TextView threeRatingText;
    public TextView twoRatingText;
    public TextView oneRatingText;

    public ProgressBar fiveProgressBar;
    public ProgressBar fourProgressBar;
    public ProgressBar threeProgressBar;
    public ProgressBar twoProgressBar;
    public ProgressBar oneProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getLong returns 0 when a key is absent, which is why the user-vintage ID is checked
        // against 0.
        long vintageId = getArguments().getLong("VINTAGE_ID");
        vintage = DatabaseHelper.getVintageDao2().load(vintageId);
        long userVintageId = getArguments().getLong("LOCAL_USER_VINTAGE_ID");
        if (userVintageId > 0) {
            userVintage = DatabaseHelper.getUserVintageDao2().load(userVintageId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.rating_breakdown, container, false);

        fiveStarLayout = content.findViewById(R.id.starLayoutFive);
        fiveProgressBar = content.findViewById(R.id.progressBar1);
        fiveRatingText = content.findViewById(R.id.txtRatingFive);

        fourStarLayout = content.findViewById(R.id.starLayoutFour);
        fourProgressBar = content.findViewById(R.id.progressBar2);
        fourRatingText = content.findViewById(R.id.txtRatingFour);

        threeStarLayout = content.findViewById(R.id.starLayoutThree);
        threeProgressBar = content.findViewById(R.id.progressBar3);
        threeRatingText = content.findViewById(R.id.txtRatingThree);

        twoStarLayout = content.findViewById(R.id.starLayoutTwo);
        twoProgressBar = content.findViewById(R.id.progressBar4);
        twoRatingText = content.findViewById(R.id.txtRatingTwo);

        oneStarLayout = content.findViewById(R.id.starLayoutOne);
        oneProgressBar = content.findViewById(R.id.progressBar5);
        oneRatingText = content.findViewById(R.id.txtRatingOne);

        // This call must come after all fifteen row views are bound, because populateRatings
        // writes to each of them.
        populateRatings();

        return content;
    }

    /**
     * The click listener is static and copies the rating, user vintage and vintage, so it does not
     * keep a reference to the fragment.
     */
    public static final class RatingClickListener implements View.OnClickListener {
        public final int rating;
        public final UserVintage userVintage;
        public final Vintage vintage;

        public RatingClickListener(int rating, UserVintage userVintage, Vintage vintage) {
            this.rating = rating;
            this.userVintage = userVintage;
            this.vintage = vintage;
        }

        @Override
        public void onClick(View view) {
            Intent latestIntent = new Intent(view.getContext(), LatestActivity.class);
            // The vintage ID is always sent, while USER_VINTAGE_ID is added only when a user
            // vintage exists. The key differs from the fragment's own LOCAL_USER_VINTAGE_ID
            // argument.
            latestIntent.putExtra("VINTAGE_ID", vintage.getId());

            if (userVintage != null) {
                latestIntent.putExtra("USER_VINTAGE_ID", userVintage.getId());
            }
            latestIntent.putExtra("rate", rating);

            ((Activity) view.getContext()).startActivityForResult(latestIntent, 20011);
        }
    }

    public void populateRatings() {
        // The vintage's own distribution is preferred. The user vintage's local vintage is used
        // only when the vintage has none.
        RatingsDistribution ratingsDistribution = vintage.getRatings_distribution();
        //In case we are the user vintage, load this from the local joined vintage
        if (ratingsDistribution == null && userVintage != null && userVintage.getLocal_vintage() != null && userVintage.getLocal_vintage().getRatings_distribution() != null) {
            ratingsDistribution = userVintage.getLocal_vintage().getRatings_distribution();
        }
        // With no distribution, the method logs an error and leaves every row as inflated, with no
        // counts, progress or listeners set.
        if (ratingsDistribution == null) {
            Log.e(getClass().getSimpleName(), "no rating distribution");
            return;
        }

        // The total is the sum of the five counts and is the denominator for each row's
        // percentage.
        int totalRatings = ratingsDistribution.five +
                ratingsDistribution.four +
                ratingsDistribution.three +
                ratingsDistribution.two +
                ratingsDistribution.one;


        fiveRatingText.setText(String.valueOf(ratingsDistribution.five));
        // OR-ing the underline flag keeps any paint flags already set on the text.
        fiveRatingText.setPaintFlags(fiveRatingText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The zero check avoids dividing by zero. Integer division truncates, so five = 1 out of 3
        // ratings gives 33, and the five bars can add up to less than 100.
        if (totalRatings != 0) {
            int percentage = ratingsDistribution.five == 0 ? 0 : ratingsDistribution.five * 100
                    / totalRatings;
            fiveProgressBar.setProgress(percentage);
        } else {
            fiveProgressBar.setProgress(0);
        }
        // A row with no ratings has its listener cleared and is disabled, so calling the method
        // again resets a row whose count has dropped to 0.
        if (ratingsDistribution.five > 0) {
            fiveStarLayout.setOnClickListener(new RatingClickListener(5, userVintage, vintage));
            fiveStarLayout.setEnabled(true);
        } else {
            fiveStarLayout.setOnClickListener(null);
            fiveStarLayout.setEnabled(false);
        }

        // The four-star row repeats the five-star steps with its own count and star value.
        fourRatingText.setText(String.valueOf(ratingsDistribution.four));
        fourRatingText.setPaintFlags(fourRatingText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if (totalRatings != 0) {
            int percentage = ratingsDistribution.four == 0 ? 0 : ratingsDistribution.four * 100 / totalRatings;
            fourProgressBar.setProgress(percentage);
        } else {
            fourProgressBar.setProgress(0);
        }
        if (ratingsDistribution.four > 0) {
            fourStarLayout.setOnClickListener(new RatingClickListener(4, userVintage, vintage));
            fourStarLayout.setEnabled(true);
        } else {
            fourStarLayout.setOnClickListener(null);
            fourStarLayout.setEnabled(false);
        }

        threeRatingText.setText(String.valueOf(ratingsDistribution.three));
        threeRatingText.setPaintFlags(threeRatingText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if (totalRatings != 0) {
            int percentage = ratingsDistribution.three == 0 ? 0 : ratingsDistribution.three * 100 / totalRatings;
            threeProgressBar.setProgress(percentage);
        } else {
            threeProgressBar.setProgress(0);
        }
        if (ratingsDistribution.three > 0) {
            threeStarLayout.setOnClickListener(new RatingClickListener(3, userVintage, vintage));
            threeStarLayout.setEnabled(true);
        } else {
            threeStarLayout.setOnClickListener(null);
            threeStarLayout.setEnabled(false);
        }

        twoRatingText.setText(String.valueOf(ratingsDistribution.two));
        twoRatingText.setPaintFlags(twoRatingText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if (totalRatings != 0) {
            int percentage = ratingsDistribution.two == 0 ? 0 : ratingsDistribution.two * 100 / totalRatings;
            twoProgressBar.setProgress(percentage);
        } else {
            twoProgressBar.setProgress(0);
        }
        if (ratingsDistribution.two > 0) {
            twoStarLayout.setOnClickListener(new RatingClickListener(2, userVintage, vintage));
            twoStarLayout.setEnabled(true);
        } else {
            twoStarLayout.setOnClickListener(null);
            twoStarLayout.setEnabled(false);
        }

        // The one-star row ends the same sequence, and each row's click opens LatestActivity with
        // that row's star value.
        oneRatingText.setText(String.valueOf(ratingsDistribution.one));
        oneRatingText.setPaintFlags(oneRatingText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if (totalRatings != 0) {
            int percentage = ratingsDistribution.one == 0 ? 0 : ratingsDistribution.one * 100 / totalRatings;
            oneProgressBar.setProgress(percentage);
        } else {
            oneProgressBar.setProgress(0);
        }
        if (ratingsDistribution.one > 0) {
            oneStarLayout.setOnClickListener(new RatingClickListener(1, userVintage, vintage));
            oneStarLayout.setEnabled(true);
        } else {
            oneStarLayout.setOnClickListener(null);
            oneStarLayout.setEnabled(false);
        }
    }
}
