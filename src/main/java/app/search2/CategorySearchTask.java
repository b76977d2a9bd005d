/*
 * Holds one category search's query, candidate lists and filter flag. When the coroutine calls
 * invoke, they go unchanged to setSearchList together with the continuation, so the rows are built
 * inside that coroutine.
 */
package app.search2;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineType;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body ResultsAdapter launches for a category search: builds the category
 * suggestion rows of the query through setSearchList.
 */
public final class CategorySearchTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SearchCategoryAdapter adapter;
    public final String query;
    public final List<WineType> wineTypes;
    public final List<Grape> grapes;
    public final List<WineStyle> wineStyles;
    public final List<Country> countries;
    public final List<Region> regions;
    /**
     * This flag is passed through as is and never read here.
     */
    public final boolean filterActive;

    /**
     * The lists are stored by reference, so setSearchList sees any changes made to them before the
     * coroutine runs.
     */
    public CategorySearchTask(SearchCategoryAdapter adapter, String query, List<WineType> wineTypes, List<Grape> grapes, List<WineStyle> wineStyles, List<Country> countries, List<Region> regions, boolean filterActive) {
        this.adapter = adapter;
        this.query = query;
        this.wineTypes = wineTypes;
        this.grapes = grapes;
        this.wineStyles = wineStyles;
        this.countries = countries;
        this.regions = regions;
        this.filterActive = filterActive;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The coroutine scope is ignored. For a suspending call, setSearchList's result may be the
        // suspension marker, so it must go back to the caller unchanged.
        return SetSearchListCoroutineKt.setSearchList(adapter, query, wineTypes, grapes, wineStyles, countries, regions, filterActive, continuation);
    }
}
