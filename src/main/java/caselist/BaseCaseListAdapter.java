package caselist;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.cases.CaseListItem;

/**
 * A case list adapter over the items it holds, in the order shown.
 */
public abstract class BaseCaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<CaseListItem> items = new ArrayList<CaseListItem>();

    @Override
    public int getItemCount() {
        return items.size();
    }
}
