/*
 * Inline node holding a literal string; accept dispatches it to NodeVisitor.
 */
package app.markdown.node;

import render.NodeVisitor;

public final class Text extends Node {
	
	public String literal;
	
	@Override
	public final void accept(final Visitor visitor) {
		((NodeVisitor) visitor).visit(this);
	}
}
