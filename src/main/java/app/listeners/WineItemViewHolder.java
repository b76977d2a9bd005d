/*
 * Holds the views of one wine list row so an adapter can bind data without looking views up again.
 * The constructor finds each child by id once and stores the views in final fields. Several fields
 * are ConstraintLayout Groups, each of which sets the visibility of all its referenced views in
 * one call. findViewById returns null for an id the inflated layout lacks, and the cast keeps that
 * null, so any field can be null if a different layout is used.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.soltator.views.FancyPriceView;
import com.soltator.views.R;

public class WineItemViewHolder extends RecyclerView.ViewHolder {
    public final FancyPriceView buyButton;
    public final TextView rankingRibbon;
    public final TextView averagePrice;
    public final TextView availability;
    /**
     * Typed as ViewGroup, so child views can be added to or removed from the badge area.
     */
    public final ViewGroup discountBadgeContainer;
    public final TextView beforePrice;
    /**
     * yourRating, reviewRating and reviewRatingNonNote are Material Chips, so they carry chip
     * styling and API rather than plain text calls only.
     */
    public final Chip yourRating;
    public final TextView youRated;
    public final TextView discountExpired;
    /**
     * Also a ViewGroup, so a review view can be placed inside it at bind time.
     */
    public final ViewGroup perfectBottleShotReviewContainer;
    /**
     * Setting this group's visibility shows or hides every view it references at once, instead of
     * one view at a time.
     */
    public final Group reviewGroup;
    /**
     * The with-note and without-note sets use separate views from separate ids (profileImage,
     * reviewer, reviewRating against their NonNote twins), so filling one set leaves the other
     * untouched.
     */
    public final Group reviewWithNoteGroup;
    public final ImageView profileImage;
    public final TextView reviewNote;
    public final TextView reviewer;
    public final Chip reviewRating;
    public final Group reviewWithoutNoteGroup;
    public final ImageView profileImageNonNote;
    public final TextView reviewerNonNote;
    public final Chip reviewRatingNonNote;
    /**
     * The editor variant has its own note, image and name views in reviewNoteEditor,
     * profileImageEditor and editorName.
     */
    public final Group wineEditorGroup;
    /**
     * The holder sets no visibility on any group, so each keeps the layout's starting state until
     * a binder changes it.
     */
    public final Group vintageRatingGroup;
    public final Group notYetRatedGroup;
    public final Group vintageInformationGroup;
    public final Group yourRatingGroup;
    public final TextView reviewNoteEditor;
    public final ImageView profileImageEditor;
    public final TextView editorName;
    /**
     * guideArrow, outlineOverlay, whiteCircle and selectableReview are typed only as ImageView or
     * View, so anything beyond basic view calls needs a cast.
     */
    public final ImageView guideArrow;
    public final View outlineOverlay;
    public final View whiteCircle;
    public final View selectableReview;

    /**
     * Runs once per holder, when the adapter creates it; later rebinding reuses these stored
     * references.
     */
    public WineItemViewHolder(View view) {
        super(view);
        view.findViewById(R.id.wine_item_container);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        TextView textView = (TextView) view.findViewById(R.id.rating);
        view.findViewById(R.id.avgrating_icon_imageview);
        // Each cast must match the widget type in the layout, or constructing the row throws
        // ClassCastException.
        FancyPriceView fancyPriceView = (FancyPriceView) view.findViewById(R.id.buy_button);
        TextView textView2 = (TextView) view.findViewById(R.id.name);
        TextView textView3 = (TextView) view.findViewById(R.id.ranking_ribbon);
        TextView textView4 = (TextView) view.findViewById(R.id.average_price);
        TextView textView5 = (TextView) view.findViewById(R.id.availability);
        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.discount_badge_container);
        TextView textView6 = (TextView) view.findViewById(R.id.before_price);
        Chip chip = (Chip) view.findViewById(R.id.your_rating);
        TextView textView7 = (TextView) view.findViewById(R.id.you_rated);
        TextView textView8 = (TextView) view.findViewById(R.id.discount_expired);
        ViewGroup viewGroup2 = (ViewGroup) view.findViewById(R.id.perfect_bottle_shot_review_container);
        Group group = (Group) view.findViewById(R.id.review_group);
        Group group2 = (Group) view.findViewById(R.id.review_with_note_group);
        ImageView imageView2 = (ImageView) view.findViewById(R.id.profile_image);
        TextView textView9 = (TextView) view.findViewById(R.id.review_note);
        TextView textView10 = (TextView) view.findViewById(R.id.reviewer);
        Chip chip2 = (Chip) view.findViewById(R.id.review_rating);
        Group group3 = (Group) view.findViewById(R.id.review_without_note_group);
        ImageView imageView3 = (ImageView) view.findViewById(R.id.profile_image_non_note);
        TextView textView11 = (TextView) view.findViewById(R.id.reviewer_non_note);
        Chip chip3 = (Chip) view.findViewById(R.id.review_rating_non_note);
        Group group4 = (Group) view.findViewById(R.id.wine_editor_group);
        Group group5 = (Group) view.findViewById(R.id.vintage_rating_group);
        Group group6 = (Group) view.findViewById(R.id.not_yet_rated_group);
        Group group7 = (Group) view.findViewById(R.id.vintage_information_group);
        Group group8 = (Group) view.findViewById(R.id.your_rating_group);
        TextView textView12 = (TextView) view.findViewById(R.id.review_note_editor);
        ImageView imageView4 = (ImageView) view.findViewById(R.id.profile_image_editor);
        TextView textView13 = (TextView) view.findViewById(R.id.editor_name);
        ImageView imageView5 = (ImageView) view.findViewById(R.id.guide_arrow);
        View findViewById = view.findViewById(R.id.outline_overlay);
        View findViewById2 = view.findViewById(R.id.white_circle);
        View findViewById3 = view.findViewById(R.id.selectable_review);
        // Fields are assigned in a different order from the lookups, but each field takes the view
        // found for its own id.
        this.profileImage = imageView2;
        this.rankingRibbon = textView3;
        this.buyButton = fancyPriceView;
        this.availability = textView5;
        this.averagePrice = textView4;
        this.guideArrow = imageView5;
        this.outlineOverlay = findViewById;
        this.whiteCircle = findViewById2;
        this.discountBadgeContainer = viewGroup;
        this.beforePrice = textView6;
        this.discountExpired = textView8;
        this.youRated = textView7;
        this.yourRating = chip;
        this.selectableReview = findViewById3;
        this.perfectBottleShotReviewContainer = viewGroup2;
        this.reviewGroup = group;
        this.reviewWithNoteGroup = group2;
        this.profileImageNonNote = imageView3;
        this.reviewRating = chip2;
        this.reviewerNonNote = textView11;
        this.reviewRatingNonNote = chip3;
        this.reviewWithoutNoteGroup = group3;
        this.wineEditorGroup = group4;
        this.vintageRatingGroup = group5;
        this.notYetRatedGroup = group6;
        this.vintageInformationGroup = group7;
        this.yourRatingGroup = group8;
        this.reviewNoteEditor = textView12;
        this.profileImageEditor = imageView4;
        this.editorName = textView13;
        this.reviewNote = textView9;
        this.reviewer = textView10;
    }
}
