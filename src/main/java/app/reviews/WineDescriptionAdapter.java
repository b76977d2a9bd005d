/*
 * Shows a wine's description text in one card, with a translate action that appears only when
 * showTranslate was set. The whole card gets an ExpandClickListener and the translate view a
 * TranslateClickListener, both given this adapter.
 */
package app.reviews;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.StableIdAdapter;

import soltator.web.app.R;

public final class WineDescriptionAdapter extends OptionalHeaderAdapter {
    /**
     * Fixed at construction and read once per created card.
     */
    public final boolean showTranslate;

    public final FragmentActivity activity;

    public final String description;

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((DescriptionViewHolder) viewHolder).descriptionText.setText(this.description);
    }

    public static final class DescriptionViewHolder extends RecyclerView.ViewHolder {
        public final TextView descriptionText;

        public final TextView translateView;

        public DescriptionViewHolder(View itemView) {
            super(itemView);
            this.descriptionText = (TextView) itemView.findViewById(R.id.wine_description_text);
            this.translateView = (TextView) itemView.findViewById(R.id.translate);
        }
    }

    public WineDescriptionAdapter(StableIdAdapter adapter, FragmentActivity activity, String text, boolean showTranslate) {
        super(adapter);
        this.activity = activity;
        this.description = text;
        this.showTranslate = showTranslate;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        DescriptionViewHolder viewHolder = new DescriptionViewHolder(android.support.v4.media.ViewHelper.inflate(viewGroup, R.layout.wine_description_card_layout, viewGroup, false));
        // The card-wide listener also receives the holder.
        viewHolder.itemView.setOnClickListener(new ExpandClickListener(this, viewHolder));
        // The translate view is hidden first, then shown with its listener only when translation
        // is offered; otherwise it gets no click listener here.
        viewHolder.translateView.setVisibility(View.GONE);
        if (this.showTranslate) {
            viewHolder.translateView.setVisibility(View.VISIBLE);
            viewHolder.translateView.setOnClickListener(new TranslateClickListener(this));
        }

        return viewHolder;
    }
}
