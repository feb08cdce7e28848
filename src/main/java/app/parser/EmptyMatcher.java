/*
 * Base matcher that matches no element and reports neither empty nor end. It ignores reset,
 * listener and appended text, and leaves next and current to subclasses.
 */
package app.parser;

import listeners.MatchListener;

import nodes.Element;

public abstract class EmptyMatcher implements Matcher2 {
    @Override
    public boolean matches(Element cursor) {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean isEnd() {
        return false;
    }

    @Override
    public void reset() {
    }

    @Override
    public void setListener(MatchListener listener) {
    }

    @Override
    public void append(CharSequence chars) {
    }
}
