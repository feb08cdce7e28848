/*
 * Singleton Matcher with no members of its own; callers share INSTANCE.
 */
package sigma.rules.engine;

public final class OperatorEquals implements Matcher {

    public static final OperatorEquals INSTANCE = new OperatorEquals();

}
