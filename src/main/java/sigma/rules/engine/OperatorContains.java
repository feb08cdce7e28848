/*
 * Singleton Matcher with no members of its own; callers share INSTANCE.
 */
package sigma.rules.engine;

public final class OperatorContains implements Matcher {

    public static final OperatorContains INSTANCE = new OperatorContains();

}
