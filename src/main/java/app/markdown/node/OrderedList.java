/*
 * List block adding a start number and a delimiter character; accept dispatches it to NodeVisitor.
 */
package app.markdown.node;

import render.NodeVisitor;

public final class OrderedList extends ListBlock {
	public int startNumber;
	public char delimiter;
	@Override
	public final void accept(final Visitor visitor) {
		((NodeVisitor) visitor).visit(this);
	}
}
