package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.reviews2.SectionTitleProvider;

/**
 * Tab row for a horizontally paging RecyclerView: one tab per item, titled by the adapter when it
 * is a SectionTitleProvider. Selecting a tab scrolls the list to that item, and a list that comes
 * to rest on an item selects its tab.
 */
public class CustomTabLayout extends TabLayout {

    private RecyclerView recyclerView;
    private int selectedTabIndex;
    private boolean selectingFromList;

    private final OnTabSelectedListener tabListener = new OnTabSelectedListener() {
        @Override
        public void onTabSelected(Tab tab) {
            selectedTabIndex = tab.getPosition();
            if (recyclerView != null && !selectingFromList) {
                recyclerView.smoothScrollToPosition(selectedTabIndex);
            }
        }

        @Override
        public void onTabUnselected(Tab tab) {
        }

        @Override
        public void onTabReselected(Tab tab) {
        }
    };

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE || !(view.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            int position = ((LinearLayoutManager) view.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            if (position != RecyclerView.NO_POSITION && position != getSelectedTabPosition()) {
                Tab tab = getTabAt(position);
                if (tab != null) {
                    selectingFromList = true;
                    tab.select();
                    selectingFromList = false;
                }
            }
        }
    };

    public CustomTabLayout(Context context) {
        super(context);
        addOnTabSelectedListener(tabListener);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(tabListener);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOnTabSelectedListener(tabListener);
    }

    /**
     * Index of the tab to select; kept for the next setRecyclerView when no tabs exist yet.
     */
    public void setSelectedTabIndex(int index) {
        selectedTabIndex = index;
        Tab tab = getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * Rebuilds the tabs from the list's current adapter and keeps the selected index if it still
     * exists.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        final int keep = selectedTabIndex;
        selectingFromList = true;
        removeAllTabs();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int count = adapter != null ? adapter.getItemCount() : 0;
        for (int i = 0; i < count; i++) {
            Tab tab = newTab();
            if (adapter instanceof SectionTitleProvider) {
                tab.setText(((SectionTitleProvider) adapter).getTitleRes(i));
            }
            addTab(tab, false);
        }
        selectingFromList = false;
        if (count > 0) {
            selectedTabIndex = Math.min(Math.max(keep, 0), count - 1);
            Tab tab = getTabAt(selectedTabIndex);
            if (tab != null) {
                tab.select();
            }
            recyclerView.scrollToPosition(selectedTabIndex);
        }
        recyclerView.addOnScrollListener(scrollListener);
    }
}
