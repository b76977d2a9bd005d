/*
 * Binds one review row's view tree in a single pass. bind looks up the rating block's container
 * and its three text views, then the header and its six views, then the translate link and
 * divider. It builds two nested bindings from the first two groups and wraps them with the root.
 * The constructor only stores references; bind is the path that checks each view exists. The first
 * missing ID stops the pass and throws a NullPointerException naming it.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.views.binding.TwoLabelBinding;
import ui.binding.ListBinding;

import soltator.web.app.R;

/**
 * Views of one review row (layout review_new): the rating, note and custom label block, the
 * author and like/comment block, the translate link and the divider under the row.
 */
public final class ReviewItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TwoLabelBinding twoLabelBinding;
    public final ListBinding listBinding;
    public final TextView translate;
    public final View divider;

    /**
     * Public and unchecked, so a caller using it directly instead of bind must supply views
     * already found.
     */
    public ReviewItemBinding(ConstraintLayout rootView, TwoLabelBinding twoLabelBinding, ListBinding listBinding, TextView translate, View divider) {
        this.rootView = rootView;
        this.twoLabelBinding = twoLabelBinding;
        this.listBinding = listBinding;
        this.translate = translate;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Stops at the first missing id and throws with that id's resource name.
     */
    public static ReviewItemBinding bind(View rootView) {
        // Updated before each lookup so that, after a break, it holds the ID that was not found.
        int id;
        missingId: {
            id = R.id.review_container;
            ConstraintLayout reviewContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (reviewContainer == null) {
                break missingId;
            }
            id = R.id.label;
            // Searched under reviewContainer rather than rootView, so label, rating and note must
            // sit inside that container.
            TextView label = (TextView) ViewBindings.findChildViewById(reviewContainer, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.rating;
            TextView rating = (TextView) ViewBindings.findChildViewById(reviewContainer, id);
            if (rating == null) {
                break missingId;
            }
            id = R.id.note;
            TextView note = (TextView) ViewBindings.findChildViewById(reviewContainer, id);
            if (note == null) {
                break missingId;
            }
            // Built as soon as its four views are found, before any header lookup; the last
            // argument is passed through unchanged to TwoLabelBinding.
            TwoLabelBinding twoLabelBinding = new TwoLabelBinding(reviewContainer, label, rating, note, 0);

            id = R.id.header;
            // The header is found under the root, and its six views are then searched only within
            // the header.
            ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.user_name;
            TextView userName = (TextView) ViewBindings.findChildViewById(header, id);
            if (userName == null) {
                break missingId;
            }
            id = R.id.comments;
            TextView comments = (TextView) ViewBindings.findChildViewById(header, id);
            if (comments == null) {
                break missingId;
            }
            id = R.id.time;
            TextView time = (TextView) ViewBindings.findChildViewById(header, id);
            if (time == null) {
                break missingId;
            }
            id = R.id.featured_image_view;
            // The view with ID featured_image_view is held as the badge.
            ImageView badge = (ImageView) ViewBindings.findChildViewById(header, id);
            if (badge == null) {
                break missingId;
            }
            id = R.id.likes;
            // Looked up as a CheckBox, so the like control is a checkable view.
            CheckBox like = (CheckBox) ViewBindings.findChildViewById(header, id);
            if (like == null) {
                break missingId;
            }
            id = R.id.user_image;
            ImageView userImage = (ImageView) ViewBindings.findChildViewById(header, id);
            if (userImage == null) {
                break missingId;
            }
            // The header's views go in the order its constructor takes them: name, comments, time,
            // badge, like, image.
            ListBinding listBinding = new ListBinding(header, userName, comments, time, badge, like, userImage, 2);

            id = R.id.translate;
            // translate and divider are searched from the root again, outside both nested blocks.
            TextView translate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (translate == null) {
                break missingId;
            }
            id = R.id.divider;
            // Kept as a plain View, so any view type with this ID passes.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ReviewItemBinding((ConstraintLayout) rootView, twoLabelBinding, listBinding, translate, divider);
        }
        // Converts the failed numeric ID into its resource name for the exception message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
