/*
 * Singleton Matcher with no members of its own; callers share INSTANCE.
 */
package sigma.rules.engine;

public final class ModeAll implements Matcher {

    public static final ModeAll INSTANCE = new ModeAll();

}
