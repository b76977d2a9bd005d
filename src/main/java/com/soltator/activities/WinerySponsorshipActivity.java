/*
 * Displays a winery sponsorship article passed in as a serializable extra, and closes at once if
 * that extra or the matching local Winery is missing. After setting up the toolbar and a header
 * image, it builds a list of a winery header band followed by items parsed from the markdown
 * content and hands it to an article adapter inside a RecyclerView. Review-load events arrive over
 * EventBus between onStart and onStop and reach the adapter only when their text is in the
 * vintageQueue of the shared selectionState.
 */
package com.soltator.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.views.LinearLayoutManagerOffset;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;
import com.soltator.wine_adventure.models.WinerySponsorHeaderBand;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import adventure2.VintageExploreLoader.BandLists;
import adventure.ChapterAdapter.Host;

import app.core.DatabaseHelper;
import app.events.IdTextHolder;
import app.events.ReviewList;
import app.listeners.WinerySponsorshipAppBarListener;
import app.tasks.TaskRunnable;
import app.ui.EditorialArticleFragment;
import app.util2.MarkdownRenderer;
import app.util2.VintageUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows a winery sponsorship article that is passed in as a backend object.
 */
public class WinerySponsorshipActivity extends BaseActivity
{
    public static final int DEFAULT_VALUE = 0;
    
    public EditorialArticleFragment sponsorshipAdapter;

    /**
     * Handed to the adapter in its constructor; the event handlers check its vintageQueue to
     * decide whether an event belongs to this screen.
     */
    public BandLists selectionState = new BandLists();

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winery_sponsorship);
        // Postpones the enter transition; the early exits below close through
        // supportFinishAfterTransition.
        supportPostponeEnterTransition();
        
        WinerySponsorshipBackend backend = null;
        if(getIntent().hasExtra("ARG_WINERY_SPONSORSHIP_BACKEND")) {
            backend = (WinerySponsorshipBackend) getIntent().getSerializableExtra("ARG_WINERY_SPONSORSHIP_BACKEND");
        }
        if (backend == null) {
            supportFinishAfterTransition();
            return;
        }
        // The backend's winery id must match a locally stored Winery, whose name becomes the title
        // and feeds the header band.
        Winery winery = DatabaseHelper.getWineryDao2().load(backend.wineryId);
        if (winery == null) {
            supportFinishAfterTransition();
            return;
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        AppBarLayout appBar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null)
        {
            actionBar.setTitle(winery.getName());
            ViewUtils.setActionBarTypeface(this);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManagerOffset(this));
        
        ImageView headerImageView = findViewById(com.facebook.R.id.image);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) headerImageView.getLayoutParams();
        int statusBarHeightInPX = 0;

        // Looks up the platform status bar height dimension by name; when no such resource exists
        // the id is 0 and the margin stays 0.
        int resourceID = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceID > 0)
        {
            statusBarHeightInPX = getResources().getDimensionPixelSize(resourceID);
        }

        // The bottom margin becomes minus the status bar height, so a 63 px bar gives -63.
        params.bottomMargin = -statusBarHeightInPX;
        headerImageView.setLayoutParams(params);
        
        
        WineImageBackend image = backend.image;
        // A null image passes null variations; when no large variation URI is found nothing is
        // loaded into the header view.
        Uri imageUri = VintageUtils.getLargeVariationUri(image == null ? null : image.variations);
        if(imageUri != null) {
            RequestCreator request = Picasso.get().load(imageUri);
            request.transform(PicassoHelper.transformationCornerRadiusFive);
            request.fit();
            request.centerCrop();
            request.into(headerImageView, null);
        }
        
        appBar.addOnOffsetChangedListener(new WinerySponsorshipAppBarListener(toolbar, headerImageView));

        // Without content no adapter is created, and sponsorshipAdapter stays null.
        if (!TextUtils.isEmpty(backend.content))
        {
            // The header band goes first, so the parsed markdown items follow it in adapter order.
            ArrayList chapters = new ArrayList<>();
            chapters.add(new WinerySponsorHeaderBand(winery));
            chapters.addAll(MarkdownRenderer.parseContentItems(backend.content, null));
            sponsorshipAdapter = new EditorialArticleFragment(this, getSupportFragmentManager(), new com.facebook.NoOpPriceChangeListener(9),
                    new Host()
                    {

                        @Override
                        public RecyclerView getRecyclerView()
                        {
                            return recyclerView;
                        }

                        // Lets the adapter scroll the shared RecyclerView to the first band of a
                        // chosen item type.
                        @Override
                        public void onItemTypeSelected(Adventure.ItemType itemType)
                        {
                            // getPosition may return null when no band of that type exists. In
                            // that case no scroll happens.
                            Integer scrollToPosition = sponsorshipAdapter.getPosition(itemType);
                            if (scrollToPosition != null)
                            {
                                recyclerView.smoothScrollToPosition(scrollToPosition);
                            }
                        }
                    }, selectionState);
            recyclerView.setAdapter(sponsorshipAdapter);
            
            // Items are set after the adapter is attached to the RecyclerView.
            sponsorshipAdapter.setItems(chapters);
            
            // Runs a TaskRunnable for this activity on a new single-thread executor, off the main
            // thread.
            Executors.newSingleThreadExecutor().execute(new TaskRunnable(this, 18));
        }
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits event delivery to when the
        // activity is started; the ThreadMode.MAIN subscribers run on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop()
    {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHelpfulCommunityReviewsLoadFailedEvent(IdTextHolder holder)
    {
        // Events that arrive while finishing are dropped; otherwise only an event whose text is
        // queued in selectionState marks the review at holder.id as not loaded.
        if (isFinishing())
        {
            return;
        }
        if (selectionState.vintageQueue.contains(holder.text))
        {
            sponsorshipAdapter.updateReview(holder.id, false, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHelpfulCommunityReviewsLoadedEvent(ReviewList list)
    {
        if (isFinishing())
        {
            return;
        }

        // Marks the review at list.id as loaded and passes only the first review of the list.
        if (selectionState.vintageQueue.contains(list.text))
        {
            sponsorshipAdapter.updateReview(list.id, true, list.reviews.get(0));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // Closes through supportFinishAfterTransition, the same call the early exits in onCreate
        // use.
        if (item.getItemId() == android.R.id.home)
        {
            // This is called when the Home (Up) button is pressed in the Action Bar.
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
