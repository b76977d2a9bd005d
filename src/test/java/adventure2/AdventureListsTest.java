/*
 * Checks that AdventureManager's singleton returns both user adventures from getStartedAdventures
 * when each adventure's progress status is STARTED, run under Robolectric with the test
 * application class.
 */
package adventure2;

import static org.junit.Assert.assertEquals;

import com.soltator.JobTestApp;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.UserAdventure;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class AdventureListsTest {
    @Test
    public void startedAdventuresAreListed() {
        List<UserAdventure> all = new ArrayList<>();
        // Ids 1 and 2 are distinct, so the expected count of 2 means both entries are kept, each
        // with its own adventure and a STARTED progress.
        for (long id = 1; id <= 2; id++) {
            UserAdventure ua = new UserAdventure();
            ua.adventure = new Adventure();
            ua.adventure.id = id;
            ua.progress = new Progress();
            ua.progress.status = Progress.ProgressStatus.STARTED;
            all.add(ua);
        }
        assertEquals(2, AdventureManager.getInstance().getStartedAdventures(all).size());
    }
}
