/*
 * Singleton Matcher with no members of its own; callers share INSTANCE.
 */
package sigma.rules.engine;

public final class ModeNone implements Matcher {

    public static final ModeNone INSTANCE = new ModeNone();

}
