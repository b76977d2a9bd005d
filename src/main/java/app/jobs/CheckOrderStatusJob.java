/*
 * Polls the server for one purchase order and reports its status once it settles. onRun fetches
 * the order synchronously and posts a StatusText event when the status is Cancelled, Confirmed or
 * New. Any other status, or a failed request, throws, and shouldReRunOnThrowable schedules another
 * run three seconds later. Once the retry budget runs out, the job is cancelled and onCancel posts
 * a StatusText with a null status for the same order id.
 */
package app.jobs;

import android.util.Log;

import app.events.StatusText;

import com.soltator.jsonModels.PurchaseOrder;
import app.network3.UserSession;

public final class CheckOrderStatusJob extends BaseApiJob {

    /**
     * Reached after the retries are used up. The null status tells listeners that polling stopped
     * without a settled status, while orderId still says which order it was.
     */
    @Override public final void onCancel(int cancelReason, Throwable throwable) {
        Log.w(TAG15, "Order status never became NEW");
        postEvent(new StatusText(null, orderId));
    }

    @Override public final int getRetryLimit() {
        return 3;
    }

    public String orderId;

    public CheckOrderStatusJob(String orderId) {
        super(CheckOrderStatusJob.class.getSimpleName());
        this.orderId = orderId;
    }

    public static final String TAG15 = CheckOrderStatusJob.class.getSimpleName();

    /**
     * Returns CANCEL once i has reached i1, which leads to onCancel. Below that, each throw asks
     * for another run after a fixed 3000 ms delay, so with getRetryLimit at 3 the attempts are
     * spaced three seconds apart.
     */
    @Override public final com.birbit.android.jobqueue.RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i1) {
        if (i >= i1) {
            return com.birbit.android.jobqueue.RetryConstraint.CANCEL;
        }
        com.birbit.android.jobqueue.RetryConstraint retryConstraint = new com.birbit.android.jobqueue.RetryConstraint(true);
        retryConstraint.setNewDelayInMs(3000L);
        return retryConstraint;
    }

    @Override public final void onRun() throws Throwable {
        // The call runs synchronously on the job's thread, so the response is ready on the next
        // line.
        retrofit2.Response response = UserSession.getRestInterface().getPurchaseOrder(orderId).execute();
        if (response.isSuccessful()) {
            PurchaseOrder order = (PurchaseOrder) response.body();
            // Cancelled, Confirmed and New end polling and are posted. Any other status throws,
            // which sends the job through i() for another try. An unsuccessful response throws
            // as well.
            switch (order.status) {
            case Cancelled:
            case Confirmed:
            case New:
                break;
            default:
                throw new Throwable("Status still not NEW...");
            }
            postEvent(new StatusText(order.status, orderId));
        } else {
            throw new Throwable("Order status request failed: " + response.code());
        }
    }
}
