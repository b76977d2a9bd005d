/*
 * View holder that inflates the summary recycler layout into its parent without attaching it, and
 * keeps the nested RecyclerView found inside that layout.
 */
package app.reviews2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

public final class ReviewsRecyclerHolder extends RecyclerView.ViewHolder {
    public final RecyclerView recyclerView;

    public ReviewsRecyclerHolder(ViewGroup parent) {
        super(android.support.v4.media.ViewHelper.inflate(parent, R.layout.summary_recycler_view, parent, false));
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
    }
}
