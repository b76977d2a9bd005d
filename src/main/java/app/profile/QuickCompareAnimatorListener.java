/*
 * Animates a captured image into the quick-compare strip and adds it as a compare item.
 * onAnimationStart shows the image view and starts a thread that builds a rounded thumbnail, and
 * onAnimationEnd inserts the item. The two meet under the fragment's lock through the ended flag
 * and the bitmap field. Whichever of them finishes second runs the insertion, and in both cases it
 * runs on the UI thread.
 */
package app.profile;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.soltator.android.camera.R;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.fragments.QuickCompareFragment;

public final class QuickCompareAnimatorListener extends android.animation.AnimatorListenerAdapter {

	public final QuickCompareFragment fragment;
	public final ImageView view;
	public Bitmap bitmap;
	/**
	 * Written and read only while holding the fragment's monitor, together with bitmap.
	 */
	private boolean ended;
	public QuickCompareAnimatorListener(QuickCompareFragment fragment, ImageView view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public final void onAnimationEnd(final android.animation.Animator animation) {
		if(!fragment.isAdded()) {
			return;
		}
		view.clearAnimation();
		// if the thumbnail is not ready yet, the worker calls this again once it is
		synchronized(fragment) {
			ended = true;
			if(bitmap == null) {
				return;
			}
		}
		if(fragment.adapter.getItemCount() > 0) {
			// Drops the trailing item before the new one is added; the delayed add below puts a
			// fresh QuickCompare(0L) back at the end.
			fragment.adapter.removeItem(fragment.adapter.getItemCount() - 1);
		}
		final QuickCompare c = (QuickCompare) view.getTag();
		// Without a tagged item nothing is added, and the trailing item stays removed.
		if(c != null && bitmap != null) {
			// Keyed by id, so an item with id 42 is cached as "quickcompare42" for the adapter to
			// find.
			fragment.adapter.memoryCache.set("quickcompare" + (long) c.getId(), bitmap);

			fragment.adapter.addItem(c);

			view.setVisibility(View.GONE);
			view.setScaleX(1.0F);
			view.setScaleY(1.0F);
			view.setTranslationX(0.0F);
			view.setTranslationY(0.0F);
			fragment.compareList.smoothScrollToPosition(fragment.adapter.getItemCount() - 1);
			fragment.compareList.postDelayed(new Runnable() {
				@Override
				public void run() {
					fragment.adapter.addItem(new QuickCompare(0L));
				}
			}, 200);
		}
	}

	@Override
	public final void onAnimationStart(final android.animation.Animator animation) {
		if(!fragment.isAdded()) {
			return;
		}
		view.setVisibility(View.VISIBLE);
		Runnable runnable = new Runnable() {
			public void run() {
				// Builds the thumbnail, then sets bitmap under the fragment lock and re-runs
				// onAnimationEnd if the animation has already ended.
				final Bitmap originalBitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();

				// The view's drawable must be a BitmapDrawable; it is scaled to the thumb
				// dimensions and rounded, and the scaled intermediate is recycled once the rounded
				// copy exists.
				final Bitmap bmp = Bitmap.createScaledBitmap(originalBitmap, (int) fragment.getResources().getDimension(R.dimen.quick_compare_thumb_width), (int) fragment.getResources().getDimension(R.dimen.quick_compare_thumb_height), false);

				final Bitmap rounded = QuickCompareFragment.roundCorners(bmp, (int)fragment.getResources().getDimension(R.dimen.quick_compare_thumb_corner));
				bmp.recycle();

				synchronized(fragment) {
					bitmap = rounded;
					if(ended) {
						view.post(new Runnable() {
							@Override
							public void run() {
								onAnimationEnd(animation);
							}
						});
					}
				}
			}
		};
		Thread thread = new Thread(runnable);
		thread.start();
	}
}
