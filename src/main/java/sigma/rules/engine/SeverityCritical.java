/*
 * Singleton Matcher with no members of its own; callers share INSTANCE.
 */
package sigma.rules.engine;

public final class SeverityCritical implements Matcher {

    public static final SeverityCritical INSTANCE = new SeverityCritical();

}
