/*
 * Binds one merchandising campaign to a card: it may tint the headline, loads the background and
 * foreground images with Picasso, shows or hides the headline, attaches a click handler only when
 * a deeplink exists, and reports the band as shown. Each card's campaign comes from the adapter
 * item at its position, not from loadContent. createViewHolder inflates the layout and caches its
 * three views, and bindViewHolder fills them for every recycled holder.
 */
package market.bands;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

import adapter.EnumBinderAdapter;
import app.base.BandAdapter;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.ui.CampaignClickListener;

public final class BazookaBand extends BandAdapter {
    public static final int viewType = 0;

    public final Context context;

    public BazookaBand(EnumBinderAdapter adapter, Context context) {
        super(adapter);
        this.context = context;
    }

    @Override
    public final HomeCardType getBandCategory() {
        return HomeCardType.BAZOOKA;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both casts assume the holder came from createViewHolder and that the item at this
        // position is a MerchandizingCampaign; anything else throws ClassCastException.
        BazookaViewHolder h = (BazookaViewHolder) holder;
        MerchandizingCampaign c = (MerchandizingCampaign) getItem(position);

        // The color is applied only when a non-empty string is given. A string that
        // Color.parseColor rejects throws and is swallowed, and an empty one skips the block, so
        // in both cases the text keeps whatever color the recycled view already had.
        if (!TextUtils.isEmpty(c.headlineColor)) {
            try {
                h.message.setTextColor(Color.parseColor(c.headlineColor));
            } catch (Exception ignore) {
            }
        }

        com.squareup.picasso.Picasso.get().load(c.cardBackgroundImage).into(h.background, null);
        com.squareup.picasso.Picasso.get().load(c.cardForegroundImage).into(h.foreground, null);
        if (TextUtils.isEmpty(c.headline)) {
            // Hidden when there is no headline, and shown again for a later campaign that has one.
            h.message.setVisibility(View.GONE);
        } else {
            h.message.setVisibility(View.VISIBLE);
            h.message.setText(Html.fromHtml(c.headline));
        }

        // Setting a null listener in the else branch removes a handler left by an earlier campaign
        // on this recycled view, so a campaign without a deeplink is not clickable.
        if (c.deeplink != null) {
            h.itemView.setOnClickListener(new CampaignClickListener(position, 1, this, c));
        } else {
            h.itemView.setOnClickListener(null);
        }

        // The arguments after the position are label and value pairs, so four campaign fields are
        // reported with each bind.
        trackBandShown(getPosition(), "Campaign type", c.cmsCampaignType, "Campaign ID", c.cmsContentId, "Campaign Name", c.cmsCampaignName, "Message", c.headline);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // The inflated view must contain the background, foreground and message ids that
        // BazookaViewHolder looks up.
        View view = inflateView(parent, R.layout.market_bazooka_intro);
        return new BazookaViewHolder(view);
    }

    public static final class BazookaViewHolder extends RecyclerView.ViewHolder {
        public final ImageView background;
        public final ImageView foreground;
        public final TextView message; // headline

        public BazookaViewHolder(View itemView) {
            super(itemView);

            background = itemView.findViewById(R.id.background);
            foreground = itemView.findViewById(R.id.foreground);
            message = itemView.findViewById(R.id.message);
        }
    }

    /**
     * Always reports an error, because this band loads nothing itself: its campaigns are handed to it.
     */
    @Override
    public final synchronized void loadContent(ResultListener resultListener) {
        resultListener.onError();
    }

    @Override
    public final String getBandType() {
        return "Bazooka";
    }
}
