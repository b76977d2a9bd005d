/*
 * Block node with no data; accept hands it to NodeVisitor.visit.
 */
package app.markdown.node;

import render.NodeVisitor;

public final class BlockQuote extends BlockNode {
	@Override
	public final void accept(final Visitor visitor) {
		((NodeVisitor) visitor).visit(this);
	}
}
