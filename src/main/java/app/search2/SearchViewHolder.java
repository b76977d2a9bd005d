/*
 * Holds the views of one search result row. Each view is looked up once by id when the holder is
 * created, so binding code reads fields instead of searching the view tree. The name and winery
 * views are SpannableTextViews, which SearchAdapterBase fills with <xml>-wrapped highlight markup.
 */
package app.search2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.FancyPriceView;
import com.soltator.views.SpannableTextView;

import soltator.web.app.R;

public final class SearchViewHolder extends RecyclerView.ViewHolder {
    public final SpannableTextView nameView;
    public final SpannableTextView wineryView;
    public final ImageView wineImage;
    public final TextView wineType;
    public final TextView regionText;
    public final TextView ratingsCountText;
    public final TextView ratingText;
    public final RatingBar ratingBar;
    public final FancyPriceView priceButton;
    public final View medianPriceLayout;
    public final TextView currencyPrefix;
    public final TextView currencySuffix;
    public final TextView priceAmount;


    /**
     * findViewById returns null for any id that the inflated layout lacks. Binders must therefore
     * null-check any of these views that their layout may omit, such as the price and rating
     * views.
     */
    public SearchViewHolder(View view) {
        super(view);
        nameView = (SpannableTextView) view.findViewById(R.id.winename_textView);
        wineryView = (SpannableTextView) view.findViewById(R.id.wineryname_textView);
        wineImage = (ImageView) view.findViewById(R.id.wineimage);
        wineType = (TextView) view.findViewById(R.id.txt_red);
        regionText = (TextView) view.findViewById(R.id.winelocation_textView);
        ratingsCountText = (TextView) view.findViewById(R.id.search_AvgRatings_txt);
        ratingText = (TextView) view.findViewById(R.id.total_ratingText);
        ratingBar = (RatingBar) view.findViewById(R.id.avg_rating_bar);
        priceButton = (FancyPriceView) view.findViewById(R.id.vc_buy_button);
        medianPriceLayout = view.findViewById(R.id.average_price_container);
        currencyPrefix = (TextView) view.findViewById(R.id.symbol_left);
        currencySuffix = (TextView) view.findViewById(R.id.symbol_right);
        priceAmount = (TextView) view.findViewById(R.id.price);

    }
}
