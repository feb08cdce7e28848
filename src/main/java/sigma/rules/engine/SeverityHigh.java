/*
 * Singleton Matcher with no members of its own; callers share INSTANCE.
 */
package sigma.rules.engine;

public final class SeverityHigh implements Matcher {

    public static final SeverityHigh INSTANCE = new SeverityHigh();

}
