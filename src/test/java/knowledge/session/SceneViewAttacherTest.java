/*
 * Checks that a scene change makes SceneViewAttacher give its attached view back to the view
 * factory. An anonymous ViewFactory records each release and bind call in order, and the view is
 * planted through the attacher's weak reference. One change from home to search must yield a
 * release followed by a bind of that same view.
 */
package knowledge.session;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import knowledge.ui.SceneType;
import knowledge.ui.ViewFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Help centre: a view added to the help screen follows the user from scene to scene
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SceneViewAttacherTest {

    @Test
    public void aSceneChangeBindsTheAttachedViewAgain() {
        final List<String> calls = new ArrayList<>();
        View view = new View(RuntimeEnvironment.getApplication());
        SceneViewAttacher attacher = new SceneViewAttacher(new ViewFactory() {
            @Override public View createView(Context context, ViewGroup parent) { return null; }
            @Override public void bindView(View bound) { calls.add(bound == view ? "bind" : "bind other"); }
            @Override public void release() { calls.add("release"); }
        });
        // createView returns null here, so the view is planted through the field instead; a bind
        // of any other view is logged as "bind other" and fails the assertion.
        attacher.viewRef = new WeakReference<>(view);

        attacher.onSceneChanged(SceneType.SCENE_HOME, SceneType.SCENE_SEARCH);

        assertEquals("[release, bind]", calls.toString());
    }
}
