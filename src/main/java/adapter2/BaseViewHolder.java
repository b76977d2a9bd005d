/*
 * Abstract base for view holders, passing the item view straight to RecyclerView.ViewHolder.
 */
package adapter2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
