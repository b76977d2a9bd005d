/*
 * Plain holder for the loading row's inflated view, with no fields of its own.
 */
package app.search2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public LoadingViewHolder(View view) {
        super(view);
    }
}
