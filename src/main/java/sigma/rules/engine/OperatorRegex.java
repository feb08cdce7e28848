/*
 * Singleton Matcher with no members of its own; callers share INSTANCE.
 */
package sigma.rules.engine;

public final class OperatorRegex implements Matcher {

    public static final OperatorRegex INSTANCE = new OperatorRegex();

}
