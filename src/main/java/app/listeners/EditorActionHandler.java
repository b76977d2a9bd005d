/*
 * Handles the keyboard action key for four screens, the one chosen by the id given at
 * construction: it submits a password change, opens explore results for a typed merchant id,
 * attempts sign-in, or applies a promo code. The return value tells the text view whether the
 * action was consumed; false lets the framework carry on with its default handling for that key.
 */
package app.listeners;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.activities.ChangePasswordActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.SecretTestActivity;
import com.soltator.activities.SignInActivity;
import app.checkout2.PromoCodeController;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final Object target;
    public final int actionId;

    public EditorActionHandler(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent) {
        switch (actionId) {
            case 0:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) target;
                changePasswordActivity.submitPassword();
                // Returns false after submitting, so the default action handling still runs.
                return false;

            case 1:
                // Store the entered merchant id and open the results for it
                SecretTestActivity testActivity = (SecretTestActivity) target;
                Intent intent = new Intent(testActivity, ExploreResultsActivity.class);
                // Non-numeric or empty input is ignored: the action is taken and nothing opens.
                long merchantId;
                try {
                    merchantId = Long.parseLong(testActivity.binding.merchantId.getText().toString());
                } catch (NumberFormatException e) {
                    return true;
                }
                // The id is saved to the wine list preferences with apply(), which writes
                // asynchronously, and the results screen then starts with the same id as an extra.
                CoreApplication.instance.getWineListPreferences().edit().putLong("merchant_id", merchantId).apply();
                intent.putExtra("merchant_id", merchantId);
                testActivity.startActivity(intent);
                return true;

            case 2:
                SignInActivity signInActivity = (SignInActivity) target;
                signInActivity.attemptSignIn();
                // Like the password branch, sign-in leaves the action unconsumed.
                return false;

            // Any id other than 0 to 2 is treated as the promo code controller; keys other than
            // done are left to the framework.
            default:
                PromoCodeController controller = (PromoCodeController) target;
                if (n == 6) { // IME action "done"
                    controller.applyPromoButton.performClick();
                    return true;
                }
                return false;
        }
    }
}
