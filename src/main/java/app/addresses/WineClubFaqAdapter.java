/*
 * Shows a wine club's FAQ questions as a list, one question per row. The list passed in is kept as
 * given, so the caller's later changes show after a notify. Each bind attaches a new
 * DispatchClickListener carrying the adapter, that row's FAQ item and the holder, so a tap acts on
 * the item the row currently shows.
 */
package app.addresses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.checkout.R;

import java.util.ArrayList;
import java.util.List;

import app.reviews.DispatchClickListener;
import faq.FaqItem;

public final class WineClubFaqAdapter extends RecyclerView.Adapter<WineClubFaqAdapter.FaqViewHolder> {

    public final List<FaqItem> faqItems;

    public final long wineClubId;

    public WineClubFaqAdapter(long wineClubId, ArrayList<FaqItem> items) {
        this.faqItems = items;
        this.wineClubId = wineClubId;
    }

    @NonNull
    @Override
    public FaqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FaqViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wine_club_faq, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FaqViewHolder holder, int position) {
        FaqItem faq = faqItems.get(position);
        holder.questionView.setText(faq.question);
        // The listener is replaced on every bind because the row's FAQ item changes when the
        // holder is recycled.
        holder.itemView.setOnClickListener(new DispatchClickListener(2, this, faq, holder));
    }

    @Override
    public int getItemCount() {
        return faqItems.size();
    }

    public static final class FaqViewHolder extends RecyclerView.ViewHolder {

        public final TextView questionView;

        public FaqViewHolder(@NonNull View itemView) {
            super(itemView);
            // The single text view that shows the question.
            this.questionView = itemView.findViewById(R.id.wine_club_faq_item);
        }

    }


}
