/*
 * Completes Twitter sign-in for the find friends screen. The Twitter user name is stored in
 * preferences, then the session id and token are sent to the backend to connect the account, and a
 * successful connect makes the fragment load Twitter friends. A backend error shows the server's
 * message or a generic one. A network failure or a failed Twitter sign-in shows a generic error
 * toast, and the sign-in failure also clears the fragment's source.
 */
package app.profile;

import android.util.Log;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SocialNetwork;

import app.errors.ErrorParser;
import retrofit2.Call;
import retrofit2.Response;
import soltator.web.app.R;

public final class TwitterConnectCallback extends Callback<TwitterSession>  {

    public final FindFriendsFragment2 fragment;

    public TwitterConnectCallback(FindFriendsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Result<TwitterSession> result) {
        // Written before the backend call, so the name is kept whether or not the connect
        // succeeds.
        CoreApplication
                .instance
                .getWineListPreferences()
                .edit()
                .putString("twitter_user_name", result.data.getUserName())
                .apply();

        TwitterSession session = result.data;
        TwitterAuthToken authToken = (TwitterAuthToken)session.getAuthToken();
        // Token and secret travel as one pipe-joined string, for example token abc and secret xyz
        // give abc|xyz.
        String tokenAndSecret = authToken.token + "|" + authToken.secret;

        Call<Void> call = fragment.restApi.connectToSocialNetwork(SocialNetwork.twitter, String.valueOf(session.getId()), tokenAndSecret);

        call.enqueue(new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // The reply can arrive after the screen has gone, and UI work is skipped in that
                // case.
                if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) return;

                if (response.isSuccessful()) {
                    // successful connect
                    fragment.loadTwitterFriends();
                } else {
                    Log.w("FindFriendsFragment", "message: " + response.raw().message());

                    ErrorResponse errorResponse = ErrorParser.parse(response);
                    final String errorMessage;
                    // Falls back to the generic oops text when the body can't be parsed or carries
                    // no error.
                    if (errorResponse != null && errorResponse.getError() != null) {
                        errorMessage = errorResponse.getError().getMessage();
                    } else {
                        errorMessage = fragment.getString(R.string.oops_error);
                    }

                    CoreApplication.showToastMessage(errorMessage);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) return;

                Log.e("FindFriendsFragment", "connectToSocialNetwork failure");
                CoreApplication.showToast(R.string.error);
            }
        });
    }

    @Override
    public void failure(TwitterException error) {
        CoreApplication.showToast(R.string.error);
        fragment.setSource(null);
    }
}
