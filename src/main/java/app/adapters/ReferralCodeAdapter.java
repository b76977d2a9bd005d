/*
 * Lists the given strings as numbered rows, each with a circle image tinted in one fixed color.
 * The row count is the array length, and each bind writes the one-based position and the string at
 * that index.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

public final class ReferralCodeAdapter extends RecyclerView.Adapter {
    public final String[] items;
    public final Context context;

    @Override
    public int getItemCount() {
        return this.items.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReferralCodeViewHolder vh = (ReferralCodeViewHolder) holder;
        TextView positionView = vh.positionView;
        // Positions start at 0, so the first row shows 1 and index 2 shows 3.
        String positionText = String.valueOf(position + 1);
        positionView.setText((CharSequence) positionText);
        vh.messageView.setText((CharSequence) this.items[position]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = this.context;
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_referral_code, parent, false);
        ReferralCodeViewHolder viewHolder = new ReferralCodeViewHolder(mView);
        // mutate() gives this row's drawable its own state, so the tint does not spread to other
        // views using the same resource; it is done once at creation since the color never varies
        // by row.
        Drawable circle = viewHolder.circleView.getDrawable().mutate();
        androidx.core.graphics.drawable.DrawableCompat.setTint(circle, androidx.core.content.ContextCompat.getColor(context, R.color.golden_backdrop));
        return viewHolder;
    }


    /**
     * The array is kept by reference; its length sets the row count.
     */
    public ReferralCodeAdapter(Context context, String[] items) {
        this.items = items;
        this.context = context;
    }

    public static final class ReferralCodeViewHolder extends RecyclerView.ViewHolder {
        public final TextView positionView;
        public final TextView messageView;
        public final ImageView circleView;

        public ReferralCodeViewHolder(View itemView) {
            super(itemView);
            this.positionView = (TextView)itemView.findViewById(R.id.position);
            this.messageView = (TextView)itemView.findViewById(R.id.message);
            this.circleView = (ImageView)itemView.findViewById(R.id.circle);
        }
    }
}
