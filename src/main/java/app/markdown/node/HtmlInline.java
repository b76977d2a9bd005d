/*
 * Inline node carrying literal text, which describe adds to toString, giving
 * HtmlInline{literal=<b>}. A null literal prints as literal=null.
 */
package app.markdown.node;

import render.NodeVisitor;

public final class HtmlInline extends Node {
	
	public String literal;
	
	public HtmlInline() {}
	
	@Override
	public final void accept(final Visitor visitor) {
		((NodeVisitor) visitor).visit(this);
	}
	
	@Override
	public final String describe() {
		return "literal=" + this.literal;
	}
	
	public HtmlInline(final String literal) {
		this.literal = literal;
	}
}
