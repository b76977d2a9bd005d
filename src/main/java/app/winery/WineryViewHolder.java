/*
 * Inflates a winery search card and keeps references to its name, location, wine count, clickable
 * card and count block views.
 */
package app.winery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.usercorrections.R;

public final class WineryViewHolder extends RecyclerView.ViewHolder {
   /**
    * Field initializers run after the super constructor call, so itemView is already the inflated
    * card when these lookups run.
    */
   public final TextView nameView = (TextView)this.itemView.findViewById(R.id.wineryName);
   public final TextView countryView = (TextView)this.itemView.findViewById(R.id.country);
   public final TextView winesCountView = (TextView)this.itemView.findViewById(R.id.txtNoOfWines);
   public final View cardView = this.itemView.findViewById(R.id.cardView);
   public final RelativeLayout rightLayout = (RelativeLayout)this.itemView.findViewById(R.id.llRight);

   public WineryViewHolder(ViewGroup parent) {
      super(LayoutInflater.from(parent.getContext()).inflate(R.layout.winery_search_card, parent, false));
   }
}
