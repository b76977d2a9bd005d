/*
 * Shows a fixed separator row in the chapter list. createViewHolder inflates the line-break
 * layout, and bindViewHolder only casts the holder because the row carries no per-item data.
 */
package adventure.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.wine_adventure.R;

import adventure.ChapterAdapter;
import app.util2.AnalyticsSource;

public final class LineBreakBinder extends ListBinderAdapter
{
    public LineBreakBinder(final ChapterAdapter chapterAdapter, final Context context, final FragmentManager fragmentManager, final AnalyticsSource analyticsSource) {
        super(chapterAdapter, context, fragmentManager, analyticsSource);
    }

    @Override
    public final void bindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        // Nothing is bound here, so every reused holder looks identical whichever item it shows.
        final LineBreakViewHolder lineBreakViewHolder = (LineBreakViewHolder)viewHolder;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final ViewGroup viewGroup) {
        return new LineBreakViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.line_break_binder_item, viewGroup, false));
    }
    
    /**
     * Holder with no cached views, since nothing in the row changes between items.
     */
    public static final class LineBreakViewHolder extends RecyclerView.ViewHolder
    {
        public LineBreakViewHolder(final View view) {
            super(view);
        }
    }
}
