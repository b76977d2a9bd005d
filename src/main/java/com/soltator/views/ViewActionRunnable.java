/*
 * Runs one of four view actions chosen by kind on the stored target: 0 blurs a BottleCapView
 * through its static helper, 1 ends a bubbles game, and 2 or any other value redraws the target
 * through invalidate().
 */
package com.soltator.views;

public final class ViewActionRunnable implements Runnable {
  public final int kind;
  public final Object target;

  public ViewActionRunnable(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        BottleCapView.blurOnPreDraw((BottleCapView) this.target);
        return;
      case 1:
        ((BubblesGameTextureView) this.target).invokeGameOver();
        return;
      case 2:
        ((KenBurnsButton) this.target).invalidate();
        return;
      default:
        ((MixedCaseBottlesView) this.target).invalidate();
    }
  }
}
