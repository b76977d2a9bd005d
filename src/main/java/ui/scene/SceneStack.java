package ui.scene;

import android.os.Bundle;

import java.util.concurrent.LinkedBlockingDeque;

import knowledge.ui.SceneType;
import app.ui.contracts.SceneModel;

/**
 * A blocking deque of scene-related data ordered by last in, first out.
 */
public final class SceneStack extends LinkedBlockingDeque<SceneStack.SceneEntry> {

    /**
     * A data class representing all of the objects and information needed by
     * {@link SceneManager} to represent a scene.
     */
    public static final class SceneEntry {

        public final SceneType scene;

        public final SceneModel<?> payload;

        public final Bundle extras;


        /**
         * Every entry starts with an empty Bundle for its extras.
         */
        public SceneEntry(SceneType scene, SceneModel<?> payload) {
            this.extras = new Bundle();
            this.scene = scene;
            this.payload = payload;
        }

    }


    /**
     * Throws NoSuchElementException on an empty stack; the popped payload is detached before the
     * entry is returned.
     */
    @Override
    public final SceneEntry pop() {

        SceneEntry entry = super.pop();

        // Detaches the popped entry's payload, so every pop releases that scene model.
        entry.payload.onHide();

        return entry;
    }

    @Override
    public final void push(SceneEntry entry) {

        // The entry is pushed before the payload is attached, so the new scene is already on top
        // when attach runs.
        super.push(entry);

        entry.payload.onShow();

    }
}
