/*
 * Adapts a Facebook share result to a review completion. Only a successful share calls onComplete;
 * a cancel or an error ends without notifying the listener.
 */
package app.profile;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.soltator.viewModels.ReviewViewModel;

public final class ShareCallback implements FacebookCallback<Sharer.Result> {
    public final ReviewViewModel.Completion listener;

    public ShareCallback(ReviewViewModel.Completion completion) {
        listener = completion;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        listener.onComplete();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException facebookException) {
    }
}
