/*
 * Adds a static shop heading band. loadContent succeeds at once with a placeholder item. Binding
 * only sets the top padding: 48 dp when the session country is "us" (case-insensitive) and 24 dp
 * otherwise, and only when the holder sits at adapter position 0.
 */
package market.bands;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BandAdapter;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.network3.UserSession;
import adapter.EnumBinderAdapter;
import com.soltator.marketsection.R;
import com.soltator.views.Util;

import java.io.IOException;

public final class ShopTitleBand extends BandAdapter {
    public ShopTitleBand(EnumBinderAdapter binderAdapter) {
        super(binderAdapter);
    }

    @Override
    public final HomeCardType getBandCategory() {
        return HomeCardType.SHOP_TITLE;
    }

    @Override
    public final synchronized void loadContent(ResultListener resultListener) throws IOException {
        resultListener.onResult(new Object());
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShopTitleHolder holder1 = (ShopTitleHolder) holder;
        final int topPaddingDp= "us".equalsIgnoreCase(UserSession.getCountry4()) ? 48 : 24;
        // Padding is set to 0 at every other position too, so a recycled holder that was once at
        // position 0 does not keep its top gap.
        holder1.itemView.setPadding(0, holder1.getAdapterPosition() == 0 ? Util.dpToPx(holder1.itemView.getContext(), topPaddingDp) : 0, 0, 0);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new ShopTitleHolder(inflateView(parent, R.layout.shop_title));
    }

    @Override
    public final String getBandType() {
        return null;
    }

    /**
     * Non-static, so each holder keeps a reference to its enclosing band.
     */
    public final class ShopTitleHolder extends RecyclerView.ViewHolder {
        public ShopTitleHolder(View itemView) {
            super(itemView);
        }
    }
}
