/*
 * Builds the page-detail screen for one region. setupContent loads the region by objectId and
 * shows a background image or a bubbles view, the title with the localized country name and flag,
 * and a header whose click opens RegionDetailActivity. It then requests the region from the server
 * and hands a successful response to a background task. A missing region sends the user to
 * RegionBrowserActivity and closes this screen, and onSlugReceived can replace objectId with the
 * id of the region matching a Seo_name.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.view.View;

import app.network3.UserSession;

import app.core.DatabaseHelper;
import app.feedback.WinePreferenceQueries;
import app.dispatch3.IndexedTask;
import app.util2.UrlUtils;

import com.soltator.CoreApplication;
import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.views.ViewUtils;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.locale2.LocaleProvider;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import retrofit2.Response;

public class RegionPageDetailActivity extends PageDetailBaseActivity {

    public Region region;

    /**
     * Callback of the region request; the task that gets the response reaches the page through
     * activity.
     */
    public abstract class RegionCallback implements retrofit2.Callback<RegionBackend> {
        public final RegionPageDetailActivity activity = RegionPageDetailActivity.this;
    }

    @Override
    public final String getObjectName() {
        // Reads the region field, so it relies on setupContent having loaded a non-null region.
        return getString(R.string.wines_from_region, region.getName());
    }

    @Override
    public final ObjectTypeId getObjectType() {
        return ObjectTypeId.REGION;
    }

    @Override
    public final void setupContent() {
        region = DatabaseHelper.getRegionDao2().load(objectId);
        if (region == null) {
            // The browser is started before finishing, while this activity is still alive.
            onInvalidObject();
            supportFinishAfterTransition();
            return;
        }

        String imageUrl = region.getWineImage() != null
                ? region.getWineImage().getLocation() : null;
        // Exactly one of the background image and the bubbles view is visible after this block.
        if (imageUrl != null) {
            RequestCreator request = Picasso.get().load(UrlUtils.httpsUrl(imageUrl));
            request.fit();
            request.centerCrop();
            request.placeholder(R.drawable.winecard_red_placeholder);
            request.into(backgroundImageView, null);
            this.backgroundImageView.setVisibility(View.VISIBLE);
            this.bubblesView.setVisibility(View.GONE);
        } else {
            this.backgroundImageView.setVisibility(View.GONE);
            this.bubblesView.setVisibility(View.VISIBLE);
        }

        this.mainListener = WinePreferenceQueries.getRatedRegion(CoreApplication.getUserId(), objectId);

        String countryName = "";
        // Locale's constructor throws NullPointerException for a null country, so a region without
        // a country code leaves countryName empty; any other failure is swallowed the same way.
        try {
            countryName = new Locale(LocaleProvider.getInstance().getLocale().getLanguage(), region.getCountry()).getDisplayCountry();
        } catch (Exception ignored) {
        }

        setTitleAndSubtitle(region.getName(), countryName, ViewUtils.getCountryFlagDrawable(this, region.getCountry()));

        headerDelegate.bindHeader(mainListener, "", null, null, null, 0, new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(RegionPageDetailActivity.this, RegionDetailActivity.class);
                intent.putExtra("object_id", objectId);
                startActivity(intent);
            }
        });

        UserSession.getRestInterface().getRegion(objectId).enqueue(new RegionCallback() {
            @Override
            public void onResponse(retrofit2.Call<RegionBackend> call, Response<RegionBackend> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // A new single-thread executor for each response; calling shutdown right after
                    // execute lets the queued task finish and then ends the thread. The task
                    // receives this callback, whose activity field leads back to the page.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new IndexedTask(18, this, response));
                    executor.shutdown();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<RegionBackend> call, Throwable t) {
            }
        });
    }

    @Override
    public final void onInvalidObject() {
        Intent intent = new Intent(this, RegionBrowserActivity.class);
        intent.putExtra("object_type", ObjectTypeId.REGION);
        startActivity(intent);
    }

    @Override
    public final void onSlugReceived(String slug) {
        QueryBuilder builder = DatabaseHelper.getRegionDao2().queryBuilder();
        // When no region has this Seo_name, objectId keeps its previous value.
        builder.where(RegionDao.Properties.Seo_name.eq(slug), new WhereCondition[0]);
        Region region = (Region) builder.unique();
        if (region != null) {
            objectId = region.getId();
        }
    }

    @Override
    public final String getUriPattern() {
        // Matches a path containing "/wine-regions/" and captures everything after it in group 1.
        return "\\/wine-regions\\/(.*)";
    }
}
