/*
 * Binds a teaser card for the chapter that follows the current one. bindViewHolder asks the
 * AdventureManager singleton for the next chapter of the band's adventure after the band's current
 * chapter. When one exists, it loads that chapter's image through the shared Picasso
 * transformation, fills in the chapter number and name, and attaches a click handler that carries
 * both the band and the next chapter. When there is no next chapter, the holder is left untouched.
 */
package adventure.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.views.PicassoHelper;
import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.models.NextChallengeHintBand;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.squareup.picasso.Picasso;

import adventure.ChapterAdapter;
import adventure2.AdventureManager;
import app.listeners.ClickHandler2;
import app.util2.AnalyticsSource;

public final class NextChallengeHintBinder extends ListBinderAdapter
{
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public NextChallengeHintBinder(final ChapterAdapter chapterAdapter, final Context context, final FragmentManager fragmentManager, final AnalyticsSource analyticsSource) {
        super(chapterAdapter, context, fragmentManager, analyticsSource);
    }

    @Override
    public final void bindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final NextChallengeHintViewHolder nextChallengeHintViewHolder = (NextChallengeHintViewHolder)viewHolder;
        final NextChallengeHintBand nextChallengeHintBand = (NextChallengeHintBand)this.getItem(n);
        // A null result skips all binding, so a reused holder keeps whatever image, text and click
        // listener an earlier item gave it.
        final Chapter nextChapter = AdventureManager.getInstance().getNextChapter(nextChallengeHintBand.adventureId, nextChallengeHintBand.currentChapter.id);
        if (nextChapter != null) {
            final RequestCreator request = Picasso.get().load(nextChapter.image);
            final Transformation wineAdventureImageTransformation = PicassoHelper.wineAdventureImageTransformation;
            request.transform(wineAdventureImageTransformation);
            // fit() sizes the request to the image view's measured bounds, and centerCrop() then
            // fills those bounds, cropping the overflow. Picasso needs fit or a resize before
            // centerCrop can be used.
            request.fit();
            request.centerCrop();
            request.into(nextChallengeHintViewHolder.imageView, null);
            // The shown number is one past the current chapter number. A current chapter numbered
            // 3 is formatted into chapter_x as 4.
            nextChallengeHintViewHolder.chapterNumberView.setText((CharSequence)this.context.getString(R.string.chapter_x, new Object[] { nextChallengeHintBand.currentChapterNumber + 1 }));
            nextChallengeHintViewHolder.headingView.setText((CharSequence)nextChapter.name);
            nextChallengeHintViewHolder.continueReadingView.setOnClickListener((View.OnClickListener)new ClickHandler2(27, nextChallengeHintBand, nextChapter));
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final ViewGroup viewGroup) {
        return new NextChallengeHintViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.next_challenge_hint_binder_item, viewGroup, false));
    }

    /**
     * Caches the image, chapter number, heading and the continue-reading view that receives the
     * click.
     */
    public static final class NextChallengeHintViewHolder extends RecyclerView.ViewHolder
    {
        public final View continueReadingView;
        public final TextView chapterNumberView;
        public final TextView headingView;
        public final ImageView imageView;
        
        public NextChallengeHintViewHolder(final View view) {
            super(view);
            this.imageView = (ImageView)view.findViewById(R.id.image_view);
            this.chapterNumberView = (TextView)view.findViewById(R.id.chapter_number);
            this.headingView = (TextView)view.findViewById(R.id.heading);
            this.continueReadingView = view.findViewById(R.id.continue_reading);
        }
    }
}
