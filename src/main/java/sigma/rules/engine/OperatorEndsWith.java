/*
 * Singleton Matcher with no members of its own; callers share INSTANCE.
 */
package sigma.rules.engine;

public final class OperatorEndsWith implements Matcher {

    public static final OperatorEndsWith INSTANCE = new OperatorEndsWith();

}
