/*
 * Binds a grid item whose nested RecyclerView lists banners, each showing a title and an image
 * loaded through Picasso. createViewHolder inflates the outer layout and adds a bottom-space
 * decoration once per holder. bindViewHolder then gives that nested list a new BannerAdapter over
 * the item's banners on every bind. The inner adapter binds each banner row and attaches a
 * MarketClickHandler only to banners that have a link.
 */
package adventure.binders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.models.BannerGrid;
import com.soltator.wine_adventure.R;

import java.util.List;

import adventure.ChapterAdapter;
import app.market.clicks.MarketClickHandler;
import app.util2.AnalyticsSource;
import itemdecor.BottomSpaceDecoration;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class BannerGridBinder extends ListBinderAdapter {

    public BannerGridBinder(ChapterAdapter itemListener, Context context, FragmentManager supportFragmentManager, AnalyticsSource adventureFragment) {
        super(itemListener, context, supportFragmentManager, adventureFragment);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannerGridViewHolder vh = (BannerGridViewHolder) holder;
        BannerGrid banner = (BannerGrid) getItem(position);
        // A new adapter on each bind makes a recycled holder show this item's banners instead of
        // the previous item's; the adapter keeps the list reference it is given.
        BannerAdapter adapter1 = new BannerAdapter(banner.banners);
        vh.recyclerView.setAdapter(adapter1);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_grid_binder_item, parent, false);
        BannerGridViewHolder bannerGridViewHolder = new BannerGridViewHolder(v);
        // The decoration is added at creation rather than at bind because addItemDecoration adds
        // another decoration on every call, so adding it per bind would stack spacing on recycled
        // holders; the 24 is passed on as given.
        bannerGridViewHolder.recyclerView.addItemDecoration(new BottomSpaceDecoration(bannerGridViewHolder.itemView.getContext(), 24));
        return bannerGridViewHolder;
    }

    public final class BannerAdapter extends RecyclerView.Adapter {
        /**
         * Must be non-null, since getItemCount calls size() on it directly.
         */
        public List<BannerGrid.Banner> banners;

        public BannerAdapter(List<BannerGrid.Banner> banners) {
            this.banners = banners;
        }

        @Override
        public final int getItemCount() {
            return banners.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BannerViewHolder vh = (BannerViewHolder) holder;
            BannerGrid.Banner banner = banners.get(position);
            vh.title.setText(banner.title);
            // Images load only for a non-empty image value; otherwise the recycled image view
            // is cleared and any pending load for it is cancelled.
            if (!TextUtils.isEmpty(banner.image)) {
                RequestCreator request = Picasso.get().load(banner.image);
                // fit() sizes the image to the target view's measured bounds, and centerCrop()
                // then fills those bounds, cropping the overflow.
                request.fit();
                request.centerCrop();
                request.into(vh.image, null);
            } else {
                Picasso.get().cancelRequest(vh.image);
                vh.image.setImageDrawable(null);
            }
            // The listener is set or cleared on every bind so a recycled row never keeps the
            // previous banner's click handler; a row without a link gets no click handling at all.
            if (!TextUtils.isEmpty(banner.link)) {
                vh.itemView.setOnClickListener(new MarketClickHandler(5, this, banner));
            } else {
                vh.itemView.setOnClickListener(null);
            }

        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_item, parent, false));
        }
    }

    /**
     * Row holder for one banner; the views are looked up once here so binding does not search the
     * layout again.
     */
    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView image;

        public BannerViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.banner);
            title = itemView.findViewById(R.id.title);
        }
    }

    /**
     * Holder for the whole grid item; its nested RecyclerView gets its decoration once at creation
     * and a new adapter on each bind.
     */
    public static final class BannerGridViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public BannerGridViewHolder(View v) {
            super(v);
            this.recyclerView = v.findViewById(R.id.banners);
        }
    }


}
