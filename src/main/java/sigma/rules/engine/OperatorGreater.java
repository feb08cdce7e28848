/*
 * Singleton Matcher with no members of its own; callers share INSTANCE.
 */
package sigma.rules.engine;

public final class OperatorGreater implements Matcher {

    public static final OperatorGreater INSTANCE = new OperatorGreater();

}
