/*
 * Shows a section with a header, a horizontal list backed by a VintageListAdapter supplied from
 * outside, and a BubblesTextureView behind them. Title and bandAdapter are read only when the
 * holder is created, while scheme and color are applied on every bind. So only scheme and color
 * can be changed and picked up by a later rebind.
 */
package market.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.PageDetailBaseActivity;
import com.soltator.views.BubblesTextureView;

import app.ui.VintageListAdapter;

public final class WineBandAdapter extends CollapsibleSection {

    public final FragmentActivity activity;

    /**
     * Starts as the ruby_bold_247 colour resolved in the constructor, and is passed with scheme to
     * the bubbles view on each bind.
     */
    public int color;
    public String title;
    public BubblesTextureView.Scheme scheme = BubblesTextureView.Scheme.RUBY;
    public VintageListAdapter bandAdapter;

    public WineBandAdapter(FragmentActivity activity, PageDetailBaseActivity.DelegateAdapter delegate) {
        super(delegate);
        this.activity = activity;
        this.color = ContextCompat.getColor(activity, R.color.ruby_bold_247);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        WineBandViewHolder holder = new WineBandViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wine_band_detail, parent, false)
        );

        // The header colour is fixed from a resource and does not follow the color field.
        holder.header.setTextColor(ContextCompat.getColor(activity, R.color.glass_bright_247));
        holder.header.setText(title);
        holder.recyclerView.setAdapter(bandAdapter);

        return holder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WineBandViewHolder viewHolder = (WineBandViewHolder) holder;
        // The cast assumes this section only binds holders it created itself.
        viewHolder.bubbles.setScheme(scheme, color);
    }

    public static final class WineBandViewHolder extends RecyclerView.ViewHolder {

        public final TextView header;
        public final RecyclerView recyclerView;
        public final BubblesTextureView bubbles;

        public WineBandViewHolder(View itemView) {
            super(itemView);

            header = itemView.findViewById(R.id.header);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            bubbles = itemView.findViewById(R.id.bubbles);
        }

    }

}
