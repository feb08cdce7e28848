/*
 * Singleton Matcher with no members of its own; callers share INSTANCE.
 */
package sigma.rules.engine;

public final class ModeAny implements Matcher {

    public static final ModeAny INSTANCE = new ModeAny();

}
