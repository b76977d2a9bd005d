/*
 * Creates, queries and saves a user's vintage records (UserVintage rows) in the local greenDAO
 * database. Each of the three create methods builds a row for the current user, stamps it with the
 * current time, links it to a label scan obtained from ScanAndWineryStore and inserts it at once.
 * The query helpers filter rows by user and vintage and read wishlist state, while the country,
 * region and image getters prefer the user's corrections or label scan and fall back to the linked
 * vintage. saveBackend and saveBackendReplacing pass the current user id to saveBackendWithFlags,
 * which stores a server record and all of its related rows.
 */
package app.util2;

import android.net.Uri;
import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Corrections;
import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.soltator.databasemanager.vivinomodels.GrapeToCorrections;
import com.soltator.databasemanager.vivinomodels.GrapeToCorrectionsDao;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.jsonModels.PlaceBackend;
import com.soltator.restmanager.vivinomodels.PriceBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;

import app.core.DatabaseHelper;
import app.social.ReviewUtils;
import app.util2.ImageUtils;

import java.util.Date;
import java.util.List;

public final class UserVintageHelper {
   public static final int NO_ID = 0;

   /**
    * The copy belongs to the current user, not to the source's owner, and gets a fresh creation
    * time. Only the vintage id and a label scan derived from the source's scan carry over; no
    * other field of the source is set on the copy.
    */
   public static UserVintage createCopy(UserVintage source) {
      UserVintage copy = new UserVintage();
      copy.setUser_id(CoreApplication.getUserId());
      copy.setCreated_at(new Date());
      // The label link is taken from the local id of the scan that copyLabelScan returns, so that
      // id must be set by the time the call returns.
      copy.setLocal_label_id(com.google.android.play.core.appupdate.ScanAndWineryStore.copyLabelScan(source.getLabelScan()).getLocal_id());
      copy.setVintage_id(source.getVintage_id());
      DatabaseHelper.getUserVintageDao2().insert(copy);
      return copy;
   }

   /**
    * Counts every row stored for userId. The count comes back as a long and is narrowed to int.
    */
   public static int countForUser(long userId) {
      org.greenrobot.greendao.query.QueryBuilder builder = DatabaseHelper.getUserVintageDao2().queryBuilder();
      builder.where(UserVintageDao.Properties.User_id.eq(userId), new org.greenrobot.greendao.query.WhereCondition[0]);
      return (int)builder.count();
   }

   /**
    * The vintage is loaded by id only to be handed to newLabelScan, together with the current user
    * id and null. The new row links to the scan that newLabelScan returns.
    */
   public static UserVintage createForVintage(long vintageId) {
      long userId = CoreApplication.getUserId();
      Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);
      UserVintage userVintage = new UserVintage();
      userVintage.setUser_id(userId);
      userVintage.setVintage_id(vintageId);
      userVintage.setCreated_at(new Date());
      userVintage.setLocal_label_id(com.google.android.play.core.appupdate.ScanAndWineryStore.newLabelScan(userId, vintage, null).getLocal_id());
      DatabaseHelper.getUserVintageDao2().insert(userVintage);
      return userVintage;
   }

   /**
    * vintageId is boxed, so a null value stores a row with no vintage link. Like createCopy, the
    * row links to a scan derived from the one passed in rather than to that scan itself.
    */
   public static UserVintage createFromScan(LabelScan scan, Long vintageId) {
      UserVintage userVintage = new UserVintage();
      userVintage.setUser_id(CoreApplication.getUserId());
      userVintage.setCreated_at(new Date());
      userVintage.setLocal_label_id(com.google.android.play.core.appupdate.ScanAndWineryStore.copyLabelScan(scan).getLocal_id());
      userVintage.setVintage_id(vintageId);
      DatabaseHelper.getUserVintageDao2().insert(userVintage);
      return userVintage;
   }

   /**
    * Corrections take precedence. When a Corrections row is attached, its country is returned even
    * if it is null, and the vintage is not consulted. Only without corrections does the local
    * vintage decide, and with neither the result is null.
    */
   public static String getCountryName(UserVintage userVintage) {
      String fallback = null;
      String country;
      if(userVintage.getLocal_corrections() != null) {
         country = userVintage.getLocal_corrections().getCountry();
      } else {
         country = fallback;
         if(userVintage.getLocal_vintage() != null) {
            return VintageUtils.getCountryName(userVintage.getLocal_vintage());
         }
      }

      return country;
   }

   /**
    * On a device where isLowEndDevice is true, the medium variation is used instead of the large
    * one. Without a label scan, the result is always null, even when a vintage image exists; with
    * one, it is null when neither the scan nor the vintage has an image.
    */
   public static Uri getImageUri(UserVintage userVintage) {
      LabelScan labelScan = userVintage.getLabelScan();
      Uri uri;
      if(labelScan != null) {
         WineImage wineImage = labelScan.getWineImage();
         if(wineImage != null) {
            if(VintageUtils.isLowEndDevice()) {
               uri = wineImage.getVariation_medium();
            } else {
               uri = wineImage.getVariation_large();
            }
         } else if(labelScan.getImage_id() != null) {
            // When the scan has no WineImage row but has an image id, that id is turned into an
            // https URL.
            uri = Uri.parse(UrlUtils.httpsUrl(labelScan.getImage_id()));
         } else if(userVintage.getLocal_vintage() != null && userVintage.getLocal_vintage().getImage_id() != null) {
            // The vintage's own image is used only as the last fallback, and only inside the
            // branch that has a label scan.
            uri = Uri.parse(UrlUtils.httpsUrl(userVintage.getLocal_vintage().getImage_id()));
         } else {
            uri = null;
         }
      } else {
         uri = null;
      }

      return uri;
   }

   /**
    * Matches the current user's rows for this vintage that have a wishlist date. The limit of 1
    * keeps unique() from failing when several rows match. No ordering is set, so which of those
    * rows supplies the date is not fixed by this query.
    */
   public static Date getWishlistedAt(Vintage vintage) {
      org.greenrobot.greendao.query.QueryBuilder builder = DatabaseHelper.getUserVintageDao2().queryBuilder();
      builder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id), new org.greenrobot.greendao.query.WhereCondition[]{androidx.appcompat.app.QueryConditions.vintageIdEquals(vintage, UserVintageDao.Properties.Vintage_id), UserVintageDao.Properties.Wishlisted_at.isNotNull()});
      builder.limit(1);
      UserVintage userVintage = (UserVintage)builder.unique();
      Date wishlistedAt;
      if(userVintage != null) {
         wishlistedAt = userVintage.getWishlisted_at();
      } else {
         wishlistedAt = null;
      }

      return wishlistedAt;
   }

   /**
    * Uses the same precedence as getCountryName. A present Corrections row wins even with a null
    * region name.
    */
   public static String getRegionName(UserVintage userVintage) {
      String regionName;
      if(userVintage.getLocal_corrections() != null) {
         regionName = userVintage.getLocal_corrections().getRegion_name();
      } else {
         regionName = null;
         if(userVintage.getLocal_vintage() != null) {
            regionName = VintageUtils.getRegionName(userVintage.getLocal_vintage());
         }
      }

      return regionName;
   }

   /**
    * Returns the first of the current user's rows for this vintage, or null. No ordering is set,
    * so when several rows exist this query does not decide which one is returned.
    */
   public static UserVintage findByVintageId(long vintageId) {
      org.greenrobot.greendao.query.QueryBuilder builder = DatabaseHelper.getUserVintageDao2().queryBuilder();
      builder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id), new org.greenrobot.greendao.query.WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(vintageId)});
      builder.limit(1);
      List results = builder.list();
      UserVintage userVintage;
      if(results.isEmpty()) {
         userVintage = null;
      } else {
         userVintage = (UserVintage)results.get(0);
      }

      return userVintage;
   }

   /**
    * Assigns fields one by one, so the nested objects are shared between backend and unified
    * rather than cloned. Only the listed fields carry over; the id, cellar count and wishlist date
    * are not set here.
    */
   public static UserVintageUnifiedBackend toUnifiedBackend(UserVintageBackend backend) {
      UserVintageUnifiedBackend unified = new UserVintageUnifiedBackend();
      unified.vintage = backend.vintage;
      unified.image = backend.image;
      unified.review = backend.review;
      unified.price = backend.price;
      unified.scan_location = backend.scan_location;
      unified.corrections = backend.corrections;
      unified.drinking_window = backend.drinking_window;
      unified.label_scan = backend.label_scan;
      unified.setUpdated_at(backend.getUpdated_at());
      unified.deleted_at = backend.deleted_at;
      unified.label_id = backend.label_id;
      unified.setLocal_label_id(backend.getLocal_label_id());
      return unified;
   }

   /**
    * A given userVintage decides alone, from its own wishlist date. Without one, a null vintage
    * gives false. Otherwise the answer is true exactly when a row for the current user and this
    * vintage has a non-null wishlist date, as checked by the count and then confirmed by
    * getWishlistedAt with the same filter.
    */
   public static boolean isWishlisted(UserVintage userVintage, Vintage vintage) {
      boolean notFound = false;
      boolean wishlisted;
      if(userVintage == null) {
         wishlisted = notFound;
         if(vintage != null) {
            org.greenrobot.greendao.query.QueryBuilder builder = DatabaseHelper.getUserVintageDao2().queryBuilder();
            builder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id), new org.greenrobot.greendao.query.WhereCondition[]{androidx.appcompat.app.QueryConditions.vintageIdEquals(vintage, UserVintageDao.Properties.Vintage_id), UserVintageDao.Properties.Wishlisted_at.isNotNull()});
            wishlisted = notFound;
            if(builder.count() > 0L) {
               if(getWishlistedAt(vintage) != null) {
                  wishlisted = true;
               } else {
                  wishlisted = false;
               }
            }
         }
      } else if(userVintage.getWishlisted_at() != null) {
         wishlisted = true;
      } else {
         wishlisted = false;
      }

      return wishlisted;
   }

   /**
    * Looks up the row by local id and returns an unexecuted builder over the current user's rows
    * that share its vintage, which includes that row itself when it belongs to the current user.
    * The result is null when no row has that id or the row has no vintage id.
    */
   public static org.greenrobot.greendao.query.QueryBuilder<UserVintage> buildVintageQuery(long localId) {
      UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(localId);
      org.greenrobot.greendao.query.QueryBuilder builder;
      if(userVintage != null) {
         Long vintageId = userVintage.getVintage_id();
         if(vintageId != null) {
            builder = DatabaseHelper.getUserVintageDao2().queryBuilder();
            builder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id), new org.greenrobot.greendao.query.WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(vintageId)});
         } else {
            builder = null;
         }
      } else {
         builder = null;
      }

      return builder;
   }

   /**
    * Saves for the current user with the lookups of stored rows enabled and without replacing the
    * vintage.
    */
   public static void saveBackend(UserVintageBackend backend) {
      saveBackendWithFlags(backend, CoreApplication.getUserId(), false, false);
   }

   /**
    * Saves a server user-vintage and its related rows (vintage, price, places, label scan, review,
    * image, corrections, drinking window) under one transaction. If a transaction is already open,
    * this method neither commits nor ends it, so the caller owns the outcome. skipLocalLookup
    * skips the reads of previously stored rows, and replaceVintage is passed to
    * VintageUtils.saveVintage.
    */
   public static void saveBackendWithFlags(UserVintageBackend backend, long userId, boolean skipLocalLookup, boolean replaceVintage) {
      // The flag is read once, so the same value decides begin, setTransactionSuccessful and end.
      // A call made inside an open transaction simply joins it.
      boolean inTransaction = DatabaseHelper.isInTransaction();
      if(!inTransaction) {
         DatabaseHelper.beginNonExclusiveTransaction();
      }

      try {
         // keep the current user's other entries for this vintage in step
         if(!skipLocalLookup && backend.vintage != null && userId == CoreApplication.getUserId()) {
            // Each matching row is updated at once with the server's cellar count and wishlist
            // date, including null values. A server record with no wishlist date therefore clears
            // the date on all of these rows.
            org.greenrobot.greendao.query.QueryBuilder sameVintageQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
            sameVintageQuery.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()), new org.greenrobot.greendao.query.WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(backend.vintage.getId())});
            for(UserVintage sameVintage : (List<UserVintage>)sameVintageQuery.list()) {
               sameVintage.setCellar_count(backend.getCellar_count());
               sameVintage.setWishlisted_at(backend.getWishlisted_at());
               sameVintage.update();
            }
         }

         VintageBackend vintage = backend.vintage;
         if(vintage != null) {
            // The vintage is saved first so that its id can be copied into vintage_id before the
            // user-vintage row is written.
            VintageUtils.saveVintage(vintage, replaceVintage);
            backend.setVintage_id(backend.vintage.getId());
         }

         Review review = backend.review;
         Long wineId = null;
         // A review whose id is null or 0 is dropped. The review branch further down is then
         // skipped, so that review is neither saved nor linked.
         if(review != null && (review.getId() == null || backend.review.getId().longValue() == 0L)) {
            backend.review = null;
         }

         if(backend.price != null) {
            // Deletes the local price of the previously stored row with the same server id, so
            // that saving again does not leave the old price row behind.
            if(!skipLocalLookup) {
               org.greenrobot.greendao.query.QueryBuilder previousQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
               previousQuery.where(UserVintageDao.Properties.Id.eq(backend.getId()), new org.greenrobot.greendao.query.WhereCondition[0]);
               UserVintage previous = (UserVintage)previousQuery.unique();
               if(previous != null && previous.getLocal_price() != null) {
                  previous.getLocal_price().delete();
               }
            }

            PriceBackend price = backend.price;
            PlaceBackend location = price.location;
            if(location != null) {
               // The place is synced before the price is written, because the price needs the
               // place's local id.
               PlaceHelper.syncPlace(location, false);
               price.setLocationId(price.location.getLocal_id());
            }

            // insertOrReplace returns the price row's key, and that key becomes the price link.
            backend.setPrice_id(DatabaseHelper.getDaoSession().getPriceDao().insertOrReplace(price));
         }

         PlaceBackend scanLocation = backend.scan_location;
         if(scanLocation != null) {
            // The scan place is synced first for the same reason, so that its local id can be
            // linked.
            PlaceHelper.syncPlace(scanLocation, false);
            backend.setScan_location_id(backend.scan_location.getLocal_id());
         }

         // This lookup runs even when skipLocalLookup is true. Taking over the existing local id
         // makes the insertOrReplace below overwrite that row instead of adding a second one, and
         // the existing label link is kept. The stored drinking window is carried over only when
         // the record has no vintage id.
         org.greenrobot.greendao.query.QueryBuilder existingQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
         existingQuery.where(UserVintageDao.Properties.Id.eq(backend.getId()), new org.greenrobot.greendao.query.WhereCondition[0]);
         UserVintage existing = (UserVintage)existingQuery.unique();
         if(existing != null) {
            backend.setLocal_id(existing.getLocal_id());
            if(backend.getVintage_id() == null) {
               backend.setDrinkingWindow(existing.getDrinkingWindow());
            }

            backend.setLocal_label_id(existing.getLocal_label_id());
         } else {
            // With no stored row, a new label scan is built from the server label id, the user and
            // the image location. If this throws, the error is logged and the save goes on without
            // setting a label link.
            try {
               LabelScan scan = new LabelScan();
               scan.setId(backend.label_id);
               scan.setUser_id(userId);
               WineImage image = backend.image;
               if(image != null) {
                  scan.setImage_id(image.getLocation());
               }

               DatabaseHelper.getLabelScanDao2().insertOrReplace(scan);
               backend.setLocal_label_id(scan.getLocal_id());
            } catch (Exception e) {
               Log.e("k4", "Exception: " + e);
            }
         }

         // userId may differ from the current user; the row is stored under the id that was passed
         // in.
         backend.setUser_id(userId);
         DatabaseHelper.getUserVintageDao2().insertOrReplace(backend);
         if(backend.review != null) {
            VintageBackend reviewedVintage = backend.vintage;
            if(reviewedVintage != null) {
               Wine wine = reviewedVintage.wine;
               if(wine != null) {
                  wineId = wine.getId();
               }
            }

            // The review is linked by the server id of the user vintage, not by its local id.
            // wineId stays null when the vintage or its wine is missing.
            backend.review.setUser_vintage_id(backend.getId());
            Vintage vintageOfReview = backend.vintage;
            if(vintageOfReview != null) {
               backend.review.setVintageId(vintageOfReview.getId());
            }

            backend.review.setUserId(userId);
            if(!skipLocalLookup) {
               org.greenrobot.greendao.query.QueryBuilder reviewQuery = DatabaseHelper.getReviewDao2().queryBuilder();
               reviewQuery.where(ReviewDao.Properties.Id.eq(backend.review.getId()), new org.greenrobot.greendao.query.WhereCondition[0]);
               Review storedReview = (Review)reviewQuery.unique();
               // Keeps the activity id of the stored review with the same id, so an incoming
               // review without one does not erase it.
               if(storedReview != null && storedReview.getActivityId() != null) {
                  backend.review.setActivityId(storedReview.getActivityId());
               }
            }

            ReviewUtils.saveReview(backend.review, userId, wineId, skipLocalLookup);

            try {
               backend.review.update();
            } catch (Exception e) {
               // a failed review update is ignored
            }

            // backend.update() works here because the insertOrReplace above has just written this
            // row.
            backend.setLocal_review(backend.review);
            backend.update();
         }

         // getLabelScan resolves through the local label id set above. The scan's image id is then
         // overwritten with the saved image's location.
         LabelScan labelScan = backend.getLabelScan();
         WineImageBackend image = backend.image;
         if(image != null && labelScan != null) {
            ImageUtils.saveImage(image);
            labelScan.setImage_id(image.getLocation());
            labelScan.update();
         }

         Corrections corrections = backend.corrections;
         if(corrections != null) {
            // Corrections are keyed by the user vintage's local id, which is read after the
            // insertOrReplace above.
            corrections.setUserVintageId(backend.getLocal_id());
            List<Long> grapes = backend.corrections.grapes;
            if(grapes != null) {
               for(Long grapeId : grapes) {
                  org.greenrobot.greendao.query.QueryBuilder grapeQuery = DatabaseHelper.getDaoSession().getGrapeToCorrectionsDao().queryBuilder();
                  grapeQuery.where(GrapeToCorrectionsDao.Properties.GrapeId.eq(grapeId), new org.greenrobot.greendao.query.WhereCondition[]{GrapeToCorrectionsDao.Properties.CorrectionsId.eq(backend.getLocal_id())});
                  // A grape link is inserted only when none exists yet for that grape and row, so
                  // saving again does not duplicate links. Links for grapes no longer listed are
                  // not removed here.
                  if(grapeQuery.count() == 0L) {
                     GrapeToCorrections grapeLink = new GrapeToCorrections((Long)null, grapeId.longValue(), backend.getLocal_id().longValue());
                     DatabaseHelper.getDaoSession().getGrapeToCorrectionsDao().insert(grapeLink);
                  }
               }
            }

            DatabaseHelper.getDaoSession().getCorrectionsDao().insertOrReplace(backend.corrections);
         }

         DrinkingWindow drinkingWindow = backend.drinking_window;
         if(drinkingWindow != null) {
            if(existing != null) {
               // Reusing the stored drinking window id makes insertOrReplace overwrite that row
               // instead of creating another one.
               drinkingWindow.setId(existing.getDrinking_window_id());
            }

            DatabaseHelper.getDaoSession().getDrinkingWindowDao().insertOrReplace(backend.drinking_window);
            backend.setDrinkingWindow(backend.drinking_window);
            backend.update();
         }

         if(!inTransaction) {
            // Success is marked only by the call that opened the transaction. If an exception
            // escapes before this point, finally ends the transaction without marking it
            // successful.
            DatabaseHelper.setTransactionSuccessful();
         }
      } finally {
         if(!inTransaction) {
            DatabaseHelper.endTransaction();
         }
      }

      // Detaching removes backend from the DAO's identity scope, so a later load by the same key
      // builds a fresh entity instead of returning this backend object.
      DatabaseHelper.getUserVintageDao2().detach(backend);
   }

   /**
    * This works like saveBackend but passes replaceVintage = true to VintageUtils.saveVintage.
    */
   public static void saveBackendReplacing(UserVintageBackend backend) {
      saveBackendWithFlags(backend, CoreApplication.getUserId(), false, true);
   }
}
