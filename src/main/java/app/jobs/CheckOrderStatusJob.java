package app.jobs;

import android.util.Log;

import app.events.StatusText;

import com.soltator.jsonModels.PurchaseOrder;

public final class CheckOrderStatusJob extends BaseApiJob {

    /**
     * A null status tells listeners that polling for this order ended without an accepted status.
     */
    @Override public final void f(Throwable throwable, int cancelReason) {
        Log.w(TAG15, "Order status never became NEW");
        postEvent(new StatusText(null, orderId));
    }

    @Override public final int a() {
        return 3;
    }

    public String orderId;

    public CheckOrderStatusJob(String orderId) {
        super(CheckOrderStatusJob.class.getSimpleName());
        this.orderId = orderId;
    }

    public static final String TAG15 = CheckOrderStatusJob.class.getSimpleName();

    @Override public final q5.q_2 i(Throwable throwable, int i, int i1) {
        // Once the first count reaches the second, no further retry is requested.
        if (i >= i1) {
            return q5.q_2.e;
        }
        q5.q_2 retryConstraint = new q5.q_2(true);
        retryConstraint.b = 3000;
        return retryConstraint;
    }

    @Override public final void g() throws Throwable {
        w20.y_2 response = androidx.recyclerview.widget.f_2.g().getPurchaseOrder(orderId).b();
        if (response.a()) {
            PurchaseOrder order = (PurchaseOrder) response.b;
            // Cancelled, Confirmed and New end polling and are posted. Any other status throws,
            // which sends the job through i() for another try. An unsuccessful response posts
            // nothing and does not retry.
            switch (order.status) {
            case Cancelled:
            case Confirmed:
            case New:
                break;
            default:
                throw new Throwable("Status still not NEW...");
            }
            postEvent(new StatusText(order.status, orderId));
        }
    }
}
