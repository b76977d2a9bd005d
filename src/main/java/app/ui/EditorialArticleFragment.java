package app.ui;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.facebook.appevents.codeless.b_2;
import com.facebook.h_2;
import com.soltator.activities.EditorialArticleActivity;
import com.soltator.activities.WinerySponsorshipActivity$Listener;

import adventure.ChapterAdapter;
import adventure2.VintageExploreLoader;
import listeners.ArticleActionListener;
import app.util2.AnalyticsSource;

/**
 * Chapter adapter fixed to the EDITORIAL_ARTICLE analytics source.
 */
public final class EditorialArticleFragment extends ChapterAdapter {

    public EditorialArticleFragment(Context context, FragmentManager fragmentManager,
                                    h_2 vintageActions, WinerySponsorshipActivity$Listener deeplinkActions,
                                    VintageExploreLoader.BandLists bandLists) {
        super(context, fragmentManager, AnalyticsSource.EDITORIAL_ARTICLE, vintageActions, deeplinkActions, bandLists, null);
    }

    /**
     * Passes aPairing through where the other constructor passes null.
     */
    public EditorialArticleFragment(EditorialArticleActivity editorialArticleActivity, FragmentManager supportFragmentManager, b_2 searchTermClickListener, ArticleActionListener actionListener, VintageExploreLoader.BandLists bandLists, String aPairing) {
        super(editorialArticleActivity, supportFragmentManager, AnalyticsSource.EDITORIAL_ARTICLE, searchTermClickListener, actionListener, bandLists, aPairing);
    }
}
