/*
 * Multi-type RecyclerView adapter for wine search results that maps each PresentationType to a
 * DataBinder section. The category, show/hide footer and exact-match sections exist only when the
 * search is not SEARCH_SUGGESTIONS_BASIC; the three wine binders and the loading footer are always
 * registered. getTypeForPosition picks each row's section in this order: category rows, the
 * footer, the exact match, expanded wines, the loading row, then currentType. setPresentationType
 * hands a copy of the master wines list to the binder for the chosen type and empties the others;
 * updateFilters restarts the background category search.
 */
package app.search2;

import androidx.appcompat.app.AppCompatActivity;

import adapter.DataBinder;
import adapter.EnumBinderAdapter;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineType;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;
import java.util.concurrent.CancellationException;
import result.SearchResultItem;
import app.search.SearchCategory;
import net.ellazo.EventTracker;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class ResultsAdapter extends EnumBinderAdapter implements ShowHideFooterAdapter.Listener {

    public final SearchCategory searchType;
    public final EventTracker analytics;
    public SearchCategoryAdapter categorySection;
    public ShowHideFooterAdapter showAllSection;
    public ExactMatchAdapter exactMatchSection;
    /**
     * Master result list. Binders only receive copies of it, made here in setPresentationType and
     * in SearchAdapterBase's click handling.
     */
    public final List<SearchResultItem> wines;
    public SearchEventListener listener;
    public List<WineType> wineTypes;
    public List<Country> countries;
    public List<Grape> grapes;
    public List<WineStyle> wineStyles;
    public List<Region> regions;
    public PresentationType currentType;
    public String query;

    /**
     * Maps a row index in wines to the id of a wine the user expanded. SearchAdapterBase clicks
     * fill it, and every presentation change clears it.
     */
    public final SparseArray<Long> expandedIds = new SparseArray<>();
    public LoadingFooterAdapter loadingSection;

    public ResultsAdapter(AppCompatActivity activity, List<SearchResultItem> wines, String query, PresentationType initialType, boolean showAll, SearchEventListener searchEventListener, SearchCategory searchType, EventTracker searchParams) {
        this.wines = wines;
        this.query = query;
        this.listener = searchEventListener;
        this.searchType = searchType;
        this.analytics = searchParams;
        if (searchType != SearchCategory.SEARCH_SUGGESTIONS_BASIC) {
            categorySection = new SearchCategoryAdapter(this, listener, activity, query);
            showAllSection = new ShowHideFooterAdapter(this, this);
            exactMatchSection = new ExactMatchAdapter(this, activity);
            registerBinder(PresentationType.CATEGORY, categorySection);
            registerBinder(PresentationType.SHOW_ALL_OR_HIDE, showAllSection);
            registerBinder(PresentationType.EXACT_MATCH, exactMatchSection);
        }
        // Each wine binder starts with an empty list; setPresentationType below fills only the
        // binder for the initial type.
        registerBinder(PresentationType.BASIC, new BasicSearchAdapter(this, activity, Collections.<SearchResultItem>emptyList(), query, showAll));
        registerBinder(PresentationType.COLLAPSED, new SearchAdapterBase(this, activity, Collections.<SearchResultItem>emptyList(), query, showAll));
        registerBinder(PresentationType.FULL, new FullSearchAdapter(this, activity, Collections.<SearchResultItem>emptyList(), query, showAll));
        loadingSection = new LoadingFooterAdapter(this, activity);
        registerBinder(PresentationType.LOADING, loadingSection);

        synchronized (this) {
            setPresentationType(initialType, false);
        }
    }

    @Override
    public final Enum getTypeForViewType(int position) {
        // Decodes a view type as an index into PresentationType.values(), so reordering the enum
        // changes this mapping.
        return PresentationType.values()[position];
    }

    @Override
    public final Enum getTypeForPosition(int position) {
        if (searchType != SearchCategory.SEARCH_SUGGESTIONS_BASIC) {
            if (categorySection != null) {
                // Category rows come first. Example: with 4 category rows and showAll set,
                // positions 0 to 3 are CATEGORY and position 4 is SHOW_ALL_OR_HIDE.
                if (position < categorySection.getCount()) {
                    return PresentationType.CATEGORY;
                } else if (showAllSection != null && position == categorySection.getCount() && categorySection.showAll) {
                    return PresentationType.SHOW_ALL_OR_HIDE;
                } else if (searchType == SearchCategory.SEARCH_SUGGESTIONS_PARTIAL_EXACT) {
                    // The offset is the category rows plus one footer row when hasItems is set.
                    // For example, 4 + 1 = 5 places the exact match at position 5. An offset of 0
                    // never yields EXACT_MATCH.
                    int offset = (categorySection != null ?
                            categorySection.getCount() : 0) +
                            (showAllSection != null ? (showAllSection.hasItems ? 1 : 0) : 0);
                    if (offset > 0 && position == offset && exactMatchSection != null && exactMatchSection.getHasContent()) {
                        return PresentationType.EXACT_MATCH;
                    }
                }
            }
        }
        // In basic suggestions with the collapsed style, a wine whose id is among the expandedIds
        // values is drawn by the FULL binder instead.
        if (searchType == SearchCategory.SEARCH_SUGGESTIONS_BASIC) {
            if (PresentationType.COLLAPSED.equals(currentType)) {
                if (wines.size() > position) {
                    long wineId = wines.get(position).getId();
                    int expandedIndex = -1;
                    for (int i = 0; i < expandedIds.size(); i++) {
                        if (wineId == expandedIds.valueAt(i)) {
                            expandedIndex = expandedIds.keyAt(i);
                            break;
                        }
                    }
                    if (expandedIndex >= 0) {
                        return PresentationType.FULL;
                    }
                }
            }
        }
        // The last row becomes the loading footer while its loading flag is set.
        if (position == getItemCount()-1 && loadingSection.loading.get())
            return PresentationType.LOADING;

        return currentType;
    }

    /**
     * Pushes the id to every SearchAdapterBase binder, including its subclasses.
     */
    public final void setWineId(long wineId) {
        for (DataBinder binder : (Collection<DataBinder>) binders.values()) {
            if (binder instanceof SearchAdapterBase) {
                ((SearchAdapterBase) binder).expandedWineId = wineId;
            }
        }
    }

    /**
     * Only BasicSearchAdapter binders receive the merchant id.
     */
    public final void setMerchantId(Long merchantId) {
        for (DataBinder binder : (Collection<DataBinder>) binders.values()) {
            if (binder instanceof BasicSearchAdapter) {
                ((BasicSearchAdapter) binder).merchantId = merchantId;
            }
        }
    }

    /**
     * Stores the new query and filter lists, then runs CategorySearchTask on the default
     * dispatcher. The returned Job is kept on categorySection so that the next call can cancel it.
     * When there is no category section, as in basic suggestions, the method only stores the
     * values.
     */
    public final void updateFilters(boolean trending,
                       String q,
                       List<WineType> w,
                       List<WineStyle> st,
                       List<Grape> g,
                       List<Country> c,
                       List<Region> r) {
        query = q;
        wineTypes = w;
        countries = c;
        grapes = g;
        wineStyles = st;
        regions = r;
        if (categorySection != null) {
            // cancel a category search that is still running before starting a new one
            Job previousJob = categorySection.getScope();
            if (previousJob != null && previousJob.isActive()) {
                previousJob.cancel((CancellationException) null);
            }
            categorySection.setScope(BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new CategorySearchTask(categorySection, q, w, g, st, c, r, trending)));
        }
    }

    /**
     * Runs only when the type changes or forceUpdate is set. Every wine binder gets the current
     * query, and the binders for other types have their lists cleared under their own lock, the
     * same lock that itemAt and getCount take. The new type's binder then gets a fresh copy of
     * wines, and the expanded state is reset.
     */
    public final void setPresentationType(PresentationType newType, boolean forceUpdate) {
        synchronized (this) {
            if (currentType != newType || forceUpdate) {
                // The count is taken before the switch so that a shrink can be reported. Example:
                // 10 rows before and 6 wines now give notifyItemRangeRemoved(6, 4), followed by a
                // change notice over all current rows.
                int prevDataSize = getItemCount();
                currentType = newType;
                for (PresentationType binderType : (Set<PresentationType>) binders.keySet()) {
                    if (binders.get(binderType) instanceof SearchAdapterBase) {
                        ((SearchAdapterBase) binders.get(binderType)).query = query;
                        if (!binderType.equals(newType)) {
                            SearchAdapterBase binder = (SearchAdapterBase) binders.get(binderType);
                            synchronized (binder) {
                                binder.wines.clear();
                            }
                        }
                    }
                }
                expandedIds.clear();
                List<SearchResultItem> listCopy = new ArrayList<>(wines);
                ((SearchAdapterBase) getBinderForType(newType)).wines = listCopy;
                if (prevDataSize > listCopy.size()) {
                    notifyItemRangeRemoved(listCopy.size(), prevDataSize-listCopy.size());
                }
                notifyItemRangeChanged(0, getItemCount());
            }
        }
    }

    public interface SearchEventListener {

    }

    /**
     * The declaration order fixes the view type numbers that getTypeForViewType decodes.
     */
    public enum PresentationType {
        BASIC, COLLAPSED, FULL, LOADING, CATEGORY, SHOW_ALL_OR_HIDE, EXACT_MATCH
    }

}
