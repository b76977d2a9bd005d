/*
 * Callback contract for code that acts on a HomeFeedFragment passed to it.
 */
package app.profile;

import com.soltator.fragments.HomeFeedFragment;

public interface HomeFeedVisitor {
    public abstract void visit(HomeFeedFragment homeFeedFragment);
}
