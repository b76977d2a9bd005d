package com.soltator.wine_adventure.activities;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.views.databinding.ActivityMerchandizingFlurpBinding;
import com.squareup.picasso.Picasso;

import app.adventure.ExpandAppBarRunnable;
import app.market.clicks.AdventureClickHandler;

/**
 * The merchandizing flurp: one campaign slides down in the app bar over the captured launching
 * screen; pushing the app bar back up closes the screen, and go opens the campaign's article.
 */
public class MerchandizingFlurpActivity extends BaseActivity {
    /** The launching screen, captured just before this activity starts. */
    public static Bitmap staticPageBitmap;

    public ActivityMerchandizingFlurpBinding binding;
    public MerchandizingCampaign campaign;
    public SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMerchandizingFlurpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferences = CoreApplication.instance.getWineListPreferences();

        campaign = (MerchandizingCampaign) getIntent().getSerializableExtra("merchandizing campaign");
        if (campaign == null) {
            finish();
            return;
        }
        if (staticPageBitmap != null) {
            binding.staticPage.setBackground(new BitmapDrawable(getResources(), staticPageBitmap));
        }
        binding.subheader.setText(campaign.subheader);
        if (campaign.actionButton != null) {
            binding.go.setText(campaign.actionButton);
        }
        if (campaign.cardBackgroundImage != null) {
            Picasso.get().load(campaign.cardBackgroundImage).into(binding.contentContainerBackgroundImage);
        }
        binding.go.setOnClickListener(new AdventureClickHandler(this, 5));

        // Opens collapsed, so the captured page fills the screen, then expands the app bar to
        // slide the campaign in from the top; the follow-up task then closes the screen once the
        // app bar is pushed back up.
        binding.appBar.setExpanded(false, false);
        binding.nestedScrollView.post(new ExpandAppBarRunnable(this, true, true));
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
}
