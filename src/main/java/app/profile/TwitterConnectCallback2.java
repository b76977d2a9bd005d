package app.profile;

import android.util.Log;

import com.twitter.sdk.android.core.TwitterAuthToken;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SocialNetwork;

import app.network.ErrorParser;
import app.ui.ReviewAdapter;

import soltator.web.app.R;

/**
 * Handles Twitter login: stores the user name, then links the token with the backend and enables
 * Twitter sharing only when that succeeds.
 */
public final class TwitterConnectCallback2 extends hm.b_2< hm.o_2 >
{
    public final ReviewActionsFragment2 reviewActions;
    
    public TwitterConnectCallback2( ReviewActionsFragment2 fragment ) {
        super();
        reviewActions = fragment;
    }
    
    // failure
    @Override
    public final void a( z8.c_2 error )
    {
        reviewActions.setShareEnabled( ReviewAdapter.SocialNetwork2.TWITTER, false );
        CoreApplication.showToastMessage( error.getMessage() );
    }
    
    // success
    @Override
    public final void b( r5.a_2< hm.o_2 > success )
    {
        String twitter_user_name = ((hm.o_2) success.a).c();
        CoreApplication.instance.getWineListPreferences()
                .edit().putString("twitter_user_name", twitter_user_name)
                .apply();
        hm.f_2 session = (hm.o_2) success.a;
        TwitterAuthToken auth_token = (TwitterAuthToken) session.a();
        String user_id = String.valueOf(session.b());
        // The token and secret are sent as one string joined by a pipe.
        String token_and_secret = auth_token.b + "|" + auth_token.c;
        androidx.recyclerview.widget.f_2.g().connectToSocialNetwork( SocialNetwork.twitter, user_id, token_and_secret )
                .enqueue(
                        // callback
                        new retrofit2.Callback< Void >() {
            @Override
            public void onFailure( retrofit2.Call< Void > call, Throwable error ) {
                Log.e( "ReviewActionsFragment", "connectToSocialNetwork failure" );
                reviewActions.setShareEnabled( ReviewAdapter.SocialNetwork2.TWITTER, false );
                CoreApplication.showToast( R.string.error );
            }

            @Override
            public void onResponse( retrofit2.Call< Void > call, retrofit2.Response< Void > apiResponse ) {
                ReviewAdapter.SocialNetwork2 network = ReviewAdapter.SocialNetwork2.TWITTER;
                // The first call's result is unused; the second decides the outcome.
                apiResponse.isSuccessful();
                if( apiResponse.isSuccessful() ) {
                    reviewActions.setShareEnabled( network, true );
                    return;
                }
                // Logs the raw response detail, then shows the server's error message if one can
                // be parsed.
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
