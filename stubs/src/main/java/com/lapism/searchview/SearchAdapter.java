// Stand-in for the lapism SearchView library's SearchAdapter, which no registry serves.
// Base of suggestion adapters; its holder finds the row's icon and text views by their ids.
package com.lapism.searchview;

import android.content.Context;
import android.view.View;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    protected final Context context;

    public SearchAdapter(Context context) {
        this.context = context;
    }

    public static class ResultViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconLeft;
        public final TextView text;

        public ResultViewHolder(View view) {
            super(view);
            iconLeft = view.findViewById(SearchView.idOf(view.getContext(), "imageView_item_icon_left"));
            text = view.findViewById(SearchView.idOf(view.getContext(), "textView_item_text"));
        }
    }
}
