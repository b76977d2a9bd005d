/*
 * Shows grapes as single text rows, one row per Grape, bound by position. Grapes with detailed
 * info get 16dp vertical padding, a detail-item background, and a click that opens a wine search
 * by the grape's id and name. Other grapes get no vertical padding, a plain color background and
 * no click.
 */
package market.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.marketsection.R;
import com.soltator.views.Util;

import java.util.List;

public final class GrapeListAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<Grape> grapes;

    public GrapeListAdapter(Context context, List<Grape> grapes) {
        this.context = context;
        this.grapes = grapes;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the nested list shows no rows.
        return grapes != null ? grapes.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates GrapeItemHolder instances.
        final GrapeItemHolder grape = (GrapeItemHolder) holder;
        final Grape grapeModel = grapes.get(position);
        grape.name.setText(grapeModel.getName());
        if (grapeModel.getHas_detailed_info()) {
            grape.name.setPadding(Util.dpToPx(context, 24), Util.dpToPx(context, 16), Util.dpToPx(context, 24), Util.dpToPx(context, 16));
            grape.name.setBackgroundResource(R.drawable.background_page_detail_item);
            grape.name.setOnClickListener(v -> Util.openSearchWines(grapeModel.getId(), grapeModel.getName(), context));
        } else {
            // Each property set in the other branch is reset here because holders are reused.
            // Without this, a row recycled from a clickable grape would keep that grape's padding,
            // background and search listener.
            grape.name.setPadding(Util.dpToPx(context, 24), Util.dpToPx(context, 0), Util.dpToPx(context, 24), Util.dpToPx(context, 0));
            grape.name.setBackgroundResource(R.color.glass_bright);
            grape.name.setOnClickListener(null);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GrapeItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grape_item_binder, parent, false));
    }

    public final static class GrapeItemHolder extends RecyclerView.ViewHolder {

        public final TextView name;

        public GrapeItemHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
        }
    }
}
