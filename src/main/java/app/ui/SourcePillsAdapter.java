/*
 * Pills map directly onto the Source enum: position i shows Source.values()[i], so the enum's
 * declaration order is the pill order and each new constant adds a pill. The adapter keeps no
 * selection logic of its own. It only reads selectedSource at bind and click time and reports taps
 * to SourceCallbacks.
 */
package app.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.contracts.SourceCallbacks;

import soltator.web.app.R;

/**
 * One pill per friend source; tapping a pill selects that source, tapping the selected pill
 * clears the selection. The screen sets selectedSource and rebinds.
 */
public final class SourcePillsAdapter extends RecyclerView.Adapter<SourcePillsAdapter.PillViewHolder> {

    /**
     * Each constant carries its title and two backgrounds, normal and selected; bind picks one
     * background by comparing against selectedSource.
     */
    public enum Source {
        FACEBOOK(R.string.facebook, R.drawable.social_pill_item_facebook_background, R.drawable.social_pill_filter_item_facebook_selected_background),
        GOOGLE(R.string.gmail, R.drawable.social_pill_item_google_background, R.drawable.social_pill_filter_item_google_selected_background),
        TWITTER(R.string.twitter, R.drawable.social_pill_item_twitter_background, R.drawable.social_pill_filter_item_twitter_selected_background);

        public final int titleRes;
        public final int backgroundRes;
        public final int selectedBackgroundRes;

        Source(int titleRes, int backgroundRes, int selectedBackgroundRes) {
            this.titleRes = titleRes;
            this.backgroundRes = backgroundRes;
            this.selectedBackgroundRes = selectedBackgroundRes;
        }
    }

    public final SourceCallbacks callbacks;
    public Source selectedSource;

    public SourcePillsAdapter(SourceCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public int getItemCount() {
        return Source.values().length;
    }

    @Override
    public PillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView pill = new TextView(parent.getContext());
        // Density times 12 is 12dp in pixels, truncated to an int; vertical padding is half of it,
        // so at density 3.0 the sides get 36px and the top and bottom 18px.
        int padding = (int) (parent.getResources().getDisplayMetrics().density * 12);
        pill.setPadding(padding, padding / 2, padding, padding / 2);
        pill.setGravity(Gravity.CENTER);
        pill.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PillViewHolder(pill);
    }

    @Override
    public void onBindViewHolder(PillViewHolder holder, int position) {
        final Source source = Source.values()[position];
        holder.title.setText(source.titleRes);
        // With selectedSource null, every pill gets its normal background and unselected state.
        holder.title.setBackgroundResource(source == this.selectedSource ? source.selectedBackgroundRes : source.backgroundRes);
        holder.title.setSelected(source == this.selectedSource);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedSource is read when the tap happens, not when the row was bound; with
                // FACEBOOK selected, tapping FACEBOOK sends null and tapping GOOGLE sends GOOGLE.
                callbacks.setSource(source == selectedSource ? null : source);
            }
        });
    }

    public static final class PillViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public PillViewHolder(TextView itemView) {
            super(itemView);
            this.title = itemView;
        }
    }
}
