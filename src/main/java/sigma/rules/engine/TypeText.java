/*
 * Singleton TypeKind with no members of its own; callers share INSTANCE.
 */
package sigma.rules.engine;

public final class TypeText implements TypeKind {

    public static final TypeText INSTANCE = new TypeText();

}
