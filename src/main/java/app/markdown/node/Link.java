/*
 * Inline node with destination and title. toString prints both, for example Link{destination=/a,
 * title=null} when no title is given.
 */
package app.markdown.node;

import render.NodeVisitor;

public final class Link extends Node {
	
	public String destination;
	
	public String title;
	
	public Link() {}
	
	@Override
	public final void accept(final Visitor visitor) {
		((NodeVisitor) visitor).visit(this);
	}
	
	@Override
	public final String describe() {
		return "destination=" + this.destination + ", title=" + this.title;
	}
	
	public Link(final String destination, final String title) {
		this.destination = destination;
		this.title = title;
	}
}
