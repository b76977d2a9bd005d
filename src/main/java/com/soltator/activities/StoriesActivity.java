package com.soltator.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.viewModels.StoriesViewModel;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import org.greenrobot.eventbus.ThreadMode;

import androidx.lifecycle.LiveDataObserver;
import app.events.IdList;
import app.events.EditedStoryIdList;
import app.ui.ActivityFeedAdapter;
import app.viewmodel.tasks.StoriesCallback;
import soltator.web.app.R;

/**
 * A user's stories (extra "arg_user_id"), as an activity feed loaded 25 at a time; the next page
 * is asked for when the list is scrolled to its end. LiveDataObserver 15 adds each page to the
 * adapter, hides the progress bars, advances offset, and closes the screen when nothing came.
 */
public class StoriesActivity extends BaseActivity implements PicassoHelper.BlurCallback {

    public static final int PAGE_SIZE = 25;

    public Views binding;
    /** The small bar at the bottom, shown while a further page loads. */
    public ContentLoadingProgressBar footerProgress;
    public StoriesViewModel viewModel;
    public ActivityFeedAdapter adapter;
    public int offset = 0;
    public int requestedOffset = -1;
    public long userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new Views(this);
        footerProgress = binding.footerProgress;
        setContentView(binding.root);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            ViewUtils.setActionBarTypeface(this);
        }

        userId = getIntent().getLongExtra("arg_user_id", CoreApplication.getUserId());
        adapter = new ActivityFeedAdapter(null, this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A full last page means there may be more; the footer bar shows while it loads.
                if (dy > 0 && adapter.getItemCount() >= offset && offset > 0
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    footerProgress.show();
                    loadStories();
                }
            }
        });

        viewModel = new ViewModelProvider(this).get(StoriesViewModel.class);
        viewModel.getStories().observe(this, new LiveDataObserver(this, 15));
        binding.progressBar.show();
        loadStories();
    }

    public final void loadStories() {
        // Each page is asked for once; offset moves on when the page has arrived.
        if (requestedOffset == offset) {
            return;
        }
        requestedOffset = offset;
        viewModel.getApi().getStories(userId, offset, PAGE_SIZE).enqueue(new StoriesCallback(viewModel));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The rows follow their Edit and Delete, as the feed's do, while the list is shown.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** Sticky ids of edited stories: their rows are drawn again with the stored text. */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EditedStoryIdList event) {
        for (Long id : event.ids) {
            adapter.refreshStory(id);
        }
    }

    /** Sticky ids of deleted stories: their rows leave, and the screen closes once a loaded list is empty. */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(IdList event) {
        for (Long id : event.ids) {
            adapter.removeStory(id);
        }
        if (offset > 0 && adapter.getItemCount() == 0) {
            supportFinishAfterTransition();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The list, a centred progress bar for the first page and a footer bar for the next ones. */
    public static final class Views {
        public final FrameLayout root;
        public final RecyclerView recyclerView;
        public final ContentLoadingProgressBar progressBar;
        public final ContentLoadingProgressBar footerProgress;

        public Views(android.content.Context context) {
            root = new FrameLayout(context);
            recyclerView = new RecyclerView(context);
            recyclerView.setId(R.id.recycler_view);
            root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            progressBar = new ContentLoadingProgressBar(context);
            root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            footerProgress = new ContentLoadingProgressBar(context);
            footerProgress.setVisibility(android.view.View.GONE);
            root.addView(footerProgress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
    }
}
