package chat.ui.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds the view holder of one chat feed item type from a view inflated from layoutRes; the key
 * is the item type.
 */
public interface ViewHolderBuilder<VH extends RecyclerView.ViewHolder> {
    ViewHolderBuilder<VH> setView(View view);

    RecyclerView.ViewHolder build();

    int layoutRes();

    int getKey();
}
