/*
 * Runs one of two blocking Retrofit calls and hands the outcome to the main thread. Branch 1 loads
 * reviews of the promo fragment's vintage and, on the container's thread, hides the spinner and
 * adds one row per review. Branch 2 loads the address format of a country and reports it, or an
 * error message, to the cart callback through the activity's UI thread. The constructor fixes the
 * branch and its three arguments; run does all the work in one call.
 */
package com.facebook.login;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltator.fragments.takeover.WinePromoFragment;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.io.IOException;
import java.util.List;

import app.errors.ErrorParser;
import app.network3.UserSession;
import app.util2.CartManager;
import retrofit2.Response;

import soltator.web.app.R;

/**
 * Background task; kind picks the branch, and first, second and third must be the types that
 * branch casts them to. Each branch blocks on the network, so it runs off the main thread and
 * hands its result back to the main thread.
 */
public final class NetworkFetchTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public NetworkFetchTask(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // The promoted wine's latest reviews, one row each under the card; the spinner
                // goes away whether or not any arrived.
                final WinePromoFragment fragment = (WinePromoFragment) first;
                final LinearLayout container = (LinearLayout) second;
                final View progress = (View) third;
                List<ReviewBackend> reviews = null;
                try {
                    // execute() blocks until the server answers; a non-successful response leaves
                    // reviews null, the same as an IOException.
                    Response<List<ReviewBackend>> response = UserSession.getRestInterface().getReviewsForVintage(fragment.vintage.getId(), 3, null).execute();
                    if (response.isSuccessful()) {
                        reviews = response.body();
                    }
                } catch (IOException e) {
                    // No reviews are shown offline.
                }
                // reviews is reassigned inside the try, so the lambda captures this final copy
                // instead.
                final List<ReviewBackend> loaded = reviews;
                // Views may only be touched on their UI thread, so the result is applied in a
                // posted block rather than here.
                container.post(() -> {
                    progress.setVisibility(View.GONE);
                    // The fragment may have been detached while the call ran, so nothing is
                    // inflated then; an empty list also adds no rows but still hides the spinner.
                    if (loaded == null || !fragment.isAdded()) {
                        return;
                    }
                    LayoutInflater inflater = LayoutInflater.from(container.getContext());
                    for (ReviewBackend review : loaded) {
                        // attachToRoot is false so the row gets the container's layout params but
                        // is added only by the explicit addView below.
                        View row = inflater.inflate(R.layout.review_by_flavor, container, false);
                        ((TextView) row.findViewById(R.id.alias)).setText(review.user != null ? review.user.getAlias() : "");
                        ((TextView) row.findViewById(R.id.rating)).setText(String.valueOf(review.getRating()));
                        ((TextView) row.findViewById(R.id.review)).setText(review.getNote());
                        // Each row shows only the alias, rating and note; its heading and own
                        // progress bar are hidden.
                        row.findViewById(R.id.heading).setVisibility(View.GONE);
                        row.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                        container.addView(row);
                    }
                });
                break;
            }
            case 2: {
                // CartManager.executeAsync: the address format of the shipping country.
                final String country = (String) first;
                final Activity activity = (Activity) second;
                final CartManager.AddressCallback callback = (CartManager.AddressCallback) third;
                try {
                    Response<AddressFormat> response = UserSession.getRestInterface().getAddressFormat(country).execute();
                    if (response.isSuccessful()) {
                        final AddressFormat format = response.body();
                        // format is passed as received, so the callback must cope with a null body
                        // on a successful response.
                        activity.runOnUiThread(() -> callback.onAddressFormatted(format));
                    } else {
                        // The error body is parsed for a server message; message stays null when
                        // parsing fails or carries no error object, and onError then gets null.
                        ErrorResponse error = ErrorParser.parseError(response);
                        final String message = error != null && error.getError() != null ? error.getError().getMessage() : null;
                        activity.runOnUiThread(() -> callback.onError(message));
                    }
                } catch (IOException e) {
                    // A network failure reports the exception's message, which may itself be null.
                    activity.runOnUiThread(() -> callback.onError(e.getMessage()));
                }
                break;
            }
        }
    }
}
