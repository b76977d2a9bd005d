/*
 * Shows the result of a backend user list request on the find friends screen. A non-empty list
 * goes to setFriendsResult. An empty or null body, an error response and a network failure all end
 * in the no-results view. The error response and the network failure first show a toast with the
 * server's message, a generic oops text or a generic error. Each path first checks that the
 * fragment's activity exists and is not finishing.
 */
package app.profile;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.vivinomodels.UserBackend;

import android.widget.Toast;

import java.util.List;

import app.errors.ErrorParser;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

public final class UserListCallback implements Callback<List<UserBackend>>  {

    public final FindFriendsFragment2 fragment;

    public UserListCallback(FindFriendsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(final Call<List<UserBackend>> call, final Response<List<UserBackend>> response) {
        // A response that arrives after the screen is gone is dropped before any view is touched.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) return;

        if (response.isSuccessful()) {

            List<UserBackend> body = response.body();
            if (body != null && !body.isEmpty()) {
                // Success - show list of users.
                FindFriendsFragment2.setFriendsResult(fragment, body);
            } else {
                // Empty response
                // Show empty view
                FindFriendsFragment2.showNoResults(fragment);
            }
        } else {
            // Server error response
            ErrorResponse errorResponse = ErrorParser.parse(response);

            final String errorMessage;
            // Uses the parsed server message when there is one, otherwise the generic oops text.
            if (errorResponse != null && errorResponse.getError() != null) {
                errorMessage = errorResponse.getError().getMessage();
            } else {
                errorMessage = fragment.getString(R.string.oops_error);
            }

            // show error
            Toast.makeText(fragment.getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            // Show empty view
            FindFriendsFragment2.showNoResults(fragment);
        }
    }

    @Override
    public void onFailure(Call<List<UserBackend>> call, Throwable t) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            CoreApplication.showToast(R.string.error);
            // Show empty view
            FindFriendsFragment2.showNoResults(fragment);
        }
    }
}
