/*
 * Supplies a single fixed row to a multi-type recycler adapter: createViewHolder inflates the
 * show_all_filter layout into a plain holder, and bindViewHolder gives the row a click handler
 * that starts RecentSearchesActivity from the row's own context. The row carries no data, so
 * binding ignores its position.
 */
package sections;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.garvodex.R;
import com.soltator.garvodex.activities.RecentSearchesActivity;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

/**
 * The "show all" row under the explore tab's recent searches; a tap opens the list of all stored
 * searches.
 */
public final class ShowAllBinder extends DataBinder {

    public ShowAllBinder(MultiTypeRecyclerAdapter adapter) {
        super(adapter);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new ShowAllViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.show_all_filter, parent, false));
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A new listener is set on every bind, replacing the one a recycled holder had.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), RecentSearchesActivity.class));
            }
        });
    }

    @Override
    public final int getCount() {
        // Always one row, whatever the adapter's data.
        return 1;
    }

    public static final class ShowAllViewHolder extends RecyclerView.ViewHolder {
        public ShowAllViewHolder(View itemView) {
            super(itemView);
        }
    }
}
