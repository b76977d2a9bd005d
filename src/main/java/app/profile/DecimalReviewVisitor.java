/*
 * Callback contract for code that acts on a DecimalReviewFragment passed to it.
 */
package app.profile;

import com.soltator.fragments.DecimalReviewFragment;

public interface DecimalReviewVisitor {
    public abstract void visit(DecimalReviewFragment decimalReviewFragment);
}
