package featured;

import androidx.lifecycle.MutableLiveData;

import com.soltator.databasemanager.vivinomodels.User;

import paging.Property;

/**
 * Paging factory keyed by a Long offset; sources holds the data source instances it hands out.
 */
public final class FeaturedUsersFactory extends Property.Factory<Long, User> {
    public final MutableLiveData<FeaturedUsersDataSource> sources = new MutableLiveData<>();
}
