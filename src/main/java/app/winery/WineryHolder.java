/*
 * Holder for a winery header row with a title and an add-wine button, inflated from
 * addwine_winery_itemlayout. It only looks up the two views and sets no text or listeners.
 */
package app.winery;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.usercorrections.R;

public final class WineryHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final Button addWineButton;

    public WineryHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.addwine_winery_itemlayout, parent, false));
        titleView = itemView.findViewById(R.id.title);
        addWineButton = itemView.findViewById(R.id.add_wine);
    }
}
