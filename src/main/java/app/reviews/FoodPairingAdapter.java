/*
 * Shows a wine's food pairings and a serving-tips text chosen by wine type, together in one
 * inflated card. The constructor turns the header off when the vintage has neither.
 * `createViewHolder` fills in the serving tips once, and `bindViewHolder` adds up to five pairing
 * rows from the vintage's local wine food list. To pick the serving tips, the wine type is read
 * first from the user's corrections, then from the user's vintage, and last from the vintage
 * itself.
 */
package app.reviews;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.ViewUtils;

import java.util.List;

import app.ui.StableIdAdapter;

import soltator.web.app.R;

// can show either food pairings, or serving tips, or both;
// if neither is present, the header is hidden
public final class FoodPairingAdapter extends OptionalHeaderAdapter {
    public final FragmentActivity activity;
    public final Vintage vintage;
    public final UserVintage userVintage;

    public FoodPairingAdapter(FragmentActivity activity, UserVintage userVintage, Vintage vintage, StableIdAdapter parent) {
        super(parent);

        this.activity = activity;
        this.vintage = vintage;
        this.userVintage = userVintage;

        // `hasFoodPairings` reads `vintage`, `userVintage` and `activity`, so it must run after
        // those fields are set. It is true when either pairings or serving tips exist.
        if (!hasFoodPairings()) {
            headerShown = false;
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        FoodPairingViewHolder holder = new FoodPairingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.food_pairing_layout, parent, false));

        // The tips text is chosen from the wine type when the holder is created, not on bind. The
        // view stays GONE unless that text is non-empty.
        holder.servingTipsView.setVisibility(View.GONE);
        String servingsTips = getServingTipsText(userVintage, vintage);
        if (!TextUtils.isEmpty(servingsTips)) {
            holder.servingTipsView.setVisibility(View.VISIBLE);
            holder.servingTipsView.setText(servingsTips);
        }

        return holder;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FoodPairingViewHolder viewHolder = (FoodPairingViewHolder) holder;

        // Either the local wine or its food list may be null, and both cases count as no pairings.
        List<Food> food = vintage.getLocal_wine() != null ? vintage.getLocal_wine().getFoodList() : null;
        // With no pairings, the method returns before touching `foodPairingView`, so that view
        // keeps whatever visibility the layout gave it.
        if (food == null || food.isEmpty()) {
            return;
        }

        viewHolder.foodPairingView.setVisibility(View.VISIBLE);

        // at most five pairings are shown
        int i = 5;
        // The container is cleared first, so rebinding a recycled holder replaces the rows instead
        // of appending more after the old ones.
        viewHolder.pairingsContainer.removeAllViews();
        for (Food foodItem : food) {
            View pairingView = LayoutInflater.from(viewHolder.pairingsContainer.getContext()).inflate(R.layout.food_pairing_row_item, viewHolder.pairingsContainer, false);
            ImageView imageView = pairingView.findViewById(R.id.food_image);
            TextView textView = pairingView.findViewById(R.id.food_name);

            imageView.setImageResource(ViewUtils.getFoodDrawableLarge(foodItem.getId()));
            textView.setText(foodItem.getName());
            viewHolder.pairingsContainer.addView(pairingView);

            // `i` counts down the rows that may still be added. With eight foods it reaches 0
            // after the fifth row and the loop breaks. With three foods the loop simply ends with
            // `i` at 2.
            i--;
            if (i == 0) {
                break;
            }
        }
    }

    public final boolean hasFoodPairings() {
        List<Food> pairings = vintage.getLocal_wine() != null ? vintage.getLocal_wine().getFoodList() : null;
        String servingTips = getServingTipsText(userVintage, vintage);
        // `&&` binds tighter than `||`, so this reads as (pairings non-null and non-empty) or
        // (tips non-empty).
        return pairings != null && !pairings.isEmpty() || !TextUtils.isEmpty(servingTips);
    }

    /**
     * The parameters shadow the fields of the same names. The result is null when no wine type is
     * found, or when the type is not one of the six handled cases.
     */
    public final String getServingTipsText(UserVintage userVintage, Vintage vintage) {
        WineType wineType = null;
        if (userVintage != null) {
            // A wine type in the user's corrections wins over the one stored on the user's
            // vintage.
            if (userVintage.getLocal_corrections() != null && userVintage.getLocal_corrections().getWine_type_id() != null) {
                wineType = userVintage.getLocal_corrections().getWine_type_id();
            } else if (userVintage.getLocal_vintage() != null && userVintage.getLocal_vintage().getLocal_wine() != null && userVintage.getLocal_vintage().getLocal_wine().getType_id() != null) {
                wineType = userVintage.getLocal_vintage().getLocal_wine().getType_id();
            }
        }
        // If the user data gives no type, including when `userVintage` is null, the vintage's own
        // wine type is used.
        if (wineType == null) {
            wineType = vintage.getLocal_wine() != null ? vintage.getLocal_wine().getType_id() : null;
        }

        // The null check is required, because a switch on a null enum throws a
        // NullPointerException.
        if (wineType != null) {
            switch (wineType) {
                case RED:
                    return activity.getString(R.string.red_wine_serving_tips);
                case WHITE:
                    return activity.getString(R.string.white_wine_serving_tips);
                case SPARKLING:
                    return activity.getString(R.string.champagne_serving_tips);
                case ROSE:
                    return activity.getString(R.string.rose_wine_serving_tips);
                case FORTIFIED:
                    return activity.getString(R.string.fortified_wine_serving_tips);
                case DESSERT:
                    return activity.getString(R.string.dessert_wine_serving_tips);
            }
        }

        return null;
    }

    /**
     * Holds the looked-up views of one inflated food pairing card, so binding does not search the
     * tree again.
     */
    public static final class FoodPairingViewHolder extends RecyclerView.ViewHolder {
        public final View foodPairingView;
        public final LinearLayout pairingsContainer;
        public final TextView servingTipsView;

        public FoodPairingViewHolder(View itemView) {
            super(itemView);
            foodPairingView = itemView.findViewById(R.id.food_pairing);
            pairingsContainer = itemView.findViewById(R.id.food_pairings_container);
            servingTipsView = itemView.findViewById(R.id.serving_tips);
        }
    }

}
