/*
 * Builds a paged list of the user's wine preferences. loadContent fetches the preference profile
 * synchronously, stores it locally and shuffles the interested entries. It then resolves each
 * style, grape or region id to a name from the local database and groups the entries into pages of
 * three. The resulting PreferenceGroups becomes the band's item, which bindViewHolder hands to a
 * PreferenceGroupAdapter inside a snapping RecyclerView. A failed request, an empty profile or a
 * profile with no supported entry ends in onError.
 */
package market.bands;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBasicBackend;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import adapter.EnumBinderAdapter;
import app.adapters.PreferenceGroupAdapter;
import app.base.BandAdapter;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import androidx.core.content.ContextCompat;
import app.core.DatabaseHelper;
import app.network3.ServiceClient;
import app.util2.UserWinePreferenceSync;

public final class PreferenceListBand extends BandAdapter {
   /**
    * Context for the group adapter and for resolving the header colour.
    */
   public final FragmentActivity activity;

   public PreferenceListBand(EnumBinderAdapter binderAdapter, FragmentActivity activity) {
      super(binderAdapter);
      this.activity = activity;
   }

   @Override
   public final HomeCardType getBandCategory() {
      return HomeCardType.PREFERENCE_LIST;
   }

   @Override
   public final synchronized void loadContent(ResultListener listener) throws IOException {
      Object noResponse = null;

      Object response;
      // execute() runs the request synchronously on the calling thread. An IOException is folded
      // into a null response so it takes the same onError path as an unsuccessful HTTP status.
      try {
         ServiceClient.getInstance();
         response = ServiceClient.getInstance().getRestInterface().getWinePreferenceProfile(CoreApplication.getUserId()).execute();
      } catch (IOException e) {
         response = noResponse;
      }

      if (response != null && ((retrofit2.Response)response).isSuccessful()) {
         WinePreferenceProfileBackend profile = (WinePreferenceProfileBackend)((retrofit2.Response)response).body();
         // The profile is stored locally before any filtering, so it is saved even when the band
         // ends up not shown.
         UserWinePreferenceSync.insertProfilePreferences(CoreApplication.getUserId(), profile);
         if (profile.interested != null && !profile.interested.isEmpty()) {
            // Shuffling reorders the profile's own list, so page contents and order differ between
            // loads.
            Collections.shuffle(profile.interested);
            PreferenceListBand.PreferenceGroups preferenceGroups = new PreferenceListBand.PreferenceGroups();
            preferenceGroups.groups = new ArrayList();
            preferenceGroups.objectNames = new HashMap();
            int count = 0;

            for(int index = 0; index < profile.interested.size(); ++index) {
               UserWinePreferenceBasicBackend preference = (UserWinePreferenceBasicBackend)profile.interested.get(index);
               // An id with no matching local row keeps an empty name instead of being dropped.
               String name = "";
               if (ObjectTypeId.STYLE.equals(preference.objectTypeId)) {
                  WineStyle style = DatabaseHelper.getWineStyleDao2().load(preference.objectId);
                  if (style != null) {
                     name = style.getName();
                  }
               } else if (ObjectTypeId.GRAPE.equals(preference.objectTypeId)) {
                  Grape grape = DatabaseHelper.getGrapeDao2().load(preference.objectId);
                  if (grape != null) {
                     name = grape.getName();
                  }
               } else {
                  if (!ObjectTypeId.REGION.equals(preference.objectTypeId)) {
                     // Entries of any other object type are skipped before count advances, so they
                     // never open a page or take a slot.
                     continue;
                  }

                  Region region = DatabaseHelper.getRegionDao2().load(preference.objectId);
                  if (region != null) {
                     name = region.getName();
                  }
               }

               // Names are keyed by object id, so two preferences with the same id share one entry
               // and the later name wins.
               preferenceGroups.objectNames.put(preference.objectId, name);
               // Preferences are grouped in pages of three
               if (count % 3 == 0) {
                  // With five supported entries, counts 0 and 3 open new pages, giving one page of
                  // three and one of two.
                  preferenceGroups.groups.add(new ArrayList());
               }

               ((List)preferenceGroups.groups.get(preferenceGroups.groups.size() - 1)).add(preference);
               ++count;
            }

            // The groups are empty only when every interested entry had an unsupported type.
            if (!preferenceGroups.groups.isEmpty()) {
               listener.onResult(preferenceGroups);
               return;
            }
         }
      }

      // Reached for a failed request, a null or empty interested list, or no supported entries.
      listener.onError();
   }

   @Override
   public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
      PreferenceListBand.PreferenceListHolder listHolder = (PreferenceListBand.PreferenceListHolder)holder;
      PreferenceListBand.PreferenceGroups preferenceGroups = (PreferenceListBand.PreferenceGroups)this.getItem(position);
      // A new adapter is built on each bind from the band's current groups.
      listHolder.recyclerView.setAdapter(new PreferenceGroupAdapter(this.activity, preferenceGroups));
      this.trackBandShown(this.getPosition());
   }

   @Override
   public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
      PreferenceListBand.PreferenceListHolder listHolder = new PreferenceListBand.PreferenceListHolder(this.inflateView(parent, R.layout.preference_list_binder));
      // Header text and colour are set once at creation because they do not depend on the bound
      // item.
      listHolder.header.setText(R.string.find_your_new_favorite_wine);
      listHolder.header.setTextColor(ContextCompat.getColor(this.activity, R.color.glass_bright_247));
      return listHolder;
   }

   @Override
   public final String getBandType() {
      return "Preference list";
   }

   /**
    * Carries the pages of preference entries and the id-to-name map from loadContent to the group
    * adapter.
    */
   public final class PreferenceGroups {
      public ArrayList groups;
      public HashMap objectNames;
   }

   public final class PreferenceListHolder extends RecyclerView.ViewHolder {
      /**
       * Field initializers run after super(view), so itemView is already set when these lookups
       * execute.
       */
      public final TextView header = (TextView)this.itemView.findViewById(R.id.header);
      public final RecyclerView recyclerView = (RecyclerView)this.itemView.findViewById(R.id.recycler_view);

      public PreferenceListHolder(View view) {
         super(view);
         (new androidx.recyclerview.widget.PagerSnapHelper()).attachToRecyclerView(this.recyclerView);
      }
   }
}
