/*
 * On tap, shows a description's full text and makes that expansion one-shot for the row.
 */
package app.reviews;

import android.view.View;

public final class ExpandClickListener implements View.OnClickListener {

    public final WineDescriptionAdapter owner;
    public final WineDescriptionAdapter.DescriptionViewHolder holder;

    public ExpandClickListener(WineDescriptionAdapter owner, WineDescriptionAdapter.DescriptionViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {

        // Integer.MAX_VALUE removes the line cap. The row's click listener is then cleared so a
        // second tap does nothing, and the owner is asked to notify all rows.
        holder.descriptionText.setMaxLines(Integer.MAX_VALUE);
        holder.itemView.setOnClickListener(null);

        owner.notifyAllChanged();
    }
}
