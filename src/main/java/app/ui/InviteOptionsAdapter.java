/*
 * Options enter only through add, which appends and notifies just the new position, so the list
 * animates one inserted row at a time and there is no removal. Each row is a plain TextView built
 * in code rather than inflated, and bind fills it with the option's title, icon and click
 * listener. Rows appear in the order the options were added.
 */
package app.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of social networks a user can find or invite friends through: each option shows its icon
 * and name, and a tap runs the option's listener.
 */
public final class InviteOptionsAdapter extends RecyclerView.Adapter<InviteOptionsAdapter.OptionViewHolder> {
    public final Context context;
    public final List<InviteOption> options = new ArrayList<>();

    public InviteOptionsAdapter(Context context) {
        this.context = context;
    }

    public final void add(InviteOption option) {
        options.add(option);
        // size() - 1 is the index of the option just appended, so the notify must come after the
        // add; for example, the third option is announced at position 2.
        notifyItemInserted(options.size() - 1);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Converts 12dp to pixels for the current screen; at density 2.0 this gives 24px of
        // padding on every side and a 12px gap between icon and text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setCompoundDrawablePadding(padding / 2);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new OptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        InviteOption option = options.get(position);
        holder.title.setText(option.titleRes);
        // Only the top slot gets a drawable, so the icon sits above the title; the zeros leave
        // start, end and bottom empty.
        holder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, option.iconRes, 0, 0);
        // The listener is set on every bind because holders are recycled and may still carry the
        // listener of the option shown before.
        holder.title.setOnClickListener(option.listener);
    }

    public static final class InviteOption {
        public final int iconRes;
        public final int titleRes;
        public final View.OnClickListener listener;

        public InviteOption(int iconRes, int titleRes, View.OnClickListener listener) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.listener = listener;
        }
    }

    public static final class OptionViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public OptionViewHolder(TextView itemView) {
            super(itemView);
            this.title = itemView;
        }
    }
}
