package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/**
 * View holder for a screen with a toolbar above a scrolling body; every field is final and set
 * once in the constructor.
 */
public final class ScrollableToolbarBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final NestedScrollView scrollView;
    public final TextView titleView;
    public final ImageView closeButton;
    public final EditText searchField;
    public final ImageView clearButton;
    public final CardView cardView;
    public final Toolbar toolbar;
    public final View divider;
    public final ImageView avatarView;

    /**
     * Arguments are stored in the order given; callers must pass views of the declared types, as
     * nothing is checked here.
     */
    public ScrollableToolbarBinding(ConstraintLayout root, NestedScrollView scrollView, TextView titleView, ImageView closeButton, EditText searchField, ImageView clearButton, CardView cardView, Toolbar toolbar, View divider, ImageView avatarView) {
        this.root = root;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.closeButton = closeButton;
        this.searchField = searchField;
        this.clearButton = clearButton;
        this.cardView = cardView;
        this.toolbar = toolbar;
        this.divider = divider;
        this.avatarView = avatarView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
