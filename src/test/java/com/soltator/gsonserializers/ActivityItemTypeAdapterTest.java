/*
 * Parses activity-feed JSON through the service client's Gson and checks the resulting
 * ActivityItem. setUp stores user id 7 in the wine_list preferences, wishlisted inserts
 * user-vintage rows into the local DAO, and rated builds a reviewed user_vintage entry. The tests
 * check which ids are filled from nested objects, that a wish-list date is taken only from the
 * stored user's own row, and which verb and type pairs yield an object.
 */
package com.soltator.gsonserializers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.core.DatabaseHelper;
import app.network3.ServiceClient;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.WineStyleBackend;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The activity feed as the backend client reads it: each entry's object is parsed by its type and verb, its ids
// filled in from the objects, and a rated wine shows whether the signed-in user has it on the wish list
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class ActivityItemTypeAdapterTest {

    @Before
    public void setUp() {
        // commit writes synchronously, so the user id is stored before any parse runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("wine_list", Context.MODE_PRIVATE)
                .edit().putLong("userId", 7).commit();
    }

    private static ActivityItem parse(String json) {
        return ServiceClient.getClient().gson.fromJson(json, ActivityItem.class);
    }

    /**
     * Inserts one local row; the local id is reused as the local label id.
     */
    private static void wishlisted(long localId, long userId, long vintageId, Date at) {
        UserVintage wine = new UserVintage();
        wine.setLocal_id(localId);
        wine.setUser_id(userId);
        wine.setVintage_id(vintageId);
        wine.setWishlisted_at(at);
        wine.setCreated_at(new Date());
        wine.setLocal_label_id(localId);
        DatabaseHelper.getUserVintageDao2().insert(wine);
    }

    /**
     * The subject and object ids appear only nested, with no top-level subject_id or object_id, so
     * any ids on the parsed item come from the nested objects.
     */
    private static String rated(long vintageId) {
        return "{\"id\":1,\"subject\":{\"id\":12},\"verb\":\"reviewed\",\"object_type\":\"user_vintage\","
                + "\"object\":{\"id\":900,\"vintage\":{\"id\":" + vintageId + "}}}";
    }

    @Test
    public void aRatedWineTakesTheSignedInUsersOwnWishListDate() {
        Date at = new Date(1577934245000L);
        // The stored user 7 has vintage 42 on the list at a fixed instant, while user 8 has
        // vintage 43.
        wishlisted(1, 7, 42, at);
        wishlisted(2, 8, 43, new Date());

        ActivityItem onMyList = parse(rated(42));
        assertEquals(12, onMyList.subject_id);
        assertEquals(900, onMyList.object_id);
        // Vintage 42 carries user 7's stored date.
        assertEquals(at, ((UserVintageBackend) onMyList.getObject()).getWishlisted_at());

        // Vintage 43 is on the list only for user 8, so no date is set.
        assertNull(((UserVintageBackend) parse(rated(43)).getObject()).getWishlisted_at());
    }

    @Test
    public void aStyleOrUserObjectIsReadOnlyForTheVerbsThatCarryIt() {
        // The top-level object_id is 5 but the nested object's id is 15, and 15 is expected.
        ActivityItem reviewedStyle = parse("{\"id\":2,\"subject_id\":12,\"verb\":\"reviewed\",\"object_type\":\"style\","
                + "\"object_id\":5,\"object\":{\"id\":15}}");
        assertTrue(reviewedStyle.getObject() instanceof WineStyleBackend);
        assertEquals(15, reviewedStyle.object_id);

        // followed with a user object yields a UserBackend, and its id fills object_id.
        ActivityItem followed = parse("{\"id\":3,\"subject_id\":12,\"verb\":\"followed\",\"object_type\":\"user\",\"object\":{\"id\":8}}");
        assertEquals(8L, (long) ((UserBackend) followed.getObject()).getId());
        assertEquals(8, followed.object_id);

        // reviewed with a user object yields no object, and object_id stays 0.
        ActivityItem reviewedUser = parse("{\"id\":4,\"subject_id\":12,\"verb\":\"reviewed\",\"object_type\":\"user\",\"object\":{\"id\":8}}");
        assertNull(reviewedUser.getObject());
        assertEquals(0, reviewedUser.object_id);
    }
}
