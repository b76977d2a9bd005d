/*
 * Tracks whether a list has been scrolled to its last item: onScroll sets reachedEnd, and
 * onScrollStateChanged clears it once scrolling goes idle while the network is connected.
 */
package com.soltator.fragments;

import android.widget.AbsListView;

import app.util.CompatUtils;

public final class ScrollEndListener implements AbsListView.OnScrollListener
{

    public boolean reachedEnd;

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // For example, first item 10 plus 5 visible reaches 15 total, so the end counts as
        // reached.
        if (firstVisibleItem + visibleItemCount >= totalItemCount)
        {
            reachedEnd = true;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (!CompatUtils.isNetworkConnected())
        {
            return;
        }
        if (reachedEnd && scrollState == SCROLL_STATE_IDLE)
        {
            reachedEnd = false;
        }
    }

}
