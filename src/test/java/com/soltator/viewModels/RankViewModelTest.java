/*
 * Checks RankViewModel's two loads against a mock web server that answers enqueued responses in
 * order. viewModel() builds the model through the app's Hilt view model factory, so
 * SavedStateHandle arguments such as countryCode and arg_user_id reach it. await() polls a
 * LoadStatus LiveData until it leaves null and RUNNING. The assertions then read the request path
 * from the server and the values the model published.
 */
package com.soltator.viewModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;

import com.soltator.AppComponent;
import com.soltator.JobTestApp;
import com.soltator.ViewModelFactoryImpl;
import featured.LoadStatus;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.internal.GeneratedComponentManager;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Rankings: the top raters of the country the screen was opened for (else the user's own), and the ranking among
// the user's friends, which is only asked for a known user; a refused request is shown as failed
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class RankViewModelTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    private final Application app = RuntimeEnvironment.getApplication();

    /** The view model as the rankings screen gets it from the app's view model factory, with the screen's arguments. */
    private RankViewModel viewModel(Map<String, Object> arguments) {
        // The application is cast to Hilt's generated component manager to reach its AppComponent.
        AppComponent component = (AppComponent) ((GeneratedComponentManager<?>) app).generatedComponent();
        // The factory is given a SavedStateHandle built from the arguments; the model's provider
        // is looked up by its fully qualified class name.
        Provider<?> provider = (Provider<?>) new ViewModelFactoryImpl(component, null).savedStateHandle(new SavedStateHandle(arguments))
                .build().getHiltViewModelMap().get("com.soltator.viewModels.RankViewModel");
        return (RankViewModel) provider.get();
    }

    /**
     * Up to 500 rounds of sleeping 10 ms and then running main-thread tasks; there is no assertion
     * at the end, so a timeout shows up as a failed status check afterwards.
     */
    private static void await(LiveData<LoadStatus> state) throws InterruptedException {
        for (int i = 0; i < 500 && (state.getValue() == null || state.getValue() == LoadStatus.RUNNING); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void topRatersOfTheChosenCountryOrElseOfTheUsersOwn() throws Exception {
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putString("pref_key_country", "dk").commit();
        // The two responses are consumed in order: the Italy model takes the first and the
        // fallback model the second.
        server.enqueue(new MockResponse().setBody("{\"description\":\"Top in Italy\",\"rankings\":[{\"rank\":1,\"user\":{\"id\":9,\"alias\":\"Eva\"}}]}"));
        server.enqueue(new MockResponse().setBody("{\"description\":\"Top in Denmark\",\"rankings\":[]}"));
        Map<String, Object> italy = new HashMap<>();
        italy.put("countryCode", "it");

        RankViewModel chosen = viewModel(italy);
        chosen.loadTopUsers();
        await(chosen.topUsersState);
        // The first page holds three raters: start_from=0, limit=3.
        assertEquals("/rankings/country/it?start_from=0&limit=3", server.takeRequest().getPath());
        assertEquals(LoadStatus.SUCCESSFUL, chosen.topUsersState.getValue());
        assertEquals("Eva", chosen.topUsers.getValue().getRankings().get(0).user.getAlias());

        Map<String, Object> none = new HashMap<>();
        // An empty countryCode counts as none, so the stored "dk" is asked for.
        none.put("countryCode", "");
        RankViewModel own = viewModel(none);
        own.loadTopUsers();
        await(own.topUsersState);
        assertEquals("/rankings/country/dk?start_from=0&limit=3", server.takeRequest().getPath());
        assertEquals("Top in Denmark", own.topUsers.getValue().getDescription());
    }

    @Test
    public void madeWithoutArgumentsItAsksForTheTopRatersOfTheUsersCountry() throws Exception {
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putString("pref_key_country", "dk").commit();
        server.enqueue(new MockResponse().setBody("{\"description\":\"Top in Denmark\",\"rankings\":[]}"));

        // Made without a SavedStateHandle, and it still falls back to the stored country.
        RankViewModel plain = new RankViewModel();
        plain.loadTopUsers();
        await(plain.topUsersState);

        assertEquals("/rankings/country/dk?start_from=0&limit=3", server.takeRequest().getPath());
        assertEquals(LoadStatus.SUCCESSFUL, plain.topUsersState.getValue());
    }

    @Test
    public void friendsRankingIsOnlyAskedForAKnownUserAndARefusalShowsAsFailed() throws Exception {
        // Only the model with a user id should consume this refusal.
        server.enqueue(new MockResponse().setResponseCode(500));
        RankViewModel noUser = viewModel(new HashMap<>());
        noUser.loadFriendsRankings();
        shadowOf(Looper.getMainLooper()).idle();
        // Without arg_user_id the state stays null, and no request is made; the request count
        // below confirms it.
        assertEquals(null, noUser.friendsState.getValue());

        Map<String, Object> user = new HashMap<>();
        user.put("arg_user_id", 7L);
        RankViewModel friends = viewModel(user);
        friends.loadFriendsRankings();
        await(friends.friendsState);

        assertEquals("/users/7/rankings/friends?start_from=0&limit=3", server.takeRequest().getPath());
        // Exactly one request reached the server, the one for user 7.
        assertEquals(1, server.getRequestCount());
        assertEquals(LoadStatus.FAILED, friends.friendsState.getValue());
        // A refusal publishes FAILED and leaves the rankings null.
        assertTrue(friends.friendsRanks.getValue() == null);
    }
}
