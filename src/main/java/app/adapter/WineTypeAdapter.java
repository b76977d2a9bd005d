/*
 * Shows wine-type filter tags as toggle items, each with a type icon and a checkable label. Each
 * tag's selected flag holds the item's state. Binding draws from that flag, and a
 * WineTypeClickListener made on each bind flips it. The click listener reads selectedTypes to
 * decide whether tapping an unselected type selects it or posts a scroll event.
 */
package app.adapter;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.garvodex.R;

import app.reviews.translate.WineTypeFormatter;
import app.search3.FilterTag;

import java.util.ArrayList;

public final class WineTypeAdapter extends RecyclerView.Adapter<WineTypeAdapter.WineTypeViewHolder> {
  public ArrayList<FilterTag> wineTypes;
  /**
   * Raw list that the click listener compares against wineType.number(). When it is non-empty,
   * tapping an unselected type missing from it posts a scroll event instead of selecting.
   */
  public ArrayList selectedTypes = new ArrayList<>();

  
  public WineTypeAdapter(ArrayList<FilterTag> wineTypes) {
    this.wineTypes = wineTypes;
  }


  /**
   * Converts dp to whole pixels using the view's display density. For example, 15 dp at density
   * 2.0 gives 30 px, and 4 dp at density 1.5 gives 6 px; Math.round rounds halves up.
   */
  public static int dpToPx(int dp, View view) {
    Resources r = view.getResources();
    DisplayMetrics metrics = r.getDisplayMetrics();
    float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    return Math.round(px);
  }


  // region {{{ Interface implementations
  @Override public int getItemCount() {
    return wineTypes.size();
  }

  @Override public void onBindViewHolder(WineTypeViewHolder holder, int position) {
    final FilterTag item = wineTypes.get(position);

    // Outer items get 15 dp on their outside edge and 4 dp inside, and inner items get 4 dp on
    // each side, so neighbours sit 8 dp apart. Margins are reset on every bind because holders are
    // reused across positions. With a single item, position 0 matches first, giving 15 dp left and
    // 4 dp right.
    if (position == 0) {
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
      params.setMargins(WineTypeAdapter.dpToPx(15, holder.itemView), 0, WineTypeAdapter.dpToPx(4, holder.itemView), 0);
    } else if (position == this.getItemCount() - 1) {
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
      params.setMargins(WineTypeAdapter.dpToPx(4, holder.itemView), 0, WineTypeAdapter.dpToPx(15, holder.itemView), 0);
    } else {
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
      params.setMargins(WineTypeAdapter.dpToPx(4, holder.itemView), 0, WineTypeAdapter.dpToPx(4, holder.itemView), 0);
    }

    // Both branches set the background, the icon state and the label state, so a recycled holder
    // never keeps the previous tag's look.
    if (item.selected) {
      holder.itemView.setBackgroundResource(R.drawable.toggle_active);
      holder.typeIcon.setSelected(true);
      holder.typeLabel.setChecked(true);
    } else {
      holder.itemView.setBackgroundResource(R.drawable.toggle);
      holder.typeIcon.setSelected(false);
      holder.typeLabel.setChecked(false);
    }

    int drawable;
    // A null wineType falls back to UNKNOWN, because switching on a null enum throws
    // NullPointerException. The default branch also covers any constant not listed.
    WineType type = item.wineType != null ? item.wineType : WineType.UNKNOWN;
    switch (type) {
      case RED: drawable = R.drawable.wine_type_red_selector; break;
      case WHITE: drawable = R.drawable.wine_type_white_selector; break;
      case SPARKLING: drawable = R.drawable.wine_type_sparkling_selector; break;
      case ROSE: drawable = R.drawable.wine_type_rose_selector; break;
      case DESSERT: drawable = R.drawable.wine_type_dessert_selector; break;
      case FORTIFIED: drawable = R.drawable.wine_type_fortified_selector; break;
      default: drawable = R.drawable.wine_type_unknown_selector; break;
    }
    holder.typeIcon.setImageResource(drawable);
    holder.typeLabel.setText(WineTypeFormatter.format(item.wineType, holder.itemView.getContext()));
    holder.itemView.setOnClickListener(new WineTypeClickListener(this, item, holder));
  }

  @Override public WineTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_type, parent, false);
    return new WineTypeViewHolder(view);
  }
  // endregion }}}


  // region {{{ ViewHolder
  public static final class WineTypeViewHolder extends RecyclerView.ViewHolder {
    public ImageView typeIcon;
    public CheckedTextView typeLabel;

    public WineTypeViewHolder(View itemView) {
      super(itemView);
      this.typeIcon = (ImageView) itemView.findViewById(R.id.image_view_wine_type);
      this.typeLabel = (CheckedTextView) itemView.findViewById(R.id.text_view_wine_type);
    }
  }
  // endregion }}}
}
