/*
 * Runnable that centres the AutoFitTextureView through layoutCentered when its isReactNative flag
 * is set, and otherwise requests a normal layout pass.
 */
package com.torrator.android.dyscan;

public final class DeferredLayoutRunnable implements Runnable{

	public final AutoFitTextureView view;

	public DeferredLayoutRunnable(AutoFitTextureView view) { this.view = view; }

	@Override
	public void run(){
		if(view.isReactNative) AutoFitTextureView.layoutCentered(view);
		else view.requestLayout();
	}
}
