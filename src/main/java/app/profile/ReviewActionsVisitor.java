/*
 * Callback contract for code that acts on a ReviewActionsFragment passed to it.
 */
package app.profile;

import com.soltator.fragments.ReviewActionsFragment;

public interface ReviewActionsVisitor {
    public abstract void visit(ReviewActionsFragment reviewActionsFragment);
}
