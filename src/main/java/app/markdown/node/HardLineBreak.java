/*
 * Inline node with no data; accept dispatches it to NodeVisitor.
 */
package app.markdown.node;

import render.NodeVisitor;

public final class HardLineBreak extends Node {
	@Override
	public final void accept(final Visitor visitor) {
		((NodeVisitor) visitor).visit(this);
	}
}
