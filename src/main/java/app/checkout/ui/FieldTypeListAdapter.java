/*
 * Shows a list of single-entry maps as selectable rows for one field type. Each row shows a map
 * value, with a country flag when the type is "country", and the row whose key equals highlightKey
 * gets a darker backdrop. Tapping a row hands the field type and that row's key back to the
 * hosting activity as its result and closes it. A null items list yields zero rows.
 */
package app.checkout.ui;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;
import com.soltator.views.ViewUtils;

import java.util.List;
import java.util.Map;

public final class FieldTypeListAdapter extends DataBinder {
    public final FragmentActivity activity;
    public final String type;
    public final MultiTypeRecyclerAdapter listener;
    public List<Map<String, String>> items;
    public final String highlightKey;

    public FieldTypeListAdapter(MultiTypeRecyclerAdapter listener, FragmentActivity activity, String type, List<Map<String, String>> items, String highlightKey) {
        super(listener);
        this.listener = listener;
        this.activity = activity;
        this.type = type;
        this.items = items;
        this.highlightKey = highlightKey;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the shared adapter sees zero rows instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int index) {
        FieldTypeListAdapter.FieldTypeViewHolder viewHolder = (FieldTypeListAdapter.FieldTypeViewHolder) holder;

        Map<String, String> item = items.get(index);
        // Reset to the plain background first because holders are recycled; without this a reused
        // row that was highlighted would keep the backdrop.
        viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.glass_bright));

        // Every key is visited, so for a map with several entries the text ends up as the last
        // key's value and any matching key highlights the row; the flag is looked up by the key
        // itself.
        for (String key : item.keySet()) {
            if ("country".equals(type)) {
                viewHolder.flagView.setVisibility(View.VISIBLE);
                //Flag
                viewHolder.flagView.setImageDrawable(ViewUtils.getCountryFlagDrawable(activity, key));
            } else {
                viewHolder.flagView.setVisibility(View.GONE);
            }
            viewHolder.textView.setText(item.get(key));
            if(key.equals(highlightKey)) {
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.glass_backdrop));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.field_type_list_item, parent, false);
        FieldTypeViewHolder holder = new FieldTypeViewHolder(root);
        // A tapped entry goes back to the address form (request code 1001) as the field's key and
        // the entry's key, and the list closes.
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition is the position in the shared multi-type adapter, so it goes
            // through listener.getLocalPosition before indexing items; it is read at click time so
            // a moved row still resolves correctly.
            Map<String, String> item = items.get(listener.getLocalPosition(holder.getAdapterPosition()));
            Intent data = new Intent();
            data.putExtra("ARG_FIELD_KEY", type);
            // Only the first key is returned, and an empty map would make next() throw
            // NoSuchElementException.
            data.putExtra("ARG_SELECTED_KEY", item.keySet().iterator().next());
            activity.setResult(Activity.RESULT_OK, data);
            activity.supportFinishAfterTransition();
        });
        return holder;
    }

    public static final class FieldTypeViewHolder extends RecyclerView.ViewHolder {
        public ImageView flagView;
        public TextView textView;

        public FieldTypeViewHolder(View itemView) {
            super(itemView);
            flagView = itemView.findViewById(R.id.image_view);
            textView = itemView.findViewById(R.id.value);
        }
    }
}
