/*
 * Shows a scrolling presentation of one wine club's FAQ sections, built from the launching
 * intent's "wine_club_id" and "wine_club" extras. onCreate inflates the layout, checks its three
 * required child views, wraps them in a binding and then wires the list: the button listener and
 * the scroll listener get the same LinearLayoutManager, and the adapter is built from the
 * deserialized club. hasRoomBelow and trackSignupPage read the binding's list and the adapter, so
 * they rely on onCreate having finished. Without the id extra the screen closes straight away.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.WineClubFaqSections;
import app.analytics.AnalyticsTracker;
import app.browse.SnapToStartSmoothScroller;
import app.browse.PresentationScrollListener;
import app.dialog.listeners.ClickDispatcher;
import app.listeners.ActionClickListener2;
import app.orderhistory.LoadStatusViewModel;
import app.util2.ViewModelHelper;
import app.views.binding.ConstraintRootBinding;

import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.WineClub;
import com.soltator.marketsection.R;
import com.soltator.views.KenBurnsButton;
import com.soltator.views.ViewUtils;

import itemdecor.DividerDecoration;

import java.io.Serializable;
import java.util.ArrayList;

public class WineClubPresentationActivity extends BaseActivity
{
    /**
     * Assigned in onCreate when the list is wired; trackSignupPage reads section titles from it,
     * so before that it is null.
     */
    public WineClubFaqSections adapter;
    /**
     * primaryView holds the "next" KenBurnsButton and secondaryView the RecyclerView, in the order
     * onCreate passes them to the constructor; each use casts them back.
     */
    public ConstraintRootBinding binding;
    public static final int MIXED_CASE;
    /**
     * Sent as the "Club ID" value with every tracked signup page.
     */
    public long wineClubId;
    public WineClub wineClub;
    public final ArrayList items;
    
    static {
        MIXED_CASE = 0;
    }
    
    public WineClubPresentationActivity() {
        this.items = new ArrayList();
    }
    
    /**
     * Returns false when the row at adapter position i is not laid out, because
     * findViewHolderForAdapterPosition then gives null.
     */
    public final boolean hasRoomBelow(final int i) {
        boolean b = false;
        final RecyclerView.ViewHolder viewHolderForAdapterPosition = ((RecyclerView)this.binding.secondaryView).findViewHolderForAdapterPosition(i);
        // Example: a list 800px tall with the item's top at 500px, on a density-2 screen where
        // 150dp is 300px, gives 800 - 500 = 300 >= 300, so true.
        if (viewHolderForAdapterPosition != null) {
            final int[] array = new int[2];
            viewHolderForAdapterPosition.itemView.getLocationOnScreen(array);
            // true when at least 150dp of the list remain below the item's top edge
            if (((RecyclerView)this.binding.secondaryView).getHeight() - viewHolderForAdapterPosition.itemView.getTop() >= TypedValue.applyDimension(1, 150.0f, this.getResources().getDisplayMetrics())) {
                b = true;
            }
            return b;
        }
        return false;
    }
    
    /**
     * Builds alternating key/value pairs (Club ID, Type, Page), where the page value is the
     * adapter's title for section i, and sends them with the signup-show event.
     */
    public final void trackSignupPage(final int i) {
        final ArrayList list = new ArrayList();
        list.add("Club ID");
        list.add(Long.valueOf(this.wineClubId));
        list.add("Type");
        list.add("Signup");
        list.add("Page");
        list.add(this.adapter.sectionTitle(i));
        if (i == 2) {
            this.adapter.getClass();
        }
        // Passing a zero-length array lets toArray allocate a Serializable[] sized to the six
        // entries.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_SHOW, (Serializable[])list.toArray(new Serializable[0]));
    }
    
    @Override
    public final void onBackPressed() {
        // The transition is overridden after super starts the finish, so the slide-up and
        // slide-down pair replaces the default exit animation.
        super.onBackPressed();
        this.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated without a parent and its views are looked up by hand; i always
        // holds the id being checked, so the exception at the end can name the missing view.
        final View inflate = this.getLayoutInflater().inflate(R.layout.activity_wine_club_presentation, null, false);
        int i = R.id.next;
        final KenBurnsButton kenBurnsButton = (KenBurnsButton)ViewBindings.findChildViewById(inflate, i);
        if (kenBurnsButton != null) {
            i = R.id.presentation;
            final RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(inflate, i);
            if (recyclerView != null) {
                i = R.id.toolbar;
                final Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(inflate, i);
                if (toolbar != null) {
                    // The content view is set before the intent check, so the layout is in place
                    // even when the screen then closes.
                    this.setContentView((this.binding = new ConstraintRootBinding((ConstraintLayout)inflate, kenBurnsButton, recyclerView, toolbar, 0)).asConstraintLayout());
                    if (this.getIntent() != null && this.getIntent().hasExtra("wine_club_id")) {
                        // i still holds R.id.toolbar here, so this fetches the same toolbar found
                        // above.
                        this.setSupportActionBar((Toolbar)this.findViewById(i));
                        final ActionBar supportActionBar = this.getSupportActionBar();
                        if (supportActionBar != null) {
                            supportActionBar.setDisplayHomeAsUpEnabled(true);
                            ViewUtils.setActionBarTypeface(this);
                            supportActionBar.setDisplayUseLogoEnabled(true);
                        }
                        this.wineClubId = this.getIntent().getLongExtra("wine_club_id", 0L);
                        // getExtras is not null here because hasExtra already found an entry;
                        // "wine_club" itself can be absent, and the result then goes to the
                        // adapter as null.
                        this.wineClub = (WineClub)this.getIntent().getExtras().getSerializable("wine_club");
                        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)((RecyclerView)this.binding.secondaryView).getLayoutManager();
                        // One smooth scroller goes to the button listener, and the same layout
                        // manager goes to both listeners, so both act on the list's current
                        // position.
                        final SnapToStartSmoothScroller smoothScroller = new SnapToStartSmoothScroller(this);
                        ((KenBurnsButton)this.binding.primaryView).setOnClickListener(new ActionClickListener2(5, this, linearLayoutManager, smoothScroller));
                        ((RecyclerView)this.binding.secondaryView).addOnScrollListener(new PresentationScrollListener(this, linearLayoutManager));
                        ((RecyclerView)this.binding.secondaryView).setAdapter(this.adapter = new WineClubFaqSections(this.wineClub, new ClickDispatcher(this, 24), new app.profile.SharedClickListener(this, 18)));
                        final DividerDecoration itemDecoration = new DividerDecoration(this);
                        itemDecoration.setDivider(ContextCompat.getDrawable(this, R.drawable.smoke_bright_backdrop_divider));
                        ((RecyclerView)this.binding.secondaryView).addItemDecoration(itemDecoration);
                        ViewModelHelper.getInstance().getClass();
                        // Observing with this activity as owner ties the load-status updates to
                        // its lifecycle.
                        new ViewModelProvider(this).get(LoadStatusViewModel.class).statusLiveData.observe(this, new com.stripe.android.a_2(this, 22));
                        return;
                    }
                    // Without a club id there is nothing to present, so the screen closes.
                    this.supportFinishAfterTransition();
                    return;
                }
            }
        }
        // Reached when any required view is missing; for example, if the button is found but the
        // list is not, i is R.id.presentation.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
    
    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        // The Up arrow enabled in onCreate lands here and finishes with the shared transition
        // instead of super's navigation.
        if (menuItem.getItemId() == android.R.id.home) {
            this.supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
