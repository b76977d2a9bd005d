/*
 * Holds the child views of one feed row, found once by id when the holder is created, so binding
 * code reads fields instead of searching the view tree on every bind. Every field is final and set
 * only in the constructor, and the class stores nothing besides these references.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.SpannableTextView;

import soltator.web.app.R;

public final class FeedItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView actionTime;
    public final TextView actionType;
    public final ImageView badge;
    public final TextView cellarCount;
    public final ImageView cellarRemove;
    public final TextView edit;
    /**
     * Typed as the library's SpannableTextView, so the layout's personal_note view must be that
     * class or a subclass, or the cast throws.
     */
    public final SpannableTextView personalNote;
    /**
     * The two groups are kept only as containers: personalInfoSection as a ViewGroup and
     * personalNoteGroup as a plain View, so binding code works on each group as a whole.
     */
    public final ViewGroup personalInfoSection;
    public final View infoDivider;
    public final View personalNoteGroup;
    public final TextView alias;
    public final ImageView action;

    public final ImageView cellarAdd;
    public final TextView matchStatusTitle;

    /**
     * Held as a plain View, unlike cellarAdd and cellarRemove, so the layout may use any widget
     * type for it.
     */
    public final View cellar;
    public final ImageView profileImage;
    public final TextView reviewNote;
    /**
     * A CheckBox, like the ToggleButton wishlist, keeps its checked state across rebinds, so each
     * bind has to set that state for the new row.
     */
    public final CheckBox reviewLike;

    public final TextView ratingCount;
    public final ToggleButton wishlist;
    public final TextView wineryName;
    public final TextView rating;
    public final TextView reviewRating;
    public final TextView wineName;
    public final TextView price;
    public final TextView reviewComment;
    public final TextView regionCountry;

    public final TextView extra;
    public final TextView matchStatusDescription;

    public final ImageView wineImage;

    /**
     * findViewById returns null for an id the inflated layout lacks, which leaves that field null.
     * A view whose class differs from the cast throws ClassCastException here.
     */
    public FeedItemViewHolder(View view) {
        super(view);
        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.root);
        this.wineImage = (ImageView) view.findViewById(R.id.wine_image);
        this.profileImage = (ImageView) view.findViewById(R.id.profile_image);
        this.wineryName = (TextView) view.findViewById(R.id.winery_name);
        this.wineName = (TextView) view.findViewById(R.id.wine_name);
        this.regionCountry = (TextView) view.findViewById(R.id.region_country);
        this.rating = (TextView) view.findViewById(R.id.rating);
        this.ratingCount = (TextView) view.findViewById(R.id.ratingCount);
        this.price = (TextView) view.findViewById(R.id.price);
        this.actionType = (TextView) view.findViewById(R.id.action_type);
        this.actionTime = (TextView) view.findViewById(R.id.action_time);
        this.personalInfoSection = (ViewGroup) view.findViewById(R.id.personal_info_section);
        this.personalNoteGroup = view.findViewById(R.id.personal_note_group);
        this.alias = (TextView) view.findViewById(R.id.alias);
        this.reviewNote = (TextView) view.findViewById(R.id.review_note);
        this.reviewRating = (TextView) view.findViewById(R.id.review_rating);
        this.extra = (TextView) view.findViewById(R.id.extra);
        this.edit = (TextView) view.findViewById(R.id.edit);
        this.action = (ImageView) view.findViewById(R.id.action);
        this.wishlist = (ToggleButton) view.findViewById(R.id.wishlist);
        this.cellar = view.findViewById(R.id.cellar);
        this.cellarCount = (TextView) view.findViewById(R.id.cellar_count);
        this.personalNote = (SpannableTextView) view.findViewById(R.id.personal_note);
        this.cellarAdd = (ImageView) view.findViewById(R.id.cellar_add);
        this.cellarRemove = (ImageView) view.findViewById(R.id.cellar_remove);
        this.matchStatusTitle = (TextView) view.findViewById(R.id.match_status_title);
        this.matchStatusDescription = (TextView) view.findViewById(R.id.match_status_description);
        this.badge = (ImageView) view.findViewById(R.id.badge);
        this.reviewLike = (CheckBox) view.findViewById(R.id.review_like);
        this.reviewComment = (TextView) view.findViewById(R.id.review_comment);
        this.infoDivider = view.findViewById(R.id.info_divider);
    }
}
