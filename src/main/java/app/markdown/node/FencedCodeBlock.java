/*
 * Block node carrying code text plus fence details: indent, info string, fence character and fence
 * length. accept dispatches to NodeVisitor.
 */
package app.markdown.node;

import render.NodeVisitor;

public final class FencedCodeBlock extends BlockNode {
	
	public String literal;
	
	public int fenceIndent;
	
	public String info;
	
	public char fenceChar;
	
	public int fenceLength;
	
	@Override
	public final void accept(final Visitor visitor) {
		((NodeVisitor) visitor).visit(this);
	}
}
