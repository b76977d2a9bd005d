/*
 * Base for block nodes, which accept only block parents.
 */
package app.markdown.node;

public abstract class BlockNode extends Node {
	
	@Override
	public final Node getParent() {
		return (BlockNode) this.parent;
	}
	
	@Override
	public final void setParent(final Node parent) {
		// A null parent also fails instanceof, so setParent(null) throws; unlink clears the field
		// directly instead.
		if (!(parent instanceof BlockNode)) {
			throw new IllegalArgumentException("Parent of block must also be block (can not be inline)");
		}
		this.parent = parent;
	}
}
