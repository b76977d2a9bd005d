/*
 * Persists top lists received from the server into the local database along with their image and
 * author. saveTopList handles one list and either joins a caller's open transaction or runs its
 * own. It keeps stored values for fields the incoming copy leaves null, via fillMissingFields, and
 * returns the row read back. saveTopLists writes a batch in one transaction and replaces rows
 * without merging.
 */
package app.util2;

import android.database.sqlite.SQLiteConstraintException;

import app.core.DatabaseHelper;
import org.greenrobot.greendao.AbstractDao;
import app.util2.ImageUtils;
import app.social.UserUtils;

import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;

import java.util.List;

public final class TopListSync {
    /**
     * Saves a top list in the database.
     *
     * @param toplist The top list to save.
     * @return The saved top list.
     */
    public static TopList saveTopList(TopListBackend toplist) {
        TopList result;

        // When a caller already holds a transaction, this method neither commits nor ends it,
        // leaving both to the caller so the save joins the larger unit of work.
        boolean fromTransaction = DatabaseHelper.isInTransaction();
        if (!fromTransaction) {
            DatabaseHelper.beginNonExclusiveTransaction();
        }

        try {
            // Image
            WineImageBackend image = toplist.image;
            if (image != null && image.variations != null) {
                ImageUtils.saveImage(image);

                // A constraint error here is swallowed, leaving image_id unset while the top list
                // itself is still saved.
                try {
                    toplist.setImage_id(toplist.image.getLocation());
                } catch (SQLiteConstraintException e) {

                }
            }

            // Author
            UserBackend author = toplist.author;
            if (author != null) {
                toplist.setLocalAuthor(UserUtils.saveUser(author));
            }

            // Top list
            if (toplist.getId() != null) {
                // Loading the stored row first lets a partial update keep earlier values instead
                // of writing nulls over them.
                TopList oldList = DatabaseHelper.getTopListDao().load(toplist.getId());
                if (oldList != null) {
                    fillMissingFields(oldList, toplist);
                }
            }
            DatabaseHelper.getTopListDao().insertOrReplace(toplist);
            // Detaching drops the entity from greenDAO's identity scope, so the load below reads
            // the row from the database rather than returning this same instance.
            DatabaseHelper.getTopListDao().detach(toplist);

            if (!fromTransaction) {
                DatabaseHelper.setTransactionSuccessful();
            }
        } finally {
            if (!fromTransaction) {
                // Ending in finally rolls back work not marked successful when an exception
                // escapes.
                DatabaseHelper.endTransaction();
            }
        }

        result = DatabaseHelper.getTopListDao().load(toplist.getId());
        return result;
    }

    /**
     * Saves a list of top lists in the database.
     *
     * @param topLists The top lists to save.
     */
    public static void saveTopLists(List<TopListBackend> topLists) {
        // Unlike saveTopList, this always opens its own transaction; a null list commits an empty
        // one.
        DatabaseHelper.beginNonExclusiveTransaction();
        try {
            final AbstractDao topListDao = DatabaseHelper.getTopListDao();
            if (topLists != null) {
                for (TopListBackend tl : topLists) {

                    WineImageBackend image = tl.image;
                    if (image != null && image.variations != null) {
                        // Copies the variation URLs onto the image's own columns before insertion,
                        // where saveTopList delegates this to ImageUtils.
                        image.setVariation_large(image.variations.large);
                        image.setVariation_medium(image.variations.medium);
                        image.setVariation_medium_square(image.variations.medium_square);
                        image.setVariation_small_square(image.variations.small_square);

                        try {
                            // Constraint failures on the image row are ignored, and image_id is
                            // set afterwards regardless.
                            DatabaseHelper.getWineImageDao2().insertOrReplace(image);
                        } catch (SQLiteConstraintException e) {

                        }
                        tl.setImage_id(image.getLocation());
                    }

                    // Author
                    UserBackend author = tl.author;
                    if (author != null) {
                        tl.setLocalAuthor(UserUtils.saveUser(author));
                    }

                    // Rows are replaced as given, with no fillMissingFields merge, so null fields
                    // overwrite stored values.
                    topListDao.insertOrReplace(tl);
                }
            }

            DatabaseHelper.setTransactionSuccessful();
        } finally {
            DatabaseHelper.endTransaction();
        }
    }

    /**
     * Only fields the incoming list has as null are taken from the stored one; a null name takes
     * the stored name, while a non-null incoming description wins. Image and author are tested
     * through the fields image and author but filled through setWineImage and setLocalAuthor.
     */
    public static void fillMissingFields(TopList oldList, TopListBackend toplist) {
        if (toplist.getName() == null) {
            toplist.setName(oldList.getName());
        }
        if (toplist.getSeo_name() == null) {
            toplist.setSeo_name(oldList.getSeo_name());
        }
        if (toplist.getDescription() == null) {
            toplist.setDescription(oldList.getDescription());
        }
        if (toplist.getShort_description() == null) {
            toplist.setShort_description(oldList.getShort_description());
        }
        if (toplist.getCountry() == null) {
            toplist.setCountry(oldList.getCountry());
        }
        if (toplist.getState() == null) {
            toplist.setState(oldList.getState());
        }
        if (toplist.getLevel() == null) {
            toplist.setLevel(oldList.getLevel());
        }
        if (toplist.image == null) {
            toplist.setWineImage(oldList.getWineImage());
        }
        if (toplist.author == null) {
            toplist.setLocalAuthor(oldList.getLocalAuthor());
        }
    }

}
