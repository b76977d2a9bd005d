/*
 * Builds one list out of fourteen section delegates, all given the same DelegateAdapter and
 * registered in a fixed order. It then works out objectId: first from the extra, then from a link
 * whose path matches getUriPattern, via onSlugReceived. Next it calls setupContent. If the
 * subclass has not finished the screen, it sets the wine band title and requests the explore
 * results for the object. Subclasses supply the type, name, pattern and content. The static
 * helpers turn a body value into an icon resource.
 */
package com.soltator.marketsection.activities;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterGroup;
import app.browse.ExploreResultCallback;
import app.callbacks3.SearchFilter;
import app.listeners.ToolbarFadeListener;
import app.network3.UserSession;
import app.util2.ExploreFilters;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;
import com.soltator.views.BubblesTextureView;

import market.adapters.FeaturedTopListsAdapter;
import market.adapters.GrapesSection;
import market.adapters.PairingSectionAdapter;
import market.adapters.RegionHeaderAdapter;
import market.adapters.RegionTreeSectionAdapter;
import market.adapters.RelatedStylesAdapter;
import market.adapters.TopCountriesSection;
import market.adapters.TopTypesSection;
import market.adapters.WineBandAdapter;
import market.adapters.WineFactsHeaderSection;
import market.adapters.WineryStatisticsAdapter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Page of one style, region or grape: a collapsing header with the name over bubbles or a
 * background image, and under it a list of sections that stay hidden until a subclass fills and
 * expands them in setupContent. The object comes as the "object_id" extra, or as a slug in a link
 * matching getUriPattern.
 */
public abstract class PageDetailBaseActivity extends BaseActivity {

    /**
     * Starts as the "object_id" extra (0 if absent), may be replaced by onSlugReceived, and keys
     * the explore request.
     */
    public long objectId;
    public SearchFilter.SearchSelection mainListener;

    public Toolbar toolbar;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView backgroundImageView;
    public BubblesTextureView bubblesView;

    /**
     * The one adapter the RecyclerView shows; every section is built with it and added to it.
     */
    public DelegateAdapter delegateAdapter;
    public WineFactsHeaderSection headerDelegate;
    public WineBandAdapter mainDelegate;
    public RegionHeaderAdapter priceDelegate;
    public GrapesSection firstSectionDelegate;
    public GrapesSection secondSectionDelegate;
    public GrapesSection thirdSectionDelegate;
    public TopCountriesSection infoDelegate;
    public TopTypesSection labelDelegate;
    public PairingSectionAdapter reviewDelegate;
    public RelatedStylesAdapter emptyStateDelegate;
    public RegionTreeSectionAdapter breadcrumbSection;
    public WineryStatisticsAdapter statisticsSection;
    public GrapesSection grapeSection;
    public FeaturedTopListsAdapter footerDelegate;

    /**
     * Picks the explore filter: STYLE uses wine_style_ids, GRAPE uses grape_ids, and every other
     * value, null included, uses region_ids.
     */
    public abstract ObjectTypeId getObjectType();

    public abstract String getObjectName();

    /**
     * A regular expression whose first capture group is the slug.
     */
    public abstract String getUriPattern();

    /** Loads the object named by objectId and fills the sections it has data for. */
    public abstract void setupContent();

    /** Called when objectId names no known object; the page closes after it. */
    public abstract void onInvalidObject();

    /** Turns the slug of a link into objectId. */
    public abstract void onSlugReceived(String slug);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_detail);

        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
        backgroundImageView = findViewById(R.id.background_image);
        bubblesView = findViewById(R.id.bubbles);
        // The toolbar's navigation button closes the page with its exit transition.
        toolbar.setNavigationOnClickListener(v -> supportFinishAfterTransition());
        ((AppBarLayout) findViewById(R.id.app_bar)).addOnOffsetChangedListener(new ToolbarFadeListener(this, 1));

        // Created before the sections because each section's constructor takes it.
        delegateAdapter = new DelegateAdapter();
        headerDelegate = new WineFactsHeaderSection(delegateAdapter, false);
        mainDelegate = new WineBandAdapter(this, delegateAdapter);
        priceDelegate = new RegionHeaderAdapter(delegateAdapter);
        breadcrumbSection = new RegionTreeSectionAdapter(delegateAdapter);
        statisticsSection = new WineryStatisticsAdapter(delegateAdapter);
        grapeSection = new GrapesSection(delegateAdapter);
        firstSectionDelegate = new GrapesSection(delegateAdapter);
        secondSectionDelegate = new GrapesSection(delegateAdapter);
        thirdSectionDelegate = new GrapesSection(delegateAdapter);
        infoDelegate = new TopCountriesSection(delegateAdapter);
        labelDelegate = new TopTypesSection(delegateAdapter);
        reviewDelegate = new PairingSectionAdapter(delegateAdapter);
        emptyStateDelegate = new RelatedStylesAdapter(delegateAdapter);
        footerDelegate = new FeaturedTopListsAdapter(delegateAdapter);
        // The order of the addBinder calls is the order of the sections on screen, so reordering
        // these lines moves the sections.
        delegateAdapter.addBinder(headerDelegate);
        delegateAdapter.addBinder(mainDelegate);
        delegateAdapter.addBinder(priceDelegate);
        delegateAdapter.addBinder(breadcrumbSection);
        delegateAdapter.addBinder(statisticsSection);
        delegateAdapter.addBinder(grapeSection);
        delegateAdapter.addBinder(firstSectionDelegate);
        delegateAdapter.addBinder(secondSectionDelegate);
        delegateAdapter.addBinder(thirdSectionDelegate);
        delegateAdapter.addBinder(infoDelegate);
        delegateAdapter.addBinder(labelDelegate);
        delegateAdapter.addBinder(reviewDelegate);
        delegateAdapter.addBinder(emptyStateDelegate);
        delegateAdapter.addBinder(footerDelegate);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(delegateAdapter);

        // Read before the link is checked, so a matching link overrides the extra.
        objectId = getIntent().getLongExtra("object_id", 0L);
        Uri data = getIntent().getData();
        // Links without a path are ignored, and objectId stays the extra's value.
        if (data != null && data.getPath() != null) {
            // find() searches anywhere in the path rather than requiring a full match. For
            // example, a pattern "/grapes/([^/]+)" on "/grapes/some-slug" passes "some-slug" on.
            // When nothing matches, onSlugReceived is not called.
            Matcher matcher = Pattern.compile(getUriPattern()).matcher(data.getPath());
            if (matcher.find()) {
                onSlugReceived(matcher.group(1));
            }
        }

        // Runs only after objectId has its final value.
        setupContent();
        // setupContent may already have finished the screen for an unknown object; then no title
        // is set and no request is sent.
        if (!isFinishing()) {
            mainDelegate.title = getObjectName();
            // The page's wines: the explore results for its style, grape or region.
            String idsKey = ObjectTypeId.STYLE.equals(getObjectType()) ? "wine_style_ids[]=" : ObjectTypeId.GRAPE.equals(getObjectType()) ? "grape_ids[]=" : "region_ids[]=";
            // The results come back to ExploreResultCallback, which is given this activity.
            UserSession.getRestInterface().explore(ExploreFilters.buildExploreUrl(idsKey + objectId)).enqueue(new ExploreResultCallback(this));
        }
    }

    /** Shows the name in the header and in the toolbar, which fades it in as the header collapses. */
    public final void setTitleAndSubtitle(String title, String subtitle, Drawable subtitleIcon) {
        titleView.setText(title);
        toolbar.setTitle(title);
        // Null and "" count as empty. In that case only the header subtitle is hidden, and the
        // toolbar subtitle is left as it was.
        if (TextUtils.isEmpty(subtitle)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(View.VISIBLE);
            toolbar.setSubtitle(subtitle);
        }
        // A null icon clears any start drawable.
        subtitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(subtitleIcon, null, null, null);
    }

    /** Body icon (1 light to 5 full) for red wines; null outside that range. */
    public static Integer redBodyIconFor(Integer body) {
        // Checked before the switch, because switching on a null Integer would throw when it is
        // unboxed.
        if (body == null) {
            return null;
        }
        switch (body) {
            case 1:
                return R.drawable.ic_body_red_1;
            case 2:
                return R.drawable.ic_body_red_2;
            case 3:
                return R.drawable.ic_body_red_3;
            case 4:
                return R.drawable.ic_body_red_4;
            case 5:
                return R.drawable.ic_body_red_5;
            // Values outside 1 to 5, such as 0 or 6, give no icon.
            default:
                return null;
        }
    }

    /** Body icon (1 light to 5 full) for white, sparkling and dessert wines; null outside that range. */
    public static Integer whiteBodyIconFor(Integer body) {
        // Same null guard as redBodyIconFor.
        if (body == null) {
            return null;
        }
        switch (body) {
            case 1:
                return R.drawable.ic_body_white_1;
            case 2:
                return R.drawable.ic_body_white_2;
            case 3:
                return R.drawable.ic_body_white_3;
            case 4:
                return R.drawable.ic_body_white_4;
            case 5:
                return R.drawable.ic_body_white_5;
            default:
                return null;
        }
    }

    /** The page's list: its sections in the order they were added. */
    public static final class DelegateAdapter extends AdapterGroup {
    }
}
