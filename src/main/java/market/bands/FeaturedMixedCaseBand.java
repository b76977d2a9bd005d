/*
 * Picks one entry from the user's taste profile and loads a single mixed case for it, for display
 * as a home-feed band. loadContent runs the whole pipeline. It checks a remote config position,
 * fetches and stores the profile, and shuffles the interested preferences. It then chooses a
 * curated style or else a grape or region, requests matching cases, and hands the listener a
 * FeaturedCaseItem built from the first case, a localized title and the user's own average rating,
 * or calls onError. featuredBackend is the state shared with bindViewHolder, which binds and
 * tracks only while it is non-null. The static helpers supply analytics labels, the local rating
 * query and the per-country style filter.
 */
package market.bands;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDoneException;
import android.support.v4.media.WineLabels;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapter.EnumBinderAdapter;
import app.analytics.AnalyticsTracker;
import app.base.BandAdapter;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.core.DatabaseHelper;
import app.feedback.MixedCaseHelper;
import app.feedback.MixedCaseViewBinder;
import app.feedback.MixedCaseViewBinder.MixedCaseViewHolder;
import app.network3.UserSession;
import app.util2.AppConfig;
import app.util2.UserWinePreferenceSync;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.GrapeToWineDao;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.jsonModels.GrapeFilter;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCases;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import retrofit2.Response;

/**
 * Home-feed band that features one mixed case, picked by matching the user's taste profile against
 * a style, grape or region. The chosen preference is kept in featuredBackend and in the item it
 * produced, so binding and analytics describe the same object that produced the case.
 */
public final class FeaturedMixedCaseBand extends BandAdapter {
   /**
    * Activity used to resolve the title string and passed to the view binder.
    */
   public FragmentActivity activity;
   /**
    * Set to true as soon as a load starts, whether or not that load ends in a result.
    */
   public boolean loaded;
   /**
    * Preference chosen by the most recent load. It is null before any load, at the start of each
    * load, and when no interested entry qualifies.
    */
   public UserWinePreferenceBackend featuredBackend;

   public FeaturedMixedCaseBand(EnumBinderAdapter adapter, FragmentActivity activity) {
      super(adapter);
      this.activity = activity;
   }

   @Override
   public final HomeCardType getBandCategory() {
      return HomeCardType.MIXED_CASES;
   }

   /**
    * Synchronized on the band, so two loads cannot interleave their writes to featuredBackend.
    * Each call ends in exactly one of listener.onResult or listener.onError, except that an
    * IOException from either network execute() propagates out with no callback.
    */
   @Override
   public final synchronized void loadContent(ResultListener listener) throws IOException {
      this.loaded = true;
      // Cleared first so that a load which finds no preference leaves bindViewHolder with nothing
      // to bind, rather than the previous pick.
      this.featuredBackend = null;
      AppConfig config = AppConfig.getInstance();
      long shopPosition = config.getLong("mixed_cases_shop_position");
      // A position of zero or below turns the band off: no request is made and the method falls
      // through to onError.
      if(shopPosition > 0L) {
         UserSession.getServiceClient();
         // execute() is synchronous, so this call blocks the calling thread until the profile
         // response arrives.
         Response response = UserSession.getRestInterface().getWinePreferenceProfile(CoreApplication.getUserId()).execute();
         // An unsuccessful profile response skips everything below and ends in onError.
         if(response.isSuccessful()) {
            WinePreferenceProfileBackend jsonWinePreferenceProfileResult = (WinePreferenceProfileBackend)response.body();
            // The profile is stored locally before the shuffle below, and it is stored even when
            // no preference ends up qualifying.
            UserWinePreferenceSync.insertProfilePreferences(CoreApplication.getUserId(), jsonWinePreferenceProfileResult);
            // A null or empty interested list leaves featuredBackend null, so the method reaches
            // onError.
            if(jsonWinePreferenceProfileResult.interested != null && !jsonWinePreferenceProfileResult.interested.isEmpty()) {
               // Shuffles in place so that, when several entries qualify, each load may feature a
               // different one. For example, with interested = [style 50, grape 10, style 7] and
               // both styles curated, either style can win, while grape 10 is used only when no
               // style qualifies.
               Collections.shuffle(jsonWinePreferenceProfileResult.interested);
               Iterator backend = jsonWinePreferenceProfileResult.interested.iterator();

               UserWinePreferenceBackend backend1;
               while(backend.hasNext()) {
                  backend1 = (UserWinePreferenceBackend)backend.next();
                  // A style counts only if the current country's curated list holds its id. A
                  // style outside the list is never chosen, since the fallback below accepts only
                  // grapes and regions.
                  if(ObjectTypeId.STYLE.equals(backend1.objectTypeId) && isInCuratedList(backend1.objectId)) {
                     this.featuredBackend = backend1;
                     break;
                  }
               }

               // Fall back to the first grape or region preference
               if(this.featuredBackend == null) {
                  // Walks the same shuffled list again, so which grape or region is featured also
                  // varies between loads.
                  backend = jsonWinePreferenceProfileResult.interested.iterator();

                  while(backend.hasNext()) {
                     backend1 = (UserWinePreferenceBackend)backend.next();
                     if(ObjectTypeId.GRAPE.equals(backend1.objectTypeId) || ObjectTypeId.REGION.equals(backend1.objectTypeId)) {
                        this.featuredBackend = backend1;
                        break;
                     }
                  }
               }
            }

            if(this.featuredBackend != null) {
               // Analytics arguments alternate key and value; for grape 10 the tail reads "Type",
               // "Grape", "grape_id", 10.
               AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, new Object[]{"Band type", "Mixed case", "Action", "Request sent", "Type", typeLabel(this.featuredBackend.objectTypeId), idColumn(this.featuredBackend.objectTypeId), Long.valueOf(this.featuredBackend.objectId)});
               UserSession.getServiceClient();
               // Exactly one filter is set, matching the chosen type: a style id in the second
               // argument, a one-element grape id list with the VARIETAL grape filter, or a
               // one-element region id list. The other filters stay null, and the user's country
               // and state code are always sent.
               Response resp = UserSession.getRestInterface().getUserMixedCases(CoreApplication.getUserId(), ObjectTypeId.STYLE.equals(this.featuredBackend.objectTypeId)?Long.valueOf(this.featuredBackend.objectId):null, null, null, null, null, null, null, null, null, null, null, ObjectTypeId.GRAPE.equals(this.featuredBackend.objectTypeId)?Collections.singletonList(Long.valueOf(this.featuredBackend.objectId)):null, ObjectTypeId.GRAPE.equals(this.featuredBackend.objectTypeId)?GrapeFilter.VARIETAL.toString():null, ObjectTypeId.REGION.equals(this.featuredBackend.objectTypeId)?Collections.singletonList(Long.valueOf(this.featuredBackend.objectId)):null, UserSession.getCountry4(), UserSession.getStateCode()).execute();
               if(resp.isSuccessful()) {
                  MixedCases mixedCases = (MixedCases)resp.body();
                  // A null case here, like an unsuccessful response, falls through to onError.
                  MixedCase mixedCase = MixedCaseHelper.getFirstMixedCase(mixedCases);
                  if(mixedCase != null) {
                     // Logged only once a case exists. It adds the response's case count and
                     // status, plus the first case's total price and average rating.
                     AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, new Object[]{"Band type", "Mixed case", "Action", "Request received", "Type", typeLabel(this.featuredBackend.objectTypeId), idColumn(this.featuredBackend.objectTypeId), Long.valueOf(this.featuredBackend.objectId), "num_cases", mixedCases.numberOfCases, "status", mixedCases.status, "avg_total_price", mixedCase.totalPrice, "avg_average_rating", mixedCase.averageRating});
                     String objectName = MixedCaseViewBinder.getObjectName(this.featuredBackend);
                     // The chosen object's display name is formatted into the localized
                     // top_rated_mixed_case string.
                     String title = this.activity.getString(R.string.top_rated_mixed_case, new Object[]{objectName});
                     // Runs a local database query on this same thread; the result may be null and
                     // is passed on as is.
                     Float averageRating = queryAverageRating(this.featuredBackend);
                     // The item carries featuredBackend itself, so binding later uses the same
                     // preference that selected the case.
                     listener.onResult(new FeaturedCaseItem(title, mixedCase, averageRating, this.featuredBackend));
                     // Returning here keeps onError below from also firing after a result.
                     return;
                  }
               }
            }
         }
      }

      // Reached when the band is switched off, a response is unsuccessful, no preference qualifies
      // or no case comes back.
      listener.onError();
   }

   // Average of the user's own ratings for wines of the given grape, style or region
   public static Float queryAverageRating(UserWinePreferenceBackend backend) {
      Float averageRating = null;
      ObjectTypeId objectTypeId = backend.objectTypeId;
      long objectId = backend.objectId;
      // The query text is built by hand. It averages the ratings of reviews attached to the
      // current user's vintages, joined to wines, and the grape case adds GRAPE_TO_WINE to link
      // wines to grapes.
      StringBuilder sb = new StringBuilder();
      sb.append("SELECT AVG(r.rating) ratings_average");
      sb.append(" FROM USER_VINTAGE uv, REVIEW r, VINTAGE v, ").append("WINE w").append(ObjectTypeId.GRAPE.equals(objectTypeId)?" ,GRAPE_TO_WINE gtw":"");
      // Filters on the current user's id so only that user's reviews are averaged.
      sb.append(" WHERE uv.review_id = r.local_id AND uv.vintage_id = v.id AND uv.user_id = ").append(CoreApplication.getUserId()).append(" AND ");
      if(ObjectTypeId.GRAPE.equals(objectTypeId)) {
         // For grape 10 this appends "v.wine_id = w.id AND gtw.<wine id column> = w.<id column>
         // AND gtw.<grape id column> = 10".
         sb.append("v.wine_id = w.id AND gtw.").append(GrapeToWineDao.Properties.WineId.columnName).append(" = w.").append(WineDao.Properties.Id.columnName).append(" AND gtw.").append(GrapeToWineDao.Properties.GrapeId.columnName).append(" = ").append(objectId);
         // Grouping by the filtered column yields one row when matching reviews exist and no row
         // at all when none do, which is why an empty result means a null average.
         sb.append(" GROUP BY gtw.").append(GrapeToWineDao.Properties.GrapeId.columnName);
      } else {
         // STYLE filters on the wine's style id column; any other type reaching this branch, such
         // as REGION, filters on the region id column.
         String columnName = (ObjectTypeId.STYLE.equals(objectTypeId)? WineDao.Properties.Style_id:WineDao.Properties.Region_id).columnName;
         sb.append("v.wine_id = w.id AND w.").append(columnName).append(" = ").append(objectId);
         sb.append(" GROUP BY w.").append(columnName);
      }

      try {
         // Raw query with no bound arguments, since every value is already in the SQL text.
         Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(sb.toString(), null);

         try {
            // moveToNext is false when the grouped query returned no row, and the method falls to
            // the null average below.
            if(cursor != null && cursor.moveToNext()) {
               ContentValues values = new ContentValues();
               // Copies the average column into values as a Float, and the next line reads it back
               // through its string form. Example: ratings 4.0 and 3.5 give AVG 3.75, which is
               // stored as 3.75 and parsed to 3.75f.
               DatabaseUtils.cursorFloatToContentValuesIfPresent(cursor, values, "ratings_average");
               averageRating = Float.parseFloat(values.get("ratings_average").toString());
               return averageRating;
            }

            averageRating = null;
         } finally {
            // Runs for both the early return above and the no-row path, so the cursor is closed
            // either way.
            if(cursor != null) {
               cursor.close();
            }

         }
      } catch (SQLiteDoneException ignored) {
         // no rows: the average stays null
      }

      // Null unless a row was read above.
      return averageRating;
   }

   /**
    * Maps a preference type to the value logged under "Type". GRAPE gives "Grape", REGION gives
    * "Region", and STYLE or any other type falls to "Style".
    */
   public static String typeLabel(ObjectTypeId objectTypeId) {
      switch(objectTypeId) {
      case GRAPE:
         return "Grape";
      case REGION:
         return "Region";
      default:
         return "Style";
      }
   }

   /**
    * Gives the analytics key that precedes the preference id, paired with typeLabel for the same
    * type; for REGION the pair reads "Type", "Region", "region_id", id.
    */
   public static String idColumn(ObjectTypeId objectTypeId) {
      switch(objectTypeId) {
      case GRAPE:
         return "grape_id";
      case REGION:
         return "region_id";
      default:
         return "style_id";
      }
   }

   // Style ids that qualify for the band, chosen by the user's country
   public static boolean isInCuratedList(long styleId) {
      // Country code of the session. Each branch below compares it with
      // WineLabels.regionToDatabaseNamespace for a fixed argument, and the first equal branch
      // supplies the list.
      String country = UserSession.getCountry4();
      // When no branch matches, the empty list rejects every style id, so only grape or region
      // preferences can be featured for that country.
      List list = Collections.emptyList();
      if(WineLabels.regionToDatabaseNamespace(15).equals(country)) {
         list = Arrays.asList(new Long[]{Long.valueOf(283L), Long.valueOf(226L), Long.valueOf(154L), Long.valueOf(285L), Long.valueOf(7L), Long.valueOf(52L), Long.valueOf(30L), Long.valueOf(284L), Long.valueOf(186L), Long.valueOf(49L), Long.valueOf(12L), Long.valueOf(182L), Long.valueOf(42L), Long.valueOf(50L), Long.valueOf(5L), Long.valueOf(264L), Long.valueOf(145L), Long.valueOf(128L), Long.valueOf(197L), Long.valueOf(162L), Long.valueOf(70L), Long.valueOf(23L), Long.valueOf(301L), Long.valueOf(265L), Long.valueOf(202L), Long.valueOf(263L), Long.valueOf(230L), Long.valueOf(298L), Long.valueOf(177L), Long.valueOf(195L)});
      } else if(WineLabels.regionToDatabaseNamespace(11).equals(country)) {
         list = Arrays.asList(new Long[]{Long.valueOf(208L), Long.valueOf(292L), Long.valueOf(176L), Long.valueOf(130L), Long.valueOf(190L), Long.valueOf(186L), Long.valueOf(131L), Long.valueOf(165L), Long.valueOf(283L), Long.valueOf(180L), Long.valueOf(50L), Long.valueOf(7L), Long.valueOf(266L), Long.valueOf(209L), Long.valueOf(119L), Long.valueOf(94L), Long.valueOf(6L), Long.valueOf(270L), Long.valueOf(48L), Long.valueOf(69L), Long.valueOf(3L), Long.valueOf(284L), Long.valueOf(285L), Long.valueOf(248L), Long.valueOf(46L), Long.valueOf(171L), Long.valueOf(93L), Long.valueOf(264L), Long.valueOf(212L), Long.valueOf(128L)});
      } else if(WineLabels.regionToDatabaseNamespace(3).equals(country)) {
         list = Arrays.asList(new Long[]{Long.valueOf(186L), Long.valueOf(130L), Long.valueOf(131L), Long.valueOf(160L), Long.valueOf(208L), Long.valueOf(292L), Long.valueOf(141L), Long.valueOf(148L), Long.valueOf(94L), Long.valueOf(176L), Long.valueOf(190L), Long.valueOf(209L), Long.valueOf(93L), Long.valueOf(170L), Long.valueOf(69L), Long.valueOf(48L), Long.valueOf(50L), Long.valueOf(212L), Long.valueOf(19L), Long.valueOf(248L), Long.valueOf(258L), Long.valueOf(180L), Long.valueOf(149L), Long.valueOf(96L), Long.valueOf(7L), Long.valueOf(304L), Long.valueOf(58L), Long.valueOf(266L), Long.valueOf(172L), Long.valueOf(201L)});
      } else if(WineLabels.regionToDatabaseNamespace(2).equals(country)) {
         list = Arrays.asList(new Long[]{Long.valueOf(50L), Long.valueOf(283L), Long.valueOf(186L), Long.valueOf(212L), Long.valueOf(292L), Long.valueOf(170L), Long.valueOf(94L), Long.valueOf(284L), Long.valueOf(180L), Long.valueOf(208L), Long.valueOf(157L), Long.valueOf(7L), Long.valueOf(285L), Long.valueOf(176L), Long.valueOf(301L), Long.valueOf(226L), Long.valueOf(130L), Long.valueOf(266L), Long.valueOf(55L), Long.valueOf(49L), Long.valueOf(289L), Long.valueOf(96L), Long.valueOf(190L), Long.valueOf(247L), Long.valueOf(69L), Long.valueOf(3L), Long.valueOf(93L), Long.valueOf(6L), Long.valueOf(160L), Long.valueOf(264L)});
      } else if(WineLabels.regionToDatabaseNamespace(7).equals(country)) {
         list = Arrays.asList(new Long[]{Long.valueOf(176L), Long.valueOf(190L), Long.valueOf(180L), Long.valueOf(46L), Long.valueOf(1L), Long.valueOf(237L), Long.valueOf(92L), Long.valueOf(171L), Long.valueOf(304L), Long.valueOf(50L), Long.valueOf(105L), Long.valueOf(233L), Long.valueOf(191L), Long.valueOf(123L), Long.valueOf(186L), Long.valueOf(216L), Long.valueOf(63L), Long.valueOf(206L), Long.valueOf(121L), Long.valueOf(227L), Long.valueOf(204L), Long.valueOf(98L), Long.valueOf(285L), Long.valueOf(170L), Long.valueOf(94L), Long.valueOf(49L), Long.valueOf(136L), Long.valueOf(39L), Long.valueOf(266L), Long.valueOf(212L)});
      } else if(WineLabels.regionToDatabaseNamespace(6).equals(country)) {
         list = Arrays.asList(new Long[]{Long.valueOf(283L), Long.valueOf(94L), Long.valueOf(285L), Long.valueOf(266L), Long.valueOf(284L), Long.valueOf(50L), Long.valueOf(262L), Long.valueOf(267L), Long.valueOf(212L), Long.valueOf(19L), Long.valueOf(263L), Long.valueOf(264L), Long.valueOf(195L), Long.valueOf(96L), Long.valueOf(49L), Long.valueOf(261L), Long.valueOf(21L), Long.valueOf(301L), Long.valueOf(265L), Long.valueOf(276L), Long.valueOf(8L), Long.valueOf(173L), Long.valueOf(288L), Long.valueOf(235L), Long.valueOf(70L), Long.valueOf(24L), Long.valueOf(23L), Long.valueOf(292L), Long.valueOf(214L), Long.valueOf(251L)});
      } else if(WineLabels.regionToDatabaseNamespace(4).equals(country)) {
         list = Arrays.asList(new Long[]{Long.valueOf(283L), Long.valueOf(94L), Long.valueOf(50L), Long.valueOf(285L), Long.valueOf(190L), Long.valueOf(208L), Long.valueOf(284L), Long.valueOf(131L), Long.valueOf(212L), Long.valueOf(226L), Long.valueOf(209L), Long.valueOf(98L), Long.valueOf(130L), Long.valueOf(49L), Long.valueOf(186L), Long.valueOf(96L), Long.valueOf(292L), Long.valueOf(162L), Long.valueOf(8L), Long.valueOf(170L), Long.valueOf(176L), Long.valueOf(202L), Long.valueOf(235L), Long.valueOf(48L), Long.valueOf(52L), Long.valueOf(288L), Long.valueOf(69L), Long.valueOf(19L), Long.valueOf(266L), Long.valueOf(157L)});
      } else if(WineLabels.regionToDatabaseNamespace(13).equals(country)) {
         list = Arrays.asList(new Long[]{Long.valueOf(283L), Long.valueOf(285L), Long.valueOf(50L), Long.valueOf(284L), Long.valueOf(226L), Long.valueOf(7L), Long.valueOf(292L), Long.valueOf(266L), Long.valueOf(208L), Long.valueOf(264L), Long.valueOf(49L), Long.valueOf(186L), Long.valueOf(263L), Long.valueOf(267L), Long.valueOf(130L), Long.valueOf(289L), Long.valueOf(162L), Long.valueOf(22L), Long.valueOf(265L), Long.valueOf(69L), Long.valueOf(301L), Long.valueOf(190L), Long.valueOf(262L), Long.valueOf(94L), Long.valueOf(131L), Long.valueOf(24L), Long.valueOf(19L), Long.valueOf(23L), Long.valueOf(5L), Long.valueOf(30L)});
      } else if(WineLabels.regionToDatabaseNamespace(14).equals(country)) {
         list = Arrays.asList(new Long[]{Long.valueOf(190L), Long.valueOf(50L), Long.valueOf(19L), Long.valueOf(170L), Long.valueOf(94L), Long.valueOf(98L), Long.valueOf(262L), Long.valueOf(130L), Long.valueOf(212L), Long.valueOf(208L), Long.valueOf(202L), Long.valueOf(176L), Long.valueOf(226L), Long.valueOf(266L), Long.valueOf(209L), Long.valueOf(292L), Long.valueOf(186L), Long.valueOf(235L), Long.valueOf(49L), Long.valueOf(131L), Long.valueOf(285L), Long.valueOf(8L), Long.valueOf(69L), Long.valueOf(180L), Long.valueOf(172L), Long.valueOf(34L), Long.valueOf(93L), Long.valueOf(48L), Long.valueOf(96L), Long.valueOf(264L)});
      } else if(WineLabels.regionToDatabaseNamespace(9).equals(country)) {
         list = Arrays.asList(new Long[]{Long.valueOf(131L), Long.valueOf(130L), Long.valueOf(208L), Long.valueOf(292L), Long.valueOf(209L), Long.valueOf(50L), Long.valueOf(7L), Long.valueOf(48L), Long.valueOf(69L), Long.valueOf(22L), Long.valueOf(47L), Long.valueOf(172L), Long.valueOf(128L), Long.valueOf(6L), Long.valueOf(3L), Long.valueOf(283L), Long.valueOf(5L), Long.valueOf(9L), Long.valueOf(161L), Long.valueOf(248L), Long.valueOf(285L), Long.valueOf(186L), Long.valueOf(149L), Long.valueOf(87L), Long.valueOf(236L), Long.valueOf(49L), Long.valueOf(122L), Long.valueOf(284L), Long.valueOf(142L), Long.valueOf(235L)});
      } else if(WineLabels.regionToDatabaseNamespace(8).equals(country)) {
         list = Arrays.asList(new Long[]{Long.valueOf(283L), Long.valueOf(285L), Long.valueOf(94L), Long.valueOf(190L), Long.valueOf(96L), Long.valueOf(208L), Long.valueOf(292L), Long.valueOf(186L), Long.valueOf(131L), Long.valueOf(130L), Long.valueOf(176L), Long.valueOf(170L), Long.valueOf(50L), Long.valueOf(284L), Long.valueOf(266L), Long.valueOf(93L), Long.valueOf(212L), Long.valueOf(209L), Long.valueOf(48L), Long.valueOf(49L), Long.valueOf(180L), Long.valueOf(235L), Long.valueOf(7L), Long.valueOf(264L), Long.valueOf(19L), Long.valueOf(226L), Long.valueOf(267L), Long.valueOf(263L), Long.valueOf(301L), Long.valueOf(69L)});
      } else if(WineLabels.regionToDatabaseNamespace(18).equals(country)) {
         list = Arrays.asList(new Long[]{Long.valueOf(292L), Long.valueOf(186L), Long.valueOf(50L), Long.valueOf(7L), Long.valueOf(47L), Long.valueOf(190L), Long.valueOf(130L), Long.valueOf(212L), Long.valueOf(48L), Long.valueOf(180L), Long.valueOf(22L), Long.valueOf(3L), Long.valueOf(171L), Long.valueOf(128L), Long.valueOf(9L), Long.valueOf(157L), Long.valueOf(285L), Long.valueOf(94L), Long.valueOf(96L), Long.valueOf(208L), Long.valueOf(284L), Long.valueOf(93L), Long.valueOf(263L), Long.valueOf(69L), Long.valueOf(202L), Long.valueOf(203L), Long.valueOf(6L), Long.valueOf(160L), Long.valueOf(192L), Long.valueOf(233L)});
      } else if(WineLabels.regionToDatabaseNamespace(16).equals(country)) {
         list = Arrays.asList(new Long[]{Long.valueOf(226L), Long.valueOf(283L), Long.valueOf(50L), Long.valueOf(266L), Long.valueOf(263L), Long.valueOf(264L), Long.valueOf(262L), Long.valueOf(285L), Long.valueOf(52L), Long.valueOf(292L), Long.valueOf(162L), Long.valueOf(30L), Long.valueOf(7L), Long.valueOf(265L), Long.valueOf(284L), Long.valueOf(267L), Long.valueOf(69L), Long.valueOf(261L), Long.valueOf(202L), Long.valueOf(19L), Long.valueOf(98L), Long.valueOf(190L), Long.valueOf(276L), Long.valueOf(49L), Long.valueOf(208L), Long.valueOf(21L), Long.valueOf(186L), Long.valueOf(34L), Long.valueOf(180L), Long.valueOf(154L)});
      } else if(WineLabels.regionToDatabaseNamespace(1).equals(country)) {
         list = Arrays.asList(new Long[]{Long.valueOf(157L), Long.valueOf(289L), Long.valueOf(55L), Long.valueOf(283L), Long.valueOf(32L), Long.valueOf(174L), Long.valueOf(285L), Long.valueOf(186L), Long.valueOf(292L), Long.valueOf(247L), Long.valueOf(163L), Long.valueOf(284L), Long.valueOf(130L), Long.valueOf(98L), Long.valueOf(50L), Long.valueOf(208L), Long.valueOf(212L), Long.valueOf(7L), Long.valueOf(69L), Long.valueOf(111L), Long.valueOf(199L), Long.valueOf(94L), Long.valueOf(190L), Long.valueOf(131L), Long.valueOf(19L), Long.valueOf(8L), Long.valueOf(266L), Long.valueOf(149L), Long.valueOf(49L), Long.valueOf(226L)});
      }

      // Long.valueOf boxes the id so contains compares it by value against the Long entries.
      return list.contains(Long.valueOf(styleId));
   }

   @Override
   public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
      // One listener instance serves both whatsInCaseButton and the whole card, so both taps go
      // through the same handler, which receives this band and the holder.
      MixedCaseViewHolder vh = new MixedCaseViewHolder(this.inflateView(parent, R.layout.market_mixed_cases));
      FeaturedMixedCaseClickListener clickListener = new FeaturedMixedCaseClickListener(this, vh);
      vh.whatsInCaseButton.setOnClickListener(clickListener);
      vh.cardView.setOnClickListener(clickListener);
      return vh;
   }

   @Override
   public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
      MixedCaseViewHolder vh = (MixedCaseViewHolder)holder;
      // Before a load has chosen a preference, the holder is left unbound.
      if(this.featuredBackend != null) {
         // The cast expects the band's item to be the FeaturedCaseItem produced by loadContent; a
         // null item also leaves the holder unbound.
         FeaturedCaseItem item = (FeaturedCaseItem)this.getItem(position);
         if(item != null) {
            MixedCase mixedCase = item.mixedCase;
            // Title, rating and preference all come from the item rather than from
            // featuredBackend, so the view matches the data the item was built from.
            MixedCaseViewBinder.bind(vh, this.activity, mixedCase, item.title, item.averageRating, item.preference, true, item.preference.objectTypeId);
            if(mixedCase != null) {
               // Each bind of a case logs a shown event. It carries the preference type and id,
               // plus the case's merchant, total price, average rating and free-shipping flag.
               this.trackBandShown(this.getPosition(), new Object[]{"Type", typeLabel(item.preference.objectTypeId), idColumn(item.preference.objectTypeId), Long.valueOf(item.preference.objectId), "merchant_id", mixedCase.merchantId, "total_price", mixedCase.totalPrice, "average_rating", mixedCase.averageRating, "qualify_free_shipping", mixedCase.qualifyFreeShipping});
            }
         }

      }
   }

   @Override
   public final String getBandType() {
      // Same string as the "Band type" value in the events sent by loadContent.
      return "Mixed case";
   }

   /**
    * Immutable result of one load: the localized title, the case, the user's own average
    * rating, which may be null, and the preference the case was chosen for.
    */
   public static final class FeaturedCaseItem {
      public final String title;
      public final MixedCase mixedCase;
      /**
       * Null when the user has no reviews matching the preference.
       */
      public final Float averageRating;
      /**
       * The preference that selected mixedCase, the same instance held in featuredBackend when the
       * item was built.
       */
      public final UserWinePreferenceBackend preference;

      public FeaturedCaseItem(String title, MixedCase mixedCase, Float averageRating, UserWinePreferenceBackend preference) {
         this.title = title;
         this.mixedCase = mixedCase;
         this.averageRating = averageRating;
         this.preference = preference;
      }
   }
}
