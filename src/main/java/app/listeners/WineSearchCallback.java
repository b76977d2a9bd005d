/*
 * Handles the Retrofit reply to a wine search for the change-wine screen, writing results and
 * error states straight into fields of the activity it was built with. On success, the body is
 * grouped by wine type, the group matching the wine being changed moves first, and each group
 * becomes a section of a RankSectionAdapter set on the list view. Transport failures and HTTP
 * errors instead hide the progress indicator, show the offline layout and pick one of two message
 * pairs.
 */
package app.listeners;

import android.view.View;

import app.ui.ChangeWineListAdapter;
import app.ui.RankSectionAdapter;
import app.reviews.translate.WineTypeFormatter;

import com.soltator.CoreApplication;
import com.soltator.activities.WineListForChangeWine;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.restmanager.jsonModels.SearchWines;
import com.soltator.restmanager.vivinomodels.WineBackend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import soltator.web.app.R;

@SuppressWarnings({"unchecked"})
public final class WineSearchCallback implements retrofit2.Callback<List<WineBackend>> {
    public final WineListForChangeWine activity;

    public WineSearchCallback(WineListForChangeWine wineListForChangeWine) {
        this.activity = wineListForChangeWine;
    }

    @Override
    public final void onFailure(retrofit2.Call<List<WineBackend>> apiCall, Throwable th) {
        this.activity.loadingProgress.setVisibility(View.GONE);
        this.activity.offlineScreenLayout.setVisibility(View.VISIBLE);
        final WineListForChangeWine wineListForChangeWine = this.activity;
        wineListForChangeWine.errorMessageText.setText(wineListForChangeWine.getString(R.string.no_internet_connection));
        final WineListForChangeWine wineListForChangeWine2 = this.activity;
        wineListForChangeWine2.tryAgainText.setText(wineListForChangeWine2.getString(R.string.try_again_when_you_are_online));
    }

    @Override
    public final void onResponse(retrofit2.Call<List<WineBackend>> apiCall, retrofit2.Response<List<WineBackend>> apiResponse) {
        // Only 2xx responses take this path. A null body skips the grouping but still reaches the
        // adapter and visibility changes below.
        if (apiResponse.isSuccessful()) {
            List<WineBackend> list = apiResponse.body();
            if (list != null) {
                // LinkedHashMap keeps the types in the order in which their first wine appears, so
                // sections follow server order apart from the promoted group.
                Map<WineType, List<SearchWines>> hashMap = new LinkedHashMap<>();
                for (WineBackend wineBackend : list) {
                    // Wines without a type are dropped, so no map key is ever null.
                    if (wineBackend.getType_id() != null) {
                        SearchWines searchWines = new SearchWines();
                        searchWines.wine_id = (int) wineBackend.getId();
                        searchWines.winery_name = wineBackend.winery != null ? wineBackend.winery.getName() : "";
                        searchWines.wine_type = wineBackend.getType_id();
                        searchWines.wine_name = wineBackend.getName();
                        // The label is the medium image variation as a string, or null when the
                        // image, its variations or the medium entry is absent.
                        searchWines.wine_label = (wineBackend.image == null || wineBackend.image.variations == null) ? null : java.util.Objects.toString(wineBackend.image.variations.medium, null);
                        if (!hashMap.containsKey(wineBackend.getType_id())) {
                            hashMap.put(wineBackend.getType_id(), new ArrayList<>());
                        }
                        hashMap.get(wineBackend.getType_id()).add(searchWines);
                    }
                }
                this.activity.listAdapter = new RankSectionAdapter(this.activity);
                // This is the type of the wine being changed: the user vintage's local wine if
                // that chain is complete, otherwise the label scan's, otherwise null.
                WineType wineType = this.activity.userVintage != null && this.activity.userVintage.getLocal_vintage() != null && this.activity.userVintage.getLocal_vintage().getLocal_wine() != null ? this.activity.userVintage.getLocal_vintage().getLocal_wine().getType_id() : (this.activity.labelScan == null || this.activity.labelScan.getVintage() == null || this.activity.labelScan.getVintage().getLocal_wine() == null) ? null : this.activity.labelScan.getVintage().getLocal_wine().getType_id();
                for (Map.Entry<WineType, List<SearchWines>> entry : hashMap.entrySet()) {
                    // This is a reference comparison; because keys are unique, at most one entry
                    // goes to index 0, and a null type matches nothing because null keys were
                    // excluded. For server types red, white, rosé with white current, these
                    // entries end up ordered white, red, rosé.
                    if (entry.getKey() == wineType) {
                        this.activity.groupedItems.add(0, entry);
                    } else {
                        this.activity.groupedItems.add(entry);
                    }
                }
                for (Map.Entry<WineType, List<SearchWines>> entry2 : (ArrayList<Map.Entry<WineType, List<SearchWines>>>) this.activity.groupedItems) {
                    // get(0) cannot fail, because each group's list is created only when a wine is
                    // added to it. The first wine's winery name labels the group's adapter, and
                    // wineDataSource is left holding the adapter of the last section.
                    this.activity.wineDataSource = new ChangeWineListAdapter(this.activity, entry2.getValue(), entry2.getKey(), entry2.getValue().get(0).winery_name);
                    this.activity.listAdapter.addSection(String.format(this.activity.getString(R.string.from_same_winery_caps), WineTypeFormatter.getLocalizedName(entry2.getKey(), CoreApplication.instance).toUpperCase()), this.activity.wineDataSource);
                }
            }
            this.activity.wineListView.setAdapter(this.activity.listAdapter);
            this.activity.offlineScreenLayout.setVisibility(View.GONE);
            this.activity.loadingProgress.setVisibility(View.GONE);
            return;
        }
        this.activity.loadingProgress.setVisibility(View.GONE);
        this.activity.offlineScreenLayout.setVisibility(View.VISIBLE);
        // Codes 500 and 503 show the connectivity title and description; any other error code
        // falls through to the same no-internet texts that onFailure uses.
        if (apiResponse.code() == 500 || apiResponse.code() == 503) {
            final WineListForChangeWine wineListForChangeWine = this.activity;
            wineListForChangeWine.errorMessageText.setText(wineListForChangeWine.getString(R.string.networkconnectivity_title));
            final WineListForChangeWine wineListForChangeWine2 = this.activity;
            wineListForChangeWine2.tryAgainText.setText(wineListForChangeWine2.getString(R.string.networkconnectivity_desc));
            return;
        }
        final WineListForChangeWine wineListForChangeWine = this.activity;
        wineListForChangeWine.errorMessageText.setText(wineListForChangeWine.getString(R.string.no_internet_connection));
        final WineListForChangeWine wineListForChangeWine2 = this.activity;
        wineListForChangeWine2.tryAgainText.setText(wineListForChangeWine2.getString(R.string.try_again_when_you_are_online));
    }
}
