package app.util2;

import android.content.res.Resources;
import android.util.Log;

import com.soltator.jsonModels.SocialNetwork;
import com.soltator.retrofit.SoltatorGoRestInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Connects the signed-in user to a Facebook account: the Facebook user id and access token are
 * posted to the users' external-network endpoint, as SocialConnector does for Google.
 */
public final class FacebookLinker {

    public static void linkAccount(Resources resources, SoltatorGoRestInterface api, String facebookUserId, String accessToken) {
        api.connectToSocialNetwork(SocialNetwork.facebook, facebookUserId, accessToken).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    Log.e("FacebookLinker", "connectToSocialNetwork failed: HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.e("FacebookLinker", "connectToSocialNetwork failure");
            }
        });
    }
}
