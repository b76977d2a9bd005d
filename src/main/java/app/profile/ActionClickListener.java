/*
 * Handles clicks on a quantity picker bottom sheet, and action chooses the behaviour. 0 posts a
 * CartCheckout event carrying the sheet's cart item, price and bottle count, then dismisses the
 * sheet. 1 records a cancel analytics event and dismisses the sheet. Any other value greys the
 * bottle type text and hides the bottle type list, leaving the sheet open.
 */
package app.profile;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.views.R;

import org.greenrobot.eventbus.EventBus;

import app.analytics.AnalyticsTracker;
import app.events.CartCheckout;

public final class ActionClickListener implements android.view.View.OnClickListener {

	// selects which of the picker's buttons this listener serves
	public final int action;
	public final QuantityPickerBottomSheetFragment fragment;

	public ActionClickListener(QuantityPickerBottomSheetFragment fragment, int action) {
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		switch (action) {
			case 0:
				QuantityPickerBottomSheetFragment checkout = fragment;
				EventBus.getDefault().post(new CartCheckout(checkout.cartItemBackend, checkout.checkoutPrice, checkout.bottleCount));
				checkout.dismiss();
				return;
			case 1:
				BottomSheetDialogFragment cancel = fragment;
				AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.QUANTITY_PICKER_BUTTON_CANCEL);
				cancel.dismiss();
				return;
			// Reached for every action other than 0 or 1, for example 2 or -1.
			default:
				final QuantityPickerBottomSheetFragment bottleTypes = fragment;
				bottleTypes.binding.bottleType.setTextColor(ContextCompat.getColor(bottleTypes.getContext(), R.color.smoke_light));
				bottleTypes.binding.bottleTypes.setVisibility(View.GONE);
				return;
		}
	}
}
