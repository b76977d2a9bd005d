/*
 * One click listener shared by several screens: actionId picks an action, and target, firstArg and
 * secondArg are cast to the types that action needs. Ids 0 to 5 each have their own case and every
 * other id runs the voucher-code case, so the objects passed to the constructor must match the id
 * or onClick throws ClassCastException. The actions open comment, region and survey pages, show a
 * removal dialog, reveal the promo-code entry, clear a search filter or activate a voucher.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.ReviewsByTasteActivity;
import com.soltator.fragments.CensusDialogFragment;
import com.soltator.marketsection.activities.RegionDetailActivity;
import com.soltator.models.CensusSegmentConfig;
import com.soltator.models.VoucherCode;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.workers.UpdateCartCouponCodeWorker;

import java.util.ArrayList;

import app.analytics.AnalyticsTracker;
import app.checkout2.PromoCodeController;
import app.dialogs.DismissClickListener;
import app.adapters.ExploreResultsAdapter;
import app.adapters.RegionAdapter;
import app.contracts.PageHost;
import app.ui.ReviewAdapter;
import app.network3.UserSession;
import app.util2.CustomTabsLauncher;
import app.util2.Debouncer;
import app.util2.VoucherReminderManager;
import adventure.binders.VoucherCodeController;

import soltator.web.app.R;

public final class ClickActionHandler implements View.OnClickListener {

    public final int actionId;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public ClickActionHandler(int actionId, Object target, Object firstArg, Object secondArg) {
        this.actionId = actionId;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void onClick(View v) {
        // actionId selects which click action runs with the captured objects
        switch (actionId) {
        // Action 0 sets the tapped review on the ReviewsByTasteActivity, then opens its comment
        // feed for a result with request code 2004, passing the review's activity id and the
        // colour list.
        case 0: {
            ReviewsByTasteActivity.ReviewsAdapter adapter = (ReviewsByTasteActivity.ReviewsAdapter) target;
            ReviewBackend review = (ReviewBackend) firstArg;
            ArrayList colorsBackend = (ArrayList) secondArg;
            ((ReviewsByTasteActivity) adapter.activity).reviewBackend = review;
            Intent intent = new Intent(adapter.activity, CommentFeedActivity.class);
            intent.putExtra("activity_id", review.activity.id);
            intent.putExtra("color_map", colorsBackend);
            adapter.activity.startActivityForResult(intent, 2004);
            break;
        }
        case 1: {
            ReviewAdapter adapter = (ReviewAdapter) target;
            ViewGroup container = (ViewGroup) firstArg;
            ReviewAdapter.PlaceViewHolder holder = (ReviewAdapter.PlaceViewHolder) secondArg;
            AlertDialog.Builder dialogBuilder0 = new AlertDialog.Builder(container.getContext());
            // The first row (binding position 0) gets the remove-place title and every other row
            // gets the remove-price title; the positive button passes the adapter and holder to a
            // MultiModeDialogListener in mode 1.
            int titleResId = holder.getBindingAdapterPosition() == 0 ? R.string.remove_place
                    : R.string.remove_price;
            dialogBuilder0.setTitle(titleResId);
            dialogBuilder0.setPositiveButton(container.getContext().getString(R.string.remove),
                    new MultiModeDialogListener(1, adapter, holder));
            dialogBuilder0.setNegativeButton(container.getContext().getString(R.string.cancel),
                    new DismissClickListener(2));
            dialogBuilder0.show();
            break;
        }
        case 2: {
            PromoCodeController controller = (PromoCodeController) target;
            NestedScrollView scrollView = (NestedScrollView) firstArg;
            Context context = (Context) secondArg;
            AnalyticsTracker.getInstance().track(
                    AnalyticsTracker.AnalyticsEvent.CHECKOUT_FLOW_BUTTON_ADD_COUPON);
            // getLocationOnScreen fills x and then y, and only y is used as the scroll offset, so
            // a promo frame drawn at screen y 840 scrolls the view to 840 before the add button is
            // hidden and the entry frame is shown.
            int[] coordinates = new int[2];
            controller.promoFrame.getLocationOnScreen(coordinates);
            scrollView.scrollTo(0, coordinates[1]);
            controller.addPromoCodeButton.setVisibility(View.GONE);
            controller.enterPromoFrame.setVisibility(View.VISIBLE);
            // The soft keyboard is toggled against the input's window token before requestFocus
            // moves focus into the code field.
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService("input_method");
            imm.toggleSoftInputFromWindow(controller.promoCodeInput.getApplicationWindowToken(), 2, 0);
            controller.promoCodeInput.requestFocus();
            break;
        }
        case 3: {
            CensusDialogFragment dialog = (CensusDialogFragment) target;
            FragmentActivity activity = (FragmentActivity) firstArg;
            CensusSegmentConfig config = (CensusSegmentConfig) secondArg;
            // The survey is snoozed and the open is tracked before the tab is tried, so both
            // happen even when the activity is not a PageHost and no tab opens; the dialog is
            // dismissed in either case.
            CensusDialogFragment.snoozeSurvey(180);
            dialog.trackSurveyAction("open");
            if (activity instanceof PageHost) {
                PageHost host = (PageHost) activity;
                CustomTabsLauncher launcher = host.getCustomTabsLauncher();
                // The tab URL comes from injectedUserIdUrl and carries the country, group and
                // client headers.
                launcher.setUrl(config.injectedUserIdUrl());
                launcher.addHeader("user_country", UserSession.getCountry4());
                launcher.addHeader("user_group", dialog.group);
                launcher.addHeader("client", "Android");
                launcher.openTab();
            }
            dialog.dismiss();
            break;
        }
        case 4: {
            ExploreResultsAdapter adapter = (ExploreResultsAdapter) target;
            ExploreResultsAdapter.FilterHeaderHolder holder = (ExploreResultsAdapter.FilterHeaderHolder) firstArg;
            Debouncer debouncer = (Debouncer) secondArg;
            // Action 4 empties the visible input and the stored query list, then debounces an
            // empty query with the flag set to true.
            holder.searchInput.setText("");
            adapter.searchQueries.clear();
            debouncer.debounce("", true);
            break;
        }
        case 5: {
            RegionAdapter adapter = (RegionAdapter) target;
            RegionAdapter.RegionRatingHolder holder = (RegionAdapter.RegionRatingHolder) firstArg;
            ViewGroup container = (ViewGroup) secondArg;
            // The item is looked up from the holder's adapter position at the moment of the click,
            // and the region's wineId is sent as object_id.
            RegionAdapter.RegionItem region = adapter.getItem(holder.getAdapterPosition());
            Intent intent = new Intent(container.getContext(), RegionDetailActivity.class);
            intent.putExtra("object_id", region.region.wineId);
            container.getContext().startActivity(intent);
            break;
        }
        default: {
            VoucherCodeController controller = (VoucherCodeController) target;
            VoucherCode voucherCode = (VoucherCode) firstArg;
            VoucherCodeController.VoucherViewHolder holder = (VoucherCodeController.VoucherViewHolder) secondArg;
            VoucherReminderManager reminderManager = controller.getReminderManager();
            android.content.SharedPreferences prefs = reminderManager.getPreferences();
            Gson gson = new Gson();
            // The voucher is stored as Gson JSON under active_voucher_code before anything else.
            // The auto-apply worker is queued only when the voucher_code_component_v1 value is
            // exactly component_with_auto-apply, and the CTA click is logged and the holder
            // rebound with the same voucher in either case.
            prefs.edit().putString("active_voucher_code", gson.toJson(voucherCode)).apply();
            VoucherReminderManager manager = controller.getReminderManager();
            String autoApply = manager.getAnalysis().getString("voucher_code_component_v1");
            if ("component_with_auto-apply".equals(autoApply)) {
                UpdateCartCouponCodeWorker.enqueue(voucherCode);
            }
            AnalyticsTracker.AnalyticsEvent event =
                    AnalyticsTracker.AnalyticsEvent.CAMPAIGN_VOUCHER_CODE_ACTION;
            VoucherReminderManager.logReminderEvent(event, voucherCode, "Click CTA");
            controller.bindVoucherCode(holder, voucherCode);
            break;
        }
        }
    }
}
