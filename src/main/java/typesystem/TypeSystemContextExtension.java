/*
 * Extension point for the type system context that declares no members of its own.
 */
package typesystem;

public interface TypeSystemContextExtension extends TypeSystemContext {
}
