/*
 * Shows the adventure library as four card sections in one RecyclerView (completed, started,
 * available and preview adventures), all drawn from the AdventureManager singleton's
 * userAdventures list. onViewCreated builds the adapter and finds the loading bar, which both
 * onResume and the event handler depend on. On resume, an empty list shows the loading bar and
 * queues a LoadAdventuresRequest job; otherwise the sections are rebuilt at once. While started,
 * the fragment is registered on the default EventBus, so a LibraryRefreshEvent hides the loading
 * bar and rebuilds the sections on the main thread.
 */
package app.adventure.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.wine_adventure.R;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.ThreadMode;

import adventure.AdventureLibraryAdapter;
import adventure2.AdventureManager;
import adventure3.LibraryRefreshEvent;
import app.listeners.RankingComparator;
import app.util2.Factorial;
import app.util2.WineGridSpanLookup;
import com.birbit.android.jobqueue.JobManager;
import requests.LoadAdventuresRequest;
import cards.AdventureCard;
import cards.LibraryHeaderCard;

public class AdventureListHolder extends Fragment {
    /**
     * Job queue used to run LoadAdventuresRequest in the background; it is not assigned in this
     * class, so it has to be set before onResume runs with an empty adventure list.
     */
    public JobManager eventBus;
    public ProgressBar loadingIndicator;
    public AdventureLibraryAdapter adapter;
    /**
     * Preview list from the last refresh; within this class it is null until refreshAdventureLists
     * has finished once, and it serves as the signal that a ranking sort is due.
     */
    public ArrayList<UserAdventure> previewAdventures;

    public AdventureListHolder() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wine_adventure_library, container, false);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LibraryRefreshEvent event) {
        loadingIndicator.setVisibility(View.GONE);
        refreshAdventureLists();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Request a reload
        AdventureManager manager = AdventureManager.getInstance();

        // An empty list is treated as not loaded yet: the bar stays visible until a
        // LibraryRefreshEvent reaches onEventMainThread.
        if (manager.userAdventures.isEmpty()) {
            loadingIndicator.setVisibility(View.VISIBLE);
            eventBus.addJobInBackground(new LoadAdventuresRequest());
        } else {
            refreshAdventureLists();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events are only delivered while the fragment is
        // started and its view from onViewCreated exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Splits userAdventures into the four sections and pushes each list into its card: the list is
     * stored on the card, copied to the card's inner adapter if one exists, and then refresh is
     * called, so cards whose adapter is not created yet still receive the data.
     */
    public final void refreshAdventureLists() {
        AdventureManager manager = AdventureManager.getInstance();
        ArrayList<UserAdventure> completedAdventures = manager.getCompletedAdventures(manager.userAdventures);

        AdventureManager manager3 = AdventureManager.getInstance();
        ArrayList<UserAdventure> startedAdventures = manager3.getStartedAdventures(manager3.userAdventures);

        // Set data for "Available Adventures" section
        AdventureManager manager2 = AdventureManager.getInstance();
        ArrayList<UserAdventure> newOrProgressAdventures;

        // Iteration holds the manager's monitor, so code that changes userAdventures under the
        // same lock cannot alter it mid-loop.
        synchronized (manager2) {
            ArrayList<UserAdventure> allAdventures = manager2.userAdventures;
            newOrProgressAdventures = new ArrayList<>(allAdventures.size());

            for (UserAdventure userAdventure : allAdventures) {
                Progress progress = userAdventure.progress;
                // Available means it has progress that is not STARTED, is not completed, and is of
                // type AUTO_ACTIVATE or AVAILABLE; for example, an AVAILABLE adventure with null
                // progress never appears in this section.
                if (progress != null && !Progress.ProgressStatus.STARTED.equals(progress.status)) {
                    if (!AdventureManager.isCompleted(userAdventure)) {
                        if (Adventure.Type.AUTO_ACTIVATE.equals(userAdventure.adventure.type) || Adventure.Type.AVAILABLE.equals(userAdventure.adventure.type)) {
                            newOrProgressAdventures.add(userAdventure);
                        }
                    }
                }
            }

            Collections.sort(newOrProgressAdventures, AdventureManager.adventureComparator);
        }

        ArrayList<UserAdventure> comingSoonAdventures;

        AdventureManager manager4 = AdventureManager.getInstance();
        synchronized(manager4) {
            var previewList = manager4.userAdventures;
            var previews = new ArrayList<UserAdventure>(previewList.size());

            for (var user : previewList) {
                // PREVIEW entries are taken regardless of progress or completion, then shuffled so
                // their order changes on each refresh unless the ranking sort below replaces it.
                if (Adventure.Type.PREVIEW.equals(user.adventure.type)) {
                    previews.add(user);
                }
            }
            Collections.shuffle(previews);
            comingSoonAdventures = previews;
        }

        LibraryHeaderCard header = adapter.headerCard;
        header.adventures = completedAdventures;

        if (header.completedAdapter != null) {
            header.completedAdapter.adventures = completedAdventures;
            header.completedAdapter.notifyDataSetChanged();
            Activity activity = header.activity;
            RecyclerView recyclerView = header.recyclerView;
            int itemCount = header.completedAdapter.getItemCount();
            Factorial cache = AdventureManager.factorial;
            // The completed grid gets a new GridLayoutManager on each refresh so its span count
            // and span lookup match the new item count.
            GridLayoutManager layoutManager = new GridLayoutManager(activity, cache.factorial);
            layoutManager.setSpanSizeLookup(new WineGridSpanLookup(cache, itemCount));
            recyclerView.setLayoutManager(layoutManager);
        }

        header.refresh();

        AdventureCard activeSection = adapter.activeAdventureCard;
        activeSection.adventures = startedAdventures;
        if (activeSection.adapter != null) {
            activeSection.adapter.adventures = startedAdventures;
            activeSection.adapter.notifyDataSetChanged();
        }

        activeSection.refresh();

        AdventureCard availableSection = adapter.availableAdventureCard;
        availableSection.adventures = newOrProgressAdventures;
        if (availableSection.adapter != null) {
            availableSection.adapter.adventures = newOrProgressAdventures;
            availableSection.adapter.notifyDataSetChanged();
        }

        availableSection.refresh();

        // Within this class previewAdventures is only set at the end of this method, so the first
        // refresh keeps the shuffled order and later ones sort it with RankingComparator.
        if (previewAdventures != null) {
            Collections.sort(comingSoonAdventures, new RankingComparator(this, 1));
        }

        AdventureCard comingSoonSection = adapter.comingSoonAdventureCard;
        comingSoonSection.adventures = comingSoonAdventures;
        if (comingSoonSection.adapter != null) {
            comingSoonSection.adapter.adventures = comingSoonAdventures;
            comingSoonSection.adapter.notifyDataSetChanged();
        }

        comingSoonSection.refresh();
        previewAdventures = comingSoonAdventures;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Lifecycle runs this before onResume, which matters because refreshAdventureLists and the
        // loading logic dereference adapter and loadingIndicator.
        RecyclerView recyclerView = view.findViewById(R.id.adventure_library_recycler_view);
        loadingIndicator = view.findViewById(R.id.loading);
        adapter = new AdventureLibraryAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }
}
