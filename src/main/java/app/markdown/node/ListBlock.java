/*
 * Abstract block base for both list kinds, sharing the tight flag.
 */
package app.markdown.node;

public abstract class ListBlock extends BlockNode {
	public boolean tight;
}
