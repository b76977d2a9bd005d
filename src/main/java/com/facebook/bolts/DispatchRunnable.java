package com.facebook.bolts;

import android.text.Editable;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.soltator.activities.SecretTestActivity;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.firebase.FcmListenerService;
import com.soltator.jsonModels.WebSocketSearchRequest;
import com.soltator.views.BaseShopAlternative;
import com.soltator.views.UserNameClickableSpan;

import java.util.List;
import java.util.Map;

import adventure2.FlurpHelper;
import app.profile.ProfileFragment2;
import app.util2.GoogleSignInManager;
import app.util2.ShopAlternativesController;
import app.util2.UserMentionHelper;

/**
 * Task posted to a thread or handler; kind picks the branch, and first, second and third must be
 * the types that branch casts them to.
 */
public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchRunnable(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                // The secret test screen's push: shown as a received push message would be.
                SecretTestActivity activity = (SecretTestActivity) first;
                FcmListenerService.showNotification(activity, (String) second, (Map<String, String>) third);
                break;
            }
            case 4: {
                // The profile's adventure notifications, launched once the profile is still the
                // screen in front.
                ProfileFragment2 fragment = (ProfileFragment2) first;
                FragmentActivity activity = fragment.getActivity();
                if (activity != null && fragment.isResumed()) {
                    FlurpHelper.launchFlurp(activity, (ViewGroup) second, (List<Pair<UserAdventure, Challenge>>) third, false, null);
                }
                break;
            }
            case 6: {
                // Google sign-in gave a token: the login goes on with it and the account's email.
                GoogleSignInManager manager = (GoogleSignInManager) first;
                GoogleSignInAccount account = (GoogleSignInAccount) third;
                manager.callback.onGoogleSignedIn((String) second, account.getEmail());
                break;
            }
            case 7: {
                // Searches sent before the socket was surely open may be lost: the one typed last
                // goes out again, so its answer is the one shown; later searches are sent as they
                // are typed until the next first one. Once a suggestion is picked, its mention
                // stands at the cursor's @ and nothing is searched again.
                UserMentionHelper helper = (UserMentionHelper) first;
                helper.searchScheduled = false;
                Editable text = helper.editText.getText();
                int cursor = helper.editText.getSelectionStart();
                int at = text.subSequence(0, cursor).toString().lastIndexOf("@");
                if (at != -1 && text.getSpans(at, cursor, UserNameClickableSpan.class).length == 0) {
                    ((WebSocketSearchRequest) third).payload.search = helper.lastQuery;
                    helper.getSearchClient((FragmentActivity) second).send((WebSocketSearchRequest) third);
                }
                break;
            }
            case 8: {
                // The wine page's alternatives after the "finding similar wines" pause.
                ShopAlternativesController controller = (ShopAlternativesController) second;
                controller.showAlternatives((BaseShopAlternative.ViewType) first, (BaseShopAlternative.ViewState) third);
                break;
            }
        }
    }
}
