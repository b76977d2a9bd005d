/*
 * Shows editorial article cards, each bound from a merchandising campaign item. Binding fills the
 * header, pitch and action button with rendered markdown, loads the mobile image, attaches click
 * listeners and logs a shown event. openArticle starts the article screen with the campaign as an
 * extra and a shared element transition from the card image, then logs an open event. loadContent
 * makes no request and reports onError right away.
 */
package market.bands;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.views.Util;

import adapter.EnumBinderAdapter;
import app.analytics.AnalyticsTracker;
import app.base.BandAdapter;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.listeners.ClickHandler;
import app.reviews.DispatchClickListener;
import app.util2.MarkdownRenderer;

public final class EditorialBand extends BandAdapter {
    public static final int ARTICLE_VIEW_TYPE = 0;
    public final FragmentActivity activity;

    /**
     * Keeps the card's four child views, looked up once from the article layout.
     */
    public static final class ArticleViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView header;
        public final TextView pitch;
        public final TextView actionButton;

        public ArticleViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.top_image);
            this.header = (TextView) view.findViewById(R.id.header);
            this.pitch = (TextView) view.findViewById(R.id.pitch);
            this.actionButton = (TextView) view.findViewById(R.id.action_button);
        }
    }

    public EditorialBand(EnumBinderAdapter enumBinderAdapter, FragmentActivity fragmentActivity) {
        super(enumBinderAdapter);
        this.activity = fragmentActivity;
    }

    @Override
    public final HomeCardType getBandCategory() {
        return HomeCardType.EDITORIAL_ARTICLE;
    }

    @Override
    public final synchronized void loadContent(ResultListener resultListener) {
        resultListener.onError();
    }

    /**
     * The target activity is named by a class-name string inside this app's package, so renaming
     * it is not caught at compile time. The image view's own transition name is reused as the
     * shared element name, so the destination view needs the same name for the animation to match.
     */
    public final void openArticle(MerchandizingCampaign merchandizingCampaign, ImageView imageView) {
        Intent intent = new Intent();
        intent.setClassName(this.activity.getPackageName(), "com.soltator.activities.EditorialArticleActivity");
        intent.putExtra("merchandizing campaign", merchandizingCampaign);
        FragmentActivity fragmentActivity = this.activity;
        androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(fragmentActivity, imageView, androidx.core.view.ViewCompat.getTransitionName(imageView));
        this.activity.startActivity(intent, options.toBundle());
        // Logged after startActivity, once the launch has been requested.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Today-editorial", "Article ID", merchandizingCampaign.config.campaignId, "Action", "Open article");
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ArticleViewHolder articleViewHolder = (ArticleViewHolder) viewHolder;
        MerchandizingCampaign merchandizingCampaign = (MerchandizingCampaign) getItem(i);
        ((ViewGroup.MarginLayoutParams) articleViewHolder.itemView.getLayoutParams()).topMargin = Util.dpToPx(articleViewHolder.itemView.getContext(), 24.0f);
        articleViewHolder.itemView.setOnClickListener(new DispatchClickListener(6, this, merchandizingCampaign, articleViewHolder));
        articleViewHolder.actionButton.setOnClickListener(new ClickHandler(8, this, merchandizingCampaign, articleViewHolder));
        // A null or empty headline hides the header with GONE so it takes no space, which also
        // clears a header left from an earlier bind of a recycled holder.
        if (!TextUtils.isEmpty(merchandizingCampaign.headline)) {
            articleViewHolder.header.setVisibility(View.VISIBLE);
            MarkdownRenderer.render(articleViewHolder.header, merchandizingCampaign.headline);
        } else {
            articleViewHolder.header.setVisibility(View.GONE);
        }
        // The pitch and action button text are rendered on every bind, with no empty check.
        MarkdownRenderer.render(articleViewHolder.pitch, merchandizingCampaign.pitch);
        MarkdownRenderer.render(articleViewHolder.actionButton, merchandizingCampaign.actionButton);
        // The image is loaded only when a mobile URL is present. Otherwise the image view is
        // cleared.
        if (merchandizingCampaign.image != null && !TextUtils.isEmpty(merchandizingCampaign.image.mobile)) {
            com.squareup.picasso.Picasso.get().load(merchandizingCampaign.image.mobile).into(articleViewHolder.image, null);
        } else {
            // Cancelling first stops an earlier request on a recycled holder from later filling in
            // another campaign's image.
            com.squareup.picasso.Picasso.get().cancelRequest(articleViewHolder.image);
            articleViewHolder.image.setImageDrawable(null);
        }
        // A shown event carrying the campaign id is logged on every bind.
        trackBandShown(getPosition(), "Article ID", merchandizingCampaign.config.campaignId);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        return new ArticleViewHolder(inflateView(viewGroup, R.layout.market_editorial_article));
    }

    @Override
    public final String getBandType() {
        return "Today-editorial";
    }
}
