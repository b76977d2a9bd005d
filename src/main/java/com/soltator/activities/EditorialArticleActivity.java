/*
 * Builds its views in code through Views, wires the app bar listener and the article adapter, and
 * then waits on the view model: each campaign it publishes goes to showArticle, which fills the
 * toolbar, header image and adapter items and attaches the scroll listener. A null campaign closes
 * the screen. The view model survives configuration changes, so a recreated activity is handed the
 * current campaign again once it starts observing.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.viewModels.EditorialArticleViewModel;

import com.squareup.picasso.Picasso;

import java.util.concurrent.atomic.AtomicBoolean;

import adventure2.VintageExploreLoader;
import androidx.lifecycle.LiveDataObserver;
import app.listeners.AppBarOffsetListener;
import app.listeners.ArticleScrollCallback;
import app.listeners.EditorialScrollListener;
import app.ui.EditorialArticleFragment;
import app.util2.MarkdownRenderer;

/**
 * An editorial article: the campaign passed as "merchandizing campaign" (market bands), or the
 * one the view model loads for a deep link path ("arg_uri_path"). The header image fades as the
 * app bar collapses (AppBarOffsetListener 0); the content is the campaign's markdown shown by the
 * article adapter; scrolling one page and reaching the bottom are tracked once each.
 */
public class EditorialArticleActivity extends BaseActivity {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Views built in code for this instance; every other field here refers into it.
     */
    public Views binding;
    public EditorialArticleViewModel viewModel;
    public EditorialArticleFragment articleAdapter;
    public LinearLayoutManager layoutManager;
    /** The article shown, null until the campaign has come. */
    public MerchandizingCampaign article;
    /**
     * Both start false for each new instance and are read through this activity by the scroll
     * tracking the class describes.
     */
    public final AtomicBoolean scrolledOnePage = new AtomicBoolean(false);
    public final AtomicBoolean reachedBottom = new AtomicBoolean(false);
    /**
     * One BandLists instance handed to the article adapter, so the adapter and this activity refer
     * to the same lists.
     */
    public final VintageExploreLoader.BandLists bandLists = new VintageExploreLoader.BandLists();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new Views(this);
        setContentView(binding.root);
        ((Toolbar) binding.toolbar).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends with the shared-element return transition if one was set up, otherwise it
                // simply finishes.
                supportFinishAfterTransition();
            }
        });
        binding.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this, 0));

        layoutManager = new LinearLayoutManager(this);
        binding.contentView.setLayoutManager(layoutManager);
        // Used as the RecyclerView's adapter; it receives the fragment manager and the shared
        // bandLists.
        articleAdapter = new EditorialArticleFragment(this, getSupportFragmentManager(), null, new ArticleScrollCallback(this), bandLists);
        binding.contentView.setAdapter(articleAdapter);

        viewModel = new ViewModelProvider(this).get(EditorialArticleViewModel.class);
        viewModel.loadState.observe(this, new LiveDataObserver(this, 10));
        // Runs showArticle on each campaign value, and once more with the current value when a
        // recreated activity starts observing.
        viewModel.campaignData.observe(this, new Observer<MerchandizingCampaign>() {
            @Override
            public void onChanged(MerchandizingCampaign campaign) {
                showArticle(campaign);
            }
        });
    }

    public final void showArticle(MerchandizingCampaign campaign) {
        // Nothing to show: the screen closes.
        if (campaign == null) {
            supportFinishAfterTransition();
            return;
        }
        // Stored before the views are filled, so code reading article sees it while the scroll
        // listener below is active.
        article = campaign;
        binding.toolbar.setTitle(campaign.headline);
        binding.toolbar.setSubtitle(campaign.subheader);
        // Without an image or with an empty mobile URL the header keeps whatever it showed, blank
        // on the first call.
        if (campaign.image != null && !TextUtils.isEmpty(campaign.image.mobile)) {
            Picasso.get().load(campaign.image.mobile).into(binding.headerImage);
        }
        // Empty content leaves the adapter's items unchanged rather than clearing them.
        if (!TextUtils.isEmpty(campaign.content)) {
            articleAdapter.setItems(MarkdownRenderer.parseContentItems(campaign.content, campaign));
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // A new listener is added on every call, each holding the display metrics and the campaign
        // it was built for.
        binding.contentView.addOnScrollListener(new EditorialScrollListener(this, metrics, campaign));
    }

    /** App bar (header image and toolbar) over the article list, with a centred progress bar. */
    public static final class Views {
        public final FrameLayout root;
        public final AppBarLayout appBar;
        public final ImageView headerImage;
        public final Toolbar toolbar;
        public final RecyclerView contentView;
        public final ProgressBar progressBar;

        public Views(android.content.Context context) {
            root = new FrameLayout(context);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            // The column fills the frame; the progress bar added to the frame later is drawn above
            // it.
            root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            appBar = new AppBarLayout(context);
            headerImage = new ImageView(context);
            headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Half the screen width gives a 2:1 header; for example, 1080 px wide makes a 540 px
            // tall image, cropped to fill.
            int headerHeight = context.getResources().getDisplayMetrics().widthPixels / 2;
            appBar.addView(headerImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
            toolbar = new Toolbar(context);
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            appBar.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            column.addView(appBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            contentView = new RecyclerView(context);
            // Zero height with weight 1 makes the list take all height the app bar leaves.
            column.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            progressBar = new ProgressBar(context);
            progressBar.setVisibility(View.GONE);
            // Centred over the whole frame and hidden until something makes it visible.
            root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        }
    }
}
