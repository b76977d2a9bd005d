/*
 * Handles the response of a vintage request started from the search fragment. It only acts while
 * the fragment's activity exists and is not finishing. In that case it hides the host's progress
 * container and reports success or failure through ItemActions.onResult. A successful response's
 * vintage is saved before the result is reported, so the receiver can rely on it being stored. A
 * transport failure always reports false.
 */
package app.profile;

import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.AnimationUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util2.VintageUtils;
import result.SearchResultItem.ItemActions;

public final class VintageRequestCallback implements Callback<VintageBackend> {
    public final ItemActions actions;
    public final SearchAllSoltatorFragment2 fragment;

    public VintageRequestCallback(SearchAllSoltatorFragment2 searchAllSoltatorFragment2, ItemActions itemActions) {
        this.fragment = searchAllSoltatorFragment2;
        this.actions = itemActions;
    }

    @Override
    public final void onFailure(Call<VintageBackend> apiCall, Throwable th4) {
        // Skipped when the activity is gone or finishing, so no views are touched and onResult is
        // not called.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            AnimationUtils.hideView(this.fragment.host.getProgressContainer());
            this.actions.onResult(false);
        }
    }

    @Override
    public final void onResponse(Call<VintageBackend> apiCall, Response<VintageBackend> apiResponse) {
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            // The reported result and the saving of the vintage both depend on a successful
            // response.
            if (apiResponse.isSuccessful()) {
                VintageUtils.saveVintage(apiResponse.body(), false);
            }
            AnimationUtils.hideView(this.fragment.host.getProgressContainer());
            this.actions.onResult(apiResponse.isSuccessful());
        }
    }
}
