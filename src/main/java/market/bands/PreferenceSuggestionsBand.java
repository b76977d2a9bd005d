/*
 * Asks the user to confirm one inferred wine preference. loadContent fetches and stores the
 * preference profile, shuffles the interested entries and picks the first inferred entry from
 * scans or lookups whose type is style, grape or region. That entry, its local name and the
 * positive and negative signal names for its type are packed into a SuggestionData, which becomes
 * the band's item. bindViewHolder builds the heading from the stored first name, shows the flipper
 * child recorded in the data and attaches the three answer buttons. Each button listener receives
 * the band, the data and the holder.
 */
package market.bands;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.jsonModels.SignalType;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import adapter.EnumBinderAdapter;
import app.base.BandAdapter;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.core.DatabaseHelper;
import app.listeners.ActionClickListener2;
import app.network3.ServiceClient;
import app.reviews.ActionClickListener;
import app.reviews.DispatchClickListener;
import app.util2.UserWinePreferenceSync;

public final class PreferenceSuggestionsBand extends BandAdapter {
   public static final int initialIndex = 0;
   /**
    * Context used to format the heading strings.
    */
   public final FragmentActivity activity;

   public PreferenceSuggestionsBand(EnumBinderAdapter binderAdapter, FragmentActivity activity) {
      super(binderAdapter);
      this.activity = activity;
   }

   @Override
   public final HomeCardType getBandCategory() {
      return HomeCardType.PREFERENCE_SUGGESTIONS;
   }

   @Override
   public final synchronized void loadContent(ResultListener listener) throws IOException {
      Object noResponse = null;

      Object response;
      // execute() is synchronous. A thrown IOException becomes a null response and ends in
      // onError, like an unsuccessful status.
      try {
         ServiceClient.getInstance();
         response = ServiceClient.getInstance().getRestInterface().getWinePreferenceProfile(CoreApplication.getUserId()).execute();
      } catch (IOException e) {
         response = noResponse;
      }

      if (response != null && ((retrofit2.Response)response).isSuccessful()) {
         WinePreferenceProfileBackend profile = (WinePreferenceProfileBackend)((retrofit2.Response)response).body();
         // The profile is stored locally before selection, even if no entry qualifies.
         UserWinePreferenceSync.insertProfilePreferences(CoreApplication.getUserId(), profile);
         if (profile.interested != null && !profile.interested.isEmpty()) {
            // Since the loop returns at the first match, shuffling makes each load suggest a
            // random qualifying entry.
            Collections.shuffle(profile.interested);
            Iterator iterator = profile.interested.iterator();

            String name;
            while(iterator.hasNext()) {
               UserWinePreferenceBackend preference = (UserWinePreferenceBackend)iterator.next();
               // Only preferences inferred from scans or lookups are suggested
               if (TypeOf.INFERRED.equals(preference.typeOf) && (Source.SCANS.equals(preference.source) || Source.LOOKUPS.equals(preference.source))) {
                  SignalType.Name positiveSignal;
                  SignalType.Name negativeSignal;
                  // Each supported type has its own signal pair: style uses the regional style
                  // signals, grape the grape type signals and region the wine region signals.
                  if (ObjectTypeId.STYLE.equals(preference.objectTypeId)) {
                     // The name starts empty, so a missing local row still yields a suggestion,
                     // just with a blank name.
                     name = "";
                     positiveSignal = SignalType.Name.UWP_REGIONAL_STYLE_POS;
                     SignalType.Name styleNegative = SignalType.Name.UWP_REGIONAL_STYLE_NEG;
                     WineStyle style = DatabaseHelper.getWineStyleDao2().load(preference.objectId);
                     if (style != null) {
                        name = style.getName();
                     }

                     negativeSignal = styleNegative;
                  } else if (ObjectTypeId.GRAPE.equals(preference.objectTypeId)) {
                     name = "";
                     positiveSignal = SignalType.Name.UWP_GRAPE_TYPE_POS;
                     negativeSignal = SignalType.Name.UWP_GRAPE_TYPE_NEG;
                     Grape grape = DatabaseHelper.getGrapeDao2().load(preference.objectId);
                     if (grape != null) {
                        name = grape.getName();
                     }
                  } else {
                     if (!ObjectTypeId.REGION.equals(preference.objectTypeId)) {
                        // Inferred entries of other types are passed over and the search continues
                        // with the next entry.
                        continue;
                     }

                     name = "";
                     positiveSignal = SignalType.Name.UWP_WINE_REGION_POS;
                     negativeSignal = SignalType.Name.UWP_WINE_REGION_NEG;
                     Region region = DatabaseHelper.getRegionDao2().load(preference.objectId);
                     if (region != null) {
                        name = region.getName();
                     }
                  }

                  PreferenceSuggestionsBand.SuggestionData data = new PreferenceSuggestionsBand.SuggestionData();
                  data.preference = preference;
                  data.positiveSignal = positiveSignal;
                  data.negativeSignal = negativeSignal;
                  data.objectNames = new HashMap();
                  // Only one name is stored, keyed by the suggested object's id, which is what
                  // bindViewHolder looks up.
                  data.objectNames.put(preference.objectId, name);
                  // Only the first match is delivered, and the remaining entries are not examined.
                  listener.onResult(data);
                  return;
               }
            }
         }
      }

      // Reached when the request fails, the interested list is null or empty, or no entry passes
      // the filter.
      listener.onError();
   }

   @Override
   public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
      PreferenceSuggestionsBand.SuggestionHolder suggestionHolder = (PreferenceSuggestionsBand.SuggestionHolder)holder;
      final PreferenceSuggestionsBand.SuggestionData data = (PreferenceSuggestionsBand.SuggestionData)this.getItem(position);
      // A null or empty stored first name selects the shorter heading that names only the object.
      String firstName = CoreApplication.instance.getWineListPreferences().getString("pref_key_first_name", null);
      String objectName;
      if (!TextUtils.isEmpty(firstName)) {
         TextView headingView = suggestionHolder.heading;
         FragmentActivity context = this.activity;
         Object[] formatArgs = new Object[2];
         // Surrounding spaces are trimmed so the formatted heading has no extra gaps.
         formatArgs[0] = firstName.trim();
         // Falls back to an empty string rather than passing null into the format arguments.
         if (data.objectNames.containsKey(data.preference.objectId)) {
            objectName = (String)data.objectNames.get(data.preference.objectId);
         } else {
            objectName = "";
         }

         formatArgs[1] = objectName;
         headingView.setText(context.getString(R.string.x_do_you_like_y, formatArgs));
      } else {
         TextView headingView = suggestionHolder.heading;
         FragmentActivity context = this.activity;
         Object[] formatArgs = new Object[1];
         if (data.objectNames.containsKey(data.preference.objectId)) {
            objectName = (String)data.objectNames.get(data.preference.objectId);
         } else {
            objectName = "";
         }

         formatArgs[0] = objectName;
         headingView.setText(context.getString(R.string.do_you_like_x, formatArgs));
      }

      // Shows the flipper child stored in the data, which starts at the first child.
      suggestionHolder.flipper.setDisplayedChild(data.position);
      // Each button gets a different listener class with its own numeric code plus the band, data
      // and holder. What an answer does is decided inside those classes.
      suggestionHolder.negativeButton.setOnClickListener(new ActionClickListener2(6, this, data, suggestionHolder));
      suggestionHolder.neutralButton.setOnClickListener(new ActionClickListener(2, this, data, suggestionHolder));
      suggestionHolder.positiveButton.setOnClickListener(new DispatchClickListener(7, this, data, suggestionHolder));
      this.trackBandShown(this.getPosition());
   }

   @Override
   public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
      PreferenceSuggestionsBand.SuggestionHolder suggestionHolder = new PreferenceSuggestionsBand.SuggestionHolder(this.inflateView(parent, R.layout.preference_suggestions_binder));
      // The taste profile button gets its listener once at creation because it does not depend on
      // the bound item.
      suggestionHolder.tasteProfileButton.setOnClickListener(new app.checkout.ui.ActionClickListener(this, 28));
      return suggestionHolder;
   }

   @Override
   public final String getBandType() {
      return "Preference suggestions";
   }

   /**
    * Per-suggestion state passed from loadContent to bindViewHolder and to the answer button
    * listeners.
    */
   public final class SuggestionData {
      public UserWinePreferenceBackend preference;
      public SignalType.Name positiveSignal;
      public SignalType.Name negativeSignal;
      public HashMap objectNames;
      /**
       * Index of the flipper child to display; 0 selects the first child.
       */
      public int position = 0;
   }

   public final class SuggestionHolder extends RecyclerView.ViewHolder {
      public final ViewFlipper flipper;
      public final TextView heading;
      public final View negativeButton;
      public final View neutralButton;
      public final View positiveButton;
      public final View tasteProfileButton;

      public SuggestionHolder(View view) {
         super(view);
         this.heading = (TextView)view.findViewById(R.id.heading);
         this.flipper = (ViewFlipper)view.findViewById(R.id.view_flipper);
         this.positiveButton = view.findViewById(R.id.positive);
         this.neutralButton = view.findViewById(R.id.neutral);
         this.negativeButton = view.findViewById(R.id.negative);
         this.tasteProfileButton = view.findViewById(R.id.go_to_your_taste_profile);
      }
   }
}
