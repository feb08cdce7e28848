/*
 * Singleton Matcher with no members of its own; callers share INSTANCE.
 */
package sigma.rules.engine;

public final class SeverityMedium implements Matcher {

    public static final SeverityMedium INSTANCE = new SeverityMedium();

}
