/*
 * Binds ChapterAdapter to the editorial article screen: both constructors pass their arguments
 * straight to the superclass, with AnalyticsSource.EDITORIAL_ARTICLE fixed as the source.
 */
package app.ui;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.soltator.activities.EditorialArticleActivity;

import adventure.ChapterAdapter;
import adventure2.VintageExploreLoader;
import app.feedback.PriceChangeListener;
import app.util2.AnalyticsSource;

public final class EditorialArticleFragment extends ChapterAdapter {

    public EditorialArticleFragment(Context context, FragmentManager fragmentManager,
                                    PriceChangeListener vintageActions, ChapterAdapter.Host deeplinkActions,
                                    VintageExploreLoader.BandLists bandLists) {
        // This constructor accepts any Context and passes null as the last argument. The other
        // constructor requires an EditorialArticleActivity and forwards its aPairing string.
        super(context, fragmentManager, AnalyticsSource.EDITORIAL_ARTICLE, vintageActions, deeplinkActions, bandLists, null);
    }

    public EditorialArticleFragment(EditorialArticleActivity editorialArticleActivity, FragmentManager supportFragmentManager, PriceChangeListener searchTermClickListener, ChapterAdapter.Host actionListener, VintageExploreLoader.BandLists bandLists, String aPairing) {
        super(editorialArticleActivity, supportFragmentManager, AnalyticsSource.EDITORIAL_ARTICLE, searchTermClickListener, actionListener, bandLists, aPairing);
    }
}
