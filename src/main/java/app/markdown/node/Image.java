/*
 * Inline node with destination and title strings, both null after the no-argument constructor.
 * toString shows both, for example Image{destination=a.png, title=null}.
 */
package app.markdown.node;

import render.NodeVisitor;

public final class Image extends Node {
	
	public String destination;
	
	public String title;
	
	public Image() {}
	
	@Override
	public final void accept(final Visitor visitor) {
		((NodeVisitor) visitor).visit(this);
	}
	
	@Override
	public final String describe() {
		return "destination=" + this.destination + ", title=" +
				this.title;
	}
	
	public Image(final String destination, final String title) {
		this.destination = destination;
		this.title = title;
	}
}
