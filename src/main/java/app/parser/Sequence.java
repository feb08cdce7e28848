/*
 * Builds matcher sequences through SequenceImpl. none returns null rather than a sequence. repeat,
 * times and optional are left to subclasses, which return derived sequences.
 */
package app.parser;

import parsing.SequenceImpl;

public abstract class Sequence {

    protected Sequence() {
        // Decreases the default constructor visibility
    }

    public static Sequence of(Matcher2... matchers) {
        return new SequenceImpl(matchers);
    }

    public static Sequence none() {
        return null;
    }

    public abstract Sequence repeat(int max);

    public abstract Sequence times(int max);

    public abstract Sequence optional();
}
