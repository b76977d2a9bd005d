/*
 * Builds the pre-search screen as an ordered group of sections. When stored history exists, it
 * adds a recent title, the history rows and a show-all row; it then always adds a popular title
 * and the popular terms from a string array. The constructor loads history once, newest first by
 * id. This object acts as the listener for its sections and passes row taps to the callback it
 * receives.
 */
package app.search2;

import adapter.AdapterGroup;
import app.callbacks.DismissCallback;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.WineSearchHistory;
import com.soltator.databasemanager.vivinomodels.WineSearchHistoryDao;
import app.core.DatabaseHelper;

import java.util.List;

import soltator.web.app.R;

public final class SearchSectionAdapter extends AdapterGroup implements ShowAllSection.ShowAllListener, HistorySection.HistoryListener {
    public final SearchQueryListener listener;
    public List<WineSearchHistory> history;
    public String[] popularSearches = CoreApplication.instance.getResources().getStringArray(R.array.search_popular_searches);

    public interface SearchQueryListener {
        void search(String query, String sectionTitle);

    }

    public SearchSectionAdapter(DismissCallback callback) {
        org.greenrobot.greendao.query.QueryBuilder<WineSearchHistory> queryBuilder = DatabaseHelper.getDaoSession().getWineSearchHistoryDao().queryBuilder();
        queryBuilder.orderDesc(WineSearchHistoryDao.Properties.Id);
        history = queryBuilder.list();
        this.listener = callback;

        if (history.size() > 0) {
            add(new TitleSection(this, R.string.recent_searches));
            add(new HistorySection(this, this, history, R.drawable.ic_search_history));
            add(new ShowAllSection(this, this));
        }

        add(new TitleSection(this, R.string.popular_searches));
        add(new HistorySection(this, this, popularSearches, R.drawable.ic_search_smoke_24dp));

        // Index 2 is the ShowAllSection here because history is non-empty whenever the size
        // exceeds three. The show-all row appears only with more than three entries.
        if (history.size() > 3) {
            ((ShowAllSection) binders.get(2)).visible = true;
        }
    }
}
