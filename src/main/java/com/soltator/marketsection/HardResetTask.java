/*
 * Resets the fragment's lazy-loaded list and starts loading it again. It clears the RecyclerView's
 * recycled view pool, cancels the page load in progress and stops every binder. It then either
 * reattaches the adapter on a later frame or notifies a data change in place, and finally calls
 * startLoadingCards. The constructor sets hardReset to false.
 */
package com.soltator.marketsection;

import androidx.recyclerview.widget.RecyclerView;

import adapter.DataBinder;

import app.callbacks2.Task;

import analytics.Analytics;

public final class HardResetTask implements Runnable
{
    /**
     * Fragment whose recyclerView, pagingHelper and adapter binders are reset.
     */
    public final LazyLoadingListFragment fragment;
    /**
     * Chooses between reattaching the adapter, when true, and refreshing it in place, when false.
     */
    public final boolean hardReset;

    public HardResetTask(final LazyLoadingListFragment fragment)
    {
        this.fragment = fragment;
        this.hardReset = false;
    }

    @Override
    public void run()
    {
        // Clear recycled view pool
        if(fragment.recyclerView != null)
        {
            // Clear recycled views
            RecyclerView.RecycledViewPool oldRecycledViewPool = fragment.recyclerView.getRecycledViewPool();
            // Dropping pooled views means old holders are not reused for the data loaded next.
            oldRecycledViewPool.clear();
        }

        // End current page load
        if(fragment.pagingHelper != null){
            fragment.pagingHelper.cancel();
        }
        // Each binder in the adapter is cast to Task, so a binder that is not a Task throws
        // ClassCastException here.
        for (final DataBinder binder : fragment.adapter.binders)
        {
            ((Task)binder).stop();
        }
        Analytics.getInstance().setCustomKey("hardReset", hardReset ? "true" : "false");
        if (hardReset)
        {
            // Layout is frozen until the posted runnable has reattached the adapter, so no layout
            // pass runs in between.
            fragment.recyclerView.setLayoutFrozen(true);
            fragment.recyclerView.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // Reattach the adapter
                    fragment.recyclerView.setAdapter(fragment.adapter);
                    fragment.recyclerView.setLayoutFrozen(false);
                    // Loading restarts only after the adapter is attached again, inside the same
                    // posted runnable.
                    fragment.startLoadingCards();
                }
            });
        }
        else
        {
            // Refresh the adapter
            fragment.adapter.notifyDataSetChanged();
            // Start loading again
            fragment.startLoadingCards();
        }
    }
}
