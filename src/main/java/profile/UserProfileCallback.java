/*
 * Handles the Retrofit response for a user profile request on behalf of UserProfileActivity. A
 * network failure, an unsuccessful status or an empty body closes the activity. A usable body is
 * wrapped in UserUtils.UserLiveData and observed with the activity as lifecycle owner, and this
 * callback and the SEO name are passed on to a ScreenObserver.
 */
package profile;

import app.social.UserUtils;

import com.stripe.android.paymentsheet.ScreenObserver;
import com.soltator.profile.UserProfileActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserProfileCallback
  implements Callback<UserBackend>
{
  public final String userSeo;
  
  public final UserProfileActivity activity;
  
  public UserProfileCallback(UserProfileActivity paramUserProfileActivity, String paramString)
  {
    this.activity = paramUserProfileActivity;
    this.userSeo = paramString;
  }
  
  @Override
  public final void onFailure(Call<UserBackend> call, Throwable t)
  {
    this.activity.supportFinishAfterTransition();
  }
  
  @Override
  public final void onResponse(Call<UserBackend> call, Response<UserBackend> response)
  {
    // Once the activity is already finishing, no work is done, not even closing it.
    if (this.activity.isFinishing()) {
      return;
    }
    if ((!response.isSuccessful()) || (response.body() == null))
    {
      this.activity.supportFinishAfterTransition();
      return;
    }
    new UserUtils.UserLiveData(response.body()).observe(this.activity, new ScreenObserver(3, this, this.userSeo));
  }
}
