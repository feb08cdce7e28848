/*
 * Singleton Matcher with no members of its own; callers share INSTANCE.
 */
package sigma.rules.engine;

public final class OperatorLess implements Matcher {

    public static final OperatorLess INSTANCE = new OperatorLess();

}
