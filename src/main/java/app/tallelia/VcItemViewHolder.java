/*
 * RecyclerView holder for one merchant buying-option item. The constructor first builds a Picasso
 * transformation with 5 dp rounded corners and a 1 dp border in the glass_backdrop color and keeps
 * it in blurBackground for callers. It then looks up the merchant logo, buy button, price and
 * alternate-vintage messages, seller, location, description, cart and price-agent views once, so
 * binding code reads them from the fields.
 */
package app.tallelia;

import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.views.FancyPriceView;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Transformation;

import soltator.web.app.R;

public final class VcItemViewHolder extends RecyclerView.ViewHolder {

    public final Transformation blurBackground;
    public final View cartContainer;
    public final View priceAgentContainer;
    public final ImageView blueArrow;
    public final TextView nowPercentageLower;

    public final ImageView merchantLogo;
    public final FancyPriceView buyButton;
    public final TextView alternateVintage;
    public final TextView priceMessage;
    public final TextView soldBy;
    public final View locationContainer;
    public final TextView location;
    public final TextView merchantDescription;
    public final View alternateVintageContainer;
    public final ImageView percentageBadge;
    public final TextView soltatorPriceAgent;
    public final View grapevineBright;

    public VcItemViewHolder(final ViewGroup parent, final Wine wine) {
        super(android.support.v4.media.ViewHelper.inflate(parent, R.layout.buying_option_vc_item, parent, false));

        RoundedTransformationBuilder builder = new RoundedTransformationBuilder();
        builder.cornerRadiusDp(5.0f);
        float strokeWidthInDP = 1.0f;
        builder.borderWidthDp(strokeWidthInDP);
        // The color is resolved through ContextCompat from the item view's context when the holder
        // is created.
        int semiTransparentWhite = ContextCompat.getColor(itemView.getContext(), R.color.glass_backdrop);
        // ColorStateList.valueOf gives a single-color list, so the border keeps that color in
        // every view state.
        builder.borderColor(ColorStateList.valueOf(semiTransparentWhite));
        // Built once per holder and stored as final, so every image this holder loads can share
        // one transformation.
        blurBackground = builder.build();

        cartContainer = itemView.findViewById(R.id.wines_from_merchant_exist_in_shopping_cart_container);
        priceAgentContainer = itemView.findViewById(R.id.price_agent_container);
        blueArrow = (ImageView) itemView.findViewById(R.id.blue_arrow);
        nowPercentageLower = (TextView) itemView.findViewById(R.id.now_percentage_lower);

        merchantLogo = (ImageView) itemView.findViewById(R.id.merchant_logo);
        // The layout must declare the custom FancyPriceView under vc_buy_button, or this cast
        // throws ClassCastException.
        buyButton = (FancyPriceView) itemView.findViewById(R.id.vc_buy_button);
        alternateVintage = (TextView) itemView.findViewById(R.id.vc_alternate_vintage);
        priceMessage = (TextView) itemView.findViewById(R.id.vc_price_message);
        soldBy = (TextView) itemView.findViewById(R.id.vc_sold_by);

        locationContainer = itemView.findViewById(R.id.vc_location_container);
        location = (TextView) itemView.findViewById(R.id.vc_location);
        merchantDescription = (TextView) itemView.findViewById(R.id.vc_merchant_description);
        TextView cartMessage = (TextView) itemView.findViewById(R.id.cart_wine_count);
        // The alternate-vintage container is a plain View, separate from its text, so callers can
        // show or hide the whole block.
        alternateVintageContainer = itemView.findViewById(R.id.alternate_vintage_price_message_container);

        percentageBadge = (ImageView)itemView.findViewById(R.id.percentage_badge);
        soltatorPriceAgent = (TextView)itemView.findViewById(R.id.soltator_price_agent);

        grapevineBright = itemView.findViewById(R.id.grapevine_bright);
    }
}
