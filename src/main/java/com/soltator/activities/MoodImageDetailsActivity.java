package com.soltator.activities;

import android.net.Uri;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend;

import app.dispatch3.IndexedTask;
import app.ui.ImageDetailsPagerAdapter;
import soltator.web.app.R;

/**
 * Pages through a wine's images (the user's own scan, the perfect bottle shot, the region and the
 * winery) and opens at the one that was tapped. A page can answer with an ActionRequest as its
 * RESULT_OK extra "action_request".
 */
public class MoodImageDetailsActivity extends BaseActivity {

    public static final String EXTRA_BOTTLE_SHOT_IMAGE = "bottle_shot_image";
    public static final String EXTRA_USER_LABEL_URI = "user_label_uri";
    public static final String EXTRA_MODEL = "model";
    public static final String EXTRA_REGION_ID = "region_id";
    public static final String EXTRA_WINERY_ID = "winery_id";
    public static final String EXTRA_WINERY_SPONSORSHIP = "ARG_WINERY_SPONSORSHIP_BACKEND";
    public static final String EXTRA_IMAGE_TYPE = "image_type";

    /**
     * The kinds of page, in the order ImageDetailsPagerAdapter keys its fragments on.
     */
    public enum ImageType {
        PERFECT_BOTTLE,
        USER_SCAN,
        REGION,
        WINERY_IMAGE
    }

    /**
     * What a page asks of the screen that opened this one.
     */
    public enum ActionRequest {
        RATE_NOW,
        SEE_REVIEW
    }

    public ViewPager2 viewPager;
    public ImageDetailsPagerAdapter imageAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mood_image_details);
        viewPager = findViewById(R.id.view_pager);

        Uri bottleShotUri = getIntent().getParcelableExtra(EXTRA_BOTTLE_SHOT_IMAGE);
        Uri userLabelUri = getIntent().getParcelableExtra(EXTRA_USER_LABEL_URI);
        ShowImageActivity.ImageDetails model = (ShowImageActivity.ImageDetails) getIntent().getSerializableExtra(EXTRA_MODEL);
        Long regionId = getIntent().hasExtra(EXTRA_REGION_ID) ? getIntent().getLongExtra(EXTRA_REGION_ID, 0L) : null;
        Long wineryId = getIntent().hasExtra(EXTRA_WINERY_ID) ? getIntent().getLongExtra(EXTRA_WINERY_ID, 0L) : null;
        WinerySponsorshipBackend sponsorship = (WinerySponsorshipBackend) getIntent().getSerializableExtra(EXTRA_WINERY_SPONSORSHIP);
        ImageType openAt = (ImageType) getIntent().getSerializableExtra(EXTRA_IMAGE_TYPE);
        if (openAt == null) {
            openAt = ImageType.USER_SCAN;
        }

        imageAdapter = new ImageDetailsPagerAdapter(this, bottleShotUri, userLabelUri, model, regionId, wineryId, sponsorship);
        // The pages are attached once the first layout pass is done, then the pager jumps to the
        // tapped image.
        viewPager.post(new IndexedTask(7, this, openAt));
    }
}
