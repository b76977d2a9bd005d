/*
 * Holds typed references to every view of the item_perfect_bottle_review layout, so callers make
 * no repeated findViewById calls. Either inflate overload creates the layout and passes its root
 * to bind. bind looks up each required child by id and stops at the first one it cannot find;
 * otherwise it builds the holder through the private constructor. The root must be a
 * ConstraintLayout, and it is stored twice: privately for getRoot and publicly as
 * perfectBottleShotReviewContainer. The paired views, such as reviewNote and reviewNoteEditor, and
 * the three Groups are all bound together; nothing here chooses which of them is shown.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.chip.Chip;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPerfectBottleReviewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind passes the same object as
   * perfectBottleShotReviewContainer, so the two fields always hold one view.
   */
  private final ConstraintLayout rootView;

  public final TextView editorAtSoltator;

  public final TextView editorName;

  public final ConstraintLayout perfectBottleShotReviewContainer;

  public final ImageView profileImage;

  public final ImageView profileImageEditor;

  public final ImageView profileImageNonNote;

  public final TextView ratedIt;

  public final TextView reviewNote;

  public final TextView reviewNoteEditor;

  public final Chip reviewRating;

  public final Chip reviewRatingNonNote;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so toggling one
   * of these three Groups shows or hides a whole block of this item at once.
   */
  public final Group reviewWithNoteGroup;

  public final Group reviewWithoutNoteGroup;

  public final TextView reviewedBy;

  public final TextView reviewer;

  public final TextView reviewerNonNote;

  public final Group wineEditorGroup;

  private ItemPerfectBottleReviewBinding(ConstraintLayout rootView,
      TextView editorAtSoltator, TextView editorName,
      ConstraintLayout perfectBottleShotReviewContainer,
      ImageView profileImage, ImageView profileImageEditor,
      ImageView profileImageNonNote, TextView ratedIt,
      TextView reviewNote, TextView reviewNoteEditor,
      Chip reviewRating, Chip reviewRatingNonNote,
      Group reviewWithNoteGroup, Group reviewWithoutNoteGroup,
      TextView reviewedBy, TextView reviewer, TextView reviewerNonNote,
      Group wineEditorGroup) {
    this.rootView = rootView;
    this.editorAtSoltator = editorAtSoltator;
    this.editorName = editorName;
    this.perfectBottleShotReviewContainer = perfectBottleShotReviewContainer;
    this.profileImage = profileImage;
    this.profileImageEditor = profileImageEditor;
    this.profileImageNonNote = profileImageNonNote;
    this.ratedIt = ratedIt;
    this.reviewNote = reviewNote;
    this.reviewNoteEditor = reviewNoteEditor;
    this.reviewRating = reviewRating;
    this.reviewRatingNonNote = reviewRatingNonNote;
    this.reviewWithNoteGroup = reviewWithNoteGroup;
    this.reviewWithoutNoteGroup = reviewWithoutNoteGroup;
    this.reviewedBy = reviewedBy;
    this.reviewer = reviewer;
    this.reviewerNonNote = reviewerNonNote;
    this.wineEditorGroup = wineEditorGroup;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container; use the
   * three-argument form when the item goes into a ViewGroup.
   */
  public static ItemPerfectBottleReviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPerfectBottleReviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root afterwards, so the returned
    // binding wraps the layout root, not the parent; parent must be non-null when attachToParent
    // is true because addView is called on it.
    View root = inflater.inflate(R.layout.item_perfect_bottle_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a complete holder or throws; no field of a returned binding is null, because any
   * failed lookup leaves the block before the constructor runs.
   */
  public static ItemPerfectBottleReviewBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that was not
    // found. The lookups run in a fixed order and stop at the first miss: if both review_note and
    // reviewer are absent, only review_note is reported.
    missingId: {
      id = R.id.editor_at_soltator;
      TextView editorAtSoltator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editorAtSoltator == null) {
        break missingId;
      }

      id = R.id.editor_name;
      TextView editorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editorName == null) {
        break missingId;
      }

      // The root itself serves as this container, so no lookup is needed; this cast throws
      // ClassCastException if the layout root is not a ConstraintLayout, and it runs after only
      // the two editor lookups.
      ConstraintLayout perfectBottleShotReviewContainer = (ConstraintLayout) rootView;

      id = R.id.profile_image;
      ImageView profileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_editor;
      ImageView profileImageEditor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImageEditor == null) {
        break missingId;
      }

      id = R.id.profile_image_non_note;
      ImageView profileImageNonNote = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImageNonNote == null) {
        break missingId;
      }

      id = R.id.rated_it;
      TextView ratedIt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratedIt == null) {
        break missingId;
      }

      id = R.id.review_note;
      TextView reviewNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewNote == null) {
        break missingId;
      }

      id = R.id.review_note_editor;
      TextView reviewNoteEditor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewNoteEditor == null) {
        break missingId;
      }

      id = R.id.review_rating;
      Chip reviewRating = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (reviewRating == null) {
        break missingId;
      }

      id = R.id.review_rating_non_note;
      Chip reviewRatingNonNote = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (reviewRatingNonNote == null) {
        break missingId;
      }

      id = R.id.review_with_note_group;
      Group reviewWithNoteGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (reviewWithNoteGroup == null) {
        break missingId;
      }

      id = R.id.review_without_note_group;
      Group reviewWithoutNoteGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (reviewWithoutNoteGroup == null) {
        break missingId;
      }

      id = R.id.reviewed_by;
      TextView reviewedBy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewedBy == null) {
        break missingId;
      }

      id = R.id.reviewer;
      TextView reviewer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewer == null) {
        break missingId;
      }

      id = R.id.reviewer_non_note;
      TextView reviewerNonNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewerNonNote == null) {
        break missingId;
      }

      id = R.id.wine_editor_group;
      Group wineEditorGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (wineEditorGroup == null) {
        break missingId;
      }

      return new ItemPerfectBottleReviewBinding((ConstraintLayout) rootView, editorAtSoltator,
          editorName, perfectBottleShotReviewContainer, profileImage, profileImageEditor,
          profileImageNonNote, ratedIt, reviewNote, reviewNoteEditor, reviewRating,
          reviewRatingNonNote, reviewWithNoteGroup, reviewWithoutNoteGroup, reviewedBy, reviewer,
          reviewerNonNote, wineEditorGroup);
    }
    // getResourceName returns the package:type/entry form, so a missing editor_name gives the
    // message "Missing required view with ID: <package>:id/editor_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
