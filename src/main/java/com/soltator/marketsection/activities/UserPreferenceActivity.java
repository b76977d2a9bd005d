package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.adapters.GrapeTasteAdapter;
import app.adapters.RegionTabAdapter;
import app.adapters.StyleTabAdapter;
import app.adapters.TabPagerAdapter;
import app.browse.UserPreferenceClickListener;
import app.browse.UserPreferenceRegionClickListener;
import app.browse.UserPreferenceTabClickListener;
import app.callbacks.CallbackDispatcher2;
import app.listeners.AppBarOffsetListener;
import app.profile.SharedClickListener;
import app.tasks.TaskRunnable;

import com.google.android.material.chip.ChipGroup;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;
import com.soltator.views.databinding.ActivityUserPreferenceBinding;

import java.util.Timer;

/**
 * The user's taste preferences: one chip each for styles, regions and grapes, and under it a
 * pager with the tabs (achievements, tried, liked, disliked) of the checked kind.
 */
public class UserPreferenceActivity extends BaseActivity {

    public static final boolean DEFAULT_FLAG = false;

    /** Cleared by screens that open this one for a single kind, before they start it. */
    public static boolean tipsEnabled = true;

    /** The chip checked last; kept across openings of the screen. */
    private static int selectedChipId = 0;

    public ActivityUserPreferenceBinding binding;
    public ChipGroup chipGroup;
    public TabPagerAdapter stylePreferences;
    public TabPagerAdapter regionPreferences;
    public TabPagerAdapter grapePreferences;
    /** The pager's first adapter, whose pages the auto-scroll steps through. */
    public TabPagerAdapter firstTabAdapter;
    public final Timer timer = new Timer();

    public static void setSelectedChipId(int chipId) {
        selectedChipId = chipId;
    }

    /** Name of the kind a chip stands for, as the analytics report it. */
    public static String getTabName(int chipId) {
        if (chipId == R.id.regions) {
            return "Regions";
        }
        if (chipId == R.id.grapes) {
            return "Grapes";
        }
        return "Styles";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserPreferenceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        chipGroup = binding.chipGroup;

        stylePreferences = new StyleTabAdapter(this);
        regionPreferences = new RegionTabAdapter(this);
        grapePreferences = new GrapeTasteAdapter(this);
        firstTabAdapter = stylePreferences;

        // A screen opened for one kind starts on that kind's chip.
        ObjectTypeId objectType = (ObjectTypeId) getIntent().getSerializableExtra("object_type");
        if (objectType == ObjectTypeId.REGION) {
            setSelectedChipId(R.id.regions);
        } else if (objectType == ObjectTypeId.GRAPE) {
            setSelectedChipId(R.id.grapes);
        } else if (objectType != null || selectedChipId == 0) {
            setSelectedChipId(R.id.styles);
        }

        findViewById(R.id.styles).setOnClickListener(new UserPreferenceClickListener(this, 1));
        findViewById(R.id.regions).setOnClickListener(new UserPreferenceRegionClickListener(this, 1));
        findViewById(R.id.grapes).setOnClickListener(new UserPreferenceTabClickListener(this, 1));
        binding.addButton.setOnClickListener(new UserPreferenceClickListener(this, 0));
        binding.actionButton.setOnClickListener(new SharedClickListener(new TabBrowseListener(), 17));
        chipGroup.setOnCheckedChangeListener(new CallbackDispatcher2(this, 0));
        binding.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this, 1));

        binding.viewPager.setAdapter(firstTabAdapter);
        chipGroup.post(new TaskRunnable(this, 29));
    }

    /** Shows the tabs of the kind whose chip is checked, and names that kind on the buttons. */
    public final void showPreferences() {
        showPreferences(adapterFor(selectedChipId));
    }

    public final void showPreferences(TabPagerAdapter adapter) {
        adapter.rebuildTabs();
        binding.actionButton.setText(adapter == regionPreferences ? R.string.explore_by_region
                : adapter == grapePreferences ? R.string.explore_by_grape : R.string.explore_by_style);
        binding.addButton.setText(adapter == regionPreferences ? R.string.add_a_region
                : adapter == grapePreferences ? R.string.add_a_grape : R.string.add_a_style);
        if (binding.viewPager.getAdapter() != adapter) {
            binding.viewPager.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        binding.loadingIndicator.hide();
    }

    /** Checks the chip that was selected last. */
    public final void updateButtons() {
        if (selectedChipId != 0 && chipGroup.getCheckedChipId() != selectedChipId) {
            chipGroup.check(selectedChipId);
        }
    }

    /** Moves the bubbles to the checked chip and shows its kind. */
    public final void onChipChecked(int chipId) {
        if (chipId == View.NO_ID) {
            return;
        }
        setSelectedChipId(chipId);
        binding.indicator.moveTo(findViewById(chipId));
        showPreferences(adapterFor(chipId));
    }

    /** Scales the header's moving views around their centres, as the app bar collapses. */
    public final void setViewsScale(float scale) {
        View[] views = {binding.movingImage, binding.movingTitle, binding.movingSubtitle, binding.movingBadge};
        for (View view : views) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    private TabPagerAdapter adapterFor(int chipId) {
        if (chipId == R.id.regions) {
            return regionPreferences;
        }
        if (chipId == R.id.grapes) {
            return grapePreferences;
        }
        return stylePreferences;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10: a preference was added from the search screen.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            showPreferences();
        }
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    /** Opens the browser of the kind shown in the pager. */
    public final class TabBrowseListener {
        public final UserPreferenceActivity outer = UserPreferenceActivity.this;
    }
}
