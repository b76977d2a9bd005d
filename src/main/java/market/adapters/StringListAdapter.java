/*
 * Shows a list of strings as one text row each, bound by position from the list given at
 * construction; the list is kept, not copied.
 */
package market.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

import java.util.List;

public final class StringListAdapter extends RecyclerView.Adapter {

    public final List<String> items;

    public StringListAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // A null list yields zero rows instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only creates StringItemHolder instances.
        final StringItemHolder string = (StringItemHolder) holder;
        string.name.setText(items.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StringItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_binder, parent, false));
    }

    public final static class StringItemHolder extends RecyclerView.ViewHolder {

        public final TextView name;

        public StringItemHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
        }
    }
}
