/*
 * Shows one section with a header and a wine style's name, and sends taps on the name to a
 * ViewClickHandler given this section and the code 24. Text is set only when the holder is
 * created, and bindViewHolder does nothing, so context, style and headerResId must be set before
 * that happens.
 */
package market.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.R;

import adapter.AdapterGroup;
import app.profile.ViewClickHandler;

public final class StyleBinderAdapter extends CollapsibleSection {

    public Context context;
    public WineStyle style;
    public int headerResId;

    public StyleBinderAdapter(AdapterGroup delegate) {
        super(delegate);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        StyleBinderViewHolder holder = new StyleBinderViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.style_binder, parent, false)
        );

        // headerResId must name a string resource; its default of 0 makes setText(int) throw
        // Resources.NotFoundException.
        holder.header.setText(headerResId);
        holder.name.setText(style.getName());

        holder.name.setOnClickListener(new ViewClickHandler(this, 24));

        return holder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public static final class StyleBinderViewHolder extends RecyclerView.ViewHolder {

        public final TextView header;
        public final TextView name;

        public StyleBinderViewHolder(View itemView) {
            super(itemView);

            header = itemView.findViewById(R.id.header);
            name = itemView.findViewById(R.id.name);
        }

    }

}
