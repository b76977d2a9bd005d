/*
 * Lists foods as filter rows, each with an icon, a name and a check mark shown when the food's id
 * is in the activity's selectedFoodIds. Each bind attaches a FoodPairingClickListener that holds
 * this adapter, the food and the holder. That listener either launches results or toggles the
 * selection, then asks for the row to be rebound.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.views.ViewUtils;
import com.soltator.garvodex.R;
import com.soltator.garvodex.activities.FilterSelectFoodPairingActivity.FoodListener;

import app.garvodex.ui.FoodFilterListener;
import viewholder.FilterViewHolder;

import java.util.ArrayList;

public final class FoodAdapter extends RecyclerView.Adapter<FilterViewHolder> {
  public ArrayList<Food> foods;
  public FoodFilterListener filterListener;


  /**
   * The FoodListener is stored under its FoodFilterListener type. Binding and clicks cast it back,
   * so this field must keep holding a FoodListener.
   */
  public FoodAdapter(ArrayList<Food> foods, FoodListener listener) {
    this.foods = foods;
    this.filterListener = listener;
  }


  // region {{{ Interface implementations
  @Override
    public int getItemCount() {
      return foods.size();
    }

  @Override
    public void onBindViewHolder(final FilterViewHolder holder, int position) {
      final Food food = foods.get(position);
      holder.icon.setImageResource(ViewUtils.getFoodDrawableMedium(food.getId()));
      holder.itemView.setOnClickListener(new FoodPairingClickListener(this, food, holder));
      holder.label.setText(food.getName());
      // Selection lives in the activity rather than here, so the check mark is recomputed from its
      // set of ids on every bind.
      if (((FoodListener) this.filterListener).activity.selectedFoodIds.contains(food.getId())) {
        holder.check.setVisibility(View.VISIBLE);
      } else {
        holder.check.setVisibility(View.GONE);
      }
    }

  @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_binder_item, parent, false);
      return new FilterViewHolder(view);
    }
  // endregion }}}
}
