/*
 * Renders a preface's Markdown text into the row's single TextView. The view is cleared first, so
 * a reused holder never shows an earlier item's text.
 */
package adventure.binders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.models.Preface;

import adventure.ChapterAdapter;
import app.util2.AnalyticsSource;
import app.util2.MarkdownRenderer;

public final class PrefaceBinder extends ListBinderAdapter
{
    public PrefaceBinder(final ChapterAdapter chapterAdapter, final Context context, final FragmentManager fragmentManager, final AnalyticsSource analyticsSource) {
        super(chapterAdapter, context, fragmentManager, analyticsSource);
    }

    @Override
    public final void bindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final PrefaceViewHolder prefaceViewHolder = (PrefaceViewHolder)viewHolder;
        final Preface preface = (Preface)this.getItem(n);
        // The view is cleared before the check. TextUtils.isEmpty is true for both null and "", so
        // such prefaces leave the view blank instead of showing stale text.
        prefaceViewHolder.textView.setText((CharSequence)"");
        if (!TextUtils.isEmpty(preface.text)) {
            MarkdownRenderer.render(prefaceViewHolder.textView, preface.text);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final ViewGroup viewGroup) {
        return new PrefaceViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.preface_binder_item, viewGroup, false));
    }
    
    /**
     * Caches the one text view that the preface is rendered into.
     */
    public static final class PrefaceViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView textView;
        
        public PrefaceViewHolder(final View view) {
            super(view);
            this.textView = (TextView)view.findViewById(R.id.text_view);
        }
    }
}
