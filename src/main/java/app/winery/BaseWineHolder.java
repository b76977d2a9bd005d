/*
 * Common base for wine row holders, so adapters can bind any of them through bind. The default
 * bind does nothing, which rows without data rely on.
 */
package app.winery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import result.SearchResultItem;

public abstract class BaseWineHolder extends RecyclerView.ViewHolder {
    public BaseWineHolder(View view) {
        super(view);
    }
    public void bind(SearchResultItem result) { }
}
