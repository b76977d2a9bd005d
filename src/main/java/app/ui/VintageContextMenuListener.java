package app.ui;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.R;

import app.listeners.WineRowViewHolder;
import app.util2.UserVintageHelper;

/**
 * Long press on a vintage row: add the vintage to my wines (or remove it when it is already there)
 * and rate it. The choices are handled by the adapter's VintageMenuClickListener for this row.
 */
public final class VintageContextMenuListener implements View.OnCreateContextMenuListener {
    public final VintageListAdapter adapter;
    public final WineRowViewHolder holder;

    public VintageContextMenuListener(VintageListAdapter adapter, WineRowViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        Vintage vintage = adapter.getVintage(holder.getBindingAdapterPosition());
        if (vintage == null) {
            return;
        }
        MenuItem.OnMenuItemClickListener listener = adapter.new VintageMenuClickListener(holder);
        boolean saved = UserVintageHelper.findByVintageId(vintage.getId()) != null;
        menu.add(Menu.NONE, R.id.action_add_to_my_wines, 0, saved ? R.string.remove_from_my_wines : R.string.add_to_my_wines)
                .setOnMenuItemClickListener(listener);
        menu.add(Menu.NONE, R.id.action_rate, 1, R.string.rate_vintage)
                .setOnMenuItemClickListener(listener);
    }
}
