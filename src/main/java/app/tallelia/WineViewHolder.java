/*
 * RecyclerView holder for a wine card. It takes an already-inflated view and looks up once the
 * card, image, winery and wine names, average price, rating text and bar, region and country,
 * rating count, food section, wish-list marker and overflow icon.
 */
package app.tallelia;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

public final class WineViewHolder extends RecyclerView.ViewHolder {

    public final CardView card;
    public final ImageView wineImage;
    public final TextView wineryName;
    public final TextView wineName;
    public final TextView avgPrice;
    public final TextView rateText;
    public final RatingBar ratingBar;
    public final TextView regionCountry;
    public final TextView ratingCount;
    public final View foodDivider;
    public final LinearLayout foodItems;
    public final TextView foodTitle;
    public final ImageView wishListed;
    public final ImageView overflow;

    public WineViewHolder(final View view) {
        // Unlike the holders that take a ViewGroup, this one receives its view ready-made, so
        // inflating it is the caller's job.
        super(view);

        // Each cast assumes the layout defines these ids with these view types; an id absent from
        // the view leaves its field null instead of failing here.
        card = (CardView)view.findViewById(R.id.card);
        wineImage = (ImageView) view.findViewById(R.id.wine_imageview);
        wineryName = (TextView) view.findViewById(R.id.winery_name_textView);
        wineName = (TextView) view.findViewById(R.id.wine_name_textView);
        avgPrice = (TextView) view.findViewById(R.id.avgprice_textView);
        rateText = (TextView) view.findViewById(R.id.rate_text_textView);
        ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);
        regionCountry = (TextView) view.findViewById(R.id.region_country_textView);
        ratingCount = (TextView) view.findViewById(R.id.rating_count);
        foodDivider = view.findViewById(R.id.food_divider);
        foodItems = (LinearLayout) view.findViewById(R.id.food_items);
        foodTitle = (TextView) view.findViewById(R.id.food_title);
        wishListed = (ImageView) view.findViewById(R.id.wish_listed_imageview);
        overflow = (ImageView) view.findViewById(R.id.overflow);
    }
}
