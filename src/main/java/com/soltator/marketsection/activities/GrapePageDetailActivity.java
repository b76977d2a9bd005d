/*
 * Builds the full page for one grape. setupContent loads the grape locally, stores the user's
 * rated-grape entry in mainListener and requests the grape's extended data over REST. Both
 * callbacks route into bindDeepdive, with null standing for missing data, so a failed request
 * still reaches the same binding path with defaults. bindDeepdive maps the response's color code
 * to a bubbles scheme and a backdrop color, binds the header, and expands each optional section
 * delegate only when its data is present. onSlugReceived turns a URL slug into objectId, and
 * onInvalidObject sends the user to the grape browser when the id has no local grape.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.text.TextUtils;

import app.network3.UserSession;

import app.feedback.WinePreferenceQueries;
import app.core.DatabaseHelper;
import app.browse.GrapeDetailClickListener;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;
import com.soltator.restmanager.vivinomodels.FoodBackend;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.views.BubblesTextureView;
import com.soltator.views.BubblesTextureView.Scheme;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class GrapePageDetailActivity extends PageDetailBaseActivity {
    /**
     * Assigned by setupContent before the request is queued; getObjectName and bindDeepdive
     * dereference it, so both rely on setupContent having found a grape.
     */
    public Grape grape;

    @Override public final ObjectTypeId getObjectType() {
        return ObjectTypeId.GRAPE;
    }

    @Override public final String getObjectName() {
        return getString(R.string.top_rated_style_name_x, grape.getName());
    }

    @Override public final String getUriPattern() {
        // The single capture group takes everything after /grapes/, e.g. the path /grapes/merlot
        // captures merlot.
        return "\\/grapes\\/(.*)";
    }

    @Override public final void setupContent() {
        grape = DatabaseHelper.getGrapeDao2().load(objectId);
        // The browser is started first and then this screen closes; returning here also skips the
        // request, whose binding needs grape.
        if (grape == null) {
            onInvalidObject();
            supportFinishAfterTransition();
            return;
        }
        mainListener = WinePreferenceQueries.getRatedGrape(CoreApplication.getUserId(), objectId);
        UserSession.getRestInterface().getGrape(objectId).enqueue(new
                                                  Callback<GrapeDeepdive>() {
                                                      @Override public final void onResponse(Call<GrapeDeepdive> call, Response<GrapeDeepdive> response) {
                                                          // An unsuccessful response is passed on as null, so
                                                          // bindDeepdive takes the same fallback path as a
                                                          // network failure.
                                                          GrapeDeepdive deepdive = null;
                                                          if (response.isSuccessful()) {
                                                              deepdive = response.body();
                                                          }
                                                          GrapePageDetailActivity.bindDeepdive(GrapePageDetailActivity.this, deepdive);
                                                      }

                                                      @Override public final void onFailure(Call<GrapeDeepdive> call, Throwable t) {
                                                          GrapePageDetailActivity.bindDeepdive(GrapePageDetailActivity.this, null);
                                                      }
                                                  });
    }

    @Override public final void onInvalidObject() {
        Intent intent = new Intent(this, GrapeBrowserActivity.class);
        intent.putExtra("object_type", ObjectTypeId.GRAPE);
        startActivity(intent);
    }

    @Override public final void onSlugReceived(String slug) {
        QueryBuilder queryBuilder = DatabaseHelper.getGrapeDao2().queryBuilder();
        // Looks the grape up by its Seo_name; when unique() finds no row, objectId is left
        // unchanged.
        queryBuilder.where(GrapeDao.Properties.Seo_name.eq(slug), new WhereCondition[0]);
        Grape grape = (Grape) queryBuilder.unique();
        if (grape != null) {
            objectId = grape.getId();
        }
    }

    /**
     * Static so the anonymous callback can call it with the activity passed explicitly. Every
     * value starts null, so a null deepdive binds only defaults and skips every optional section;
     * sections are only ever expanded here, never collapsed.
     */
    public static void bindDeepdive(GrapePageDetailActivity activity, GrapeDeepdive grapeDeepdive) {
        List topOriginsGrapes = null;
        String summary = null;
        Integer acidity = null;
        Integer body = null;
        Integer color = null;
        String highlight = null;
        String flavorDescription = null;
        List<Food> foods = null;
        List aliases = null;
        List countries = null;
        List types = null;
        RegionBackend region = null;
        if (grapeDeepdive != null) {
            summary = grapeDeepdive.description;
            acidity = grapeDeepdive.acidity;
            body = grapeDeepdive.body;
            color = grapeDeepdive.color;
            highlight = grapeDeepdive.bodyDescription;
            flavorDescription = grapeDeepdive.flavorProfile;
            topOriginsGrapes = grapeDeepdive.originatingGrapes;
            aliases = grapeDeepdive.aliases;
            countries = grapeDeepdive.topCountriesOfUse;
            types = grapeDeepdive.topTypes;
            region = grapeDeepdive.mainRegion;
            List<FoodBackend> foodBackends = grapeDeepdive.food;
            // Food rows are loaded from the local database by the backend ids; a null or empty
            // list leaves foods null, so the food section is skipped.
            if (foodBackends != null && !foodBackends.isEmpty()) {
                foods = new ArrayList<>();
                for (FoodBackend foodBackend : grapeDeepdive.food) {
                    foods.add(DatabaseHelper.getFoodDao2().load(foodBackend.getId()));
                }
            }
        }
        // Placeholder text appears only for grapes without detailed info and without a summary; a
        // grape flagged as detailed keeps an empty summary as it is.
        if (!activity.grape.getHas_detailed_info() && TextUtils.isEmpty(summary)) {
            summary = activity.getString(R.string.we_dont_know_much_about_this_grape_yet);
        }

        // Color code to scheme: 1 golden, 2 cash, 5 casetta; 3, 4, any other code and a null color
        // all get ruby.
        BubblesTextureView.Scheme bubblesScheme;
        if (color != null) {
            switch (color) {
                case 1:
                    bubblesScheme = Scheme.GOLDEN;
                    break;
                case 2:
                    bubblesScheme = Scheme.CASH;
                    break;
                case 3:
                case 4:
                default:
                    bubblesScheme = Scheme.RUBY;
                    break;
                case 5:
                    bubblesScheme = Scheme.CASETTA;
                    break;
            }
        } else {
            bubblesScheme = Scheme.RUBY;
        }
        activity.bubblesView.setScheme(bubblesScheme, activity.getBackdropColor(color));
        activity.bubblesView.postInvalidate();
        activity.setTitleAndSubtitle(activity.grape.getName(), flavorDescription, null);

        // Body icon: with both body and color known, colors other than 1 and 2 use the red icon
        // set and colors 1 and 2 the white set; a missing body or color gives no icon. The later
        // argument is 2 for colors 1 and 2, otherwise 1. E.g. color 2 with body 3 passes
        // whiteBodyIconFor(3) and 2.
        activity.headerDelegate.bindHeader(activity.mainListener, summary, acidity,
                body != null && (color != null && color != 1 && color != 2) ? PageDetailBaseActivity.redBodyIconFor(body) : color != null && body != null ? PageDetailBaseActivity.whiteBodyIconFor(body) : null,
                highlight, (color != null && (color == 1 || color == 2)) ? 2 : 1, new GrapeDetailClickListener(activity));

        // Each section below is filled and expanded only when its data is non-null and, for lists,
        // non-empty.
        if (region != null) {
            activity.priceDelegate.context = activity;
            activity.priceDelegate.headerRes = R.string.grape_origin;
            activity.priceDelegate.region = region;
            activity.priceDelegate.expand();
        }

        if (topOriginsGrapes != null && !topOriginsGrapes.isEmpty()) {
            activity.secondSectionDelegate.context = activity;
            activity.secondSectionDelegate.titleRes = R.string.originates_from;
            activity.secondSectionDelegate.grapes = topOriginsGrapes;
            activity.secondSectionDelegate.expand();
        }

        if (aliases != null && !aliases.isEmpty()) {
            activity.thirdSectionDelegate.context = activity;
            activity.thirdSectionDelegate.titleRes = R.string.also_known_as;
            activity.thirdSectionDelegate.grapes = aliases;
            activity.thirdSectionDelegate.expand();
        }

        if (countries != null && !countries.isEmpty()) {
            activity.infoDelegate.context = activity;
            activity.infoDelegate.countries = countries;
            activity.infoDelegate.expand();
        }

        if (types != null && !types.isEmpty()) {
            activity.labelDelegate.context = activity;
            activity.labelDelegate.types = types;
            activity.labelDelegate.expand();
        }

        if (foods != null && !foods.isEmpty()) {
            activity.reviewDelegate.foods = foods;
            activity.reviewDelegate.expand();
        }

        // mainDelegate keeps the same scheme and backdrop color as the bubbles view.
        int backdropColor = activity.getBackdropColor(color);
        activity.mainDelegate.scheme = bubblesScheme;
        activity.mainDelegate.color = backdropColor;
    }

    /**
     * Maps the color code to a resource: 1 golden backdrop, 2 cash backdrop, 3 ruby backdrop, 5
     * casetta, while 4, unlisted codes and null fall to ruby_247; ContextCompat then resolves it
     * against this activity.
     */
    public final int getBackdropColor(Integer color) {
        int colorResID = R.color.ruby_247;
        if (color != null) {
            switch (color) {
                case 1:
                    colorResID = R.color.golden_backdrop_247;
                    break;
                case 2:
                    colorResID = R.color.cash_backdrop_247;
                    break;
                case 3:
                    colorResID = R.color.ruby_backdrop_247;
                    break;
                case 4:
                    colorResID = R.color.ruby_247;
                    break;
                case 5:
                    colorResID = R.color.casetta_bold_247;
                    break;
            }
        }
        return androidx.core.content.ContextCompat.getColor(this, colorResID);
    }
}
