package ui.scene;

import knowledge.ui.ClientConfig;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.model.Titled;
import article.ArticleDetail;
import browse.ArticleListScene;
import knowledge.session.KnowledgeHost;
import knowledge.ui.SceneType;
import catalog.ArticleList;
import app.ui.contracts.SceneModel;
import search.SearchScene;
import app.analytics2.Analytics;

/**
 * Provides navigation services for moving between different scenes within the
 * interface.
 *
 */
public final class SceneManager {

    /**
     * An object for listening to scene change events.
     */
    public interface SceneListener {

        /**
         * Called whenever the app navigates between scenes.
         *
         * @param from The previous scene from which we navigated.
         *
         * @param to The new scene to which we navigated.
         */
        void onSceneChanged(SceneType from, SceneType to);

        /**
         * Called whenever the app navigates back.
         *
         * @param from The scene from which we navigate back.
         *
         * @param to The scene to which we navigated back.
         */
        void onSceneBack(SceneType from, SceneType to);

    }

    /**
     * Construct a scene manager with the builder.
     */
    public SceneManager(Builder builder) {

        this.context = builder.context;
        this.stack = builder.stack;
        this.config = builder.config;
        // A copy of the listener set is made, so listeners added to the builder afterwards are not
        // notified; the set cannot change later.
        this.listeners = Collections.unmodifiableSet(new HashSet<>(builder.listeners));

    }

    public static final class Builder {

        public final KnowledgeHost context;

        public SceneStack stack;

        public ClientConfig config;

        public android.transition.Transition transition;

        /**
         * This raw set must hold only SceneListener objects, or iterating the listeners throws
         * ClassCastException.
         */
        public final HashSet listeners = new HashSet();

        public Builder(KnowledgeHost context) {
            this.context = context;
        }
    }

    private final Set<SceneListener> listeners;

    public final SceneStack stack;

    private final ClientConfig config;

    private final KnowledgeHost context;

    public final void showArticleDetail(Titled article) {

        KnowledgeHost host = this.context;

        ArticleDetail.Args args = new ArticleDetail.Args(host, article, new ArticleDetail.Loader());

        ArticleDetail detail = new ArticleDetail(args);

        pushScene(SceneType.SCENE_ARTICLE_DETAIL, detail);

    }

    /**
     * Immediately navigates to a new scene with a new state, placing the previous
     * scene onto the history stack.
     *
     * @param type A type identifying the scene we need to display.
     *
     * @param model A view model to represent the state of the scene to be displayed.
     */
    public final void pushScene(SceneType type, SceneModel<?> model) {

        // When the stack is empty, SCENE_NONE is reported as the previous scene.
        SceneType previous = stack.isEmpty() ?
                SceneType.SCENE_NONE : stack.peek().scene;

        // Pushing attaches the new model before listeners are told of the change.
        stack.push(new SceneStack.SceneEntry(type, model));

        for (SceneListener listener : listeners) {
            listener.onSceneChanged(previous, type);
        }

    }

    /**
     * Shows the search scene, removing an earlier search scene from the back stack.
     */
    public final void showSearch() {

        // Drops the earlier search scene first, so at most one search scene stays in the history.
        removeScene(SceneType.SCENE_SEARCH);

        KnowledgeHost host = this.context;

        SearchScene search = new SearchScene(host);

        pushScene(SceneType.SCENE_SEARCH, search);
    }

    /**
     * Navigates to the previous scene and finishes once the stack is empty.
     */
    public final void navigateBack() {

        if (!stack.isEmpty()) {

            // Popping detaches the leaving scene's model before analytics and listeners run.
            SceneStack.SceneEntry current = stack.pop();

            SceneType previous = current.scene;

            SceneType next = stack.isEmpty() ?
                    SceneType.SCENE_NONE : stack.peek().scene;

            Analytics.track("KNOWLEDGE_UI_USER_NAVIGATE_BACK", "KNOWLEDGE_UI_DATA_KNOWLEDGE_FROM_SCENE", previous, "KNOWLEDGE_UI_DATA_KNOWLEDGE_TO_SCENE", next);

            for (SceneListener listener : listeners) {
                listener.onSceneBack(previous, next);
            }

        }

        // Runs even when the stack was already empty, so going back from no scene also finishes
        // the host.
        if (stack.peek() == null) {
            this.context.close();
        }

    }

    /**
     * Checks whether the scene below the current one is the home scene.
     */
    public final boolean isPreviousHome() {

        // Iteration starts at the top, so the second element is the scene under the current one.
        // With fewer than two entries the result is false.
        Iterator<SceneStack.SceneEntry> i = stack.iterator();

        SceneStack.SceneEntry previous = null;

        if (i.hasNext()) {

            i.next();

            if (i.hasNext())
                previous = i.next();

        }

        return previous != null && previous.scene == SceneType.SCENE_HOME;
    }

    /**
     * Removes the oldest scene of the given type from the back stack.
     *
     * @param type The corresponding type of scene to remove.
     */
    private void removeScene(SceneType type) {

        // A descending iterator walks from the bottom, so the oldest matching entry is removed.
        // Only one entry is removed, and listeners are not notified.
        Iterator<SceneStack.SceneEntry> i = stack.descendingIterator();

        while (i.hasNext()) {

            SceneStack.SceneEntry entry = i.next();

            if (entry.scene == type) {

                // The model is detached by hand because removing through the iterator skips the
                // pop override.
                entry.payload.onHide();

                i.remove();
                return;

            }

        }

    }

    public final void showArticleList(ArticleList list) {

        KnowledgeHost host = this.context;

        ArticleListScene scene = new ArticleListScene(host, list);

        pushScene(SceneType.SCENE_ARTICLE_LIST, scene);
    }

}
