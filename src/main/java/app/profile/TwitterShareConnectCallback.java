/*
 * Completes a Twitter login begun from the review actions: on success the user name is stored in
 * preferences. The session's user id and token pair are then sent to the backend to connect the
 * account, and the Twitter share option is switched on or off by the outcome. A failed login or
 * backend call switches sharing off and shows a toast.
 */
package app.profile;

import android.util.Log;

import com.twitter.sdk.android.core.TwitterAuthToken;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SocialNetwork;

import app.errors.ErrorParser;
import app.ui.ReviewAdapter;

import soltator.web.app.R;

public final class TwitterShareConnectCallback extends com.twitter.sdk.android.core.Callback< com.twitter.sdk.android.core.TwitterSession >
{
    public final ReviewActionsFragment2 reviewActions;
    
    public TwitterShareConnectCallback( ReviewActionsFragment2 fragment ) {
        super();
        reviewActions = fragment;
    }
    
    // failure
    @Override
    public final void failure(com.twitter.sdk.android.core.TwitterException error)
    {
        // A failed login switches Twitter sharing off and shows the SDK's error text.
        reviewActions.setShareEnabled( ReviewAdapter.ShareNetwork.TWITTER, false );
        CoreApplication.showToastMessage( error.getMessage() );
    }
    
    // success
    @Override
    public final void success( com.twitter.sdk.android.core.Result< com.twitter.sdk.android.core.TwitterSession > success )
    {
        String twitter_user_name = ((com.twitter.sdk.android.core.TwitterSession) success.data).getUserName();
        // apply() writes asynchronously; the name is saved before the backend call, so it stays
        // stored even if connecting fails.
        CoreApplication.instance.getWineListPreferences()
                .edit().putString("twitter_user_name", twitter_user_name)
                .apply();
        com.twitter.sdk.android.core.TwitterSession session = (com.twitter.sdk.android.core.TwitterSession) success.data;
        TwitterAuthToken auth_token = (TwitterAuthToken) session.getAuthToken();
        String user_id = String.valueOf(session.getId());
        // Token and secret travel as one pipe-joined string; e.g. token "abc" and secret "xyz"
        // give "abc|xyz".
        String token_and_secret = auth_token.token + "|" + auth_token.secret;
        androidx.recyclerview.widget.f_2.restInterface().connectToSocialNetwork( SocialNetwork.twitter, user_id, token_and_secret )
                .enqueue(
                        // callback
                        new retrofit2.Callback< Void >() {
            @Override
            public void onFailure( retrofit2.Call< Void > call, Throwable error ) {
                // Network failure: sharing is switched off and a generic error toast is shown.
                Log.e( "ReviewActionsFragment", "connectToSocialNetwork failure" );
                reviewActions.setShareEnabled( ReviewAdapter.ShareNetwork.TWITTER, false );
                CoreApplication.showToast( R.string.error );
            }

            @Override
            public void onResponse( retrofit2.Call< Void > call, retrofit2.Response< Void > apiResponse ) {
                ReviewAdapter.ShareNetwork network = ReviewAdapter.ShareNetwork.TWITTER;
                apiResponse.isSuccessful();
                // Only a 2xx response enables Twitter sharing.
                if( apiResponse.isSuccessful() ) {
                    reviewActions.setShareEnabled( network, true );
                    return;
                }
                // Non-2xx path: logs the HTTP status message, switches sharing off, and shows a
                // toast only when the body parses into a response carrying an error object.
                StringBuilder b = new StringBuilder( "message: " );
                b.append( apiResponse.message() );
                Log.w( "ReviewActionsFragment", b.toString() );
                reviewActions.setShareEnabled( network, false );
                ErrorResponse errorResponse = ErrorParser.parseErrorResponse( apiResponse );
                if( errorResponse != null && errorResponse.getError() != null ) {
                    CoreApplication.showToastMessage( errorResponse.getError().getMessage() );
                }
            }
        } );
    }
}
