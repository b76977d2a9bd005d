package com.stripe.android.paymentsheet;

import android.content.Intent;
import android.view.View;

import app.listeners.AverageRatingActivity2;
import app.reviews.WineryBinder;
import app.search2.ResultsAdapter;
import app.ui.TasteProfileAdapter;
import app.util2.GoogleSignInManager;
import app.wine.attributes.AchievementType;

import com.soltator.activities.ExplainMarketPricePopupActivity;
import com.soltator.activities.ExplainUserPricePopupActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.activities.UnmatchedPreviewActivity;
import com.soltator.activities.WelcomebackActivity;
import com.soltator.activities.WhyNotRegisterActivity;
import com.soltator.checkout.activities.DeliveryAddressActivity2;
import com.soltator.checkout.activities.DeliveryInstructionsActivityWithBottomSheetBehaviour;

/**
 * The app's click listener of several screens (the shrinker placed it in this package); kind picks
 * the branch, and target must be the type that branch casts it to.
 */
public final class g_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public g_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 6: {
                ((AverageRatingActivity2) target).supportFinishAfterTransition();
                break;
            }
            case 10: {
                // A tap anywhere on the popup closes it.
                ((ExplainMarketPricePopupActivity) target).supportFinishAfterTransition();
                break;
            }
            case 11: {
                ((ExplainUserPricePopupActivity) target).supportFinishAfterTransition();
                break;
            }
            case 15: {
                SearchWineActivity activity = (SearchWineActivity) target;
                activity.setPresentationType(activity.getCollapsedPresentationButton(), ResultsAdapter.PresentationType.COLLAPSED);
                break;
            }
            case 18: {
                // The capture button (a retry icon) takes the picture again.
                ((UnmatchedPreviewActivity) target).retakePicture();
                break;
            }
            case 19: {
                ((WelcomebackActivity) target).startGoogleSignIn();
                break;
            }
            case 20: {
                // Register with Google; the sign-in answers the screen's login callbacks.
                WhyNotRegisterActivity activity = (WhyNotRegisterActivity) target;
                GoogleSignInManager.getInstance().signIn(activity, activity);
                break;
            }
            case 21: {
                // The count of top-ten styles opens the user's ranked styles.
                ((TasteProfileAdapter) target).openAchievementList(AchievementType.AMBASSADOR);
                break;
            }
            case 24: {
                // "More about the winery" does what a tap on the winery card does: the card's
                // own listener, bound with the winery, opens the winery's page.
                WineryBinder.WineryViewHolder holder = (WineryBinder.WineryViewHolder) target;
                holder.itemView.performClick();
                break;
            }
            case 26: {
                // The delivery instructions open their picker for the cart; the address screen
                // takes the chosen option back as its option request (1000).
                DeliveryAddressActivity2 activity = (DeliveryAddressActivity2) target;
                Intent intent = new Intent(activity, DeliveryInstructionsActivityWithBottomSheetBehaviour.class);
                if (activity.cart != null) {
                    intent.putExtra("ARG_SHOPPING_CART_ID", activity.cart.id);
                }
                intent.putExtra("delivery_instructions_text", activity.instructionsInput.getText());
                activity.startActivityForResult(intent, 1000);
                break;
            }
            default:
                break;
        }
    }
}
