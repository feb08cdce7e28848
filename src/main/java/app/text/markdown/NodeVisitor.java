/*
 * Visits any block node so that its spans cover exactly the text its children append, taking the
 * start offset before the children are visited.
 */
package app.text.markdown;

import org.commonmark.node.Node;

import io.noties.markwon.MarkwonVisitor;

public class NodeVisitor implements MarkwonVisitor.NodeVisitor {
    @Override
    public void visit(MarkwonVisitor visitor, Node node) {
        visitor.blockStart(node);
        int length = visitor.length();
        visitor.visitChildren(node);
        visitor.setSpansForNodeOptional(node, length);
        visitor.blockEnd(node);
    }
}
