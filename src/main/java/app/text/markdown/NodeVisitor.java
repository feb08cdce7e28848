package app.text.markdown;

import Ha.u_2;

import q8.l_2;

public class NodeVisitor implements l_2.c_2 {
    @Override // q8.l_2.c_2
    public void a(l_2 visitor, u_2 node) {
        visitor.q(node);
        // Length is read after q and before E; G receives it.
        int length = visitor.length();
        visitor.E(node);
        visitor.G(node, length);
        visitor.h(node);
    }
}
