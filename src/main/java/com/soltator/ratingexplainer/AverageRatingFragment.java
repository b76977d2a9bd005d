/*
 * Explains a wine's average rating using a serialized statistics object and a percent value, both
 * taken from the fragment arguments. onCreate must run first because it unpacks those arguments
 * into fields. onCreateView then picks the explainer title and text. onViewCreated places a rating
 * bubble along a vertical bar by setting its top margin, tints the bubble with a colour sampled
 * from a gradient drawable, and fades it in. Both view passes split ratings into tenth-sized
 * bands, and the colour bands sit one tenth above the position bands.
 */
package com.soltator.ratingexplainer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;

import app.analytics.AnalyticsTracker;

import soltator.web.app.R;

public class AverageRatingFragment extends Fragment {

    public RelativeLayout ratingWrapper;
    public ImageView ratingBubble;
    /**
     * Copied from statistics.ratingsAverage so that both view passes test the same value.
     */
    public float rating;
    public Statistics statistics;
    public int percent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment needs an arguments bundle holding "statistics" and "percent", because
        // getArguments is read here without a null check.
        statistics = (Statistics) getArguments().getSerializable("statistics");
        rating = statistics.ratingsAverage;
        percent = getArguments().getInt("percent");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.average_rating_bar_view, container, false);
        ratingWrapper = content.findViewById(R.id.rating_wrapper);
        ratingBubble = content.findViewById(R.id.rating_bubble);
        TextView title = content.findViewById(R.id.explain_title);
        final TextView text = content.findViewById(R.id.explain_text);

        // The branch order matters: a below-threshold status wins over a small rating count, and
        // both win over the rating-band explainers.
        if (StatisticsStatus.BELOW_THRESHOLD.equals(statistics.status)) {
            title.setText(R.string.we_show_average_rating_of_all_vintages_notice);
        } else if (statistics.ratingsCount > 0 && statistics.ratingsCount <= 10) {
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_FEW_RATINGS_ACTIVATED, "Action", "Few Ratings Explainer");
            title.setText(getResources().getQuantityString(R.plurals.explain_title_low_rating_count, statistics.ratingsCount, statistics.ratingsCount));
            text.setText(getResources().getString(R.string.explain_low_rating_text, 10));
            text.setVisibility(View.VISIBLE);
        } else {
            if (rating <= 3.0f) {
                title.setText(getResources().getString(R.string.explain_title_below_average));
                // The below-average text shows the complement of percent, so a percent of 30 is
                // shown as 70.
                text.setText(getResources().getString(R.string.explain_below_average_text, 100 - percent));
            } else if (rating >= 3.1f && rating <= 3.7f) {
                title.setText(getResources().getString(R.string.explain_title_just_above_average));
                text.setText(getResources().getString(R.string.explain_just_above_average_text));
            } else if (rating >= 3.8f && rating <= 4.1f) {
                title.setText(getResources().getString(R.string.explain_title_pretty_good));
                text.setText(getResources().getString(R.string.explain_pretty_good_text, percent));
            } else {
                title.setText(getResources().getString(R.string.explain_title_very_rare));
                text.setText(getResources().getString(R.string.explain_very_rare_text, percent));
            }


            // When percent is 0, every explainer except the 3.1–3.7 band hides its text and
            // returns early. INVISIBLE keeps the text's space in the layout.
            if (percent == 0) {
                if (!(rating >= 3.1f && rating <= 3.7f)) { // below and above explainers: 3.0 breakpoint not showing; 3.1-3.7 showing
                    text.setVisibility(View.INVISIBLE);
                    return content;
                }
            }

            text.setVisibility(View.VISIBLE);
        }


        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Ratings under 3.0 get no bubble, and the wrapper is removed with GONE.
        if (rating >= 3.0f) {
            TextView ratingText = view.findViewById(R.id.rating_text);
            ratingText.setText(String.valueOf(rating));

            ViewGroup.MarginLayoutParams paramss = (RelativeLayout.LayoutParams) ratingWrapper.getLayoutParams();
            int barHeight = view.findViewById(R.id.bar).getLayoutParams().height;
            // For a bar height of 165 px, min is -19, startY is 14 and smallJump is (165 - 14) / 5
            // = 30.
            int min = (-barHeight * 19) / 165;
            int startY = (barHeight * 14) / 165;
            int smallJump = (barHeight - startY) / 5;
            int marginTop;
            // Each band starts a fixed number of jumps down the bar and moves up one step per
            // tenth. Integer division sets the step, so with smallJump 30 this band moves 6 px per
            // tenth and a rating of 3.0 lands at 14 + 90 = 104.
            if (rating >= 3.0f && rating <= 3.5f) {
                marginTop = startY + smallJump * 3 - (int) ((rating - 3.0f) * 10f) * (smallJump / 5);
            } else if (rating >= 3.6f && rating <= 3.7f) {
                marginTop = startY + smallJump * 2 - (int) ((rating - 3.6f) * 10) * (smallJump / 2);
            } else if (rating >= 3.8f && rating <= 4.1f) {
                marginTop = startY + smallJump - (int) ((rating - 3.8f) * 10) * (smallJump / 3);
            } else if (rating >= 4.2f && rating <= 4.9f) {
                marginTop = startY - (int) ((rating - 4.2f) * 10) * (smallJump / 7);
            } else if (rating == 5.0f) {
                // With smallJump 30 and startY 14 this gives -15 - 14 = -29, which is clamped to
                // min (-19).
                marginTop = -smallJump / 2 - startY;
                if (marginTop <= min) {
                    marginTop = min;
                }
            } else {
                // Any rating that matches no band gets a margin of 0.
                marginTop = 0;
            }
            paramss.setMargins(0, marginTop, 0, 0);
            ratingWrapper.setLayoutParams(paramss);

            final Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.rank_color_gradient_vertical);

            // Render the gradient into a bitmap to sample the bubble color for this rating
            Canvas canvas = new Canvas();
            Bitmap tmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            canvas.setBitmap(tmp);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);

            int barColorHeight = tmp.getHeight();
            // The jump and start offset are recomputed from the bitmap's own height, so the colour
            // lookup does not depend on the bar's layout size.
            smallJump = barColorHeight / 5;
            startY = (barColorHeight * 14) / 165;
            // These colour bands are shifted one tenth up from the position bands, and 3.0 alone
            // maps near the bottom of the gradient.
            if (rating >= 3.1f && rating <= 3.6f) {
                marginTop = (smallJump * 4) + startY - (int) ((rating - 3.1f) * 10) * (smallJump / 5);
            } else if (rating >= 3.7f && rating <= 3.8f) {
                marginTop = (smallJump * 3) + startY - (int) ((rating - 3.7f) * 10) * (smallJump / 2);
            } else if (rating >= 3.9f && rating <= 4.2f) {
                marginTop = (smallJump * 2) + startY - (int) ((rating - 3.9f) * 10) * (smallJump / 3);
            } else if (rating >= 4.3f && rating <= 5.0f) {
                marginTop = startY + smallJump - (int) ((rating - 4.3f) * 10) * (smallJump / 7);
            } else if (rating == 3.0f) {
                marginTop = barColorHeight - smallJump;
            } else {
                marginTop = 0;
            }

            // getPixel needs marginTop to lie within the bitmap's height, and it reads the
            // leftmost column.
            ratingBubble.setColorFilter(tmp.getPixel(0, marginTop));

            // The fade-in and the 20 px leftward slide start together, with a 700 ms and a 600 ms
            // duration.
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(700);
            ratingWrapper.startAnimation(anim);
            ratingWrapper.animate().translationXBy(-20).setDuration(600);
        } else {
            ratingWrapper.setVisibility(View.GONE);
        }
    }
}
