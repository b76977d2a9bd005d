/*
 * Scene listener that rebinds one ViewFactory's view whenever the scene changes or goes back.
 * KnowledgeHost creates the view and stores it here through viewRef and activityRef, and it uses
 * these fields to skip an activity already served. Both callbacks run the same refresh, which
 * releases the factory and binds it again to the stored view, ignoring the scene arguments.
 */
package knowledge.session;

import android.view.View;

import app.activity.holder.NullActivityHolder;
import com.salesforce.android.knowledge.ui.internal.activity.KnowledgeActivity;
import knowledge.ui.SceneType;
import knowledge.ui.ViewFactory;
import ui.scene.SceneManager;

import java.lang.ref.WeakReference;

/** Keeps a factory-made view attached to the knowledge activity and notifies the factory on scene changes. */
public final class SceneViewAttacher implements SceneManager.SceneListener {
    public final ViewFactory viewHolder;
    public NullActivityHolder<KnowledgeActivity> activityRef = (NullActivityHolder<KnowledgeActivity>) NullActivityHolder.NONE;
    public WeakReference<View> viewRef = new WeakReference<View>(null);

    public SceneViewAttacher(ViewFactory viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onSceneBack(SceneType scene, SceneType backTo) {
        refreshView(scene, backTo);
    }

    @Override
    public void onSceneChanged(SceneType scene, SceneType newScene) {
        refreshView(scene, newScene);
    }

    public void refreshView(SceneType scene, SceneType newScene) {
        View activityView = viewRef.get();
        // Before the host attaches a view, or after the view is collected, there is nothing to
        // rebind.
        if (activityView == null) return;

        viewHolder.release();
        viewHolder.bindView(activityView);
    }
}
