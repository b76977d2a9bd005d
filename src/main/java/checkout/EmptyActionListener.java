/*
 * A ReviewActionListener with no members, created on each call to ReviewOrderActivity.onResult.
 */
package checkout;

public final class EmptyActionListener
  implements ReviewOrderActivity.ReviewActionListener
{}
