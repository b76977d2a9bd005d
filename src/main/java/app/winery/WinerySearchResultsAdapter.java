/*
 * Lists winery search results as cards followed by one footer row. A winery card shows the name
 * with the query's match coloured, a location line built from the region name and a localized
 * country name with its flag, and the wine count, and a tap returns the winery through
 * WineryClickListener. The footer, filled only when a user vintage is set, says nothing matched
 * and offers an add-wine button when the vintage has a label scan. The wineries list and query are
 * public fields, and query is read for every card, so it has to be set before cards bind.
 */
package app.winery;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.usercorrections.R;
import com.soltator.views.ViewUtils;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.locale2.LocaleProvider;
import androidx.core.content.res.ResourcesCompat;

public final class WinerySearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final AppCompatActivity activity;
   /**
    * Starts empty, so before results arrive the adapter shows only the footer.
    */
   public List<Winery> wineries = Collections.emptyList();
   public String query;
   public UserVintage userVintage;

   public WinerySearchResultsAdapter(AppCompatActivity activity, UserVintage userVintage) {
      this.activity = activity;
      this.userVintage = userVintage;
   }

   // one extra row at the end for the "winery not found" footer
   public final int getItemCount() {
      return this.wineries.size() + 1;
   }

   public final int getItemViewType(int position) {
      // e.g. with 3 wineries, positions 0 to 2 are cards (type 0) and position 3 is the footer
      // (type 1).
      return position < this.wineries.size() ? 0 : 1;
   }

   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      AppCompatActivity hostActivity;
      if (this.getItemViewType(position) == 0) {
         WineryViewHolder wineryHolder = (WineryViewHolder)holder;
         Winery winery = this.wineries.get(position);
         String currentQuery = this.query;
         AppCompatActivity clickActivity = this.activity;
         String name = winery.getName();
         // The name is tested as stored, not lowercased, so only an all-lowercase stretch of the
         // name can match; e.g. query "Cha" becomes "cha", which matches "Bodega chaves" at 7 but
         // not "Chateau".
         if (name.contains(currentQuery.toLowerCase(LocaleProvider.getInstance().getLocale()))) {
            String displayName = winery.getName();
            SpannableString highlighted = new SpannableString(displayName);
            ForegroundColorSpan span = new ForegroundColorSpan(ResourcesCompat.getColor(wineryHolder.itemView.getResources(), R.color.smoke, wineryHolder.itemView.getContext().getTheme()));
            // indexOf uses the lowercased query, as the test does; both calls give the same start, so
            // the span is start to start plus query length.
            int start = name.indexOf(currentQuery.toLowerCase(LocaleProvider.getInstance().getLocale()));
            int end = name.indexOf(currentQuery.toLowerCase(LocaleProvider.getInstance().getLocale()));
            int length = currentQuery.toLowerCase(LocaleProvider.getInstance().getLocale()).length();
            highlighted.setSpan(span, start, end + length, 33);
            wineryHolder.nameView.setText(highlighted, TextView.BufferType.SPANNABLE);
            TextView nameView = wineryHolder.nameView;
            Resources resources = wineryHolder.itemView.getResources();
            int colorId = R.color.smoke_light;
            Resources.Theme theme = wineryHolder.itemView.getContext().getTheme();
            // A matching name is drawn in smoke_light with the match in smoke, while a name
            // without a match is all smoke.
            nameView.setTextColor(ResourcesCompat.getColor(resources, colorId, theme));
         } else {
            wineryHolder.nameView.setText(winery.getName());
            wineryHolder.nameView.setTextColor(ResourcesCompat.getColor(wineryHolder.itemView.getResources(), R.color.smoke, wineryHolder.itemView.getContext().getTheme()));
         }

         String location = null;
         if (winery.getLocal_region() != null) {
            location = winery.getLocal_region().getName();
         }

         String country = null;
         Region region = winery.getLocal_region();
         if (region != null) {
            country = region.getCountry();
         }

         // The country code comes from the region and falls back to the winery address when the
         // region gives none.
         if (TextUtils.isEmpty(country) && winery.getAddress() != null && !TextUtils.isEmpty(winery.getAddress().country)) {
            country = winery.getAddress().country;
         }

         if (country != null) {
            String language = LocaleProvider.getInstance().getLanguage();
            // country is used as a region code: with language "en" and country "FR",
            // getDisplayCountry gives "France".
            String displayCountry = (new Locale(language, country)).getDisplayCountry(new Locale(language));
            // e.g. region "Bordeaux" and country "FR" give "Bordeaux, France"; with no region name
            // the line is just the country name.
            if (!TextUtils.isEmpty(location)) {
               if (!TextUtils.isEmpty(displayCountry)) {
                  location = android.support.v4.media.ViewHelper.concat(location, ", ", displayCountry);
               }
            } else {
               location = displayCountry;
            }
         }

         // Visibility 4 is INVISIBLE, so the line keeps its space; without a country code the
         // region name alone is not shown either.
         if (TextUtils.isEmpty(country)) {
            wineryHolder.countryView.setVisibility(4);
         } else {
            wineryHolder.countryView.setVisibility(0);
            wineryHolder.countryView.setText(location);
            wineryHolder.countryView.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(wineryHolder.itemView.getContext(), country), null, null, null);
         }

         // 8 is GONE, so a winery without statistics or with a zero count shows no count block at
         // all.
         if (winery.getWineryStatistics() != null && winery.getWineryStatistics().getWines_count() != 0) {
            wineryHolder.rightLayout.setVisibility(0);
            wineryHolder.winesCountView.setText(String.valueOf(winery.getWineryStatistics().getWines_count()));
         } else {
            wineryHolder.rightLayout.setVisibility(8);
         }

         // The listener is set on every bind, so a recycled card returns the winery now bound to
         // it.
         wineryHolder.cardView.setOnClickListener(new WineryClickListener(winery, clickActivity));
      } else {
         UserVintage vintage = this.userVintage;
         // With no user vintage the footer is left unbound.
         if (vintage != null) {
            WineryHolder footerHolder = (WineryHolder)holder;
            String missingQuery;
            // The query is quoted only when there are no results; with results the footer shows
            // the generic not-found text instead.
            if (!this.wineries.isEmpty()) {
               missingQuery = "";
            } else {
               missingQuery = this.query;
            }

            hostActivity = this.activity;
            boolean hasLabelScan;
            if (vintage.getLabelScan() != null) {
               hasLabelScan = true;
            } else {
               hasLabelScan = false;
            }

            if (!TextUtils.isEmpty(missingQuery)) {
               // e.g. query "xyz" gives the message followed by " 'xyz'", and the quoted part,
               // quotes included, is coloured smoke against smoke_light text.
               String quotedQuery = android.support.v4.media.ViewHelper.concat("'", missingQuery, "'");
               String message = hostActivity.getResources().getString(R.string.we_did_not_find_any_winery) + " " + quotedQuery;
               SpannableString highlighted = new SpannableString(message);
               ForegroundColorSpan span = new ForegroundColorSpan(ResourcesCompat.getColor(footerHolder.itemView.getResources(), R.color.smoke, footerHolder.itemView.getContext().getTheme()));
               int start = message.indexOf(quotedQuery);
               int end = message.indexOf(quotedQuery);
               int length = quotedQuery.length();
               highlighted.setSpan(span, start, end + length, 33);
               footerHolder.titleView.setText(highlighted, TextView.BufferType.SPANNABLE);
               footerHolder.titleView.setTextColor(ResourcesCompat.getColor(footerHolder.itemView.getResources(), R.color.smoke_light, footerHolder.itemView.getContext().getTheme()));
            } else {
               footerHolder.titleView.setText(hostActivity.getResources().getString(R.string.didnt_find_winery));
               footerHolder.titleView.setTextColor(ResourcesCompat.getColor(footerHolder.itemView.getResources(), R.color.smoke, footerHolder.itemView.getContext().getTheme()));
            }

            // The add-wine button appears only for a vintage with a label scan; otherwise it is
            // removed from layout.
            if (hasLabelScan) {
               footerHolder.addWineButton.setVisibility(0);
               footerHolder.addWineButton.setOnClickListener(new AddWineClickListener(hostActivity));
            } else {
               footerHolder.addWineButton.setVisibility(8);
            }
         }
      }

   }

   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // View type 0 gets a winery card holder and the footer type gets a WineryHolder, matching
      // the casts in onBindViewHolder.
      return viewType == 0 ? new WineryViewHolder(parent) : new WineryHolder(parent);
   }
}
