/*
 * Lets a caller tell the toolbar whether to show the root home icon.
 */
package toolbar;

public interface HomeIconListener {
    void setHomeIcon(boolean isRoot);
}
