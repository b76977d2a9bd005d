/*
 * List block that adds a single marker character; accept dispatches to NodeVisitor.
 */
package app.markdown.node;

import render.NodeVisitor;

public final class BulletList extends ListBlock {
	
	public char marker;
	
	@Override
	public final void accept(final Visitor visitor) {
		((NodeVisitor) visitor).visit(this);
	}
}
