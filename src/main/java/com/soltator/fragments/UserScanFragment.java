/*
 * Shows the user's own label photo, passed as a Uri under "user_labeL_uri", along with their scan
 * or rating history for the vintage. VintageBaseFragment.onViewCreated must run first, because it
 * fills imageModel from the "model" argument, and this class reads that field to load the
 * UserVintage and Review. With no review, it shows the scan date and a rate button. With a review,
 * it shows the rating date, a see-review link, and either a bare rating chip or the review note
 * with the rating chip placed inline before its first line.
 */
package com.soltator.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.TextUtils;
import com.soltator.views.ViewUtils;

import app.core.DatabaseHelper;
import app.dialog.listeners.ClickListener;
import app.profile.ViewClickHandler;
import app.util2.MentionHelper;

import market.bands.SuperCardAdapter;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import soltator.web.app.R;

public class UserScanFragment extends VintageBaseFragment
{
    public static final int DEFAULT_VALUE3 = 0;
    /**
     * Passes the layout to the Fragment constructor so the framework inflates it, and
     * onViewCreated then gets the inflated view.
     */
    public UserScanFragment()
    {
        super(R.layout.fragment_user_scan);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Both early returns leave the layout as inflated, with nothing bound, when the arguments
        // or the image Uri are missing.
        if (getArguments() == null)
            return;
        Uri userImage = (Uri) getArguments().getParcelable("user_labeL_uri");
        if (userImage == null)
            return;

        ImageView scanImage = (ImageView) view.findViewById(R.id.user_scan);
        TextView scanDate = (TextView) view.findViewById(R.id.action_date);
        MaterialButton rateIt = (MaterialButton) view.findViewById(R.id.rate_it_now);
        Chip rating = (Chip) view.findViewById(R.id.your_rating);
        TextView seeReview = (TextView) view.findViewById(R.id.see_review);
        TextView reviewNote = (TextView) view.findViewById(R.id.review);
        Chip reviewRating = (Chip) view.findViewById(R.id.review_rating);

        ArrayList transformations = new ArrayList<>();
        transformations.add(PicassoHelper.greyBackgroundTransformation);
        transformations.add(PicassoHelper.whiteBorderTransformation);
        // Picasso loads the Uri and applies the grey background and white border transformations
        // in list order. fit with centerInside scales the image to the ImageView bounds without
        // cropping, and the square placeholder covers both the loading and the error state.
        RequestCreator imageRequest = Picasso.get().load(userImage);
        imageRequest.noFade();
        imageRequest.placeholder(R.drawable.thumbnail_placeholder_square);
        imageRequest.error(R.drawable.thumbnail_placeholder_square);
        imageRequest.transform(transformations);
        imageRequest.fit();
        imageRequest.centerInside();
        imageRequest.into(scanImage, null);

        if (imageModel != null)
        {
            UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(imageModel.userVintageId);
            // The review is looked up by imageModel.origin, while the UserVintage uses
            // userVintageId. Either lookup may return null.
            Review reviewBackend = DatabaseHelper.getReviewDao2().load(imageModel.origin);
            // Without a UserVintage or a scan time, none of the date, rating or review views are
            // shown.
            if (userVintage != null && userVintage.getScanned_at() != null)
            {
                // MEDIUM date style follows the device locale.
                String scanedAt = DateFormat.getDateInstance(DateFormat.MEDIUM).format(userVintage.getScanned_at());
                // A null review id means the scan was never rated, so the rate button is offered
                // instead of any review views.
                if (userVintage.getReview_id() == null)
                {
                    scanDate.setText(getString(R.string.you_scanned_it_on, scanedAt));
                    rateIt.setIcon(ReviewViewHelper.getGradientDecimalIcon(getContext()));
                    rateIt.setVisibility(View.VISIBLE);
                    // The rate button's clicks go to a ClickListener bound to this fragment.
                    rateIt.setOnClickListener(new ClickListener(this, 8));
                } else
                {
                    // With a review id but no loaded Review row, the date and rating views stay
                    // hidden.
                    if (reviewBackend != null)
                    {
                        String ratedAt = DateFormat.getDateInstance(DateFormat.MEDIUM).format(reviewBackend.getCreated_at());
                        scanDate.setText(getString(R.string.you_rated_it_on, ratedAt));
                        seeReview.setVisibility(View.VISIBLE);
                        seeReview.setOnClickListener(new ViewClickHandler(this, 6));
                        float ratingValue = reviewBackend.getRating();
                        String ratingText = TextUtils.getRatingString(ratingValue);
                        // An empty or null note shows only the standalone rating chip, and the
                        // note views stay hidden.
                        if (android.text.TextUtils.isEmpty(reviewBackend.getNote()))
                        {
                            ReviewViewHelper.setRatingTextAndIcon(rating, ratingValue);
                            rating.setVisibility(View.VISIBLE);
                        } else
                        {
                            // The note is cleaned with SuperCardAdapter's blankLinePattern, and
                            // each match is replaced by its first group. MentionHelper then
                            // formats mentions in the TextView, and the result is read back so the
                            // margin span wraps the formatted text.
                            Matcher matcher = SuperCardAdapter.blankLinePattern.matcher(reviewBackend.getNote());
                            String reviewNoteText = matcher.replaceAll("$1");
                            reviewNote.setText(reviewNoteText);
                            MentionHelper.getInstance().formatTextView(reviewNote,false);
                            CharSequence parsed = reviewNote.getText();
                            SpannableString spannableString = new SpannableString(parsed);
                            reviewRating.setText(ratingText);
                            // Measuring with zero specs, which means UNSPECIFIED, gives the chip's
                            // natural width before it is laid out.
                            reviewRating.measure(0, 0);
                            // Indent the first line so the text starts after the rating chip
                            int margin = (int) (ViewUtils.dipToPixelNew(getContext(), 4.0F) + reviewRating.getMeasuredWidth());
                            // LeadingMarginSpan.Standard(margin, 0) indents only the first line of
                            // the paragraph holding character 0. For example, a 60px chip at a
                            // density of 2 gives 8 + 60 = 68px on the first line, and the later
                            // lines start at 0.
                            spannableString.setSpan(new LeadingMarginSpan.Standard(margin, 0), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            reviewNote.setText(spannableString);
                            reviewNote.setVisibility(View.VISIBLE);
                            reviewRating.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }
}
