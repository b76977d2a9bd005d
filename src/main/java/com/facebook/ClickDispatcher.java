package com.facebook;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.RegisterActivity;
import com.soltator.activities.UnmatchedPreviewActivity;
import com.soltator.activities.WhyNotRegisterActivity;
import com.soltator.checkout.AddressesActivity;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.views.databinding.WineryDescriptionBinding;
import com.soltator.workers.DeleteReviewWorker;

import app.checkout2.MerchantSectionController;
import app.listeners.TranslationActivity2;
import app.profile.ReviewActionsFragment2;
import app.reviews.WineryBinder;
import app.ui.ReviewAdapter;
import app.ui.TasteProfileAdapter;

/**
 * Click listener of several screens; kind picks the branch, and target must be the type that
 * branch casts it to.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 7: {
                // The register prompt shown instead of the comment box to users without a
                // personal email opens registration.
                CommentFeedActivity activity = (CommentFeedActivity) target;
                activity.startActivity(new Intent(activity, RegisterActivity.class));
                break;
            }
            case 13: {
                // A tap anywhere on the popover closes it.
                ((TranslationActivity2) target).finish();
                break;
            }
            case 14: {
                // Cancel leaves the scan as it is and closes the screen; only back and retake
                // discard it.
                ((UnmatchedPreviewActivity) target).supportFinishAfterTransition();
                break;
            }
            case 16: {
                // Email sign-up; its OK result (request code 1) closes this screen too.
                WhyNotRegisterActivity activity = (WhyNotRegisterActivity) target;
                activity.startActivityForResult(new Intent(activity, CreateNewAccountActivity.class), 1);
                break;
            }
            case 17: {
                // The delete row removes the user's review of this wine and closes the review
                // screen.
                ReviewAdapter adapter = (ReviewAdapter) target;
                ReviewActionsFragment2 fragment = (ReviewActionsFragment2) adapter.listener;
                UserVintage userVintage = fragment.viewModel.userVintage.getValue();
                Review review = userVintage != null ? userVintage.getLocal_review() : null;
                if (review != null) {
                    DeleteReviewWorker.deleteLocalReview(review);
                }
                fragment.requireActivity().supportFinishAfterTransition();
                break;
            }
            case 18: {
                // "See your taste profile" opens the current user's preferences.
                TasteProfileAdapter adapter = (TasteProfileAdapter) target;
                adapter.activity.startActivity(new Intent(adapter.activity, UserPreferenceActivity.class));
                break;
            }
            case 21: {
                // The winery's whole description, rendered as HTML, in a dialog titled with its
                // name.
                WineryBinder binder = (WineryBinder) target;
                WineryDescriptionBinding binding = WineryDescriptionBinding.inflate(LayoutInflater.from(binder.activity));
                binding.description.setText(Html.fromHtml(binder.winery.getDescription(), 0));
                new AlertDialog.Builder(binder.activity)
                        .setTitle(binder.winery.getName())
                        .setView(binding.getRoot())
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                break;
            }
            case 26: {
                // Lists the producer and importer addresses of the cart's items.
                MerchantSectionController controller = (MerchantSectionController) target;
                Intent intent = new Intent(controller.context, AddressesActivity.class);
                intent.putExtra("ARG_SHOPPING_CART_ID", controller.cart.id);
                controller.context.startActivity(intent);
                break;
            }
        }
    }
}
