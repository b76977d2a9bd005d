/*
 * Block node with no fields of its own; accept dispatches it to NodeVisitor.
 */
package app.markdown.node;

import render.NodeVisitor;

public final class Document extends BlockNode {
	@Override
	public final void accept(final Visitor visitor) {
		((NodeVisitor) visitor).visit(this);
	}
}
