package chat.ui.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Maps the chat feed's items to view types and creates and binds their view holders.
 */
public interface ChatAdapter {
    int itemType(Object item);

    RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater);

    void bindViewHolder(RecyclerView.ViewHolder holder, int viewType, Object item);
}
