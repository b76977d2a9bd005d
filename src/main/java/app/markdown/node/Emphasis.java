/*
 * Inline node with no data; the int constructor ignores its argument, like the empty one.
 */
package app.markdown.node;

import render.NodeVisitor;

public final class Emphasis extends Node {
	
	public Emphasis() {}
	
	@Override
	public final void accept(final Visitor visitor) {
		((NodeVisitor) visitor).visit(this);
	}
	
	public Emphasis(final int unused) {}
}
