/*
 * Pairs source text with the matcher used to read it.
 */
package app.parser;

public interface Input {
    CharSequence text();

    Matcher2 matcher();
}
