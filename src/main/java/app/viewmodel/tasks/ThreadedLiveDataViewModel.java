/*
 * Builds a paged list of featured users and exposes the load status of the current page source.
 * FeaturedUsersFactory hands out data sources and publishes each into its sources LiveData.
 * switchMap makes liveData follow the loadingState of the latest source. LivePagedListBuilder
 * pulls pages through the factory on a five-thread pool, which is shut down when the view model is
 * cleared.
 */
package app.viewmodel.tasks;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.LiveData;

import featured.FeaturedUsersDataSource;
import featured.FeaturedUsersFactory;
import featured.LoadStatus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadedLiveDataViewModel extends ViewModel {
    public final MediatorLiveData liveData;
    public final LiveData pagedList;
    private final ExecutorService executorService;

    public ThreadedLiveDataViewModel() {
        // Five threads serve as the fetch executor of the paged list builder below.
        this.executorService = Executors.newFixedThreadPool(5);
        FeaturedUsersFactory featuredUsersFactory = new FeaturedUsersFactory();
        MutableLiveData sources = featuredUsersFactory.sources;
        // Follows the load state of whichever data source the factory handed out last.
        androidx.arch.core.util.Function<FeaturedUsersDataSource, LiveData<LoadStatus>> transform = source -> source.loadingState;
        // The cast holds because androidx's switchMap builds its result as a MediatorLiveData;
        // when a new source is published, the mediator drops the old source's loadingState and
        // follows the new one.
        MediatorLiveData mediatorLiveData = (MediatorLiveData) Transformations.switchMap(featuredUsersFactory.sources, transform);
        this.liveData = mediatorLiveData;
        // Pages of 10 with a prefetch distance of 10 request the next page once the user is within
        // 10 items of the loaded end; without placeholders the list only grows as pages arrive.
        androidx.paging.PagedList.Config pagedListConfig = new androidx.paging.PagedList.Config.Builder().setPageSize(10).setPrefetchDistance(10).setInitialLoadSizeHint(10).setEnablePlaceholders(false).build();
        this.pagedList = new androidx.paging.LivePagedListBuilder<>(featuredUsersFactory, pagedListConfig).setFetchExecutor(executorService).build();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // shutdown lets fetches already running finish but rejects new ones.
        executorService.shutdown();
    }
}
