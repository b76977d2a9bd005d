/*
 * Supplies exactly one header row with a search button and a prompt text, as one binder inside a
 * MultiTypeRecyclerAdapter. The prompt is picked at bind time from a stored preference together
 * with this adapter's own profileModified flag. A change to either one shows only after the row is
 * bound again.
 */
package app.garvodex.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ClickHandler;

import com.soltator.CoreApplication;
import com.soltator.garvodex.R;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

public final class BrowseWinesHeaderAdapter extends DataBinder {
    /**
     * Stored by the constructor; nothing in this class reads it.
     */
    public FragmentActivity activity;
    public boolean profileModified;

    public static final class BrowseWinesViewHolder extends RecyclerView.ViewHolder {
        public View searchButton;
        public TextView searchHeaderText;

        public BrowseWinesViewHolder(View itemView) {
            super(itemView);
            this.searchButton = itemView.findViewById(R.id.search_soltator);
            this.searchHeaderText = (TextView) itemView.findViewById(R.id.search_header_text);
        }
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BrowseWinesViewHolder browseWinesViewHolder = (BrowseWinesViewHolder) viewHolder;
        // Read on every bind, so a changed preference appears once the row is rebound; a missing
        // key counts as false.
        boolean isProfileModified = CoreApplication.instance.getWineListPreferences().getBoolean("profile_modified", false);
        // There are three outcomes. If the preference is false, the default search string is shown
        // whatever the field holds. If the preference and the field are both true, search_any_wine
        // is shown. If the preference is true and the field is false, find_wines_or_people is
        // shown.
        if (!isProfileModified) {
            browseWinesViewHolder.searchHeaderText.setText(R.string.search_soltator);
        } else if (this.profileModified) {
            browseWinesViewHolder.searchHeaderText.setText(R.string.search_any_wine);
        } else {
            browseWinesViewHolder.searchHeaderText.setText(R.string.find_wines_or_people);
        }
        // A new listener is set on each bind because a recycled holder would otherwise keep the
        // one from its earlier binding.
        browseWinesViewHolder.searchButton.setOnClickListener(new ClickHandler(this, 10));
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wine_explorer_header_browse_wines, viewGroup, false);
        return new BrowseWinesViewHolder(inflate);
    }

    @Override
    public final int getCount() {
        // One header row, whatever the data.
        return 1;
    }

    public BrowseWinesHeaderAdapter(FragmentActivity fragmentActivity, MultiTypeRecyclerAdapter multiTypeRecyclerAdapter) {
        super(multiTypeRecyclerAdapter);
        this.activity = fragmentActivity;
    }
}
