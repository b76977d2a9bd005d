/*
 * Declares one visit overload per markdown node class, twenty in all, so an implementation must
 * handle each of them. Java chooses the overload at compile time from the argument's static type,
 * so a new node class needs both its own overload here and an accept that passes itself with that
 * type.
 */
package render;

import app.markdown.node.BlockQuote;
import app.markdown.node.BulletList;
import app.markdown.node.Code;
import app.markdown.node.Document;
import app.markdown.node.Emphasis;
import app.markdown.node.FencedCodeBlock;
import app.markdown.node.HardLineBreak;
import app.markdown.node.Heading;
import app.markdown.node.HtmlBlock;
import app.markdown.node.HtmlInline;
import app.markdown.node.Image;
import app.markdown.node.IndentedCodeBlock;
import app.markdown.node.LineBreak;
import app.markdown.node.Link;
import app.markdown.node.ListItem;
import app.markdown.node.OrderedList;
import app.markdown.node.Paragraph;
import app.markdown.node.SoftBreak;
import app.markdown.node.Text;
import app.markdown.node.ThematicBreak;
import app.markdown.node.Visitor;

/**
 * The visitor every document node hands itself to: each node's accept casts the Visitor to this
 * type and calls the visit overload for its own class.
 */
public interface NodeVisitor extends Visitor {

	void visit(BlockQuote blockQuote);

	void visit(BulletList bulletList);

	/**
	 * Code and ListItem here are the markdown node classes from app.markdown.node, not other types
	 * of the same name elsewhere in the program.
	 */
	void visit(Code code);

	void visit(Document document);

	void visit(Emphasis emphasis);

	void visit(FencedCodeBlock fencedCodeBlock);

	void visit(HardLineBreak hardLineBreak);

	void visit(Heading heading);

	void visit(HtmlBlock htmlBlock);

	void visit(HtmlInline htmlInline);

	void visit(Image image);

	void visit(IndentedCodeBlock indentedCodeBlock);

	void visit(LineBreak lineBreak);

	void visit(Link link);

	void visit(ListItem listItem);

	void visit(OrderedList orderedList);

	void visit(Paragraph paragraph);

	void visit(SoftBreak softBreak);

	void visit(Text text);

	void visit(ThematicBreak thematicBreak);
}
