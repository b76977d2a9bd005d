/*
 * Builds the wine-club reasons list as a group of binders: an optional header followed by the
 * reason list binder, which receives the activity, reasons, callback and layout flags.
 */
package app.adapters;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.base.ReasonListBinder;
import app.checkout.ui.ListHeaderAdapter;

import adapter.AdapterGroup;

import com.soltator.jsonModels.WineClubReason;

import java.util.List;

public final class WineClubReasonSections extends AdapterGroup {

    public WineClubReasonSections(@NonNull AppCompatActivity activity, String title, String subtitle,
                                  List<WineClubReason> wineClubReasons, @NonNull ReasonCallback callback,
                                  boolean shouldScrollHorizontally, boolean enableReasonIcon) {
        // With null or empty reasons the group gets no binders at all, header included.
        if (wineClubReasons == null || wineClubReasons.isEmpty())
            return;

        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(title))
            addBinder(new ListHeaderAdapter(this, title, subtitle));

        // The reason list binder is always added last, so it sits below the header whenever the
        // header exists.
        addBinder(new ReasonListBinder(this, activity, wineClubReasons, callback, shouldScrollHorizontally, enableReasonIcon));
    }

    /**
     * Declares no methods; the callback is passed unchanged to ReasonListBinder.
     */
    public interface ReasonCallback {
    }
}
