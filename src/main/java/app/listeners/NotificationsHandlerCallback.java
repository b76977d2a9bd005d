/*
 * Handles any message by posting a runnable on the footer's progress container, then loading
 * notifications from page 0 and marking the activity initialized. It returns true, so the handler
 * treats every message as handled.
 */
package app.listeners;

import android.os.Handler;
import android.os.Message;

import com.soltator.activities.NotificationsActivityImpl;
import com.soltator.views.databinding.ProgressBarFullscreenBinding;

import ui.binding.FullscreenProgressBinding;

public final class NotificationsHandlerCallback implements Handler.Callback {
    public final FullscreenProgressBinding binding;
    public final NotificationsActivityImpl activity;

    public NotificationsHandlerCallback(FullscreenProgressBinding binding, NotificationsActivityImpl activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        FullscreenProgressBinding it = binding;
        NotificationsActivityImpl this_ = activity;
        // The binding's subtitle must be a ProgressBarFullscreenBinding, or the cast throws before
        // anything loads.
        ProgressBarFullscreenBinding footer = (ProgressBarFullscreenBinding) it.subtitle;
        footer.progressBarContainer.post(new androidx.activity.b_2(it, 10));
        this_.loadNextPage(0L);
        this_.setInitialized(true);
        return true;
    }
}
