/*
 * Abstract base with no members for stage singletons such as InitialStage.
 */
package app.spay;

public abstract class Stage {
}
