package app.viewmodel.tasks;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.d1_2;
import androidx.lifecycle.h_2$a;

import featured.FeaturedUsersFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadedLiveDataViewModel extends ViewModel {
    public final MediatorLiveData liveData;
    public final h_2$a pagedList;

    public ThreadedLiveDataViewModel() {
        // Five threads serve as both executors passed to the paged list builder below.
        ExecutorService executorService = Executors.newFixedThreadPool(5);
        FeaturedUsersFactory featuredUsersFactory = new FeaturedUsersFactory();
        MutableLiveData sources = featuredUsersFactory.sources;
        android.support.v4.media.e_2 transform = new android.support.v4.media.e_2();
        MediatorLiveData mediatorLiveData = new MediatorLiveData();
        mediatorLiveData.addSource(sources, new d1_2(transform, mediatorLiveData));
        this.liveData = mediatorLiveData;
        // Page size, prefetch distance and initial load size are all 10, with placeholders off.
        d4.i_2.b_2 pagedListConfig = new d4.i_2.b_2(10, 10, 10, false);
        this.pagedList = new d4.f_2(executorService, featuredUsersFactory, pagedListConfig, executorService).b;
    }
}
