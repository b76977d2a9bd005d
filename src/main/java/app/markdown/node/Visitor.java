/*
 * Empty marker type. accept implementations cast it to NodeVisitor, so passing another Visitor
 * throws ClassCastException.
 */
package app.markdown.node;

public interface Visitor {}
