/*
 * Acts as host for an editorial article's ChapterAdapter, handing it the activity's content list
 * and scrolling that list to the section of a chosen item type.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import adventure.ChapterAdapter;
import com.soltator.activities.EditorialArticleActivity;
import com.soltator.databasemanager.vivinomodels.Adventure;

public final class ArticleScrollCallback implements ChapterAdapter.Host
{
    public final EditorialArticleActivity activity;

    public ArticleScrollCallback(EditorialArticleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final RecyclerView getRecyclerView()
    {
        return this.activity.binding.contentView;
    }

    @Override
    public final void onItemTypeSelected(Adventure.ItemType type)
    {
        // getPosition yields null when the article adapter has no row for that type, and in that
        // case the list stays where it is.
        Integer position = this.activity.articleAdapter.getPosition(type);
        if (position != null)
            this.activity.binding.contentView.smoothScrollToPosition(position);
    }
}
