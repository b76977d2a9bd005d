/*
 * Sizes the review text field to the room left on screen each time the layout settles. It measures
 * the coordinator's scroll view, the card's sticky scroll view and the field's top margin. It then
 * writes the leftover height into a ConstraintSet cloned from container2 and applies the set back
 * to it.
 */
package app.profile;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;

import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.helpers.StickyNestedScrollView;

import app.databinding.CardBinding;
import app.databinding.CoordinatorBinding;

public final class DecimalReviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final DecimalReviewFragment fragment;

	public DecimalReviewLayoutListener(DecimalReviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onGlobalLayout() {
		final int coordinatorHeight = ((NestedScrollView) ((CoordinatorBinding) fragment.binding.appBar).coordinator).getHeight();
		final int cardHeight = ((StickyNestedScrollView) ((CardBinding) fragment.binding.toolbar).rootView).getHeight();
		final ViewGroup.LayoutParams lp = ((EditText) ((CoordinatorBinding) fragment.binding.appBar).extra).getLayoutParams();
		// Layout params without margins count as a zero margin.
		final int bm;
		if(lp instanceof ViewGroup.MarginLayoutParams) {
			bm = ((ViewGroup.MarginLayoutParams) lp).topMargin;
		} else {
			bm = 0;
		}
		final ConstraintSet set = new ConstraintSet();
		set.clone((ConstraintLayout) ((CoordinatorBinding) fragment.binding.appBar).container2);
		// For example, 1200 px of coordinator, 800 px of card and a 40 px margin leave 360 px,
		// which becomes both the field's height and its maximum height; 100 px or less leaves the
		// constraints as they are.
		int maxTextHeight = coordinatorHeight - cardHeight - bm;
		// only constrain the text field when enough room is left for it
		if(maxTextHeight > 100) {
			set.getConstraint(((EditText) ((CoordinatorBinding) fragment.binding.appBar).extra).getId()).layout.mHeight = maxTextHeight;
			set.getConstraint(((EditText) ((CoordinatorBinding) fragment.binding.appBar).extra).getId()).layout.heightMax = maxTextHeight;
			set.applyTo((ConstraintLayout) ((CoordinatorBinding) fragment.binding.appBar).container2);
		}
	}
}
