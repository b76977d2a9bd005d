/*
 * Dispatches one of six UI actions picked by the integer kind, and casts the stored target to the
 * type that action needs only when run() executes. Kinds 0 to 4 each select a fixed action. Any
 * other value falls to the default branch, which refreshes the explore band of a ChapterAdapter
 * target. Both fields are final and set in the constructor, so a posted instance repeats the same
 * action on the same object each time it runs.
 */
package com.soltator.views;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.view.animation.AccelerateInterpolator;

import adventure.ChapterAdapter;
import adventure2.VintageExploreLoader;
import app.util2.ParticleAnimationFactory;

import com.soltator.views.designcomponents.CustomGenericErrorDialog;
import com.soltator.wine_adventure.activities.FlurpActivity;
import com.soltator.wine_adventure.activities.FlurpActivity.ScrollResetListener;
import com.soltator.wine_adventure.activities.QuizActivity;
import com.soltator.wine_adventure.fragments.WineAdventureChapterFragment;

import com.github.jinatonic.confetti.ConfettiManager;

public final class ActionRunnable implements Runnable {
  public final int kind;
  public final Object target;

  public ActionRunnable(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    // Each branch casts target without checking it, so a target whose type does not match its kind
    // fails with ClassCastException when run.
    switch (this.kind) {
      case 0:
        ((SoltatorLogoTextureView) this.target).physicsLoop();
        return;
      case 1:
        ((CustomGenericErrorDialog) this.target).dismissIfShowing();
        return;
      case 2:
        FlurpActivity flurpActivity = (FlurpActivity) this.target;
        Bitmap bitmap = FlurpActivity.staticPageBitmap;
        flurpActivity.getClass();
        ConfettiManager confettiEffect =
            new ParticleAnimationFactory()
                .createConfettiAnimation(
                    flurpActivity, flurpActivity.binding.confettiContainer, 1);
        // The confetti manager is handed to the listener attached below rather than animated here,
        // unlike kind 3, which calls animate() at once.
        ScrollResetListener scrollResetListener =
            new ScrollResetListener(flurpActivity, confettiEffect);
        // With a single value, ObjectAnimator scrolls from the current scrollY to 0, here over 500
        // ms and speeding up toward the top.
        ObjectAnimator objectAnimatorOfInt =
            ObjectAnimator.ofInt(
                    flurpActivity.binding.scrollView, "scrollY", new int[] {0})
                .setDuration(500L);
        objectAnimatorOfInt.addListener(scrollResetListener);
        objectAnimatorOfInt.setInterpolator(new AccelerateInterpolator());
        objectAnimatorOfInt.start();
        return;
      case 3:
        QuizActivity quizActivity = (QuizActivity) this.target;
        int unsetValue = QuizActivity.unsetValue;
        quizActivity.getClass();
        new ParticleAnimationFactory()
            .createConfettiAnimation(quizActivity, quizActivity.rootContainer, 2)
            .animate();
        return;
      case 4:
        ChapterAdapter chapterAdapter =
            ((WineAdventureChapterFragment) this.target).adapter;
        // Synchronizes on the adapter object, the same monitor the default branch takes, so
        // refreshes posted through this class for one adapter run one at a time.
        synchronized (chapterAdapter) {
          chapterAdapter.wineBandAdapter.refresh();
        }
        return;
      default:
        ChapterAdapter chapterAdapter2 = (ChapterAdapter) this.target;
        int unsetValue2 = VintageExploreLoader.UNSET_VALUE;
        synchronized (chapterAdapter2) {
          chapterAdapter2.exploreBandAdapter.refresh();
        }
    }
  }
}
