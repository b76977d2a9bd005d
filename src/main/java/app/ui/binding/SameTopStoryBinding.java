/*
 * Holds the story card's views exactly as they are handed to the constructor, with no lookup of
 * its own. The CardView doubles as the root, which callers attach to the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.chip.Chip;
import com.soltator.views.FriendsView;

/**
 * Views of the "friends rated the same wine" top story card, rooted at a CardView.
 */
public final class SameTopStoryBinding implements androidx.viewbinding.ViewBinding {
    public final CardView card;
    public final FriendsView friendsView;
    public final ImageView label;
    public final Chip rating;
    public final TextView title;

    public SameTopStoryBinding(CardView card, FriendsView friendsView, ImageView label, Chip rating, TextView title) {
        this.card = card;
        this.friendsView = friendsView;
        this.label = label;
        this.rating = rating;
        this.title = title;
    }

    @Override
    public View getRoot() {
        // The card is the root, so adding getRoot to a parent places the whole story with all its
        // views.
        return this.card;
    }
}
