/*
 * Binds an image band in a chapter list. It reads the destination of the Markdown image node held
 * by the item and, when that destination yields a size, sizes a placeholder with a progress bar to
 * the image's aspect ratio; otherwise it hides the placeholder. It then loads the image into the
 * holder with Picasso. When the node after the image is text starting with "vid " followed by a
 * valid URL, the image becomes clickable and shows a play button. Otherwise the listener and
 * button are cleared, since holders are reused across items.
 */
package adventure.binders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.models.ImageBand;

import java.util.regex.Pattern;

import adventure.ChapterAdapter;
import app.util2.AnalyticsSource;
import app.util2.MarkdownRenderer;
import com.squareup.picasso.Picasso;
import market.adapters.ClickDispatcher;
import android.util.Pair;

public final class ImageBandBinder extends ListBinderAdapter {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Pattern.compile("(\\d+)x(\\d+).(.*)");
    }

    public ImageBandBinder(final ChapterAdapter chapterAdapter, final Context context, final FragmentManager fragmentManager, final AnalyticsSource analyticsSource) {
        super(chapterAdapter, context, fragmentManager, analyticsSource);
    }

    /**
     * Hides both the placeholder and its progress bar. bindViewHolder calls it when the
     * destination has no parsable size, so no placeholder of a fixed height is left on screen.
     */
    public static void hideViews(final ImageBandViewHolder imageBandViewHolder) {
        imageBandViewHolder.loadingView.setVisibility(View.GONE);
        imageBandViewHolder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void bindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final ImageBandViewHolder imageBandViewHolder = (ImageBandViewHolder)viewHolder;
        final ImageBand imageBand = (ImageBand)this.getItem(n);
        // The cast is unchecked, so the band's node must be a commonmark Image. Its destination is
        // used both to read the size and as the URL Picasso loads.
        final String s = ((org.commonmark.node.Image)imageBand.node).getDestination();
        final Pair<Integer, Integer> size = MarkdownRenderer.parseSize(s);
        if (size != null) {
            final ViewGroup.LayoutParams layoutParams = imageBandViewHolder.loadingView.getLayoutParams();
            final float imageWidth = imageBandViewHolder.imageView.getWidth();
            // The formula treats first as the width and second as the height, and scales to the
            // view's current width. For example, 800 by 600 with a 400 px wide view gives 600 /
            // 800 * 400 = 300 px. The float cast avoids integer division. If the view has not been
            // laid out yet, its width is 0 and so is the placeholder height.
            layoutParams.height = (int)((float)size.second / size.first * imageWidth);
            imageBandViewHolder.loadingView.setLayoutParams(layoutParams);
            imageBandViewHolder.loadingView.setVisibility(View.VISIBLE);
            imageBandViewHolder.progressBar.setVisibility(View.VISIBLE);
        }
        else {
            hideViews(imageBandViewHolder);
        }
        // The callback is handed both the binder and this holder, so it can act on this specific
        // holder when loading ends.
        Picasso.get().load(s).into(imageBandViewHolder.imageView, new ImageBandLoadCallback(this, imageBandViewHolder));
        // A "vid " prefix marks a video link that opens when the image is clicked
        if (imageBand.node.getNext() instanceof org.commonmark.node.Text && !TextUtils.isEmpty((CharSequence)((org.commonmark.node.Text)imageBand.node.getNext()).getLiteral()) && ((org.commonmark.node.Text)imageBand.node.getNext()).getLiteral().startsWith("vid ") && URLUtil.isValidUrl(((org.commonmark.node.Text)imageBand.node.getNext()).getLiteral().replaceFirst("vid ", ""))) {
            // Rebuilds the same stripped literal the condition checked. replaceFirst removes only
            // the first "vid ", so the rest of the text must itself pass URLUtil.isValidUrl for
            // this branch to run.
            final String videoUrl = ((org.commonmark.node.Text)imageBand.node.getNext()).getLiteral().replaceFirst("vid ", "");
            imageBandViewHolder.imageView.setOnClickListener((View.OnClickListener)new ClickDispatcher(5, this, videoUrl));
            imageBandViewHolder.playButton.setVisibility(View.VISIBLE);
        }
        else {
            // The reset is needed because a recycled holder may still carry the click target and
            // play button of an earlier video item.
            imageBandViewHolder.imageView.setOnClickListener(null);
            imageBandViewHolder.playButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final ViewGroup viewGroup) {
        return new ImageBandViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_binder_item, viewGroup, false));
    }

    /**
     * Looks up the row's views once per inflation, so binding only updates them. The placeholder
     * and progress bar are toggled together by the binder.
     */
    public static final class ImageBandViewHolder extends RecyclerView.ViewHolder
    {
        public final ImageView imageView;
        public View loadingView;
        public View progressBar;
        public final ImageView playButton;
        
        public ImageBandViewHolder(final View view) {
            super(view);
            this.imageView = (ImageView)view.findViewById(R.id.image_view);
            this.playButton = (ImageView)view.findViewById(R.id.play);
            this.loadingView = view.findViewById(R.id.loading_view);
            this.progressBar = view.findViewById(R.id.progress_bar);
        }
    }
}
