/*
 * Row holder for the box-mode add-wine footer. It inflates add_wine_item_box without attaching it,
 * since RecyclerView adds the view itself.
 */
package app.winery;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.usercorrections.R;

public final class AddWineBoxHolder extends RecyclerView.ViewHolder {
    public AddWineBoxHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.add_wine_item_box, parent, false));
    }
}
