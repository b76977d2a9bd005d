/*
 * Works like the other click handlers: the kind chosen at construction selects one of six
 * behaviours for an untyped target. The main path, kind 1, turns whichever of grape, style or
 * country the adapter holds into a single explore filter, logs it, and opens the results with
 * rating and price defaults unless a merchant is set. The other kinds record a questionnaire
 * choice, clear the profile background and queue a worker, open the add-wine screen, forward a
 * dialog CTA tap, or open search.
 */
package app.market.clicks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.search2.GarvoDexAdapter;
import app.util2.ExploreResultsLauncher;
import app.ui.bindings.FrameContainerBinding;
import app.wine.attributes.PreferenceLevel;
import com.soltator.garvodex.fragments.GarvoDexFragment;
import app.search3.FilterBuilder;
import androidx.work.Data;
import com.soltator.workers.ConnectedWorker;

import com.soltator.marketsection.fragments.TasteProfileQuestionnaireAlternativeStyleFragment;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.settings.SettingsFragment2;
import com.soltator.usercorrections.activities.EditWineActivity;
import com.soltator.views.designcomponents.CustomGenericBottomSheetDialogFragment;
import com.soltator.workers.DeleteUserBackgroundImageWorker;

import java.io.Serializable;
import java.util.ArrayList;

public final class ExploreClickHandler implements View.OnClickListener {

    /**
     * Values 0 to 4 select a specific case; anything else is treated as a GarvoDexFragment target.
     */
    public final int kind;
    public final Object target;

    public ExploreClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // marketsection -> TasteProfileQuestionnaireAlternativeStyleFragment
                TasteProfileQuestionnaireAlternativeStyleFragment fragment = (TasteProfileQuestionnaireAlternativeStyleFragment) target;
                // The tapped view is registered with PreferenceLevel.RARELY for the
                // alternative-style question.
                fragment.setChoiceListeners(view, PreferenceLevel.RARELY);
                return;
            }
            case 1: {
                // search2 -> GarvoDexAdapter
                GarvoDexAdapter adapter = (GarvoDexAdapter) target;

                ArrayList<Long> styleIds = new ArrayList<>();
                ArrayList<Long> grapeIds = new ArrayList<>();
                ArrayList<String> countries = new ArrayList<>();

                // Determine which selector is active (priority: grape > style > country)
                if (adapter.grape != null) {
                    // At most one of the three lists gets an entry; the empty ones are handed to
                    // the launcher as null, not as empty lists.
                    grapeIds.add(adapter.grape.getId());
                } else if (adapter.wineStyle != null) {
                    styleIds.add(adapter.wineStyle.getId());
                } else if (adapter.country != null) {
                    countries.add(adapter.country.getCode());
                }

                // Analytics tracking
                String typeName = adapter.grape != null ? "Grape"
                        : adapter.wineStyle != null ? "Regional Style" : "Country";
                // The type falls back to "Country" even when country is also null, while the id
                // then becomes null; for example, an adapter with only a merchant set logs Type
                // "Country" with Object ID null.
                Serializable objectId = adapter.grape != null ? adapter.grape.getId()
                        : adapter.wineStyle != null ? adapter.wineStyle.getId()
                        : adapter.country != null ? adapter.country.getCode() : null;
                AnalyticsTracker.getInstance().track(
                        AnalyticsTracker.AnalyticsEvent.SEARCH_BUTTON_EXPLORE,
                        "Type", typeName, "Object ID", objectId);

                // Build filters & launch
                PriceRange priceRange = FilterBuilder.getStoredPriceRange(false);

                ExploreResultsLauncher launcher = new ExploreResultsLauncher(adapter.activity);
                launcher.styleIds = styleIds.isEmpty() ? null : styleIds;
                launcher.grapeIds = grapeIds.isEmpty() ? null : grapeIds;
                launcher.countries = countries.isEmpty() ? null : countries;
                // With a merchant set, the launch is filtered by merchant id alone, with no rating
                // floor or price bounds. Otherwise the minimum rating is 3.0 and the price bounds
                // come from the stored range's defaults, for example 10 and 40 give priceMin 10.0f
                // and priceMax 40.0f, or no bounds if no range is stored.
                launcher.minRating = adapter.merchant != null ? null : 3.0f;
                launcher.priceMin = adapter.merchant != null || priceRange == null ? null : (float) priceRange.defaults.minimum;
                launcher.priceMax = adapter.merchant != null || priceRange == null ? null : (float) priceRange.defaults.maximum;
                launcher.merchantId = adapter.merchant != null ? adapter.merchant.getId() : null;
                launcher.launch();
                return;
            }
            case 2: {
                // settings -> SettingsFragment2
                SettingsFragment2 fragment = (SettingsFragment2) target;
                // The stored background key is removed first, then the delete worker is enqueued
                // with empty input under the queue name "queue_background_image".
                fragment.sharedPreferences.edit().remove("preference_profile_background").apply();
                ConnectedWorker.enqueueAppend(Data.EMPTY, DeleteUserBackgroundImageWorker.class, "queue_background_image");
                return;
            }
            case 3: {
                // usercorrections -> EditWineActivity
                EditWineActivity activity = (EditWineActivity) target;

                Intent intent = new Intent();
                // AddWineActivity is resolved by name; if it can't be found, the exception is
                // swallowed and the tap has no effect. userVintage must be non-null here, and 1 is
                // the request code that comes back on return.
                intent.setClassName(activity, "com.soltator.activities.AddWineActivity");
                intent.putExtra("local_wine_id", activity.userVintage.getLocal_id());
                try {
                    activity.startActivityForResult(intent, 1);
                } catch (ActivityNotFoundException e) {
                    // ignore
                }
                return;
            }
            case 4: {
                // views -> CustomGenericBottomSheetDialogFragment
                ((CustomGenericBottomSheetDialogFragment) target).onUnderlinedCtaClicked(view);
                // The tapped view is passed straight to the dialog's underlined-CTA handler.
                return;
            }
            default: {
                // discover -> GarvoDexFragment
                GarvoDexFragment fragment = (GarvoDexFragment) target;

                Intent intent = new Intent();
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached, so this branch relies on the tap arriving while the fragment is on
                // screen.
                intent.setClassName(
                        fragment.requireContext().getPackageName(),
                        "com.soltator.activities.SearchWineActivity");
                intent.putExtra("from", "GarvoDexFragment");
                fragment.requireContext().startActivity(intent);
                return;
            }
        }
    }

}
