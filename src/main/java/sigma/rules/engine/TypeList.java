/*
 * Singleton TypeKind with no members of its own; callers share INSTANCE.
 */
package sigma.rules.engine;

public final class TypeList implements TypeKind {

    public static final TypeList INSTANCE = new TypeList();
}
