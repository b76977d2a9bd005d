/*
 * Static helpers for the wine club signup screen. getDiscountInfo reduces a club's options to one
 * DiscountInfo, which bindDiscountViews shows in two TextViews and trackSignupDiscount sends to
 * analytics. setupPriceRecyclers sorts the options and feeds two RecyclerViews, then on first
 * layout calls layoutSelectedPrice; that method sizes the selection frame and posts WineDataTask
 * or ScrollRetryTask. fetchClubSubscriptionInfo and fetchSubscriptionInfo make blocking Retrofit
 * calls, so they belong off the main thread, and they return null on any failure.
 * acquisitionSource is shared mutable state that tracking reads.
 */
package app.checkout2;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.checkout.R;
import com.soltator.jsonModels.AcquisitionSource;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubOptions;
import com.soltator.jsonModels.WineClubSubscription;
import com.soltator.jsonModels.WineClubSubscriptionInfo;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import app.addresses.WineClubOptionsAdapter;
import app.analytics.AnalyticsTracker;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import app.listeners.StateFilterPredicate;
import app.network3.UserSession;
import app.sorting.OptionComparator;
import retrofit2.Response;

public final class WineClubs {

    /**
     * Bound to the main looper, so work posted here runs on the UI thread whatever thread posts
     * it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * setupPriceRecyclers sorts the option list in place with this single shared instance before
     * either adapter sees the list.
     */
    public static final OptionComparator optionsComparator = new OptionComparator(3);

    /**
     * trackSignupDiscount reads this field and sends it lowercased; it stays ORGANIC until some
     * caller assigns another value.
     */
    public static AcquisitionSource acquisitionSource = AcquisitionSource.ORGANIC;

    /**
     * Told the position of the wine club option the user selected.
     */
    public interface OptionSelectionListener {
        void onOptionSelected(int position);
    }

    /**
     * getDiscountInfo fills this in; the defaults are exactly what a null or empty option list
     * yields.
     */
    public static final class DiscountInfo {

        public BigDecimal maxAmount = BigDecimal.ZERO;

        public int maxPercent = 0;

        public Currency currency = null;

        /**
         * getDiscountInfo only ever clears this, so it stays true unless some option has a
         * shipping cost above zero.
         */
        public boolean freeShipping = true;
    }

    public interface PositionListener {
        void onPositionSelected(int position);
    }

    public interface ClubMarker {
    }

    /** Sizes the selection frame once the second item is laid out, retrying up to five times. */
    public static void layoutSelectedPrice(List<WineClubOptions> list, int selectedPosition, AtomicInteger offset, RecyclerView recyclerView, View selectedView, View underline, int attempt) {
        // The frame is 15% taller than the list: a 200px list gives 230px.
        int height = (int) (recyclerView.getHeight() * 1.15d);
        // The item at position 1 is the width reference; it is null until that item is bound and
        // laid out, which is what the retry branch waits for.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(1);
        if (viewHolder != null) {
            // The width is 1.3 times the item width, and the offset is minus half the overhang so
            // the frame centres over an item: a 100px item gives 130 and (100 - 130) / 2 = -15.
            // The offset is stored in the shared AtomicInteger that later tasks and the selection
            // callback read.
            int width = (int) (viewHolder.itemView.getWidth() * 1.3d);
            offset.set((viewHolder.itemView.getWidth() - width) / 2);
            ViewGroup.LayoutParams layoutParams = selectedView.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            selectedView.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams2 = underline.getLayoutParams();
            // The underline takes half the extra height: a 230px frame over a 200px list gives
            // 15px.
            layoutParams2.height = (height - recyclerView.getHeight()) / 2;
            underline.setLayoutParams(layoutParams2);
            // Any selection other than position 1 is handed to WineDataTask, posted so it runs
            // after the current layout pass.
            if (selectedPosition != 1) {
                recyclerView.post(new WineDataTask(recyclerView, selectedView, selectedPosition, offset));
            }
        } else if (attempt < 5) {
            // Retries after 500 ms only while attempt is under 5; ScrollRetryTask receives the
            // same attempt value, so any increment happens in that task.
            recyclerView.postDelayed(new ScrollRetryTask(list, selectedPosition, offset, recyclerView, selectedView, underline, attempt), 500);
        }
    }

    /**
     * Does nothing when the target item has no view holder. The target translationX is the item's
     * screen x plus offset minus the view's left: an item at 300 with offset -15 and left 20 gives
     * 265, reached over 500 ms.
     */
    public static void animateToPosition(RecyclerView recyclerView, View view, int position, int offset) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            int[] location = new int[2];
            viewHolder.itemView.getLocationOnScreen(location);
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", new float[]{location[0] + offset - view.getLeft()});
            animator.setInterpolator(new FastOutSlowInInterpolator());
            animator.setDuration(500);
            animator.start();
        }
    }

    public static void bindDiscountViews(WineClub wineClub, TextView discountView, TextView shippingView) {
        DiscountInfo info = getDiscountInfo(wineClub);
        List<WineClubOptions> list = wineClub.options;
        boolean exactPercent;
        boolean exactAmount;
        // A null or empty option list sets both flags to false, which selects the "up to" wording.
        if (list != null && !list.isEmpty()) {
            WineClubOptions firstOption = wineClub.options.get(0);
            // Each flag is true only when every non-null option passes the predicate built from
            // the first option; the flag chooses "exact" over "up to" wording.
            exactPercent = wineClub.options.stream().filter(Objects::nonNull).allMatch(new StateFilterPredicate(firstOption, 1));
            exactAmount = wineClub.options.stream().filter(Objects::nonNull).allMatch(new SameDiscountPredicate(firstOption, 0));
        } else {
            exactAmount = false;
            exactPercent = false;
        }
        // The percent wins whenever any option has a positive percent, even if amounts are also
        // set.
        if (info.maxPercent > 0) {
            discountView.setText(discountView.getResources().getString(exactPercent ? R.string.exact_discount_percent : R.string.up_to_discount_percent, Integer.valueOf(info.maxPercent)));
            discountView.setVisibility(View.VISIBLE);
        } else if (info.maxAmount.compareTo(BigDecimal.ZERO) > 0) {
            // The amount is converted to float before formatting, and it uses the first currency
            // found, which may be null.
            String amountText = android.support.v4.media.a_2.formatAveragePrice(info.maxAmount.floatValue(), info.currency);
            discountView.setText(discountView.getResources().getString(exactAmount ? R.string.exact_discount : R.string.up_to_discount, amountText));
            discountView.setVisibility(View.VISIBLE);
        } else {
            discountView.setVisibility(View.GONE);
        }
        if (info.freeShipping) {
            shippingView.setVisibility(View.VISIBLE);
            shippingView.setText(getShippingTextRes());
            return;
        }
        shippingView.setVisibility(View.GONE);
    }

    /**
     * Makes one pass over the options; a null club or null option list returns the defaults. The
     * maximum amount and maximum percent are taken independently, so they can come from different
     * options: {5, no percent, shipping 0} and {no amount, 15%, shipping 4.99} give 5, 15 and
     * freeShipping false.
     */
    public static DiscountInfo getDiscountInfo(WineClub wineClub) {
        DiscountInfo discountInfo = new DiscountInfo();
        if (!(wineClub == null || wineClub.options == null)) {
            for (WineClubOptions wineClubOptions : wineClub.options) {
                BigDecimal discountAmount = wineClubOptions.discountAmount;
                if (discountAmount != null && discountAmount.compareTo(discountInfo.maxAmount) > 0) {
                    discountInfo.maxAmount = wineClubOptions.discountAmount;
                }
                Integer discountPercentage = wineClubOptions.discountPercentage;
                if (discountPercentage != null && discountPercentage.intValue() > discountInfo.maxPercent) {
                    discountInfo.maxPercent = wineClubOptions.discountPercentage.intValue();
                }
                // A null shipping cost counts as free; only a cost above zero clears the flag.
                if (discountInfo.freeShipping && wineClubOptions.shippingCost != null && BigDecimal.ZERO.compareTo(wineClubOptions.shippingCost) < 0) {
                    discountInfo.freeShipping = false;
                }
                // The first non-null currency code is kept and later ones are ignored.
                if (discountInfo.currency == null && wineClubOptions.currencyCode != null) {
                    discountInfo.currency = wineClubOptions.currencyCode;
                }
            }
        }
        return discountInfo;
    }

    /**
     * Returns the second option's bottle count, or 6 when there are fewer than two options;
     * wineClub itself must be non-null.
     */
    public static int getDefaultBottleCount(WineClub wineClub) {
        List<WineClubOptions> list = wineClub.options;
        if (list == null || list.size() < 2) {
            return 6;
        }
        return wineClub.options.get(1).bottleCount;
    }

    /**
     * Matches by price with compareTo, so 10.0 and 10.00 count as equal. Returns the index of the
     * first option with that price, or -1 when an input is missing or no price matches.
     */
    public static int getSelectedOptionIndex(WineClub wineClub, WineClubSubscriptionInfo wineClubSubscriptionInfo) {
        List<WineClubOptions> list = wineClub.options;
        if (list != null && wineClubSubscriptionInfo != null) {
            WineClubOptions selectedOption = wineClubSubscriptionInfo.selectedOption;
            if (selectedOption != null && selectedOption.price != null) {
                for (WineClubOptions wineClubOptions : list) {
                    if (wineClubOptions.price.compareTo(wineClubSubscriptionInfo.selectedOption.price) == 0) {
                        return wineClub.options.indexOf(wineClubOptions);
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Exact lowercase "us" selects the "shipping included" text; any other value, including null,
     * selects "free shipping".
     */
    public static int getShippingTextRes() {
        return "us".equals(UserSession.getCountry4()) ? R.string.shipping_included : R.string.free_shipping;
    }

    public static WineClubSubscriptionInfo fetchSubscriptionInfo(long wineClubId, long subscriptionId) {
        try {
            // The getClass() result is discarded; the line runs only for the call to
            // getServiceClient.
            UserSession.getServiceClient().getClass();
            // This is a synchronous execute(); a non-2xx response or an IOException yields null.
            Response response = UserSession.getRestInterface().getSubscriptionInfo(wineClubId, subscriptionId).execute();
            if (response.isSuccessful()) {
                return (WineClubSubscriptionInfo) response.body();
            }
        } catch (IOException unused) {
        }
        return null;
    }

    /**
     * Makes two blocking calls in order: it lists the user's subscriptions, then fetches details
     * for the first one whose club id matches.
     */
    public static WineClubSubscriptionInfo fetchClubSubscriptionInfo(WineClub wineClub) {
        try {
            UserSession.getServiceClient().getClass();
            Response response = UserSession.getRestInterface().getWineClubUserSubscriptions().execute();
            if (response.isSuccessful()) {
                List list = (List) response.body();
                // Every successful response stores whether any subscription is active, even when
                // none matches this club; apply() writes to disk asynchronously.
                CoreApplication.instance.getWineListPreferences().edit().putBoolean("WINE_CLUB_SUBSCRIBED", hasActiveSubscription(list)).apply();
                if (list != null && !list.isEmpty()) {
                    for (WineClubSubscription wineClubSubscription : (List<WineClubSubscription>) list) {
                        if (wineClub.id == wineClubSubscription.wineClubId) {
                            return fetchSubscriptionInfo(wineClubSubscription.wineClubId, wineClubSubscription.id);
                        }
                    }
                }
            }
        } catch (IOException unused) {
        }
        return null;
    }

    public static boolean hasActiveSubscription(List<WineClubSubscription> list) {
        if (list != null && !list.isEmpty()) {
            for (WineClubSubscription wineClubSubscription : list) {
                // The constant is on the left of equals, so a null status counts as not active.
                if (SubscriptionStatus.ACTIVE.equals(wineClubSubscription.status)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fills the text from the first option's bottle count and interval only; a null club or empty
     * list hides the view.
     */
    public static void bindSendBoxInterval(TextView textView, int textRes, WineClub wineClub) {
        if (wineClub != null) {
            List<WineClubOptions> list = wineClub.options;
            if (!(list == null || list.isEmpty())) {
                textView.setVisibility(View.VISIBLE);
                WineClubOptions wineClubOptions = wineClub.options.get(0);
                // When the interval is null the view is still made visible but keeps its previous
                // text.
                if (wineClubOptions.sendBoxInterval != null) {
                    textView.setText(textView.getContext().getResources().getString(textRes, new Object[]{Integer.valueOf(wineClubOptions.bottleCount), wineClubOptions.sendBoxInterval}));
                    return;
                }
                return;
            }
        }
        textView.setVisibility(View.GONE);
    }

    public static void setupPriceRecyclers(ViewGroup viewGroup, List<WineClubOptions> list, int selectedPosition, PositionListener positionListener) {
        AtomicInteger offset = new AtomicInteger();
        RecyclerView recyclerView = (RecyclerView) viewGroup.findViewById(R.id.maximum_price_recycler_view);
        RecyclerView selectedRecyclerView = (RecyclerView) viewGroup.findViewById(R.id.selected_maximum_price_recycler_view);
        View selectedView = viewGroup.findViewById(R.id.selected_max_price);
        View underline = viewGroup.findViewById(R.id.selected_max_price_underline);
        // Sorts the caller's list in place; both adapters then share the same sorted instance.
        Collections.sort(list, optionsComparator);
        recyclerView.setAdapter(new WineClubOptionsAdapter(list, false, null));
        WineClubOptionsAdapter wineClubOptionsAdapter = new WineClubOptionsAdapter(list, true, new WineClubOptionsAdapter.SelectionCallback(positionListener, recyclerView, selectedView, offset));
        // If the requested position differs from the adapter's own, both the old row and the new
        // row are refreshed.
        int previousPosition = wineClubOptionsAdapter.selectedPosition;
        if (selectedPosition != previousPosition) {
            wineClubOptionsAdapter.selectedPosition = selectedPosition;
            wineClubOptionsAdapter.notifyItemChanged(previousPosition);
            wineClubOptionsAdapter.notifyItemChanged(selectedPosition);
        }
        selectedRecyclerView.setAdapter(wineClubOptionsAdapter);
        // One-shot listener: sizing needs real heights, so it waits for the first layout and then
        // removes itself so it never runs again.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                layoutSelectedPrice(list, selectedPosition, offset, recyclerView, selectedView, underline, 0);
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public static void trackSignupDiscount(WineClub wineClub) {
        String discountValue;
        DiscountInfo info = getDiscountInfo(wineClub);
        if (info.maxPercent > 0) {
            discountValue = info.maxPercent + "%";
        } else if (info.maxAmount.compareTo(BigDecimal.ZERO) > 0) {
            // The pattern groups thousands and keeps at most two decimals with no trailing zeros,
            // using default-locale symbols. The code is prefixed with no space, USD when none:
            // 1234.5 EUR gives "EUR1,234.5".
            NumberFormat decimalFormat = new DecimalFormat("###,###,###,###.##");
            StringBuilder sb = new StringBuilder();
            Currency currency = info.currency;
            discountValue = sb.append(currency != null ? currency.getCurrencyCode() : "USD").append(decimalFormat.format(info.maxAmount.floatValue())).toString();
        } else {
            discountValue = "none";
        }
        // The acquisition source is lowercased with the default locale.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_DISCOUNT, "Club ID", Long.valueOf(wineClub.id), "Type", "Signup", "Discount value", discountValue, "Acquisition source", acquisitionSource.toString().toLowerCase());
    }
}
