/*
 * A rule matches at a cursor position over an input and returns a sequence.
 */
package app.parser;

public interface Rule2 {
    Sequence match(Cursor2 position, Input input);
}
