/*
 * Pairs a boxed Long id, which may be null, with a purchase order body; both fields are
 * reassignable.
 */
package app.events;

import com.soltator.jsonModels.PurchaseOrderBody;

public final class PurchaseOrderHolder {

    public Long id;
    public PurchaseOrderBody body;

    public PurchaseOrderHolder(Long id, PurchaseOrderBody purchaseOrderBody) {
        this.id = id;
        this.body = purchaseOrderBody;
    }
}
