/*
 * Singleton Matcher with no members of its own; callers share INSTANCE.
 */
package sigma.rules.engine;

public final class OperatorStartsWith implements Matcher {

    public static final OperatorStartsWith INSTANCE = new OperatorStartsWith();

}
