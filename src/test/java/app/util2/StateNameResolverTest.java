/*
 * Checks StateNameResolver.getStateName against the app's resources: a known two-letter code gives
 * a state name, and any other input, including an unknown code, a full name, an empty string and
 * null, comes back unchanged.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Shipping addresses show a US state's name for its code; MyApplication is not in the build yet
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StateNameResolverTest {

    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void aKnownTwoLetterCodeGivesTheStateAtTheSameIndex() {
        assertEquals("Alabama", StateNameResolver.getStateName(res, "AL"));
        assertEquals("Arkansas", StateNameResolver.getStateName(res, "AR"));
    }

    @Test
    public void anythingElseComesBackAsGiven() {
        assertEquals("ZZ", StateNameResolver.getStateName(res, "ZZ"));
        // A full state name is not matched as a code, so it is returned as given.
        assertEquals("Alabama", StateNameResolver.getStateName(res, "Alabama"));
        assertEquals("", StateNameResolver.getStateName(res, ""));
        // null is passed straight through as null, without an exception.
        assertNull(StateNameResolver.getStateName(res, null));
    }
}
