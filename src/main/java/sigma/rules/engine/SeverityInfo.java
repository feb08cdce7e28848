/*
 * Singleton Matcher with no members of its own; callers share INSTANCE.
 */
package sigma.rules.engine;

public final class SeverityInfo implements Matcher {

    public static final SeverityInfo INSTANCE = new SeverityInfo();

}
