package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.WineClub;
import com.soltator.marketsection.R;

import app.checkout2.WineClubs;

public final class WineClubPreviewAdapter extends RecyclerView.Adapter {

    public final WineClub wineClub;
    // Adds a third row with the shipping label.
    public boolean showCancelRow;

    public WineClubPreviewAdapter(WineClub wineClub, boolean showCancelRow) {
        this.showCancelRow = showCancelRow;
        this.wineClub = wineClub;
    }

    @Override
    public int getItemCount() {
        // There are always 2 rows, and a third when showCancelRow is set; changing the flag later
        // needs a notify call to take effect.
        return 2 + (showCancelRow ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SellingPointHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wine_club_selling_point, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = ((SellingPointHolder) holder).sellingPoint;
        // Rows are chosen by position: 0 shows the send-box interval for this club, 1 shows the
        // cancel-anytime text, and 2 shows the shipping text.
        switch (position) {
            case 1:
                textView.setText(R.string.wine_club_preview_cancel_anytime);
                break;
            case 2:
                textView.setText(WineClubs.getShippingTextRes());
                break;
            default:
                WineClubs.bindSendBoxInterval(textView, R.string.wine_club_preview_weekly_bottles, wineClub);
                break;
        }
    }

    public static final class SellingPointHolder extends RecyclerView.ViewHolder {

        public final TextView sellingPoint;

        public SellingPointHolder(View itemView) {
            super(itemView);
            sellingPoint = itemView.findViewById(R.id.selling_point);
        }
    }
}
