package chat.ui.presenter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of the chat feed, in order; the feed's list view, when one is attached, is told of
 * each change.
 */
public class MessageFeed {

    public final List<Object> items = new ArrayList<>();
    public RecyclerView.Adapter<?> adapter;

    public void add(Object item) {
        items.add(item);
        if (adapter != null) {
            adapter.notifyItemInserted(items.size() - 1);
        }
    }

    /**
     * Shows an item again after it changed; an item not in the feed is ignored.
     */
    public void update(Object item) {
        int index = items.indexOf(item);
        if (index >= 0 && adapter != null) {
            adapter.notifyItemChanged(index);
        }
    }
}
