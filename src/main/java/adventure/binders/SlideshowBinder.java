/*
 * Shows a horizontally paged slideshow of images inside a chapter row. createViewHolder sets up
 * each row's nested RecyclerView once, with its own SlideshowAdapter, a scrolling pager indicator,
 * and a PagerSnapHelper so that swipes settle on one image. bindViewHolder then only swaps the
 * adapter's URL list for the item's images and notifies it. SlideshowAdapter loads each URL with
 * Picasso into a SlideshowImageHolder.
 */
package adventure.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.soltator.models.Slideshow;
import com.soltator.wine_adventure.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import adventure.ChapterAdapter;
import app.util2.AnalyticsSource;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import ru.tinkoff.scrollingpagerindicator.RecyclerViewAttacher;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class SlideshowBinder extends ListBinderAdapter
{
    static {
        Pattern.compile("(\\d+)x(\\d+).(.*)");
    }

    public SlideshowBinder(final ChapterAdapter chapterAdapter, final Context context, final FragmentManager fragmentManager, final AnalyticsSource analyticsSource) {
        super(chapterAdapter, context, fragmentManager, analyticsSource);
    }

    @Override
    public final void bindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final SlideshowPagerHolder slideshowPagerHolder = (SlideshowPagerHolder)viewHolder;
        final Slideshow slideshow = (Slideshow)this.getItem(n);
        // The cast relies on createViewHolder having set a SlideshowAdapter on this holder's list.
        final SlideshowAdapter slideshowAdapter = (SlideshowAdapter)slideshowPagerHolder.recyclerView.getAdapter();
        final List<String> images = slideshow.images;
        // Clearing and refilling the list in place keeps the same adapter, and the indicator
        // attached to it, for the holder's whole life. notifyDataSetChanged then rebinds every
        // page.
        slideshowAdapter.images.clear();
        slideshowAdapter.images.addAll(images);
        slideshowAdapter.notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final ViewGroup viewGroup) {
        final SlideshowPagerHolder slideshowPagerHolder = new SlideshowPagerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.slideshow_binder_item, viewGroup, false));
        final SlideshowAdapter slideshowAdapter = new SlideshowAdapter();
        slideshowPagerHolder.recyclerView.setAdapter((RecyclerView.Adapter)slideshowAdapter);
        // This setup runs once per holder rather than once per bind, so rebinding never attaches a
        // second indicator or snap helper to the same list.
        slideshowPagerHolder.pagerIndicator.attachToPager((RecyclerView)slideshowPagerHolder.recyclerView, new RecyclerViewAttacher());
        new PagerSnapHelper().attachToRecyclerView(slideshowPagerHolder.recyclerView);
        return slideshowPagerHolder;
    }

    public static final class SlideshowPagerHolder extends RecyclerView.ViewHolder
    {
        public final ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator pagerIndicator;
        public final RecyclerView recyclerView;
        
        public SlideshowPagerHolder(final View view) {
            super(view);
            this.recyclerView = (RecyclerView)view.findViewById(R.id.images);
            this.pagerIndicator = (ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator)view.findViewById(R.id.indicator);
        }
    }
    
    /**
     * Adapter over a mutable list of image URLs. The list is filled by
     * SlideshowBinder.bindViewHolder, and the item count follows its size.
     */
    public static final class SlideshowAdapter extends RecyclerView.Adapter
    {
        public final ArrayList<String> images;
        
        public SlideshowAdapter() {
            this.images = new ArrayList<String>();
        }
        
        @Override
        public final int getItemCount() {
            return this.images.size();
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
            final SlideshowImageHolder slideshowImageHolder = (SlideshowImageHolder)viewHolder;
            final String s = this.images.get(n);
            // fit() scales the image to the view's measured size, and centerInside() keeps the
            // whole image visible, leaving empty space when the aspect ratios differ.
            final RequestCreator request = Picasso.get().load(s);
            request.fit();
            request.centerInside();
            request.into(slideshowImageHolder.imageView, null);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
            return new SlideshowImageHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.slideshow_item, viewGroup, false));
        }
    }
    
    /**
     * Caches the single image view of one slide page.
     */
    public static final class SlideshowImageHolder extends RecyclerView.ViewHolder
    {
        public final ImageView imageView;
        
        public SlideshowImageHolder(final View view) {
            super(view);
            this.imageView = (ImageView)view.findViewById(R.id.image);
        }
    }
}
