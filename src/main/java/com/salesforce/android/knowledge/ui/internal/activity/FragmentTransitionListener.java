/*
 * Swaps a fresh KnowledgeFragment into the activity's fragment container whenever the scene
 * manager reports a forward or backward scene change. Both callbacks act only while activityRef
 * holds an activity, and both end in showFragment, which differs between them only in the
 * animation it sets. A backward change to SCENE_NONE swaps nothing and leaves the current fragment
 * in place.
 */
package com.salesforce.android.knowledge.ui.internal.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import knowledge.ui.SceneType;

import com.salesforce.android.knowledge.ui.R;

import ui.scene.SceneManager;

import app.activity.holder.NullActivityHolder;

import app.functional.ValueConsumer;

/**
 * A default implementation of {@link SceneManager.SceneListener} for switching fragments.
 */
public final class FragmentTransitionListener implements SceneManager.SceneListener {

    public static final class Builder {
        public KnowledgeFragment.Arguments arguments;
    }

    public final KnowledgeFragment.Arguments fragmentArguments;

    public FragmentTransitionListener(@NonNull Builder builder) {
        fragmentArguments = builder.arguments;
    }

    /**
     * Starts as the empty holder, so scene callbacks do nothing until an activity is placed here;
     * ifPresent runs the consumer only when an activity is held.
     */
    public NullActivityHolder<AppCompatActivity> activityRef = (NullActivityHolder<AppCompatActivity>) NullActivityHolder.NONE;

    @Override
    public final void onSceneChanged(@Nullable final SceneType prevScene, @NonNull final SceneType nextScene) {
        activityRef.ifPresent(new ValueConsumer<AppCompatActivity>() {
            @Override
            public void accept(@NonNull AppCompatActivity activity) {
                // Forward transition: the new fragment animates in
                final boolean transitionToLeft = false;
                showFragment(activity, transitionToLeft);
            }
        });
    }

    @Override
    public final void onSceneBack(@Nullable final SceneType prevScene, @NonNull final SceneType nextScene) {
        // Going back to SCENE_NONE leaves no scene to show, so no fragment is created or swapped
        // in.
        if (nextScene != SceneType.SCENE_NONE) {
            activityRef.ifPresent(new ValueConsumer<AppCompatActivity>() {
                @Override
                public void accept(@NonNull AppCompatActivity activity) {
                    // Backward transition: the old fragment animates out
                    final boolean transitionToLeft = true;
                    showFragment(activity, transitionToLeft);
                }
            });
        }
    }

    public final void showFragment(final AppCompatActivity activity, boolean transitionToLeft) {

        // A finishing activity gets no transaction, so nothing is committed into an activity that
        // is going away.
        if (activity.isFinishing()) {
            return;
        }

        // Forward (false) gives enter knowledge_fragment_in and no exit animation; backward (true)
        // gives no enter animation and exit knowledge_fragment_out.
        int enterAnimation = transitionToLeft ? 0 : R.anim.knowledge_fragment_in;
        int exitAnimation = transitionToLeft ? R.anim.knowledge_fragment_out : 0;

        final KnowledgeFragment fragment = new KnowledgeFragment();
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The last two arguments set the pop enter and pop exit animations to none.
        transaction.setCustomAnimations(enterAnimation, exitAnimation, 0, 0);
        // Replace removes whatever fragment the container holds; the new fragment picks its
        // presenter from the top of the scene stack when it attaches.
        transaction.replace(R.id.knowledge_fragment_container,
                fragment,
                KnowledgeFragment.class.getSimpleName());

        // commit is asynchronous, so the new fragment attaches later on the main thread, not
        // within this call.
        transaction.commit();
    }

}
