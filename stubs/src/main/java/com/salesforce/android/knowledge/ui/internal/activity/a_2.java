package com.salesforce.android.knowledge.ui.internal.activity;

import app.activity.holder.NullActivityHolder;
import com.salesforce.android.knowledge.ui.R;
import knowledge.ui.SceneType;
import ui.scene.SceneManager;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the launcher of the knowledge fragment: it shows a new fragment for each scene in the held activity.
 */
public final class a_2 implements SceneManager.SceneListener {
    public final KnowledgeFragment.a_2 a;
    public NullActivityHolder<KnowledgeActivity> b = new NullActivityHolder<>(null);

    public a_2(c_2 builder) {
        this.a = builder.a;
    }

    /**
     * Shows a new knowledge fragment in the activity, on the back stack if asked.
     */
    public final void c(KnowledgeActivity activity, boolean addToBackStack) {
        androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.knowledge_fragment_container, a.a(), "KnowledgeFragment");
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public void onSceneChanged(SceneType from, SceneType to) {
        if (b.isPresent()) {
            c(b.get(), from != SceneType.SCENE_NONE);
        }
    }

    @Override
    public void onSceneBack(SceneType from, SceneType to) {
        if (b.isPresent()) {
            c(b.get(), false);
        }
    }

    public static final class c_2 {
        public KnowledgeFragment.a_2 a;
    }
}
