/*
 * Matcher contract: it receives appended text, steps through next against a cursor to yield a
 * repeat, and is checked against elements.
 */
package app.parser;

import listeners.MatchListener;

import nodes.Element;

public interface Matcher2 {
    void append(CharSequence chars);

    Repeat next(Cursor2 input);

    void reset();

    void setListener(MatchListener listener);

    boolean matches(Element cursor);

    boolean isEmpty();

    boolean isEnd();

    Element current();
}
