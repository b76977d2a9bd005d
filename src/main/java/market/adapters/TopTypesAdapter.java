/*
 * Lists wine types with their share as a whole percentage. Each row's grey icon is chosen by
 * matching the type name against localized wine-type words, and each row reads one TopTypes entry
 * by position.
 */
package market.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.TopTypes;

import java.util.List;

public final class TopTypesAdapter extends RecyclerView.Adapter<TopTypesAdapter.TopTypeViewHolder> {
    public final Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    public final List<TopTypes> topTypes;

    public TopTypesAdapter(Context context, List<TopTypes> topTypes) {
        this.context = context;
        this.topTypes = topTypes;
    }

    @NonNull
    @Override
    public TopTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopTypeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mostly_used_for_item_binder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TopTypeViewHolder holder, int position) {
        TopTypes type = topTypes.get(position);
        holder.typeName.setText(type.name);
        final int icon;
        final String text = type.name;
        // The checks run in a fixed order and the first localized word found in the name wins, so
        // a name containing both the red and the sparkling word gets the red icon. Empty or null
        // names, and names that match none of the words, get the unknown-type selector.
        if (!TextUtils.isEmpty(text)) {
            if (text.contains(context.getString(R.string.localized_red_wine)))
                icon = R.drawable.wine_red_grey_vector;
            else if (text.contains(context.getString(R.string.localized_white_wine)))
                icon = R.drawable.wine_white_grey_vector;
            else if (text.contains(context.getString(R.string.localized_sparkling)))
                icon = R.drawable.wine_sparkling_grey_vector;
            else if (text.contains(context.getString(R.string.localized_rose_wine)))
                icon = R.drawable.wine_rose_grey_vector;
            else if (text.contains(context.getString(R.string.localized_fortified_wine)))
                icon = R.drawable.wine_fortified_grey_vector;
            else if (text.contains(context.getString(R.string.localized_dessert_wine)))
                icon = R.drawable.wine_dessert_grey_vector;
            else
                icon = R.drawable.wine_type_unknown_selector;
        } else {
            icon = R.drawable.wine_type_unknown_selector;
        }
        // The icon goes on the left of the name, and the zeros leave the other three drawable
        // positions empty.
        holder.typeName.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        // The cast to int drops the fraction, so a percent of 42.9 is shown as 42 through the
        // x_percent format.
        holder.percentage.setText(context.getString(R.string.x_percent, (int) type.percent));
    }

    @Override
    public int getItemCount() {
        return topTypes != null ? topTypes.size() : 0;
    }

    public static final class TopTypeViewHolder extends RecyclerView.ViewHolder {
        public final TextView typeName;
        public final TextView percentage;

        public TopTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            typeName = itemView.findViewById(R.id.type);
            percentage = itemView.findViewById(R.id.percentage);
        }
    }
}
