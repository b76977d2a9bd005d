/*
 * Row holder for the list-mode add-wine footer. It inflates addwine_itemlayout without attaching
 * it to the parent.
 */
package app.winery;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.usercorrections.R;

public final class AddWineItemHolder extends RecyclerView.ViewHolder {
    public AddWineItemHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.addwine_itemlayout, parent, false));
    }
}
