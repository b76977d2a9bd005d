/*
 * Binds a call-to-action row that starts a quiz. On each bind, the take-quiz view gets a new click
 * dispatcher built from this binder and the row's TakeQuizBand, so a tap always acts on the band
 * currently shown and not on one from an earlier bind.
 */
package adventure.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.models.TakeQuizBand;

import adventure.ChapterAdapter;
import app.feedback.PriceChangeListener;
import app.ui.clicks.ClickDispatcher;
import app.util2.AnalyticsSource;

public final class TakeQuizBinder extends ContextualBinder
{
    public final static int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public TakeQuizBinder(final ChapterAdapter chapterAdapter, final Context context, final FragmentManager fragmentManager, final AnalyticsSource analyticsSource, final PriceChangeListener priceChangeListener) {
        super(chapterAdapter, context, fragmentManager, analyticsSource, priceChangeListener);
    }

    @Override
    public final void bindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final TakeQuizViewHolder takeQuizViewHolder = (TakeQuizViewHolder)viewHolder;
        final TakeQuizBand takeQuizBand = (TakeQuizBand)this.getItem(n);
        // Only the take-quiz view receives the listener; the rest of the row does not respond to
        // taps.
        takeQuizViewHolder.takeQuizView.setOnClickListener((View.OnClickListener)new ClickDispatcher(24, this, takeQuizBand));
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final ViewGroup viewGroup) {
        return new TakeQuizViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.take_quiz_binder_item, viewGroup, false));
    }

    /**
     * Caches only the tappable view, because nothing else in the row changes per item.
     */
    public static final class TakeQuizViewHolder extends RecyclerView.ViewHolder
    {
        public final View takeQuizView;
        
        public TakeQuizViewHolder(final View view) {
            super(view);
            this.takeQuizView = view.findViewById(R.id.take_quiz);
        }
    }
}
