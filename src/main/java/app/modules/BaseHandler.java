/*
 * Empty CommonMark custom node type; it adds no fields or behavior to CustomNode.
 */
package app.modules;

import org.commonmark.node.CustomNode;

public class BaseHandler extends CustomNode {
}
