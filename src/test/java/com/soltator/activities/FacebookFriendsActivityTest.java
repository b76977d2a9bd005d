/*
 * Checks that the friends screen's AliasComparator puts a lowercase-initial alias before a
 * capitalised one and an empty alias last.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;

import com.soltator.JobTestApp;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Facebook friends using the app: they are listed by alias, a friend without an alias last
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class FacebookFriendsActivityTest {

    /**
     * A user with nothing set but its alias.
     */
    private static UserBackend friend(String alias) {
        UserBackend user = new UserBackend();
        user.setAlias(alias);
        return user;
    }

    @Test
    public void friendsAreSortedByAliasWithTheUnnamedLast() {
        // Built but not set up, so no lifecycle method runs; the instance is needed only as the
        // outer object of the inner comparator.
        FacebookFriendsActivity screen = Robolectric.buildActivity(FacebookFriendsActivity.class).get();
        List<UserBackend> friends = new ArrayList<>();
        friends.add(friend("Ben Ortiz"));
        friends.add(friend(""));
        friends.add(friend("anna Berg"));

        // Sorted from the input order: capitalised, empty, then lowercase, so the result does not
        // just follow insertion order.
        Collections.sort(friends, screen.new AliasComparator());

        assertEquals("anna Berg", friends.get(0).getAlias());
        assertEquals("Ben Ortiz", friends.get(1).getAlias());
        assertEquals("", friends.get(2).getAlias());
    }
}
