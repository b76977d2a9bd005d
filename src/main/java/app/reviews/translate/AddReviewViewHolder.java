/*
 * Wraps a card inflated from the add_review_card layout as a RecyclerView row, not attached to the
 * parent, and marks it with view type 0.
 */
package app.reviews.translate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

public final class AddReviewViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;

    public AddReviewViewHolder(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.add_review_card, viewGroup, false));
    }
}
