package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.SpannableTextView;

/**
 * Binding for a section header: its title and the show-more arrow under a ConstraintLayout root.
 */
public final class HeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imgShowMore;
    public final SpannableTextView title;

    public HeaderBinding(ConstraintLayout rootView, ImageView imgShowMore, SpannableTextView title) {
        this.rootView = rootView;
        this.imgShowMore = imgShowMore;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
