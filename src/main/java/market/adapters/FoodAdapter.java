/*
 * Shows foods as rows of an image and a name, loading each food's small background image with
 * Picasso into the row. A row whose food, background image or small variant is missing is blanked
 * instead of loaded.
 */
package market.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.marketsection.R;

import java.util.List;

public final class FoodAdapter extends RecyclerView.Adapter<FoodAdapter.FoodViewHolder> {
    /**
     * Held by reference and read on every bind; it may be null, which getItemCount treats as an
     * empty list.
     */
    public final List<Food> foods;

    public FoodAdapter(List<Food> foods) {
        this.foods = foods;
    }

    @NonNull
    @Override
    public FoodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pair_with_food_item, parent, false);
        return new FoodAdapter.FoodViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FoodViewHolder holder, int position) {
        final Food food = foods.get(position);
        if (food == null
                || food.getBackgroundImage() == null
                || food.getBackgroundImage().getVariation_small() == null) {
            // Cancelling before clearing stops a load started for this recycled holder's previous
            // food from landing on a row that should now be empty.
            Picasso.get().cancelRequest(holder.image);
            holder.image.setImageDrawable(null);
            holder.name.setText("");
        }
        else {
            holder.name.setText(food.getName());
            final RequestCreator request = Picasso.get()
                    .load(food.getBackgroundImage().getVariation_small());
            // fit waits for the image view's measured size and centerCrop fills it, cropping the
            // overflow, so each tile keeps its layout size.
            request.fit();
            request.centerCrop();
            // The null callback means the adapter is not told whether the load succeeded or
            // failed.
            request.into(holder.image, null);
        }
    }

    @Override
    public int getItemCount() {
        return foods != null ? foods.size() : 0;
    }

    public static final class FoodViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public FoodViewHolder(@NonNull View itemView) {
            super(itemView);
            final ImageView image = itemView.findViewById(R.id.image_view);
            final TextView name = itemView.findViewById(R.id.name);

            this.image = image;
            this.name = name;
        }
    }
}
