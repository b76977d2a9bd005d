/*
 * Lists the topics a customer-service contact can be filed under. Each topic pairs an Android
 * string resource for its on-screen title with a fixed English label that does not change with the
 * device locale.
 */
package app.cards;

import com.soltator.android.R;

public enum CustomerServiceTopic {
    ORDER_STATUS(R.string.customer_service_topic_order_status, "Order Status"),
    ORDER_MODIFICATION(R.string.customer_service_topic_order_modification, "Order Modification"),
    ORDER_CANCELLATION(R.string.customer_service_topic_order_cancellation, "Order Cancellation"),
    ORDER_DELIVERED(R.string.customer_service_topic_order_delivered, "Order Delivery Issue"),
    TECHNICAL_SUPPORT(R.string.customer_service_topic_technical_support, "Technical Support"),
    BILLING_AND_INVOICING(R.string.customer_service_topic_billing_and_invoicing, "Billing and Invoicing"),
    GENERAL_FEEDBACK(R.string.customer_service_topic_general_feedback, "General Feedback"),
    SPONSORSHIPS(R.string.customer_service_topic_sponsorships, "Sponsorships"),
    SOLTATOR_WINE_CLUB(R.string.customer_service_topic_soltator_wine_club, "Corkly Wine Club");

    /**
     * String resource id used to show the topic in the user's language.
     */
    public final int titleRes;
    /**
     * Fixed English text, which need not match the constant name: ORDER_DELIVERED carries "Order
     * Delivery Issue".
     */
    public final String label;

    CustomerServiceTopic(int titleRes, String label) {
        this.titleRes = titleRes;
        this.label = label;
    }
}
