/*
 * Shows one text header per entry in numbers. Each entry is used as a string resource id, so the
 * number itself is not shown.
 */
package app.garvodex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.garvodex.R;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

import java.util.ArrayList;

public final class NumberHeaderAdapter extends DataBinder {
    /**
     * Raw list whose entries bind casts to Integer; setText(int) looks each one up as a string
     * resource.
     */
    public ArrayList numbers = new ArrayList();

    public NumberHeaderAdapter(MultiTypeRecyclerAdapter parent) {
        super(parent);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
        Integer num = (Integer) numbers.get(position);
        // setText(int) resolves a string resource, so an id with no matching string throws
        // Resources.NotFoundException.
        viewHolder.titleText.setText(num.intValue());
    }

    @Override
    public final int getCount() {
        ArrayList arrayList = this.numbers;
        // A null list counts as zero rows instead of throwing.
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(parent);
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;

        public HeaderViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_explorer_header, parent, false));
            this.titleText = (TextView) this.itemView.findViewById(R.id.text);
        }
    }
}
