package com.soltator.wine_adventure.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import com.github.jinatonic.confetti.ConfettiManager;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.views.ActionRunnable;
import com.soltator.views.databinding.ActivityFlurpBinding;
import com.soltator.wine_adventure.models.FlurpType;

import java.util.ArrayList;

import adventure.FlurpPagerAdapter;
import adventure2.FlurpHelper;
import app.adventure.ConsumeTouchListener;
import app.adventure.FlurpScrollListener;

/**
 * The flurp: the screen it was pulled from (captured into staticPageBitmap by the launcher) slides
 * down and uncovers a pager with one page per adventure. Scrolling the captured page back up, or
 * a page's dismiss, closes it.
 */
public class FlurpActivity extends BaseActivity {
    /** The launching screen, captured below the status bar just before this activity starts. */
    public static Bitmap staticPageBitmap;

    public ActivityFlurpBinding binding;
    /** Scroll position at or past which the captured page covers the pager again; 0 until shown. */
    public int scrollOffset;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFlurpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (staticPageBitmap != null) {
            binding.staticPage.setBackground(new BitmapDrawable(getResources(), staticPageBitmap));
        }
        binding.staticPage.setOnTouchListener(new ConsumeTouchListener());

        final ArrayList<UserAdventure> adventures = (ArrayList<UserAdventure>) getIntent().getSerializableExtra("ARG_WINE_USER_ADVENTURE");
        final ArrayList<Challenge> challenges = (ArrayList<Challenge>) getIntent().getSerializableExtra("ARG_CHALLENGE");
        final boolean showFab = getIntent().getBooleanExtra("ARG_FAB", false);
        ArrayList<FlurpType> flurpTypes = (ArrayList<FlurpType>) getIntent().getSerializableExtra("flurp types");
        if (adventures == null || challenges == null) {
            finish();
            return;
        }
        if (flurpTypes == null) {
            flurpTypes = FlurpHelper.flurpTypesFor(adventures);
        }

        binding.flurpViewPager.setAdapter(new FlurpPagerAdapter(getSupportFragmentManager(), adventures, challenges, flurpTypes, showFab));
        binding.indicator.setViewPager(binding.flurpViewPager);
        binding.indicator.setVisibility(adventures.size() > 1 ? View.VISIBLE : View.GONE);

        // Starts with the captured page covering the screen, then slides it away once laid out.
        binding.scrollView.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollView.scrollTo(0, binding.staticPage.getTop());
                binding.scrollView.post(new ActionRunnable(FlurpActivity.this, 2));
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        supportFinishAfterTransition();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Ends the slide that uncovers the pager: the confetti starts, and from then on scrolling the
     * captured page back over the pager closes the screen.
     */
    public static final class ScrollResetListener extends AnimatorListenerAdapter {
        public final FlurpActivity activity;
        public final ConfettiManager confettiManager;

        public ScrollResetListener(FlurpActivity activity, ConfettiManager confettiManager) {
            this.activity = activity;
            this.confettiManager = confettiManager;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            final ActivityFlurpBinding binding = activity.binding;
            activity.scrollOffset = binding.staticPage.getTop() / 2;
            binding.flurpViewPager.bringToFront();
            binding.indicator.bringToFront();
            binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new FlurpScrollListener(activity, binding.indicator));
            confettiManager.animate();
        }
    }
}
