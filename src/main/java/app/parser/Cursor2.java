/*
 * Cursor that exposes the current matcher, position, index, text, and its start and end bounds.
 */
package app.parser;

public interface Cursor2 {
    Matcher2 current();

    int position();

    boolean isAtEnd();

    int getIndex();

    int start();

    CharSequence text();

    int end();
}
