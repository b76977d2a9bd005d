/*
 * Checks that a page save which throws partway still ends the database transaction it began. A
 * list holding one null item makes saveActivityItems throw NullPointerException. Afterwards
 * DatabaseHelper must report that no transaction is open.
 */
package app.util2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import app.core.DatabaseHelper;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.soltator.jsonModels.ActivityItem;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The feed's cache: a page of activities is saved in one transaction
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class ActivityFeedStoreTest {

    @Test
    public void aPageThatFailsToSaveLeavesNoTransactionOpen() {
        try {
            ActivityFeedStore.saveActivityItems(Collections.<ActivityItem>singletonList(null), ViewToActivity.ViewType.FEED);
            // Reached only if the save returns without throwing.
            fail();
        } catch (NullPointerException expected) {
        }
        assertFalse(DatabaseHelper.isInTransaction());
    }
}
