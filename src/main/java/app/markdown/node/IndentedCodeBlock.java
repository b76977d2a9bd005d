/*
 * Block node carrying literal code text; accept dispatches it to NodeVisitor.
 */
package app.markdown.node;

import render.NodeVisitor;

public final class IndentedCodeBlock extends BlockNode {
	
	public String literal;
	
	@Override
	public final void accept(final Visitor visitor) {
		((NodeVisitor) visitor).visit(this);
	}
}
