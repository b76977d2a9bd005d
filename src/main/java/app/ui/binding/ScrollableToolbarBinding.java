/*
 * Holds the views of a ConstraintLayout screen with a toolbar, a nested scroll bottom sheet, a
 * review note field, a media card and action buttons. It does no lookups of its own, so whoever
 * builds it must pass every view, and getRoot returns the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public final class ScrollableToolbarBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final NestedScrollView bottomSheet;
    public final TextView captionText;
    public final ImageView profileImage;
    public final EditText reviewNote;
    public final ImageView progressView;
    public final CardView mediaView;
    public final Toolbar toolbar;
    /**
     * Typed as a plain View, unlike the other controls, so widget-specific calls need a cast.
     */
    public final View actionButton;
    public final ImageView userMentionButton;
    public final RelativeLayout contentView;

    /**
     * The parameters map one to one onto fields of the same names; nothing is checked for null.
     */
    public ScrollableToolbarBinding(ConstraintLayout root, NestedScrollView bottomSheet, TextView captionText, ImageView profileImage, EditText reviewNote, ImageView progressView, CardView mediaView, Toolbar toolbar, View actionButton, ImageView userMentionButton, RelativeLayout contentView) {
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
