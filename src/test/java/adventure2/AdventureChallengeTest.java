/*
 * Exercises AdventureManager against a Robolectric database and a mock web server: one user
 * vintage of wine style 15 is stored before each test, then adventures built in memory are
 * checked. The tests cover how rating a wine completes a matching challenge, how a completed
 * challenge unlocks the chapter depending on it, what the queued progress upload sends, and how
 * grape and structure requirements are judged. The manager singleton is cleared before and after
 * each test, so no adventure carries over between tests.
 */
package adventure2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.core.util.Pair;
import androidx.work.WorkInfo;

import app.core.DatabaseHelper;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.databasemanager.othermodels.Dependency;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.othermodels.Requirement;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.GrapeToVintage;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jsonModels.WineAdventure.ProgressBackend;
import com.soltator.jsonModels.TasteCharacteristics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Wine adventures: a wine the user rates or scans counts toward the open challenges whose requirements it meets
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class AdventureChallengeTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    @Rule public final TestRule work = JobTestApp.workManager();
    private final Application app = RuntimeEnvironment.getApplication();
    private UserVintage barolo;

    @Before
    public void setUp() {
        // User id 7 here matches the user id of the stored user vintage.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        // Clearing the singleton makes getInstance build a manager that holds no adventure from an
        // earlier test.
        AdventureManager.instance = null;
        // Style 15 is the style that challenges 11 and 21 in the first test require.
        Wine wine = new Wine(109);
        wine.setStyle_id(15L);
        DatabaseHelper.getWineDao2().insert(wine);
        // Vintage 42 links the user vintage to wine 109; grape rows in the grape test are keyed to
        // this vintage id.
        Vintage vintage = new Vintage();
        vintage.setId(42);
        vintage.setWine_id(109);
        vintage.setYear("2016");
        DatabaseHelper.getVintageDao2().insert(vintage);
        // The wine the tests rate or scan: server id 501, local id 1, pointing at vintage 42.
        barolo = new UserVintage();
        barolo.setLocal_id(1L);
        barolo.setId(501L);
        barolo.setVintage_id(42L);
        barolo.setUser_id(7);
        barolo.setCreated_at(new Date());
        barolo.setLocal_label_id(1L);
        DatabaseHelper.getUserVintageDao2().insert(barolo);
    }

    @After
    public void dropManager() {
        AdventureManager.instance = null;
    }

    /**
     * Builds a requirement on a list of integer ids; the style test expects the wine's style to be
     * any one of them, as style 15 meets the list 15, 16.
     */
    private static Requirement rule(Requirement.Attribute attribute, Integer... ids) {
        Requirement requirement = new Requirement();
        requirement.attribute = attribute;
        requirement.integerValues = Arrays.asList(ids);
        return requirement;
    }

    /**
     * Builds a requirement whose single float value is the limit, such as a minimum or maximum
     * acidity.
     */
    private static Requirement structure(Requirement.Attribute attribute, float value) {
        Requirement requirement = new Requirement();
        requirement.attribute = attribute;
        requirement.floatValues = Collections.singletonList(value);
        return requirement;
    }

    private static Challenge challenge(int id, Challenge.Action action, Requirement... requirements) {
        Challenge challenge = new Challenge();
        challenge.id = id;
        challenge.action = action;
        challenge.requirements = Arrays.asList(requirements);
        return challenge;
    }

    /**
     * A chapter given a challenge id depends on it; the first test expects such a chapter to stay
     * locked until that challenge is completed.
     */
    private static Chapter chapter(Integer dependsOn, Challenge... challenges) {
        Chapter chapter = new Chapter();
        chapter.challenges = Arrays.asList(challenges);
        if (dependsOn != null) {
            Dependency dependency = new Dependency();
            dependency.challengeId = dependsOn;
            chapter.dependencies = Collections.singletonList(dependency);
        }
        return chapter;
    }

    @Test
    public void ratingAWineOfTheStyleCompletesItsChallengeUnlocksTheNextChapterAndSendsTheProgress() throws Exception {
        // PUT calls get a progress body naming challenge 11 as completed; any other call gets 404.
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getMethod().equals("PUT")
                        ? new MockResponse().setBody("{\"adventure\":{\"id\":5},\"progress\":{\"status\":\"STARTED\",\"completed_challenge_ids\":[11]}}")
                        : new MockResponse().setResponseCode(404);
            }
        });
        Adventure adventure = new Adventure();
        adventure.id = 5;
        // Challenge 11 accepts styles 15 and 16, challenge 12 only style 30, and challenge 21 is a
        // scan, so rating the style-15 wine can meet only challenge 11.
        Challenge barolos = challenge(11, Challenge.Action.RATE, rule(Requirement.Attribute.WINE_STYLE_IDS, 15, 16));
        Challenge riojas = challenge(12, Challenge.Action.RATE, rule(Requirement.Attribute.WINE_STYLE_IDS, 30));
        Challenge scan = challenge(21, Challenge.Action.SCAN, rule(Requirement.Attribute.WINE_STYLE_IDS, 15));
        adventure.chapters = Arrays.asList(chapter(null, barolos, riojas), chapter(11, scan));
        UserAdventure mine = new UserAdventure();
        mine.adventure = adventure;
        mine.progress = new Progress();
        AdventureManager manager = AdventureManager.getInstance();
        manager.updateAdventure(mine);
        // Before any rating the second chapter, which depends on challenge 11, is locked and its
        // scan challenge is inactive.
        AdventureManager.updateUnlockStatus(mine);
        assertFalse(adventure.chapters.get(1).unlocked);
        assertFalse(scan.active);

        List<Pair<UserAdventure, Challenge>> met = manager.triggerChallenges(barolo, Challenge.Action.RATE);

        assertEquals(1, met.size());
        assertEquals(11, met.get(0).second.id);
        assertEquals(Collections.singletonList(11), mine.progress.completed_challenge_ids);
        assertEquals(Progress.ProgressStatus.STARTED, mine.progress.status);
        assertTrue(adventure.started);
        // One of the adventure's three challenges is done, so the progress is 33 (100 * 1 / 3).
        assertEquals(33, adventure.completedProgress);
        // The completed challenge goes inactive, the other open one in its chapter stays active,
        // and the unlocked chapter's challenge becomes active.
        assertFalse(barolos.active);
        assertTrue(riojas.active);
        assertTrue(adventure.chapters.get(1).unlocked);
        assertTrue(scan.active);
        // Rating the same wine again meets nothing, as challenge 11 is already completed.
        assertTrue(manager.triggerChallenges(barolo, Challenge.Action.RATE).isEmpty());

        // The worker name ends in the adventure id 5; every work info returned by the second run
        // must have succeeded.
        JobTestApp.runQueued(app, "UpdateUserAdventureWorker5");
        for (WorkInfo info : JobTestApp.runQueued(app, "UpdateUserAdventureWorker5")) {
            assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        }
        // Only PUT calls are kept, each as path plus body text, in the order the server received
        // them.
        List<String> sent = new ArrayList<>();
        for (int i = 0; i < server.getRequestCount(); i++) {
            RecordedRequest request = server.takeRequest();
            if (request.getMethod().equals("PUT")) {
                sent.add(request.getPath() + " " + request.getBody().readUtf8());
            }
        }
        // Two uploads are expected: first the progress of adventure 5 naming challenge 11, then
        // one carrying the started status in either case.
        assertEquals(2, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("adventures/5/progress") && sent.get(0).contains("11"));
        assertTrue(sent.get(1), sent.get(1).contains("STARTED") || sent.get(1).contains("started"));
    }

    @Test
    public void aPassedQuizKeepsItsAdventureAmongTheStartedOnes() {
        Adventure adventure = new Adventure();
        adventure.id = 5;
        // One chapter holding a quiz challenge 11 and a rating challenge 12, already marked
        // started.
        adventure.chapters = Collections.singletonList(chapter(null, challenge(11, Challenge.Action.TAKE_QUIZ), challenge(12, Challenge.Action.RATE)));
        UserAdventure mine = new UserAdventure();
        mine.adventure = adventure;
        mine.progress = new Progress();
        mine.progress.status = Progress.ProgressStatus.STARTED;
        AdventureManager manager = AdventureManager.getInstance();
        manager.updateAdventure(mine);

        // the quiz screen sends only the passed challenge's id
        AdventureManager.applyProgress(mine, new ProgressBackend(11));

        // With challenge 12 still open after the quiz, the adventure stays the only started one.
        assertEquals(Collections.singletonList(mine), manager.getStartedAdventures(manager.userAdventures));
    }

    @Test
    public void grapesUnder15PercentDoNotCountAndAWineWithNoGrapesMeetsNoGrapeRule() {
        // Before vintage 42 has any grape rows, a grape rule fails.
        assertFalse(AdventureManager.meetsRequirements(Collections.singletonList(rule(Requirement.Attribute.GRAPE_IDS, 1, 2)), barolo, null, null));

        // Vintage 42 gets grapes 1, 2 and 3 at 70, 20 and 10.
        DatabaseHelper.getDaoSession().getGrapeToVintageDao().insert(new GrapeToVintage(null, 1, 42, 70));
        DatabaseHelper.getDaoSession().getGrapeToVintageDao().insert(new GrapeToVintage(null, 2, 42, 20));
        DatabaseHelper.getDaoSession().getGrapeToVintageDao().insert(new GrapeToVintage(null, 3, 42, 10));
        // Grape 3 at 10 does not count, so the list 1, 2 covers every counted grape and passes.
        assertTrue(AdventureManager.meetsRequirements(Collections.singletonList(rule(Requirement.Attribute.GRAPE_IDS, 1, 2)), barolo, null, null));
        // Grape 2 at 20 counts but is missing from the list 1, so this rule fails.
        assertFalse(AdventureManager.meetsRequirements(Collections.singletonList(rule(Requirement.Attribute.GRAPE_IDS, 1)), barolo, null, null));
    }

    @Test
    public void structureLimitsReadTheVintagesStructureElseTheWinesTasteAndAMissingValueFails() {
        TasteCharacteristics.Structure crisp = new TasteCharacteristics.Structure();
        crisp.acidity = 4.5f;
        List<Requirement> acidic = Collections.singletonList(structure(Requirement.Attribute.STRUCTURE_ACIDITY_MIN, 4f));
        List<Requirement> mild = Collections.singletonList(structure(Requirement.Attribute.STRUCTURE_ACIDITY_MAX, 3f));

        // A vintage structure with acidity 4.5 meets a minimum of 4 and fails a maximum of 3.
        assertTrue(AdventureManager.meetsRequirements(acidic, barolo, crisp, null));
        assertFalse(AdventureManager.meetsRequirements(mild, barolo, crisp, null));

        TasteCharacteristics taste = new TasteCharacteristics();
        taste.structure = new TasteCharacteristics.Structure();
        taste.structure.acidity = 2.5f;
        // With no vintage structure the wine taste's acidity 2.5 is read instead: it fails the
        // minimum of 4 and meets the maximum of 3.
        assertFalse(AdventureManager.meetsRequirements(acidic, barolo, null, taste));
        assertTrue(AdventureManager.meetsRequirements(mild, barolo, null, taste));
        // A vintage structure without an acidity is still the one read, and its missing value
        // fails the rule even though the wine taste would pass.
        assertFalse(AdventureManager.meetsRequirements(mild, barolo, new TasteCharacteristics.Structure(), taste));
    }
}
