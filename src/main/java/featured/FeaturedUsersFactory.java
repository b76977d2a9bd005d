package featured;

import androidx.lifecycle.MutableLiveData;

import com.soltator.databasemanager.vivinomodels.User;

import androidx.paging.DataSource;

/**
 * Paging factory keyed by a Long offset; sources holds the data source instances it hands out.
 */
public final class FeaturedUsersFactory extends DataSource.Factory<Long, User> {
    public final MutableLiveData<FeaturedUsersDataSource> sources = new MutableLiveData<>();

    /**
     * Each new source is posted to sources, so watchers follow the source in use.
     */
    @Override
    public final DataSource<Long, User> create() {
        FeaturedUsersDataSource source = new FeaturedUsersDataSource();
        sources.postValue(source);
        return source;
    }
}
