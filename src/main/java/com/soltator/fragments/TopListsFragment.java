/*
 * Shows the user's top lists in a ListView behind a ViewFlipper, choosing on each resume between
 * fetching lists and showing a placeholder header. loadTopLists starts a TopListsLoadTask bound to
 * this fragment, and setViews turns the topLists field into header and chart rows in a
 * MixedItemAdapter. The "profile_modified" flag in the shared wine list preferences picks the
 * path. Row clicks route through onClick by view id, either to registration or to
 * TopListsDetailsActivity with scene transitions. onDestroy cancels any running load task.
 */
package com.soltator.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.soltator.CoreApplication;
import com.soltator.activities.RegisterActivity;
import com.soltator.activities.TopListsDetailsActivity;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.restmanager.vivinomodels.TopListBackend;

import java.util.ArrayList;
import java.util.List;

import app.profile.TopListsLoadTask;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.util.CompatUtils;
import app.util2.TopListSync;
import app.util2.UserUtils;
import app.ui.MixedItemAdapter;
import app.events.UserSettingsUpdatedEvent;

import privatro.TopChartItemView;
import privatro.PrivaTroHeaderItem;
import privatro.UnregisteredPrivaTroItem;

import androidx.core.util.Pair;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

public class TopListsFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Start index for the loops over lists and child views.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Reset to an empty list in each onCreateView, so a recreated view always goes through a fresh
     * load rather than reusing earlier results.
     */
    public List<TopListBackend> topLists;
    public MixedItemAdapter adapter;
    public ViewFlipper flipper;
    /**
     * Kept so onDestroy can cancel the load if the fragment goes away before it finishes.
     */
    public AsyncTask<Void,Void,List<TopListBackend>> loadTask;
    public ListView listView;
    public TextView errorMessageView;
    public TextView tryAgainView;
    public View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        FirebaseCrashlytics.getInstance().log("TopListsFragment");
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.top_lists_fragment, container, false);

        topLists = new ArrayList<TopListBackend>();
        flipper = (ViewFlipper) rootView.findViewById(R.id.toplistflipper);
        final Button retryButton = (Button) rootView.findViewById(R.id.btnRetry);
        errorMessageView = (TextView) rootView.findViewById(R.id.txtErrorMessage);
        tryAgainView = (TextView) rootView.findViewById(R.id.txtTryAgain);
        retryButton.setOnClickListener(this);

        listView = (ListView) rootView.findViewById(R.id.listView);
        adapter = new MixedItemAdapter(getContext());
        listView.setAdapter(adapter);
        // ScrollEndListener only tracks the end-of-list state; nothing here reads it.
        listView.setOnScrollListener(new ScrollEndListener());

        return rootView;
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        SharedPreferences preferences = CoreApplication.instance.getWineListPreferences();
        // A missing key reads as true, so the first resume always takes the load path.
        boolean toplistModified = preferences.getBoolean("profile_modified", true);
        if (toplistModified)
        {
            loadTopLists();
        } else
        {
            populateAdapter();
        }
        // Runs after either branch; when a load has only just been started, this just redraws the
        // current rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserSettingsUpdatedEvent event)
    {
    }


    /**
     * Does nothing once topLists has entries. Otherwise it shows flipper child 1 and starts the
     * load task, but only for a user id above zero; with no such id the flipper stays on child 1
     * and no task runs.
     */
    public final void loadTopLists()
    {
        if (topLists.isEmpty())
        {
            flipper.setDisplayedChild(1);
            if (CoreApplication.getUserId() > 0)
            {
                if (topLists.isEmpty())
                {
                    loadTask = new TopListsLoadTask(this).execute();
                } else
                {
                    setViews();
                }
            }
        }
    }

    /**
     * Builds the rows used when no reload is needed: a plain header with no state or country set,
     * plus an UnregisteredPrivaTroItem bound to this fragment for its clicks.
     */
    public final void populateAdapter()
    {
        // Returns early when the fragment is not attached to its host, so a late call never
        // touches a detached view hierarchy.
        if (!isAdded())
        {
            return;
        }
        flipper.setDisplayedChild(0);
        adapter.clear();

        PrivaTroHeaderItem headerItem = new PrivaTroHeaderItem();
        adapter.add(headerItem);

        UnregisteredPrivaTroItem header = new UnregisteredPrivaTroItem(TopListsFragment.this);
        adapter.add(header);

        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds every row from topLists and shows flipper child 0. The header takes state and
     * country from the first list. Each list then becomes a TopChartItemView, and only the last
     * one gets showMainDivider. With 3 lists the adapter holds the header plus 3 items, and the
     * divider is set only on index 2. An empty or null list leaves the adapter cleared.
     */
    public final void setViews()
    {
        if (!isAdded())
        {
            return;
        }
        flipper.setDisplayedChild(0);
        adapter.clear();

        if (topLists != null && topLists.size() > 0)
        {


            PrivaTroHeaderItem headerItem = new PrivaTroHeaderItem();

            TopList lastTopList = topLists.get(0);
            String state = lastTopList.getState();
            String country = lastTopList.getCountry();

            headerItem.stateName = state;
            headerItem.countryCode = country;
            adapter.add(headerItem);

            for (int i = DEFAULT_VALUE; i < topLists.size(); i++)
            {
                TopList newTopList = topLists.get(i);
                TopChartItemView item = new TopChartItemView(TopListsFragment.this,newTopList);

                if ( i == (topLists.size() -1))
                {
                    item.showMainDivider = true;
                }

                adapter.add(item);

            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onClick(View view)
    {
        // Dispatches on the clicked view's id. The featured and more-lists rows must carry a
        // TopList as their default tag, or the click is ignored.
        int id = view.getId();
        switch (id)
        {
            case R.id.btnRetry:
                // Retry does nothing while offline, and the error views stay as they are.
                if (CompatUtils.isNetworkConnected())
                {
                    loadTopLists();
                }
                break;
            case R.id.rlForFeatured:
                if (view.getTag() != null && view.getTag() instanceof TopList)
                {
                    TopList topList = (TopList) view.getTag();

                    // The clicked view is passed only if it contains an image
                    View image = null;
                    // The clicked row itself is cast to ViewGroup so its direct children can be
                    // scanned for an ImageView.
                    ViewGroup forFeaturedEntry = (ViewGroup) view;
                    for (int i = DEFAULT_VALUE; i < forFeaturedEntry.getChildCount(); i++)
                    {
                        if (forFeaturedEntry.getChildAt(i) instanceof ImageView)
                        {
                            image = view;
                            break;
                        }
                    }

                    openTopListDetails(topList, image);
                }
                break;
            case R.id.llForFeaturedEntryHeader:
            case R.id.rlForMoreTopListsItem:
                if (view.getTag() != null && view.getTag() instanceof TopList)
                {
                    TopList topList = (TopList) view.getTag();

                    // The clicked view is passed only if its parent contains an image
                    View image = null;
                    // For the header and more-lists rows, the ImageView is searched among the
                    // clicked view's siblings, so the parent is cast to ViewGroup.
                    ViewGroup forFeaturedEntry = (ViewGroup) view.getParent();
                    for (int i = DEFAULT_VALUE; i < forFeaturedEntry.getChildCount(); i++)
                    {
                        if (forFeaturedEntry.getChildAt(i) instanceof ImageView)
                        {
                            image = view;
                            break;
                        }
                    }

                    openTopListDetails(topList, image);
                }
                break;
            case R.id.txtLetsDoIt:
                Intent intent = new Intent(getActivity(), RegisterActivity.class);
                // The "from" extra tells RegisterActivity that this fragment opened it.
                intent.putExtra("from", "TopListsFragment");
                getActivity().startActivity(intent);
                break;
            case R.id.llForPrivaTroItem:
                // This row keeps its TopList under a keyed tag rather than the default tag. It is
                // first stored through TopListSync, then opened with only the default scene
                // transition, with no shared elements.
                if (view.getTag(com.facebook.R.id.top) != null && view.getTag(com.facebook.R.id.top) instanceof TopList)
                {
                    // The keyed tag is cast to TopListBackend here for saving, and read again as
                    // TopList for its id.
                    TopListSync.saveTopList((TopListBackend) view.getTag(com.facebook.R.id.top));

                    final TopList topList = (TopList) view.getTag(com.facebook.R.id.top);

                    UserUtils.markTopListNotNew(topList.getId());
                    adapter.notifyDataSetChanged();

                    Intent detailIntent = new Intent(getActivity(), TopListsDetailsActivity.class);
                    detailIntent.putExtra("TopListId", topList.getId());
                    detailIntent.putExtra("from", "TopListsFragment");
                    ActivityOptionsCompat transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity());
                    ContextCompat.startActivity(getActivity(), detailIntent, transitionOptions.toBundle());


                }
                break;
            default:
                break;
        }
    }

    /**
     * Marks the list as not new and refreshes the adapter so rows redraw with that state, then
     * opens TopListsDetailsActivity with the list id. The host activity's fab is always shared
     * under "EXTRA_FAB", and image is added under "EXTRA_IMAGE" only when non-null. The details
     * screen must use these same transition names for the shared-element animation to match.
     */
    public final void openTopListDetails(TopList topList, View image)
    {
        UserUtils.markTopListNotNew(topList.getId());
        adapter.notifyDataSetChanged();

        Intent detailIntent = new Intent(getActivity(), TopListsDetailsActivity.class);
        detailIntent.putExtra("TopListId", topList.getId());
        detailIntent.putExtra("from", "TopListsFragment");
        List<Pair> sharedElements = new ArrayList<>();
        // The fab is looked up in the host activity, not in this fragment's rootView.
        sharedElements.add(new Pair(getActivity().findViewById(R.id.fab), "EXTRA_FAB"));

        if (image != null)
        {
            sharedElements.add(new Pair(image, "EXTRA_IMAGE"));
        }

        ActivityOptionsCompat transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), sharedElements.toArray(new Pair[sharedElements.size()]));
        ContextCompat.startActivity(getActivity(), detailIntent, transitionOptions.toBundle());
    }

    @Override
    public final void onDestroy()
    {
        if (loadTask != null)
        {
            // Cancels with interruption allowed so the task does not deliver results to a
            // destroyed fragment.
            loadTask.cancel(true);
        }
        super.onDestroy();
    }
}
