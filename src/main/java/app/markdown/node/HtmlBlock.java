/*
 * Block node carrying raw literal text; accept dispatches it to NodeVisitor.
 */
package app.markdown.node;

import render.NodeVisitor;

public final class HtmlBlock extends BlockNode {
	
	public String literal;
	
	@Override
	public final void accept(final Visitor visitor) {
		((NodeVisitor) visitor).visit(this);
	}
}
