/*
 * Renders a plain content item's Markdown text into one TextView. Horizontal-rule markers are
 * stripped first, so no rule is drawn inside the row.
 */
package adventure.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.models.Default;
import com.soltator.wine_adventure.R;

import adventure.ChapterAdapter;
import app.util2.AnalyticsSource;
import app.util2.MarkdownRenderer;

public final class SimpleContentBinder extends ListBinderAdapter
{
    public SimpleContentBinder(final ChapterAdapter chapterAdapter, final Context context, final FragmentManager fragmentManager, final AnalyticsSource analyticsSource) {
        super(chapterAdapter, context, fragmentManager, analyticsSource);
    }

    @Override
    public final void bindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final SimpleContentViewHolder simpleContentViewHolder = (SimpleContentViewHolder)viewHolder;
        final String text = ((Default)this.getItem(n)).text;
        // A null text skips rendering entirely, so a reused holder keeps the text it last showed.
        if (text != null) {
            // Both the spaced "- - -" and the plain "---" are removed anywhere in the text. For
            // example, "a\n---\nb" becomes "a\n\nb", and "a---b" becomes "ab".
            MarkdownRenderer.render(simpleContentViewHolder.textView, text.replaceAll("- - -", "").replaceAll("---", ""));
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final ViewGroup viewGroup) {
        return new SimpleContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.simple_content_binder_item, viewGroup, false));
    }
    
    public static final class SimpleContentViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView textView;
        
        public SimpleContentViewHolder(final View view) {
            super(view);
            this.textView = (TextView)view.findViewById(16908308);
        }
    }
}
