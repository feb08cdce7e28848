/*
 * Singleton Matcher with no members of its own; callers share INSTANCE.
 */
package sigma.rules.engine;

public final class OperatorNotEquals implements Matcher {

    public static final OperatorNotEquals INSTANCE = new OperatorNotEquals();

}
