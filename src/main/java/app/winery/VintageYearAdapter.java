package app.winery;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.usercorrections.R;

import java.util.ArrayList;

import market.adapters.ClickDispatcher;

public final class VintageYearAdapter extends RecyclerView.Adapter {
   public final FragmentActivity activity;
   public final ArrayList years;
   /**
    * Zero means no year selected, which also matches the "unspecified" row.
    */
   public int selectedYear;

   public VintageYearAdapter(FragmentActivity activity, String selectedValue, ArrayList yearList) {
      this.activity = activity;
      this.years = toYears(yearList);
      // An empty or null value selects 0.
      if (TextUtils.isEmpty(selectedValue)) {
         this.selectedYear = 0;
      } else if (selectedValue != null) {
         int parsedYear;
         try {
            parsedYear = Integer.parseInt(selectedValue);
         } catch (NumberFormatException e) {
            // an unparsable value keeps the current selection
            return;
         }

         this.selectedYear = parsedYear;
      }

   }

   /**
    * The wine's vintage mask for this vintage: the years the wine is made in, as the server
    * sends them. No vintage or no wine gives an empty list.
    */
   public static ArrayList<String> wineYears(com.soltator.databasemanager.vivinomodels.Vintage vintage) {
      com.soltator.databasemanager.vivinomodels.Wine wine = vintage != null ? vintage.getLocal_wine() : null;
      if (wine == null || wine.getVintage_mask() == null) {
         return new ArrayList<>();
      }
      return wine.getVintage_mask();
   }

   /**
    * The mask's years as numbers, in the mask's order; an entry that is not a year (a non-vintage
    * mark) becomes 0, the "unspecified" row. A null mask gives an empty list.
    */
   public static ArrayList<Integer> toYears(ArrayList<String> mask) {
      ArrayList<Integer> years = new ArrayList<>();
      if (mask != null) {
         for (String entry : mask) {
            int year;
            try {
               year = Integer.parseInt(entry.trim());
            } catch (RuntimeException e) {
               year = 0;
            }
            years.add(year);
         }
      }
      return years;
   }

   public final int getItemCount() {
      return this.years.size();
   }

   public final Integer findSelectedPosition() {
      for(int position = 0; position < this.getItemCount(); ++position) {
         // Unboxing compares by value, so Integer instances above the cache range still match.
         if ((Integer)this.years.get(position) == this.selectedYear) {
            return position;
         }
      }

      // Null rather than -1 when the selected year is not in the list.
      return null;
   }

   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      VintageYearAdapter.YearViewHolder yearHolder = (VintageYearAdapter.YearViewHolder)holder;
      Integer year = (Integer)this.years.get(position);
      yearHolder.yearView.setChecked(year == this.selectedYear);
      // year 0 stands for an unspecified vintage
      if (year == 0) {
         yearHolder.yearView.setText(R.string.unspecified);
      } else {
         yearHolder.yearView.setText(String.valueOf(year));
      }

      if (yearHolder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
         // the first item gets a wider leading margin
         float marginDp;
         if (position == 0) {
            marginDp = 15.0F;
         } else {
            marginDp = 2.0F;
         }

         ((RecyclerView.LayoutParams)yearHolder.itemView.getLayoutParams()).leftMargin = (int) TypedValue.applyDimension(1, marginDp, activity.getResources().getDisplayMetrics());
      }

   }

   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      VintageYearAdapter.YearViewHolder yearHolder = new VintageYearAdapter.YearViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_wine_year, parent, false));
      // The listener is bound once per holder, so it must read the holder's current position when
      // clicked, not the position at creation.
      yearHolder.yearView.setOnClickListener(new ClickDispatcher(3, this, yearHolder));
      return yearHolder;
   }

   public static final class YearViewHolder extends RecyclerView.ViewHolder {
      public final CheckedTextView yearView;

      public YearViewHolder(View view) {
         super(view);
         this.yearView = (CheckedTextView)view.findViewById(R.id.year);
      }
   }
}
