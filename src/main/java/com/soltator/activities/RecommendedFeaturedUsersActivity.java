/*
 * Shows users in a two-column grid in which header rows span the full width. The list is redrawn
 * whenever either of the view model's two live data values changes and each time the activity
 * resumes.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.ViewUtils;

import app.util2.ViewModelHelper;
import app.ui.UserListAdapter;
import app.viewmodel.tasks.ThreadedLiveDataViewModel;

import soltator.web.app.R;

public class RecommendedFeaturedUsersActivity extends BaseActivity {
    /**
     * The view type the span lookup treats as a header.
     */
    public static final int HEADER_VIEW_TYPE = 0;

    public UserListAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_featured_users);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        ViewUtils.setActionBarTypeface(this);

        final RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recycler_view);

        ViewModelHelper.getInstance();
        // The provider is scoped to this activity, so the same view model instance survives
        // configuration changes; both observers follow this activity's lifecycle.
        final ThreadedLiveDataViewModel presenter = new ViewModelProvider(this).get(ThreadedLiveDataViewModel.class);

        adapter = new UserListAdapter(this);
        // The emitted values are not passed on; the adapter is only told to redraw.
        presenter.pagedList.observe(this, data -> {
            adapter.notifyDataSetChanged();
        });

        presenter.liveData.observe(this, o -> {
            adapter.notifyDataSetChanged();
        });

        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // Header items span the full width of the two-column grid
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                int itemViewType = adapter.getItemViewType(position);
                // Example: a header at position 0 returns 2 and fills the row, while other items
                // return 1 each, so they sit two per row.
                return itemViewType == HEADER_VIEW_TYPE ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }
}
