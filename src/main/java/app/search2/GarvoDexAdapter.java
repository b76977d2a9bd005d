/*
 * Supplies a RecyclerView with one band that shows vintages for a grape, a wine style or a
 * country, with wording changed when a merchant is set. onCreateViewHolder builds and fills the
 * whole band: title, footers, the nested vintage list, click handlers and background.
 * onBindViewHolder therefore does nothing. The background is either a bubbles colour scheme chosen
 * by getScheme from the grape deep dive colour, or a Picasso image from getWineImageUri. The inner
 * SearchResultsAdapter hides average prices and sends analytics events, labelled by which of
 * grape, style or country is set, when a row is opened.
 */
package app.search2;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.feedback.MarketSectionBinder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.listeners.VintageListAdapter;
import app.listeners.VintageSelectionAdapter;
import app.listeners.WineRowViewHolder;
import app.market.clicks.AdventureClickHandler;
import app.market.clicks.ExploreClickHandler;
import app.util2.AnalyticsSource;
import app.util2.UrlUtils;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;
import com.soltator.views.BubblesTextureView;

import java.io.Serializable;
import java.util.List;

import soltator.web.app.R;

public final class GarvoDexAdapter extends RecyclerView.Adapter {
    public AppCompatActivity activity;
    public FragmentManager fragmentManager;
    /**
     * Grape takes precedence over wine style, and wine style over country, both in the band texts
     * and in the analytics labels.
     */
    public Country country;
    public Grape grape;
    public final GrapeDeepdive grapeDeepdive;
    /**
     * Only switches footer strings to their merchant variants; it does not filter the vintages.
     */
    public Merchant merchant;
    public WineStyle wineStyle;
    public List<Vintage> vintages;
    /**
     * Handed to the nested adapter so its analytics events carry the query.
     */
    public String searchQuery;

    public GarvoDexAdapter(AppCompatActivity appCompatActivity,
                               FragmentManager fragmentManager,
                               List<Vintage> list,
                               Grape grape,
                               WineStyle wineStyle,
                               Country country,
                               Merchant merchant,
                               GrapeDeepdive grapeDeepdive,
                               String searchQuery) {
        this.fragmentManager = fragmentManager;
        this.vintages = list;
        this.activity = appCompatActivity;
        this.grape = grape;
        this.wineStyle = wineStyle;
        this.country = country;
        this.merchant = merchant;
        this.grapeDeepdive = grapeDeepdive;
        this.searchQuery = searchQuery;
    }

    /**
     * Tries the wine style's background image, then the style's local region image, then the
     * country's largest region image. Each location goes through UrlUtils.httpsUrl before parsing,
     * and null means no image was found.
     */
    public final Uri getWineImageUri() {
        String location = null;
        if (wineStyle != null) {
            if (wineStyle.getBackgroundImage() != null && wineStyle.getBackgroundImage().getLocation() != null) {
                location = wineStyle.getBackgroundImage().getLocation();
            } else if (wineStyle.getLocal_region() != null && wineStyle.getLocal_region().getWineImage() != null) {
                location = wineStyle.getLocal_region().getWineImage().getLocation();
            }

            // A wine style with no usable image falls through to the country check instead of
            // returning null.
            if (location != null) {
                return Uri.parse(UrlUtils.httpsUrl(location));
            }
        }
        if (country != null && country.getLargestRegion() != null) {
            Region region = country.getLargestRegion();
            if (region.getWineImage() != null && region.getWineImage().getLocation() != null) {
                return Uri.parse(UrlUtils.httpsUrl(region.getWineImage().getLocation()));
            }
        }
        return null;
    }

    /**
     * Maps the deep dive colour: 2 gives CASH, 3 or 4 give RUBY, 5 gives CASETTA, and any other
     * value gives GOLDEN; e.g. colour 4 returns RUBY.
     */
    public final BubblesTextureView.Scheme getScheme() {
        GrapeDeepdive grapeDeepdive = this.grapeDeepdive;
        if (grapeDeepdive != null) {
            int color = grapeDeepdive.color;
            if (color != 2) {
                if (color == 3 || color == 4) {
                    return BubblesTextureView.Scheme.RUBY;
                } else if (color != 5) {
                    return BubblesTextureView.Scheme.GOLDEN;
                } else {
                    return BubblesTextureView.Scheme.CASETTA;
                }
            } else {
                return BubblesTextureView.Scheme.CASH;
            }
        }
        // No deepdive colour: only fall back to a scheme when there is no background image
        return getWineImageUri() != null ? null : BubblesTextureView.Scheme.RUBY;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // All content is set in onCreateViewHolder; with a count of one there is a single holder,
        // and nothing here depends on position.
        MarketSectionBinder.MarketSectionViewHolder marketSectionViewHolder = (MarketSectionBinder.MarketSectionViewHolder) holder;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final MarketSectionBinder.MarketSectionViewHolder marketSectionViewHolder = new MarketSectionBinder.MarketSectionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.market_band_base_layout, viewGroup, false));
        // Overwritten with the "powered by" line further down; only the visibility set next
        // remains in effect.
        marketSectionViewHolder.subtitle.setText(R.string.explorer_wines_subtitle);
        marketSectionViewHolder.subtitle.setVisibility(View.VISIBLE);
        // Stays empty without a wine style, but it is read only in the wine style branch, where a
        // style is present.
        String name = "";
        if (this.wineStyle != null) {
            name = this.wineStyle.getName();
        }
        // Shown by default; it is hidden again below when the list is short.
        marketSectionViewHolder.footer.setVisibility(View.VISIBLE);
        marketSectionViewHolder.footer.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_explorer_wrapper, 0, 0, 0);
        if (this.grape != null) {
            // The "learn about grape" footer appears only for grapes with detailed info; otherwise
            // it keeps its layout visibility.
            if (this.grape.getHas_detailed_info()) {
                marketSectionViewHolder.additionalFooter.setText(this.activity.getString(R.string.learn_about_grape));
                marketSectionViewHolder.additionalFooter.setCompoundDrawablesWithIntrinsicBounds(AppCompatDrawableManager.get().getDrawable(this.activity, R.drawable.icon_grape), null, null, null);
                marketSectionViewHolder.additionalFooter.setVisibility(View.VISIBLE);
            }
            marketSectionViewHolder.title.setText(this.activity.getString(R.string.explorer_wines_title_great, this.grape.getName()));
            marketSectionViewHolder.footer.setText(this.activity.getString(this.merchant != null ? R.string.merchant_explore_more_wines : R.string.explore_more_wines, this.grape.getName()));
        } else if (this.wineStyle != null) {
            marketSectionViewHolder.additionalFooter.setCompoundDrawablesWithIntrinsicBounds(AppCompatDrawableManager.get().getDrawable(this.activity, R.drawable.icon_winestyle), null, null, null);
            marketSectionViewHolder.additionalFooter.setText(this.activity.getString(R.string.learn_about_style));
            marketSectionViewHolder.additionalFooter.setVisibility(View.VISIBLE);
            marketSectionViewHolder.footer.setText(this.activity.getString(this.merchant != null ? R.string.merchant_explore_more_wines : R.string.explore_more_wines, name));
            marketSectionViewHolder.title.setText(this.activity.getString(R.string.explorer_wines_title_great_country, name));
        } else if (this.country != null) {
            // The condition is the reverse of the branches above, but the result is the same: the
            // merchant string is used only when a merchant is set.
            marketSectionViewHolder.footer.setText(this.activity.getString(this.merchant == null ? R.string.explore_more_wines_country : R.string.merchant_explore_more_wines, this.country.getName()));
            marketSectionViewHolder.title.setText(this.activity.getString(R.string.explorer_wines_title_great_country, this.country.getName()));
        }
        marketSectionViewHolder.subtitle.setText(this.activity.getString(R.string.powered_by, "Cellarbook Wine Explorer"));
        VintageListAdapter vintageListAdapter = new SearchResultsAdapter(this.activity, this.vintages, this.fragmentManager, searchQuery);
        marketSectionViewHolder.recyclerView.setAdapter(vintageListAdapter);
        // Fewer than five vintages, e.g. four, hide the "explore more" footer and leave it without
        // a click handler.
        if (vintageListAdapter.getItemCount() < 5) {
            marketSectionViewHolder.footer.setVisibility(View.GONE);
        } else {
            marketSectionViewHolder.footer.setOnClickListener(new ExploreClickHandler(this, 1));
        }
        // The additional footer always gets a handler, even when it remained hidden.
        marketSectionViewHolder.additionalFooter.setOnClickListener(new AdventureClickHandler(this, 2));
        // getScheme returns null only when there is no deep dive and getWineImageUri found an
        // image, so the Picasso branch always loads a real URI.
        if (getScheme() != null) {
            marketSectionViewHolder.bubbles.setScheme(getScheme());
        } else {
            marketSectionViewHolder.backgroundImage.setVisibility(View.VISIBLE);
            marketSectionViewHolder.backgroundImageGroup.setVisibility(View.VISIBLE);
            RequestCreator imageRequest = Picasso.get().load(getWineImageUri());
            // The placeholder shows while loading; fit and centerCrop scale the image to fill the
            // view's measured bounds.
            imageRequest.placeholder(R.drawable.ruby_bold_background);
            imageRequest.fit();
            imageRequest.centerCrop();
            imageRequest.into(marketSectionViewHolder.backgroundImage, null);
        }
        // Tracked each time a band holder is created, not on bind.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.SEARCH_WINE_BAND_SHOW);
        return marketSectionViewHolder;
    }

    @Override
    public final int getItemCount() {
        // The adapter always shows exactly one band, whatever the number of vintages.
        return 1;
    }

    /**
     * Inner class, so its analytics can read the outer adapter's grape and wine style.
     */
    public final class SearchResultsAdapter extends VintageSelectionAdapter {
        public final String searchQuery2;

        public SearchResultsAdapter(final AppCompatActivity appCompatActivity, final List list, final FragmentManager fragmentManager, final String searchQuery2) {
            super(appCompatActivity, list, AnalyticsSource.WINE_EXPLORER, fragmentManager, false);
            this.searchQuery2 = searchQuery2;
        }

        @Override
        public final void onBindViewHolder(final WineRowViewHolder wineRowViewHolder, final int position) {
            // Base binding runs first; this then hides the average price and binds the price with
            // its own flags.
            super.onBindViewHolder(wineRowViewHolder, position);
            final Vintage vintage = this.getVintage(position);
            // A position without a vintage keeps only the base binding.
            if (vintage == null) {
                return;
            }
            wineRowViewHolder.averagePrice.setVisibility(View.GONE);
            this.bindPrice(wineRowViewHolder, vintage, true, false);
        }

        @Override
        public final void onPositionChanged(final int position) {
            final Vintage vintage = this.getVintage(position);
            final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            final AnalyticsTracker.AnalyticsEvent openEvent = AnalyticsTracker.AnalyticsEvent.SEARCH_WINE_OPEN;
            Serializable source;
            if (GarvoDexAdapter.this.grape != null) {
                source = "WE - Grape";
            } else {
                // The country label is used whenever neither grape nor style is set, even if
                // country is null.
                source = GarvoDexAdapter.this.wineStyle != null ? "WE - Regional Style" : "WE - Country";
            }
            tracker.track(openEvent, "From", source);
            if (vintage != null) {
                final AnalyticsTracker bandTracker = AnalyticsTracker.getInstance();
                final AnalyticsTracker.AnalyticsEvent bandActionEvent = AnalyticsTracker.AnalyticsEvent.SEARCH_WINE_BAND_ACTION;
                Serializable bandSource;
                if (GarvoDexAdapter.this.grape != null) {
                    bandSource = "WE - Grape";
                } else {
                    bandSource = GarvoDexAdapter.this.wineStyle != null ? "WE - Regional Style" : "WE - Country";
                }
                bandTracker.track(bandActionEvent, "From", bandSource, "Action", "Open wine", "Position", position, "Search query", this.searchQuery2, "Vintage id", vintage.getId());
            }
            final AnalyticsTracker suggestionTracker = AnalyticsTracker.getInstance();
            final AnalyticsTracker.AnalyticsEvent suggestionActionEvent = AnalyticsTracker.AnalyticsEvent.SEARCH_SUGGESTION_ACTION;
            Serializable suggestionType;
            if (GarvoDexAdapter.this.grape != null) {
                suggestionType = "grape";
            } else {
                suggestionType = GarvoDexAdapter.this.wineStyle != null ? "wine_style" : "wine_country";
            }
            suggestionTracker.track(suggestionActionEvent, "suggestion_type", suggestionType, "Position", position, "Search query", this.searchQuery2);
        }
    }
}
