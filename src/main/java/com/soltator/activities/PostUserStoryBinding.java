package com.soltator.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/**
 * Views of the post-story screen (layout activity_post_user_story), found one by one in
 * PostUserStoryActivity.onCreate: the caption sheet and its note, the story image in its card,
 * the toolbar with the background that fades in as the sheet rises.
 */
public final class PostUserStoryBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    /** bottom_sheet: the sheet holding the caption. */
    public final NestedScrollView bottomSheet;
    /** characters_left: the characters still allowed in the caption. */
    public final TextView captionText;
    /** profile_image: the user's picture beside the caption. */
    public final ImageView profileImage;
    /** review_note: the caption itself. */
    public final EditText reviewNote;
    /** story_image: shown while the sheet is collapsed, hidden once it is expanded. */
    public final ImageView progressView;
    /** story_image_container: the card around the story image. */
    public final CardView mediaView;
    public final Toolbar toolbar;
    /** toolbar_background: fades in with the sheet's slide. */
    public final View actionButton;
    /** user_mention: starts a mention in the caption. */
    public final ImageView userMentionButton;
    /** review_container: faded out while the sheet is collapsed, in when it is expanded. */
    public final RelativeLayout contentView;

    public PostUserStoryBinding(ConstraintLayout root, NestedScrollView bottomSheet, TextView captionText,
            ImageView profileImage, EditText reviewNote, ImageView progressView, CardView mediaView,
            Toolbar toolbar, View actionButton, ImageView userMentionButton, RelativeLayout contentView) {
        this.root = root;
        this.bottomSheet = bottomSheet;
        this.captionText = captionText;
        this.profileImage = profileImage;
        this.reviewNote = reviewNote;
        this.progressView = progressView;
        this.mediaView = mediaView;
        this.toolbar = toolbar;
        this.actionButton = actionButton;
        this.userMentionButton = userMentionButton;
        this.contentView = contentView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
