/*
 * Lists subscription reasons, one row per entry, with optional start icons and an optional
 * highlight on the first row. Each row is created with a click listener bound to this binder and
 * the holder. Binding reads the reason at the given position. A null list gives zero rows.
 */
package app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

import app.adapters.WineClubReasonSections;
import app.listeners.ActionClickListener;

import com.soltator.jsonModels.WineClubReason;
import com.soltator.marketsection.R;

import java.util.List;

public final class ReasonListBinder extends DataBinder {
    /**
     * The same adapter that is passed to the superclass.
     */
    public final MultiTypeRecyclerAdapter context;
    public final AppCompatActivity activity;
    public final List<WineClubReason> reasons;
    public final WineClubReasonSections.ReasonCallback reasonClickListener;
    /**
     * When false, bindViewHolder leaves the row's compound drawables untouched.
     */
    public final boolean showIcons;
    /**
     * When false, row backgrounds are never set here.
     */
    public final boolean highlightFirst;

    public ReasonListBinder(MultiTypeRecyclerAdapter multiTypeRecyclerAdapter, AppCompatActivity appCompatActivity, List<WineClubReason> list, WineClubReasonSections.ReasonCallback reasonCallback, boolean showIcons, boolean highlightFirst) {
        super(multiTypeRecyclerAdapter);
        this.context = multiTypeRecyclerAdapter;
        this.activity = appCompatActivity;
        this.reasons = list;
        this.reasonClickListener = reasonCallback;
        this.showIcons = showIcons;
        this.highlightFirst = highlightFirst;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ReasonViewHolder reasonViewHolder = (ReasonViewHolder) viewHolder;
        // position indexes reasons directly, so it must lie between 0 and getCount() - 1.
        WineClubReason wineClubReason = this.reasons.get(position);
        reasonViewHolder.textView.setText(wineClubReason.text);
        if (this.showIcons) {
            WineClubReason.IconType iconType = wineClubReason.iconType;
            if (iconType != null) {
                // Icons replace the start drawable. A reason with no icon type has its drawable
                // cleared, so a recycled view does not keep an earlier icon.
                reasonViewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(iconType.drawableId, 0, 0, 0);
            } else {
                reasonViewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        // Without highlighting, the background stays as the layout or a previous bind left it.
        if (!this.highlightFirst) {
            return;
        }
        // Both branches set a background, so a recycled holder that moves onto or off position 0
        // gets the right one: the header drawable at 0 and the glass_bright colour elsewhere.
        if (position == 0) {
            reasonViewHolder.itemView.setBackgroundResource(R.drawable.field_type_list_header_item_background);
        } else {
            reasonViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.glass_bright));
        }
    }

    @Override
    public final int getCount() {
        List<WineClubReason> list = this.reasons;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        RecyclerView.ViewHolder reasonViewHolder = new ReasonViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.reason_item, viewGroup, false));
        // The listener is set once per holder, not on each bind. It receives this binder, the
        // holder and a fixed number.
        reasonViewHolder.itemView.setOnClickListener(new ActionClickListener(29, this, reasonViewHolder));
        return reasonViewHolder;
    }

    public static final class ReasonViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ReasonViewHolder(View view) {
            super(view);
            // The reason text goes into the view with id value in reason_item.
            this.textView = (TextView) view.findViewById(R.id.value);
        }
    }
}
