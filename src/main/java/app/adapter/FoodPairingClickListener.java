/*
 * Handles a tap on one food row. In single-selection mode it starts a wine search for that one
 * food at once, using the stored price range defaults as bounds. Otherwise it toggles the food's
 * id in the activity's selectedFoodIds. In both cases it then asks the adapter to rebind the
 * tapped row at its current position.
 */
package app.adapter;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.garvodex.activities.FilterSelectFoodPairingActivity.FoodListener;

import app.analytics.AnalyticsTracker.AnalyticsEvent;
import app.cards.MainFilter;
import app.util2.ExploreResultsLauncher;
import app.garvodex.ui.FoodFilterListener;

import app.search3.FilterBuilder;
import app.analytics.AnalyticsTracker;
import viewholder.FilterViewHolder;

import java.io.Serializable;
import java.util.ArrayList;

public final class FoodPairingClickListener implements View.OnClickListener {

  public final FoodAdapter adapter;
  public final Food food;
  public final FilterViewHolder holder;


  public FoodPairingClickListener(FoodAdapter adapter, Food food, FilterViewHolder holder) {
    this.adapter = adapter;
    this.food = food;
    this.holder = holder;
  }


  @Override
    public void onClick(View view) {
      FoodFilterListener listener = this.adapter.filterListener;
      FoodListener foodListener = (FoodListener) listener;

      if (foodListener.activity.singleSelection) {
        final ArrayList<Long> foodIds = new ArrayList<Long>(1);
        foodIds.add(food.getId());

        // When no range is stored, min and max stay null and are handed to the launcher as null.
        PriceRange range = FilterBuilder.getStoredPriceRange(false);
        Float min = null;
        Float max = null;
        if (range != null) {
          min = (float) range.defaults.minimum;
          max = (float) range.defaults.maximum;
        }

        // Tracks the event with its source label and the single food id before the launch.
        AnalyticsTracker.getInstance().track(AnalyticsEvent.EXPLORE_BUTTON_FIND_WINES, new Serializable[]{"Food pairing", foodIds.get(0)});
        ExploreResultsLauncher launcher = new ExploreResultsLauncher(foodListener.activity);
        launcher.foodIds = foodIds;
        launcher.priceMin = min;
        launcher.priceMax = max;
        launcher.mainFilter = MainFilter.FOOD;
        launcher.launch();
      } else {
        if (foodListener.activity.selectedFoodIds.contains(food.getId())) {
          foodListener.activity.selectedFoodIds.remove(food.getId());
        } else {
          foodListener.activity.selectedFoodIds.add(food.getId());
        }
      }
      // The position is read at click time rather than at bind time, because the row may have
      // moved since it was bound. getAdapterPosition returns NO_POSITION (-1) once the item is no
      // longer in the adapter.
      this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
    }
}
