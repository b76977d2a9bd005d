/*
 * Receives the wishlist share link from a Retrofit call and stores it on the share activity. The
 * progress bar is hidden whether the call fails, succeeds, or returns an error.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.soltator.activities.ShareWishlistActivity;
import com.soltator.restmanager.jsonModels.WishlistShareLink;

public final class WishlistShareCallback implements Callback<WishlistShareLink> {
    public final ShareWishlistActivity activity;

    public WishlistShareCallback(ShareWishlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<WishlistShareLink> apiCall, Response<WishlistShareLink> apiResponse) {
        this.activity.progressBar.setVisibility(View.GONE);
        if (apiResponse.isSuccessful()) {
            WishlistShareLink link = apiResponse.body();
            // TextUtils.isEmpty treats null as empty, so a null error code counts as no error. A
            // link is kept only when the body is present, its error code is null or empty, and its
            // share link is not empty; otherwise shareUrl keeps its previous value.
            if (link != null && TextUtils.isEmpty(link.getError().getCode()) && !TextUtils.isEmpty(link.getShareLink())) {
                this.activity.shareUrl = link.getShareLink();
                int i = ShareWishlistActivity.NO_RESULT;
                String shareUrl = this.activity.shareUrl;
            }
        }
    }

    @Override
    public void onFailure(Call<WishlistShareLink> apiCall, Throwable th) {
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
