/*
 * Lists funnel steps, each tied to a fixed tracking key that toString returns, so printing or
 * concatenating a step yields its key rather than its constant name.
 */
package app.analytics;

public enum FunnelStep {

    REGISTRATION("9ilfhy"),
    FIRST_SCAN("za2leb"),
    CONTENT_VIEW("vai7x3"),
    ADD_TO_CART("2y1phn"),
    INITIATE_CHECKOUT("du8j5h"),
    PURCHASE("9104ma"),
    FIRST_PURCHASE("c7r32f"),
    WINE_CLUB_SIGN_UP("xfjlyb"),
    REFERRAL_SHARE("cjjf6i");


    public String trackingKey;

    FunnelStep(String trackingKey) {
        this.trackingKey = trackingKey;
    }

    @Override
    public final String toString() {
        return trackingKey;
    }

}
