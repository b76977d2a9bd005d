/*
 * A tree where each node links to its parent, its first and last child, and its previous and next
 * sibling. appendChild detaches a child and adds it at the end, unlink repairs the neighbours and
 * the parent's end pointers, and toString wraps describe.
 */
package app.markdown.node;

public abstract class Node {
	
	public Node parent = null;
	public Node firstChild = null;
	public Node lastChild = null;
	public Node prev = null;
	public Node next = null;
	
	public abstract void accept(final Visitor visitor);
	
	public final void appendChild(final Node child) {
		// Unlinking first moves a node already in a tree instead of linking it twice. setParent
		// runs before any pointer changes, so a rejected parent leaves the child detached and the
		// tree intact.
		child.unlink();
		child.setParent(this);
		if (this.lastChild != null) {
			this.lastChild.next = child;
			child.prev = this.lastChild;
			this.lastChild = child;
		} else {
			this.firstChild = child;
			this.lastChild = child;
		}
	}
	
	public Node getParent() {
		return this.parent;
	}
	
	public void setParent(final Node parent) {
		this.parent = parent;
	}
	
	public final void unlink() {
		if (this.prev != null) {
			this.prev.next = this.next;
		} else if (this.parent != null) {
			this.parent.firstChild = this.next;
		}
		if (this.next != null) {
			this.next.prev = this.prev;
		} else if (this.parent != null) {
			this.parent.lastChild = this.prev;
		}
		this.parent = null;
		this.next = null;
		this.prev = null;
	}
	
	@Override
	public final String toString() {
		return getClass().getSimpleName() + "{" + describe() + '}';
	}
	
	public String describe() {
		return "";
	}
}
