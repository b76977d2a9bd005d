package market.adapters;

import android.content.Intent;
import android.view.View;

import com.soltator.databasemanager.vivinomodels.TopList;

/**
 * Click listener of the market's lists; kind picks the branch, and target and payload must be the
 * types that branch casts them to.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ItemClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 26: {
                // A top list of the style page opens that list.
                TopListAdapter adapter = (TopListAdapter) target;
                TopListAdapter.TopListViewHolder holder = (TopListAdapter.TopListViewHolder) payload;
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= adapter.topLists.size()) {
                    break;
                }
                TopList topList = adapter.topLists.get(position);
                Intent intent = new Intent();
                intent.setClassName(adapter.context, "com.soltator.activities.TopListsDetailsActivity");
                intent.putExtra("TopListId", topList.getId());
                adapter.context.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
