/*
 * Shows the page of one wine style loaded by the inherited objectId. The page holds a background
 * image or bubbles, a title and blurb, and a header with facts, description, acidity and a body
 * icon. Below that come the region, grapes, foods, top lists and related styles, each handed to a
 * delegate from the base activity. If the style is not in the local database, the screen opens the
 * style browser and finishes. onSlugReceived can replace objectId with the id of the style whose
 * seo name matches a slug.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.view.View;

import app.network3.UserSession;

import app.core.DatabaseHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.feedback.WinePreferenceQueries;
import app.runnables.TaskRunnable;
import app.util2.UrlUtils;

import com.soltator.CoreApplication;
import com.soltator.SingleClickListener;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeToWineStyle;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineStyleRelated;
import com.soltator.databasemanager.vivinomodels.WineStyleRelatedDao;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.TopListBackend;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StylePageDetailActivity extends PageDetailBaseActivity {

    /**
     * Set by setupContent; getObjectName reads it, so it depends on setupContent having found a
     * style first.
     */
    public WineStyle wineStyle;

    @Override
    public final ObjectTypeId getObjectType() {
        return ObjectTypeId.STYLE;
    }

    @Override
    public final String getObjectName() {
        return getString(R.string.top_rated_style_name_x, wineStyle.getName());
    }

    @Override
    public final void setupContent() {
        wineStyle = DatabaseHelper.getWineStyleDao2().load(objectId);

        if (wineStyle == null) {
            // The browser opens before this screen finishes, so an unknown id leads to the style
            // list.
            onInvalidObject();
            supportFinishAfterTransition();
            return;
        }

        String imageLocation = null;
        // Uses the same choice as StyleDetailActivity: the style's own background image first,
        // then the local region's wine image.
        if (wineStyle.getBackgroundImage() != null && wineStyle.getBackgroundImage().getLocation() != null) {
            imageLocation = wineStyle.getBackgroundImage().getLocation();
        } else if (wineStyle.getLocal_region() != null && wineStyle.getLocal_region().getWineImage() != null) {
            imageLocation = wineStyle.getLocal_region().getWineImage().getLocation();
        }

        // With an image, Picasso fits and center-crops it over a placeholder and the bubbles view
        // is hidden; without one, the bubbles view is shown instead.
        if (imageLocation != null) {
            RequestCreator p = Picasso.get().load(UrlUtils.httpsUrl(imageLocation));
            p.fit();
            p.centerCrop();
            p.placeholder(R.drawable.winecard_red_placeholder);
            p.into(backgroundImageView, null);
            backgroundImageView.setVisibility(View.VISIBLE);
            bubblesView.setVisibility(View.GONE);
        } else {
            backgroundImageView.setVisibility(View.GONE);
            bubblesView.setVisibility(View.VISIBLE);
        }

        mainListener = WinePreferenceQueries.getRatedStyle(CoreApplication.getUserId(), objectId);

        setTitleAndSubtitle(wineStyle.getName(), wineStyle.getBlurb(), null);

        headerDelegate.facts = wineStyle.getWineStyleFactsList();

        // The body icon's scale depends on wine type. Dessert, white and sparkling use the white
        // scale, while red, fortified, rosé and unknown use the red one. A null body or any other
        // type leaves the icon null.
        Integer body = wineStyle.getBody();
        WineType wineTypeId = wineStyle.getWine_type_id();
        Integer bodyIcon = null;
        if (body != null) {
            if (WineType.DESSERT.equals(wineTypeId) || WineType.WHITE.equals(wineTypeId)
                    || WineType.SPARKLING.equals(wineTypeId)) {
                bodyIcon = whiteBodyIconFor(body);
            } else if (WineType.RED.equals(wineTypeId) || WineType.FORTIFIED.equals(wineTypeId)
                    || WineType.ROSE.equals(wineTypeId) || WineType.UNKNOWN.equals(wineTypeId)) {
                bodyIcon = redBodyIconFor(body);
            }
        }

        // The sixth argument is 2 for the dessert, white and sparkling group and 1 for every other
        // type, following the same split as above.
        headerDelegate.bindHeader(mainListener,
                wineStyle.getDescription(),
                wineStyle.getAcidity(),
                bodyIcon,
                wineStyle.getBody_description(),
                WineType.DESSERT.equals(wineStyle.getWine_type_id()) || WineType.WHITE.equals(wineStyle.getWine_type_id())
                        || WineType.SPARKLING.equals(wineStyle.getWine_type_id()) ? 2 : 1,
                new SingleClickListener() {
                    // Tapping the header opens StyleDetailActivity for this style.
                    @Override public void onSingleClick(View v) {
                        final Intent intent = new Intent(StylePageDetailActivity.this, StyleDetailActivity.class);
                        intent.putExtra("object_id", objectId);
                        startActivity(intent);
                    }
                }
        );

        // Setup region and grape list if applicable
        if (wineStyle.getLocal_region() != null) {
            priceDelegate.context = this;
            priceDelegate.headerRes = R.string.region;
            priceDelegate.region = wineStyle.getLocal_region();
            priceDelegate.refresh();
        }

        List<GrapeToWineStyle> grapeToWineStyleList = wineStyle.getGrapeToWineStyleList();
        // Links whose grape is null are skipped, and the grape section is filled only when at
        // least one grape remains.
        if (grapeToWineStyleList != null && !grapeToWineStyleList.isEmpty()) {
            ArrayList<Grape> grapes = new ArrayList<>();

            for (GrapeToWineStyle grapeToWineStyle : grapeToWineStyleList) {
                if (grapeToWineStyle.getGrape() != null) {
                    grapes.add(grapeToWineStyle.getGrape());
                }
            }

            if (!grapes.isEmpty()) {
                firstSectionDelegate.context = this;
                firstSectionDelegate.titleRes = R.string.grapes;
                firstSectionDelegate.grapes = grapes;
                firstSectionDelegate.refresh();
            }
        }

        List<Food> foodList = wineStyle.getFoodList();
        if (foodList != null && !foodList.isEmpty()) {
            reviewDelegate.foods = foodList;
            reviewDelegate.refresh();
        }

        UserSession.getRestInterface().getTopListForWineStyle(CoreApplication.getUserId(), objectId, false)
                .enqueue(new Callback<List<TopListBackend>>() {
                    @Override
                    public void onResponse(Call<List<TopListBackend>> call, Response<List<TopListBackend>> r) {
                        if (r.isSuccessful()) {
                            final List<TopListBackend> topList = r.body();
                            if (topList != null && !topList.isEmpty()) {
                                // Each non-empty response gets its own single-thread executor.
                                // shutdown lets the one submitted task run to the end and then
                                // lets the thread stop.
                                ExecutorService executor = Executors.newSingleThreadExecutor();
                                executor.execute(new TaskRunnable(18, StylePageDetailActivity.this, topList));
                                executor.shutdown();
                            }
                        }
                    }

                    // A failed request leaves the top-list section unfilled.
                    @Override public void onFailure(Call<List<TopListBackend>> call, Throwable t) { }
                });

        QueryBuilder<WineStyleRelated> relatedStyleQuery = DatabaseHelper.getDaoSession().getWineStyleRelatedDao().queryBuilder();
        relatedStyleQuery.where(WineStyleRelatedDao.Properties.Style_id.eq(wineStyle.getId()));
        List<WineStyleRelated> wineStyleRelatedList = relatedStyleQuery.list();

        // Only rows whose Style_id is this style are loaded; with none, the related-styles
        // delegate is not touched.
        if (!wineStyleRelatedList.isEmpty()) {
            emptyStateDelegate.relatedStyles = wineStyleRelatedList;
            emptyStateDelegate.context = this;
            emptyStateDelegate.refresh();
        }
    }

    @Override
    public final void onInvalidObject() {
        // The browser stays open only for the STYLE object type, so this extra is required.
        final Intent intent = new Intent(StylePageDetailActivity.this, StyleBrowserActivity.class);
        intent.putExtra("object_type", ObjectTypeId.STYLE);

        startActivity(intent);
    }

    @Override
    public final void onSlugReceived(String slug) {
        // When no style has this seo name, objectId keeps its current value.
        QueryBuilder<WineStyle> query = DatabaseHelper.getWineStyleDao2().queryBuilder();
        query.where(WineStyleDao.Properties.Seo_name.eq(slug));
        WineStyle wineStyle = query.unique();
        if (wineStyle != null) {
            objectId = wineStyle.getId();
        }
    }

    @Override
    public final String getUriPattern() {
        // Matches paths such as "/wine-styles/some-name" and captures everything after the second
        // slash as group 1.
        return "\\/wine-styles\\/(.*)";
    }
}
