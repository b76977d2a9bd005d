package com.stripe.android.googlepaylauncher;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseGooglePayActivity;
import com.soltator.checkout.activities.WineClubIntermediateActivity;
import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.fragments.sisu.UserLandingFragment;
import com.soltator.fragments.sisu.UserSignInFragment;
import com.soltator.jsonModels.Subtotal;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.marketsection.activities.WineClubPreviewActivity;
import com.soltator.models.InputFieldErrorModel;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.designcomponents.ErrorMessageType;

import app.checkout.PaymentMethod2;
import app.checkout2.IcePackActions;
import app.util2.CartManager;
import locationpicker.AddressFinderTouchListener;
import locationpicker.LocationPickerFragmentBase;

/**
 * The app's observer shared by several screens (the shrinker placed it in this package); kind
 * picks the branch, and target and the observed value must be the types that branch casts them
 * to.
 */
public final class ScreenObserver implements Observer {
    public final Object target;
    public final int kind;

    public ScreenObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 7: {
                // The picked bottles are in the cart: the add is tracked and checkout opens,
                // with Google Pay as the payment method for a quick cart.
                BaseGooglePayActivity activity = (BaseGooglePayActivity) target;
                CartBackend cart = (CartBackend) value;
                if (cart == null || activity.isFinishing()) {
                    break;
                }
                activity.cartBackend = cart;
                // Stored as the other add-to-cart path does, so the summary finds the cart by id.
                CartManager.updateCart(cart);
                // The screen that opened the wine page (the main screen's 1008) offers more from
                // this merchant.
                activity.setResult(android.app.Activity.RESULT_OK, new Intent().putExtra("ARG_WINE_ADDED_CART_MERCHANT", cart.merchant_id));
                activity.trackAddToCart(cart);
                if (activity.pickerResult != null && activity.pickerResult.payWithGooglePay) {
                    IcePackActions.openOrderSummary(activity, cart.id, PaymentMethod2.GOOGLE_PAY);
                } else {
                    IcePackActions.openCheckout(activity, cart);
                }
                break;
            }
            case 16: {
                // The club of the deep link is loaded: its sign-up preview opens in place of this
                // screen; without a club the main screen opens.
                WineClubIntermediateActivity activity = (WineClubIntermediateActivity) target;
                WineClub wineClub = (WineClub) value;
                if (wineClub == null) {
                    activity.openMainActivity();
                    break;
                }
                Intent intent = new Intent(activity, WineClubPreviewActivity.class);
                intent.putExtra("wine_club_id", wineClub.id);
                activity.startActivity(intent);
                activity.supportFinishAfterTransition();
                break;
            }
            case 17: {
                // A market whose address format has an address finder searches through it.
                LocationPickerFragmentBase fragment = (LocationPickerFragmentBase) target;
                AddressFormat addressFormat = (AddressFormat) value;
                if (addressFormat != null && addressFormat.autocomplete_finder != null && fragment.searchText != null) {
                    fragment.searchText.setOnTouchListener(new AddressFinderTouchListener(fragment, addressFormat));
                }
                break;
            }
            case 20: {
                // The subtotal for the new bottle count is kept for that count and shown.
                QuantityPickerBottomSheetFragment fragment = (QuantityPickerBottomSheetFragment) target;
                Subtotal subtotal = (Subtotal) value;
                if (subtotal == null) {
                    break;
                }
                fragment.subtotalCache.put(subtotal.bottleCount, subtotal);
                fragment.applySubtotal(subtotal);
                break;
            }
            case 21: {
                // A password error on the landing screen is shown as a message.
                UserLandingFragment fragment = (UserLandingFragment) target;
                String message = (String) value;
                if (message != null && !message.isEmpty() && fragment.isAdded()) {
                    CoreApplication.showToastMessage(message);
                }
                break;
            }
            case 22: {
                // The address typed on the sign-in step has been checked: the sign-in goes on as the
                // Log in tap does, with the password, or stops at an empty one.
                UserSignInFragment fragment = (UserSignInFragment) target;
                if (!Boolean.TRUE.equals(value)) {
                    break;
                }
                if (fragment.binding.imageView2.getText().isEmpty()) {
                    fragment.getViewModel().setProgressVisible(false);
                    fragment.binding.imageView2.enableErrorMessage(new InputFieldErrorModel(ErrorMessageType.BLOCKER,
                            fragment.getString(soltator.web.app.R.string.remember_password_input), false, null), true);
                } else {
                    fragment.submitPasswordLogin();
                }
                break;
            }
            default:
                break;
        }
    }
}
